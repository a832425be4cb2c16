/*
 * Wraps the list loading item layout, a RelativeLayout holding a progress bar and a message
 * TextView. inflate passes the inflated root to bind, which looks up the two children by id and
 * reuses the root itself as loadingParent. If either child is missing, a NullPointerException
 * names its resource.
 */
package allavio.infiviz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import allavio.infiviz.R;

public final class ListLoadingItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ProgressBar loadingItemProgressbar;

  @NonNull
  public final RelativeLayout loadingParent;

  @NonNull
  public final TextView tvMessage;

  private ListLoadingItemBinding(@NonNull RelativeLayout rootView,
      @NonNull ProgressBar loadingItemProgressbar, @NonNull RelativeLayout loadingParent,
      @NonNull TextView tvMessage) {
    this.rootView = rootView;
    this.loadingItemProgressbar = loadingItemProgressbar;
    this.loadingParent = loadingParent;
    this.tvMessage = tvMessage;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListLoadingItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListLoadingItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached, so only the caller's attachToParent flag decides whether it
    // gets added, and adding needs a non-null parent.
    View root = inflater.inflate(R.layout.list_loading_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListLoadingItemBinding bind(@NonNull View rootView) {
    int id;
    // id holds the last id tried, so after a break it names the missing view. For example, with
    // tvMessage absent, the message uses R.id.tvMessage.
    missingId: {
      id = R.id.loadingItemProgressbar;
      ProgressBar loadingItemProgressbar = ViewBindings.findChildViewById(rootView, id);
      if (loadingItemProgressbar == null) {
        break missingId;
      }

      // The root layout itself serves as the loading parent.
      RelativeLayout loadingParent = (RelativeLayout) rootView;

      id = R.id.tvMessage;
      TextView tvMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvMessage == null) {
        break missingId;
      }

      // rootView and loadingParent are the same RelativeLayout, so getRoot() and loadingParent
      // refer to one view.
      return new ListLoadingItemBinding((RelativeLayout) rootView, loadingItemProgressbar,
          loadingParent, tvMessage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
