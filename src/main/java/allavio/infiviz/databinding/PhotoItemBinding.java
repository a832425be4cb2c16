/*
 * Declares the data-binding view holder for the photo_item layout. It exposes image views,
 * container layouts and the bindings of included counter layouts as public fields. Every static
 * inflate and bind overload ends in ViewDataBinding, which creates the concrete subclass for
 * R.layout.photo_item. The overloads that take no component pass DataBindingUtil's default
 * component. The constructor only stores what the subclass hands it, so the field values depend
 * entirely on that subclass's slot mapping.
 */
package allavio.infiviz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import allavio.infiviz.R;

public abstract class PhotoItemBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout bayCountDemoModeLayout;

  /**
   * This field is a binding of an included layout, not a view, so the included layout's views are
   * reached through its own fields.
   */
  @NonNull
  public final LayoutBayStackCountLiveModeBinding bayCountLiveModeLayout;

  @NonNull
  public final LinearLayout bayStackContainer;

  @NonNull
  public final ImageView imageResultIv;

  @NonNull
  public final LayoutBayStackCounterBinding layoutBayCounterLayout;

  /**
   * Both counter fields have the same binding type because the same counter layout is included
   * twice, once for the bay count and once for the stack count.
   */
  @NonNull
  public final LayoutBayStackCounterBinding layoutStackCounterLayout;

  @NonNull
  public final ImageView photoIv;

  /**
   * _localFieldCount tells the base class how many observed local fields the subclass tracks. The
   * concrete class passes 3, one for each included binding.
   */
  protected PhotoItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout bayCountDemoModeLayout,
      LayoutBayStackCountLiveModeBinding bayCountLiveModeLayout, LinearLayout bayStackContainer,
      ImageView imageResultIv, LayoutBayStackCounterBinding layoutBayCounterLayout,
      LayoutBayStackCounterBinding layoutStackCounterLayout, ImageView photoIv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bayCountDemoModeLayout = bayCountDemoModeLayout;
    this.bayCountLiveModeLayout = bayCountLiveModeLayout;
    this.bayStackContainer = bayStackContainer;
    this.imageResultIv = imageResultIv;
    this.layoutBayCounterLayout = layoutBayCounterLayout;
    this.layoutStackCounterLayout = layoutStackCounterLayout;
    this.photoIv = photoIv;
  }

  @NonNull
  public static PhotoItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Delegates to the component overload with the default component, so both paths inflate in the
    // same way.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PhotoItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // inflateInternal inflates photo_item and attaches it to parent only when attachToParent is
    // true. component may be null.
    return ViewDataBinding.<PhotoItemBinding>inflateInternal(inflater, R.layout.photo_item, parent, attachToParent, component);
  }

  @NonNull
  public static PhotoItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PhotoItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and never attaches, matching the single-argument inflate.
    return ViewDataBinding.<PhotoItemBinding>inflateInternal(inflater, R.layout.photo_item, null, false, component);
  }

  public static PhotoItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PhotoItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind looks up or creates the binding for the view by layout id. The cast assumes
    // that id yields a PhotoItemBinding.
    return (PhotoItemBinding)bind(component, view, R.layout.photo_item);
  }
}
