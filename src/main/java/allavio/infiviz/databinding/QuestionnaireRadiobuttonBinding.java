/*
 * Wraps a layout made of a single RadioButton in a typed holder. inflate creates the view,
 * attaches it to the parent itself when requested, and hands it to bind. bind checks for null and
 * casts the root; nothing else is looked up.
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

public final class QuestionnaireRadiobuttonBinding implements ViewBinding {
  @NonNull
  private final RadioButton rootView;

  private QuestionnaireRadiobuttonBinding(@NonNull RadioButton rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public RadioButton getRoot() {
    return rootView;
  }

  @NonNull
  public static QuestionnaireRadiobuttonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static QuestionnaireRadiobuttonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.questionnaire_radiobutton, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static QuestionnaireRadiobuttonBinding bind(@NonNull View rootView) {
    // A null root throws an NPE whose message is the parameter name, even though the parameter is
    // marked non-null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other class fails this cast with ClassCastException.
    return new QuestionnaireRadiobuttonBinding((RadioButton) rootView);
  }
}
