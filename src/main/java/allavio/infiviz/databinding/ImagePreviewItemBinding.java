/*
 * Holds typed references to the image preview item's views: two image views, a count text view, a
 * container, and the live-mode and demo-mode sub-layouts, which appear here as their own binding
 * objects. It declares no bindable variables, so it only carries view references. inflate builds
 * the tree from R.layout.image_preview_item and bind wraps an existing one. The overloads without
 * a component use DataBindingUtil's default component.
 */
package allavio.infiviz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import allavio.infiviz.R;

public abstract class ImagePreviewItemBinding extends ViewDataBinding {
  /**
   * Both mode bindings exist in every instance, because the layout includes both sub-layouts.
   */
  @NonNull
  public final LayoutBayStackCountDemoModeBinding bayCountDemoModeLayout;

  @NonNull
  public final LayoutBayStackCountLiveModeBinding bayCountLiveModeLayout;

  @NonNull
  public final LinearLayout bayStackContainer;

  @NonNull
  public final TextView imageCountTv;

  @NonNull
  public final ImageView imagePreviewIv;

  @NonNull
  public final ImageView imageResultIv;

  /**
   * The argument order must match the subclass's slot mapping, because each value is stored as
   * given in a final field.
   */
  protected ImagePreviewItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LayoutBayStackCountDemoModeBinding bayCountDemoModeLayout,
      LayoutBayStackCountLiveModeBinding bayCountLiveModeLayout, LinearLayout bayStackContainer,
      TextView imageCountTv, ImageView imagePreviewIv, ImageView imageResultIv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bayCountDemoModeLayout = bayCountDemoModeLayout;
    this.bayCountLiveModeLayout = bayCountLiveModeLayout;
    this.bayStackContainer = bayStackContainer;
    this.imageCountTv = imageCountTv;
    this.imagePreviewIv = imagePreviewIv;
    this.imageResultIv = imageResultIv;
  }

  @NonNull
  public static ImagePreviewItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ImagePreviewItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The three-argument overload lands here with DataBindingUtil's default component.
    return ViewDataBinding.<ImagePreviewItemBinding>inflateInternal(inflater, R.layout.image_preview_item, root, attachToRoot, component);
  }

  @NonNull
  public static ImagePreviewItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ImagePreviewItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflated with no parent and not attached, so the caller must add the root to a parent
    // itself.
    return ViewDataBinding.<ImagePreviewItemBinding>inflateInternal(inflater, R.layout.image_preview_item, null, false, component);
  }

  public static ImagePreviewItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ImagePreviewItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from R.layout.image_preview_item.
    return (ImagePreviewItemBinding)bind(component, view, R.layout.image_preview_item);
  }
}
