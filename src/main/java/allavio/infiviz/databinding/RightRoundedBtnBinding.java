/*
 * Static factories for the right_rounded_btn layout that either inflate it or attach to a view
 * that already exists, each returning a data binding of this abstract type. Each overload without
 * a component argument passes DataBindingUtil's default component to its deprecated twin. The
 * twins hand the layout resource id to ViewDataBinding, which builds the concrete binding.
 */
package allavio.infiviz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import allavio.infiviz.R;

public abstract class RightRoundedBtnBinding extends ViewDataBinding {
  protected RightRoundedBtnBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public static RightRoundedBtnBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    // With attachToRoot true the inflated view is added under root; with false, root only supplies
    // layout params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static RightRoundedBtnBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot, Object component) {
    return ViewDataBinding.<RightRoundedBtnBinding>inflateInternal(inflater, R.layout.right_rounded_btn, root, attachToRoot, component);
  }

  public static RightRoundedBtnBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static RightRoundedBtnBinding inflate(LayoutInflater inflater, Object component) {
    // Passing no parent leaves the view detached, so the caller must add it to a container.
    return ViewDataBinding.<RightRoundedBtnBinding>inflateInternal(inflater, R.layout.right_rounded_btn, null, false, component);
  }

  public static RightRoundedBtnBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static RightRoundedBtnBinding bind(View view, Object component) {
    // The binding the library returns for this layout id is cast down to this type.
    return (RightRoundedBtnBinding)bind(component, view, R.layout.right_rounded_btn);
  }
}
