/*
 * Declares the data-binding type for a bottom sheet layout that exposes a close image, a count
 * text view and the binding of an included actions layout. Every static factory ends in either
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind with this layout's id, and the library
 * builds the concrete subclass. Overloads that take no component pass
 * DataBindingUtil.getDefaultComponent(). The view fields are final and set once, by the
 * constructor that subclasses call with the views they have mapped.
 */
package allavio.infiviz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import allavio.infiviz.R;

public abstract class LayoutActionsBottomSheetBinding extends ViewDataBinding {
  @NonNull
  public final LayoutActionRecommendedForSkuBinding actionsContainer;

  @NonNull
  public final ImageView closeBtn;

  @NonNull
  public final TextView skuCountTv;

  /**
   * _localFieldCount tells the base class how many observed fields to track for change
   * notifications.
   */
  protected LayoutActionsBottomSheetBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LayoutActionRecommendedForSkuBinding actionsContainer,
      ImageView closeBtn, TextView skuCountTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actionsContainer = actionsContainer;
    this.closeBtn = closeBtn;
    this.skuCountTv = skuCountTv;
  }

  @NonNull
  public static LayoutActionsBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutActionsBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot is passed straight through, so the library attaches the inflated view itself
    // rather than this class calling addView.
    return ViewDataBinding.<LayoutActionsBottomSheetBinding>inflateInternal(inflater, R.layout.layout_actions_bottom_sheet, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutActionsBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutActionsBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The no-parent overload always inflates unattached, with a null root.
    return ViewDataBinding.<LayoutActionsBottomSheetBinding>inflateInternal(inflater, R.layout.layout_actions_bottom_sheet, null, false, component);
  }

  public static LayoutActionsBottomSheetBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutActionsBottomSheetBinding bind(@NonNull View view,
      @Nullable Object component) {
    // This calls ViewDataBinding's static bind(component, view, layoutId), which returns the
    // general binding type, so the cast is required.
    return (LayoutActionsBottomSheetBinding)bind(component, view, R.layout.layout_actions_bottom_sheet);
  }
}
