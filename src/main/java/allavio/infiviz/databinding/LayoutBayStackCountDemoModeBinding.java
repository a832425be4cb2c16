/*
 * Declares the data-binding type for a layout that includes the bay/stack counter layout twice,
 * exposing each inclusion as its own LayoutBayStackCounterBinding, and has a single String
 * variable, textSize. Subclasses implement setTextSize; getTextSize returns the stored value,
 * which is null until set. Every inflate and bind overload passes this layout's id to
 * ViewDataBinding, using DataBindingUtil.getDefaultComponent() when no component is given.
 */
package allavio.infiviz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import allavio.infiviz.R;

public abstract class LayoutBayStackCountDemoModeBinding extends ViewDataBinding {
  /**
   * This is a separate binding instance from layoutStackCounterLayout, although both come from the
   * same included layout, so each can be bound on its own.
   */
  @NonNull
  public final LayoutBayStackCounterBinding layoutBayCounterLayout;

  @NonNull
  public final LayoutBayStackCounterBinding layoutStackCounterLayout;

  /**
   * Held as a String, not a number, and written only through the subclass's setTextSize.
   */
  @Bindable
  protected String mTextSize;

  /**
   * The two included bindings are passed in by the subclass after it maps the layout's views.
   */
  protected LayoutBayStackCountDemoModeBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LayoutBayStackCounterBinding layoutBayCounterLayout,
      LayoutBayStackCounterBinding layoutStackCounterLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.layoutBayCounterLayout = layoutBayCounterLayout;
    this.layoutStackCounterLayout = layoutStackCounterLayout;
  }

  public abstract void setTextSize(@Nullable String TextSize);

  @Nullable
  public String getTextSize() {
    return mTextSize;
  }

  @NonNull
  public static LayoutBayStackCountDemoModeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutBayStackCountDemoModeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot is passed through, so the library handles attaching to root.
    return ViewDataBinding.<LayoutBayStackCountDemoModeBinding>inflateInternal(inflater, R.layout.layout_bay_stack_count_demo_mode, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutBayStackCountDemoModeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutBayStackCountDemoModeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Always inflates unattached, with a null parent.
    return ViewDataBinding.<LayoutBayStackCountDemoModeBinding>inflateInternal(inflater, R.layout.layout_bay_stack_count_demo_mode, null, false, component);
  }

  public static LayoutBayStackCountDemoModeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutBayStackCountDemoModeBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Narrows the general binding that ViewDataBinding.bind returns for this layout id.
    return (LayoutBayStackCountDemoModeBinding)bind(component, view, R.layout.layout_bay_stack_count_demo_mode);
  }
}
