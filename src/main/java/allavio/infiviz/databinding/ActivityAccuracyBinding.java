/*
 * Binds the accuracy screen layout. inflate builds the view tree, and bind looks up seven children
 * by ID and wraps the included toolbar in its own binding. The lookups run in a fixed order inside
 * a labelled block. The first one that comes back null breaks out with id still holding that
 * resource, and the code turns it into a name for the exception.
 */
package allavio.infiviz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import allavio.infiviz.R;

public final class ActivityAccuracyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView btnEvidence;

  @NonNull
  public final AppCompatTextView lblComplete;

  @NonNull
  public final AppCompatTextView lblStore;

  @NonNull
  public final RecyclerView recyclerAccuracy;

  @NonNull
  public final RelativeLayout rlSubmit;

  /**
   * Binding for the included toolbar layout, built from the view found under R.id.toolbar.
   */
  @NonNull
  public final ToolbarNewLayoutBinding toolbar;

  @NonNull
  public final View viewLine;

  private ActivityAccuracyBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView btnEvidence, @NonNull AppCompatTextView lblComplete,
      @NonNull AppCompatTextView lblStore, @NonNull RecyclerView recyclerAccuracy,
      @NonNull RelativeLayout rlSubmit, @NonNull ToolbarNewLayoutBinding toolbar,
      @NonNull View viewLine) {
    this.rootView = rootView;
    this.btnEvidence = btnEvidence;
    this.lblComplete = lblComplete;
    this.lblStore = lblStore;
    this.recyclerAccuracy = recyclerAccuracy;
    this.rlSubmit = rlSubmit;
    this.toolbar = toolbar;
    this.viewLine = viewLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAccuracyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAccuracyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_accuracy, parent, false);
    // The view is inflated unattached and added here, so a true attachToParent needs a non-null
    // parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAccuracyBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      // For example, if lbl_store is absent, the first two lookups succeed and id is set to
      // R.id.lbl_store. The null check then breaks out, the message names that resource, and the
      // views already found are dropped.
      id = R.id.btn_evidence;
      AppCompatTextView btnEvidence = ViewBindings.findChildViewById(rootView, id);
      if (btnEvidence == null) {
        break missingId;
      }

      id = R.id.lbl_complete;
      AppCompatTextView lblComplete = ViewBindings.findChildViewById(rootView, id);
      if (lblComplete == null) {
        break missingId;
      }

      id = R.id.lbl_store;
      AppCompatTextView lblStore = ViewBindings.findChildViewById(rootView, id);
      if (lblStore == null) {
        break missingId;
      }

      id = R.id.recycler_accuracy;
      RecyclerView recyclerAccuracy = ViewBindings.findChildViewById(rootView, id);
      if (recyclerAccuracy == null) {
        break missingId;
      }

      id = R.id.rl_submit;
      RelativeLayout rlSubmit = ViewBindings.findChildViewById(rootView, id);
      if (rlSubmit == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // Looked up as a plain View because it is the included layout's root, from which the child
      // binding resolves its own views.
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // This runs before view_line is looked up, so anything this call reports comes before any
      // view_line check.
      ToolbarNewLayoutBinding binding_toolbar = ToolbarNewLayoutBinding.bind(toolbar);

      id = R.id.view_line;
      View viewLine = ViewBindings.findChildViewById(rootView, id);
      if (viewLine == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or the cast throws ClassCastException.
      return new ActivityAccuracyBinding((ConstraintLayout) rootView, btnEvidence, lblComplete,
          lblStore, recyclerAccuracy, rlSubmit, binding_toolbar, viewLine);
    }
    // Reached only through a break. getResourceName turns the failed id into its resource name for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
