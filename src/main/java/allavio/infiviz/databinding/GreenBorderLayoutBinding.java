/*
 * Declares the binding type for the green-border layout, whose only exposed view is
 * answeredLayout, and provides static factories that inflate that layout or bind an existing view
 * of it. No bindable variables are declared. The overloads without a component pass
 * DataBindingUtil's default component on to the overloads that take one.
 */
package allavio.infiviz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import allavio.infiviz.R;

public abstract class GreenBorderLayoutBinding extends ViewDataBinding {
  @NonNull
  public final View answeredLayout;

  /**
   * The subclass supplies answeredLayout after mapping the layout's views.
   */
  protected GreenBorderLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View answeredLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.answeredLayout = answeredLayout;
  }

  @NonNull
  public static GreenBorderLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static GreenBorderLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the green-border layout into the optional parent and returns its
    // binding typed to this class.
    return ViewDataBinding.<GreenBorderLayoutBinding>inflateInternal(inflater, R.layout.green_border_layout, root, attachToRoot, component);
  }

  @NonNull
  public static GreenBorderLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static GreenBorderLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Uses no parent and does not attach, so the caller must place the returned root view.
    return ViewDataBinding.<GreenBorderLayoutBinding>inflateInternal(inflater, R.layout.green_border_layout, null, false, component);
  }

  public static GreenBorderLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static GreenBorderLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // The view should be the root of the green-border layout, because the result of bind is cast
    // to this type.
    return (GreenBorderLayoutBinding)bind(component, view, R.layout.green_border_layout);
  }
}
