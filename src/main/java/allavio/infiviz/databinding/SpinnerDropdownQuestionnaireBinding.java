/*
 * Binds a spinner dropdown row whose whole layout is a single CheckedTextView. The inflate
 * overloads inflate the layout and call bind. bind makes no child lookups: it only checks the view
 * for null and uses it as both the root and text1.
 */
package allavio.infiviz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import allavio.infiviz.R;

public final class SpinnerDropdownQuestionnaireBinding implements ViewBinding {
  @NonNull
  private final CheckedTextView rootView;

  @NonNull
  public final CheckedTextView text1;

  private SpinnerDropdownQuestionnaireBinding(@NonNull CheckedTextView rootView,
      @NonNull CheckedTextView text1) {
    this.rootView = rootView;
    this.text1 = text1;
  }

  @Override
  @NonNull
  public CheckedTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static SpinnerDropdownQuestionnaireBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SpinnerDropdownQuestionnaireBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.spinner_dropdown_questionnaire, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SpinnerDropdownQuestionnaireBinding bind(@NonNull View rootView) {
    // An explicit check, so a null view fails with the message rootView rather than on the cast
    // below.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // text1 is the same object as the root, so changes through either field affect one view.
    CheckedTextView text1 = (CheckedTextView) rootView;

    return new SpinnerDropdownQuestionnaireBinding((CheckedTextView) rootView, text1);
  }
}
