/*
 * Wraps the result image screen's layout and exposes its count, display and SKU-name texts, the
 * image, the progress bar, the SKU container and the root as typed fields. inflate builds the
 * tree, adds it to the parent itself when asked, and hands the root to bind. bind finds each child
 * by id in a fixed order and stops at the first one absent, throwing an NPE that names it.
 * mainLayout is the root itself rather than a separate child.
 */
package allavio.infiviz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import allavio.infiviz.R;

public final class ResultImageFragmentBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView countTv;

  @NonNull
  public final TextView displayTv;

  @NonNull
  public final ImageView imageIv;

  /**
   * Refers to the same view as the root; bind assigns it by cast, not by lookup.
   */
  @NonNull
  public final RelativeLayout mainLayout;

  /**
   * Despite the name, bind requires this view to be a ProgressBar.
   */
  @NonNull
  public final ProgressBar progressLayout;

  @NonNull
  public final RelativeLayout skuLayout;

  @NonNull
  public final TextView skuNameTv;

  private ResultImageFragmentBinding(@NonNull RelativeLayout rootView, @NonNull TextView countTv,
      @NonNull TextView displayTv, @NonNull ImageView imageIv, @NonNull RelativeLayout mainLayout,
      @NonNull ProgressBar progressLayout, @NonNull RelativeLayout skuLayout,
      @NonNull TextView skuNameTv) {
    this.rootView = rootView;
    this.countTv = countTv;
    this.displayTv = displayTv;
    this.imageIv = imageIv;
    this.mainLayout = mainLayout;
    this.progressLayout = progressLayout;
    this.skuLayout = skuLayout;
    this.skuNameTv = skuNameTv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ResultImageFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ResultImageFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params for the root; attaching is done separately so bind always
    // receives this layout's own root.
    View root = inflater.inflate(R.layout.result_image_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ResultImageFragmentBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id first, so on a break id names the first absent view. For example, if
    // count_tv and display_tv exist but image_iv does not, the error names image_iv and the later
    // ids are never checked.
    missingId: {
      id = R.id.count_tv;
      TextView countTv = ViewBindings.findChildViewById(rootView, id);
      if (countTv == null) {
        break missingId;
      }

      id = R.id.display_tv;
      TextView displayTv = ViewBindings.findChildViewById(rootView, id);
      if (displayTv == null) {
        break missingId;
      }

      id = R.id.image_iv;
      ImageView imageIv = ViewBindings.findChildViewById(rootView, id);
      if (imageIv == null) {
        break missingId;
      }

      // The root is the main layout, so it is cast instead of looked up, and no id check applies
      // to it.
      RelativeLayout mainLayout = (RelativeLayout) rootView;

      id = R.id.progressLayout;
      ProgressBar progressLayout = ViewBindings.findChildViewById(rootView, id);
      if (progressLayout == null) {
        break missingId;
      }

      id = R.id.sku_layout;
      RelativeLayout skuLayout = ViewBindings.findChildViewById(rootView, id);
      if (skuLayout == null) {
        break missingId;
      }

      id = R.id.sku_name_tv;
      TextView skuNameTv = ViewBindings.findChildViewById(rootView, id);
      if (skuNameTv == null) {
        break missingId;
      }

      // The root is cast a second time for the private root field; both casts refer to the same
      // object.
      return new ResultImageFragmentBinding((RelativeLayout) rootView, countTv, displayTv, imageIv,
          mainLayout, progressLayout, skuLayout, skuNameTv);
    }
    // Resolves the id left by the failed step to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
