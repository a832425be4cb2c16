/*
 * Gives typed access to a layout whose whole tree is one CheckBox. inflate builds the view, adds
 * it to the parent only when asked, and calls bind, which rejects null and casts the root. There
 * are no child views to resolve.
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

public final class QuestionnaireCheckboxNewBinding implements ViewBinding {
  @NonNull
  private final CheckBox rootView;

  private QuestionnaireCheckboxNewBinding(@NonNull CheckBox rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public CheckBox getRoot() {
    return rootView;
  }

  @NonNull
  public static QuestionnaireCheckboxNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static QuestionnaireCheckboxNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.questionnaire_checkbox_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static QuestionnaireCheckboxNewBinding bind(@NonNull View rootView) {
    // Enforced at run time as well, because the annotation alone does not stop a null argument.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the layout's root is some other view type.
    return new QuestionnaireCheckboxNewBinding((CheckBox) rootView);
  }
}
