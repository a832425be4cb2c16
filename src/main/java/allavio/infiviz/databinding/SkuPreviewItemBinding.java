/*
 * Gives typed access to a read-only item row: a RelativeLayout root holding a name TextView and a
 * count TextView. The inflate overloads inflate the layout and call bind. bind finds both children
 * by id and throws a NullPointerException naming the first id it cannot find.
 */
package allavio.infiviz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import allavio.infiviz.R;

public final class SkuPreviewItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView skuCountTv;

  @NonNull
  public final TextView skuNameTv;

  private SkuPreviewItemBinding(@NonNull RelativeLayout rootView, @NonNull TextView skuCountTv,
      @NonNull TextView skuNameTv) {
    this.rootView = rootView;
    this.skuCountTv = skuCountTv;
    this.skuNameTv = skuNameTv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SkuPreviewItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SkuPreviewItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated without attaching, then added to the parent only when asked, so bind
    // always receives the row root. A true attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.sku_preview_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SkuPreviewItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      // The count is looked up first, so when both views are missing the error names the count
      // view.
      id = R.id.sku_count_tv;
      TextView skuCountTv = ViewBindings.findChildViewById(rootView, id);
      if (skuCountTv == null) {
        break missingId;
      }

      id = R.id.sku_name_tv;
      TextView skuNameTv = ViewBindings.findChildViewById(rootView, id);
      if (skuNameTv == null) {
        break missingId;
      }

      // A root that is not a RelativeLayout throws ClassCastException here.
      return new SkuPreviewItemBinding((RelativeLayout) rootView, skuCountTv, skuNameTv);
    }
    // Resolves the failed id to its package:id/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
