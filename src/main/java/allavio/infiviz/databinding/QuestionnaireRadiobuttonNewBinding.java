/*
 * Gives typed access to a layout whose root is a lone RadioButton. inflate builds it, adds it to
 * the parent only when attachToParent is true, and delegates to bind. bind rejects a null root and
 * casts it, with no children to find.
 */
package allavio.infiviz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import allavio.infiviz.R;

public final class QuestionnaireRadiobuttonNewBinding implements ViewBinding {
  @NonNull
  private final RadioButton rootView;

  private QuestionnaireRadiobuttonNewBinding(@NonNull RadioButton rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public RadioButton getRoot() {
    return rootView;
  }

  @NonNull
  public static QuestionnaireRadiobuttonNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static QuestionnaireRadiobuttonNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.questionnaire_radiobutton_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static QuestionnaireRadiobuttonNewBinding bind(@NonNull View rootView) {
    // Checked at run time too, so a null that bypasses the annotation gives an NPE naming
    // rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of a different view type throws ClassCastException here.
    return new QuestionnaireRadiobuttonNewBinding((RadioButton) rootView);
  }
}
