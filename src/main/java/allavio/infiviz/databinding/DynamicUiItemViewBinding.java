/*
 * View binding without data expressions for dynamic_ui_item_view. bind looks up the two included
 * layouts by id under the root LinearLayout and wraps each in its own binding, and inflate always
 * goes through bind. A missing child aborts with a NullPointerException that names the missing id.
 */
package allavio.infiviz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import allavio.infiviz.R;

public final class DynamicUiItemViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Binding of the included progress layout, found by R.id.progressLayout.
   */
  @NonNull
  public final CircularProgressBarLayoutBinding progressLayout;

  /**
   * Binding of the included yes/no view, found by R.id.yesNoView.
   */
  @NonNull
  public final YesNoViewBinding yesNoView;

  private DynamicUiItemViewBinding(@NonNull LinearLayout rootView,
      @NonNull CircularProgressBarLayoutBinding progressLayout,
      @NonNull YesNoViewBinding yesNoView) {
    this.rootView = rootView;
    this.progressLayout = progressLayout;
    this.yesNoView = yesNoView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DynamicUiItemViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DynamicUiItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attach false so the parent's layout params apply without attaching; the view
    // is added below only when attachToParent is true.
    View root = inflater.inflate(R.layout.dynamic_ui_item_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DynamicUiItemViewBinding bind(@NonNull View rootView) {
    int id;
    // In this labelled block, each failed lookup breaks out with id holding the id that was
    // missing, and only the success path returns.
    missingId: {
      id = R.id.progressLayout;
      View progressLayout = ViewBindings.findChildViewById(rootView, id);
      if (progressLayout == null) {
        break missingId;
      }
      CircularProgressBarLayoutBinding binding_progressLayout = CircularProgressBarLayoutBinding.bind(progressLayout);

      id = R.id.yesNoView;
      View yesNoView = ViewBindings.findChildViewById(rootView, id);
      if (yesNoView == null) {
        break missingId;
      }
      YesNoViewBinding binding_yesNoView = YesNoViewBinding.bind(yesNoView);

      // The cast requires the root to be a LinearLayout; any other root type throws
      // ClassCastException.
      return new DynamicUiItemViewBinding((LinearLayout) rootView, binding_progressLayout,
          binding_yesNoView);
    }
    // getResourceName gives the full package:type/name form used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
