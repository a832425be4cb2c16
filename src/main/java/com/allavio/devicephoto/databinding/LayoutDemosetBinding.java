/*
 * Gives typed access to the layout_demoset layout, exposing its set-name TextView, its nested
 * RecyclerView of demo photos and its RelativeLayout border. It provides static inflate and bind
 * entry points. The overloads without a component forward to DataBindingUtil's default component,
 * and the others call the base class with R.layout.layout_demoset.
 */
package com.allavio.devicephoto.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.allavio.devicephoto.R;

@SuppressWarnings("unused")
public abstract class LayoutDemosetBinding extends ViewDataBinding {
  @NonNull
  public final TextView categorySetName;

  @NonNull
  public final RecyclerView demoPhotosRv;

  /**
   * selectedBorder is the layout's RelativeLayout. Any change to how it looks is made by code that
   * uses this binding, since this class assigns it no values.
   */
  @NonNull
  public final RelativeLayout selectedBorder;

  /**
   * The three views arrive already resolved, and the tracked-field count goes to the base class
   * unchanged.
   */
  protected LayoutDemosetBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView categorySetName, RecyclerView demoPhotosRv, RelativeLayout selectedBorder) {
    super(_bindingComponent, _root, _localFieldCount);
    this.categorySetName = categorySetName;
    this.demoPhotosRv = demoPhotosRv;
    this.selectedBorder = selectedBorder;
  }

  @NonNull
  public static LayoutDemosetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // This is equivalent to the four-argument overload with the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutDemosetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, the parent only supplies layout params, so a RecyclerView adapter
    // can attach the view later.
    return ViewDataBinding.<LayoutDemosetBinding>inflateInternal(inflater, R.layout.layout_demoset, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutDemosetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutDemosetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The view is inflated with no parent and not attached, so its root has no parent layout
    // params.
    return ViewDataBinding.<LayoutDemosetBinding>inflateInternal(inflater, R.layout.layout_demoset, null, false, component);
  }

  @NonNull
  public static LayoutDemosetBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutDemosetBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast depends on the base bind resolving this view against R.layout.layout_demoset.
    return (LayoutDemosetBinding)bind(component, view, R.layout.layout_demoset);
  }
}
