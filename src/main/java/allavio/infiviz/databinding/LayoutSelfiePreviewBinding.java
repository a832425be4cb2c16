/*
 * Gives typed access to a selfie preview layout: a RelativeLayout root holding a CardView, an
 * ImageView for the picture, and a FrameLayout container plus a ProgressBar for progress display.
 * Callers inflate through either inflate overload or pass an already inflated view to bind. Both
 * inflate paths finish in bind. bind checks the four children one by one and returns a binding
 * only when all exist, so callers can use every field without null checks. A layout lacking any of
 * them fails at bind time instead of later.
 */
package allavio.infiviz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import allavio.infiviz.R;

@SuppressWarnings("unchecked")
public final class LayoutSelfiePreviewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CardView previewCardview;

  @NonNull
  public final ImageView previewImage;

  @NonNull
  public final FrameLayout progress;

  @NonNull
  public final ProgressBar progressBar;

  private LayoutSelfiePreviewBinding(@NonNull RelativeLayout rootView,
      @NonNull CardView previewCardview, @NonNull ImageView previewImage,
      @NonNull FrameLayout progress, @NonNull ProgressBar progressBar) {
    this.rootView = rootView;
    this.previewCardview = previewCardview;
    this.previewImage = previewImage;
    this.progress = progress;
    this.progressBar = progressBar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSelfiePreviewBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSelfiePreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated against parent but never attached here, so the root can take parent's layout params
    // while attachment happens only through addView when requested.
    View root = inflater.inflate(R.layout.layout_selfie_preview, parent, false);
    if (attachToParent) {
      // parent must be non-null on this path, since a null parent would throw here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSelfiePreviewBinding bind(@NonNull View rootView) {
    // Look up each required child view; the first missing one is reported by its ID.
    int id;
    // Order of lookups is card, image, progress container, progress bar; on the first missing one
    // control leaves the block with id set to that view's ID.
    missingId: {
      id = R.id.preview_cardview;
      CardView previewCardview = ViewBindings.findChildViewById(rootView, id);
      if (previewCardview == null) {
        break missingId;
      }

      id = R.id.preview_image;
      ImageView previewImage = ViewBindings.findChildViewById(rootView, id);
      if (previewImage == null) {
        break missingId;
      }

      id = R.id.progress;
      FrameLayout progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // Casting demands a RelativeLayout root; a different root type throws ClassCastException.
      return new LayoutSelfiePreviewBinding((RelativeLayout) rootView, previewCardview,
          previewImage, progress, progressBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
