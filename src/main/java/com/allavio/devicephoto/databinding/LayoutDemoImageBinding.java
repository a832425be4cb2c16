/*
 * Gives typed access to the layout_demo_image layout: its one ImageView, demoPhotosIv, and static
 * ways to inflate a new view or wrap an existing one. The overloads without a component forward to
 * the ones taking DataBindingUtil's default component. Those call the base class with
 * R.layout.layout_demo_image.
 */
package com.allavio.devicephoto.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.allavio.devicephoto.R;

@SuppressWarnings("unused")
public abstract class LayoutDemoImageBinding extends ViewDataBinding {
  @NonNull
  public final ImageView demoPhotosIv;

  /**
   * The base class receives the component, root and tracked-field count unchanged, and this class
   * keeps only the image view.
   */
  protected LayoutDemoImageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView demoPhotosIv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.demoPhotosIv = demoPhotosIv;
  }

  @NonNull
  public static LayoutDemoImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Calling inflate(inflater, parent, false) creates a detached view that takes its layout
    // params from parent.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutDemoImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root and attachToRoot pass straight through to the inflater.
    return ViewDataBinding.<LayoutDemoImageBinding>inflateInternal(inflater, R.layout.layout_demo_image, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutDemoImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutDemoImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The view is inflated with no parent and not attached, so its root has no parent layout
    // params.
    return ViewDataBinding.<LayoutDemoImageBinding>inflateInternal(inflater, R.layout.layout_demo_image, null, false, component);
  }

  @NonNull
  public static LayoutDemoImageBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutDemoImageBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast depends on the base bind resolving this view against R.layout.layout_demo_image.
    return (LayoutDemoImageBinding)bind(component, view, R.layout.layout_demo_image);
  }
}
