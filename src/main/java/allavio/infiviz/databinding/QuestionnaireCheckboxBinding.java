/*
 * Wraps a layout whose root is a single CheckBox in a typed holder. inflate creates the view, adds
 * it to the parent itself when asked, and passes it to bind. bind checks for null and casts, with
 * no child lookups.
 */
package allavio.infiviz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import allavio.infiviz.R;

public final class QuestionnaireCheckboxBinding implements ViewBinding {
  @NonNull
  private final CheckBox rootView;

  private QuestionnaireCheckboxBinding(@NonNull CheckBox rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public CheckBox getRoot() {
    return rootView;
  }

  @NonNull
  public static QuestionnaireCheckboxBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static QuestionnaireCheckboxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.questionnaire_checkbox, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static QuestionnaireCheckboxBinding bind(@NonNull View rootView) {
    // Explicit check despite @NonNull, so a null from a caller that ignores the annotation fails
    // with an NPE naming the argument.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a CheckBox fails here with ClassCastException.
    return new QuestionnaireCheckboxBinding((CheckBox) rootView);
  }
}
