/*
 * Binds the activity_sync_log layout to four typed views. inflate builds the tree from
 * R.layout.activity_sync_log and calls bind. bind finds the views by id and passes them to the
 * private constructor only when all four exist, so no field of an instance is null.
 */
package allavio.infiviz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import allavio.infiviz.R;

public final class ActivitySyncLogBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView backIv;

  @NonNull
  public final RecyclerView logsRv;

  /**
   * Typed as a plain RelativeLayout, so a view of another type under this id makes bind throw
   * ClassCastException when assigning it.
   */
  @NonNull
  public final RelativeLayout toolbar;

  @NonNull
  public final TextView toolbarText;

  private ActivitySyncLogBinding(@NonNull RelativeLayout rootView, @NonNull ImageView backIv,
      @NonNull RecyclerView logsRv, @NonNull RelativeLayout toolbar,
      @NonNull TextView toolbarText) {
    this.rootView = rootView;
    this.backIv = backIv;
    this.logsRv = logsRv;
    this.toolbar = toolbar;
    this.toolbarText = toolbarText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySyncLogBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the root's XML layout params go unused and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySyncLogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches by itself; the addView below does, so parent must not be null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.activity_sync_log, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySyncLogBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first one missing is reported by its resource name.
    int id;
    // Since id is set before each lookup, a break leaves it on the missing view. With back_iv and
    // logs_rv present but toolbar absent, the block exits holding R.id.toolbar and toolbar_text is
    // never looked up.
    missingId: {
      id = R.id.back_iv;
      ImageView backIv = ViewBindings.findChildViewById(rootView, id);
      if (backIv == null) {
        break missingId;
      }

      id = R.id.logs_rv;
      RecyclerView logsRv = ViewBindings.findChildViewById(rootView, id);
      if (logsRv == null) {
        break missingId;
      }

      id = R.id.toolbar;
      RelativeLayout toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.toolbar_text;
      TextView toolbarText = ViewBindings.findChildViewById(rootView, id);
      if (toolbarText == null) {
        break missingId;
      }

      return new ActivitySyncLogBinding((RelativeLayout) rootView, backIv, logsRv, toolbar,
          toolbarText);
    }
    // The failure names the view, for example allavio.infiviz:id/toolbar_text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
