/*
 * Abstract binding for R.layout.dummy_layout. Each inflate and bind overload funnels into
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind with that layout id. When the caller
 * gives no component, DataBindingUtil's default component is used, and the data binding library
 * returns the concrete binding object.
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

public abstract class DummyLayoutBinding extends ViewDataBinding {
  protected DummyLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public static DummyLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies DataBindingUtil's default component so callers need not pass one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DummyLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot decides whether the inflated view is added to root; component is handed to the
    // binding as its DataBindingComponent.
    return ViewDataBinding.<DummyLayoutBinding>inflateInternal(inflater, R.layout.dummy_layout, root, attachToRoot, component);
  }

  public static DummyLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DummyLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and attachToRoot false, the inflated root stays detached and no parent
    // layout params are applied to it.
    return ViewDataBinding.<DummyLayoutBinding>inflateInternal(inflater, R.layout.dummy_layout, null, false, component);
  }

  public static DummyLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DummyLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only if view is the root of a dummy_layout inflation, because the library
    // chooses the binding class by layout id.
    return (DummyLayoutBinding)bind(component, view, R.layout.dummy_layout);
  }
}
