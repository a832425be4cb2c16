/*
 * Binds the custom_steps_progress_bar layout, whose only view is a StepsView at the root. The root
 * is exposed both through getRoot and as reasonsProgressBar, so both refer to one object.
 */
package allavio.infiviz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import allavio.infiviz.R;
import allavio.infiviz.actionflow.uiutils.customprogressbar.customprogress.StepsView;

public final class CustomStepsProgressBarBinding implements ViewBinding {
  @NonNull
  private final StepsView rootView;

  @NonNull
  public final StepsView reasonsProgressBar;

  private CustomStepsProgressBarBinding(@NonNull StepsView rootView,
      @NonNull StepsView reasonsProgressBar) {
    this.rootView = rootView;
    this.reasonsProgressBar = reasonsProgressBar;
  }

  @Override
  @NonNull
  public StepsView getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomStepsProgressBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomStepsProgressBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached so the returned view is the StepsView itself, then attaches it when asked.
    View root = inflater.inflate(R.layout.custom_steps_progress_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomStepsProgressBarBinding bind(@NonNull View rootView) {
    // With no child lookups to fail, this check is what stops a null root from building a binding
    // with null fields; it throws with the message rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No child lookup; the cast fails with ClassCastException if the root is not a StepsView.
    StepsView reasonsProgressBar = (StepsView) rootView;

    return new CustomStepsProgressBarBinding((StepsView) rootView, reasonsProgressBar);
  }
}
