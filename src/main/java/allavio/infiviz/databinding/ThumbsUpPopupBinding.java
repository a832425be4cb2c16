/*
 * Binds thumbs_up_popup, a relative-layout root around one image view, and checks that the image
 * view is present before handing out the binding.
 */
package allavio.infiviz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import allavio.infiviz.R;

public final class ThumbsUpPopupBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivThumbsupGif;

  /**
   * Takes views already verified by bind. Not callable from outside.
   */
  private ThumbsUpPopupBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivThumbsupGif) {
    this.rootView = rootView;
    this.ivThumbsupGif = ivThumbsupGif;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ThumbsUpPopupBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ThumbsUpPopupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by addView rather than by inflate, so the inflated root, not parent,
    // reaches bind.
    View root = inflater.inflate(R.layout.thumbs_up_popup, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ThumbsUpPopupBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the ID that was not found.
    int id;
    // There is only one child to look up, so a missing iv_thumbsup_gif is the only way to reach
    // the throw below.
    missingId: {
      id = R.id.iv_thumbsup_gif;
      ImageView ivThumbsupGif = ViewBindings.findChildViewById(rootView, id);
      if (ivThumbsupGif == null) {
        break missingId;
      }

      // The cast requires the layout root to be a RelativeLayout; otherwise it throws
      // ClassCastException.
      return new ThumbsUpPopupBinding((RelativeLayout) rootView, ivThumbsupGif);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
