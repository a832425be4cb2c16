/*
 * Declares the typed holder for the activity_device_photos layout. It exposes the layout's widgets
 * and its three included sub-bindings as final fields, keeps one bindable heading string, and
 * offers static inflate and bind entry points. Each overload without a component forwards to the
 * overload that takes DataBindingUtil's default component, and that overload calls the base class
 * with this layout id. A subclass must supply setHeading and pass the views it resolved to the
 * protected constructor.
 */
package com.allavio.devicephoto.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.allavio.commonui.databinding.ActionTopBarBinding;
import com.allavio.commonui.databinding.BottomBtnBinding;
import com.allavio.devicephoto.R;

@SuppressWarnings("unused")
public abstract class ActivityDevicePhotosBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout bottomBtnLayout;

  @NonNull
  public final RecyclerView demoSetRv;

  @NonNull
  public final LinearLayout downloadBtn;

  @NonNull
  public final TextView headingDes;

  /**
   * imagePickerLayout and proceedLayout share the BottomBtnBinding type because both are
   * inclusions of the same bottom_btn layout. They differ only in the text, icon and colors the
   * subclass assigns to them.
   */
  @NonNull
  public final BottomBtnBinding imagePickerLayout;

  @NonNull
  public final BottomBtnBinding proceedLayout;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final ActionTopBarBinding topBar;

  /**
   * This is the backing value for getHeading. It stays null until the subclass's setHeading stores
   * a value, and getHeading returns it unchanged.
   */
  @Bindable
  protected String mHeading;

  /**
   * _localFieldCount tells the base class how many observed fields to track. The subclass passes
   * 3, one for each included binding.
   */
  protected ActivityDevicePhotosBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout bottomBtnLayout, RecyclerView demoSetRv, LinearLayout downloadBtn,
      TextView headingDes, BottomBtnBinding imagePickerLayout, BottomBtnBinding proceedLayout,
      ProgressBar progressBar, ActionTopBarBinding topBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomBtnLayout = bottomBtnLayout;
    this.demoSetRv = demoSetRv;
    this.downloadBtn = downloadBtn;
    this.headingDes = headingDes;
    this.imagePickerLayout = imagePickerLayout;
    this.proceedLayout = proceedLayout;
    this.progressBar = progressBar;
    this.topBar = topBar;
  }

  /**
   * This is abstract so the concrete subclass decides what storing a heading involves, including
   * whether it schedules a rebind.
   */
  public abstract void setHeading(@Nullable String heading);

  @Nullable
  public String getHeading() {
    return mHeading;
  }

  @NonNull
  public static ActivityDevicePhotosBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Calling inflate(inflater, parent, false) has the same effect as passing the default
    // component explicitly.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityDevicePhotosBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root and attachToRoot go straight to the inflater. With attachToRoot false, root only
    // supplies layout params and the view stays detached.
    return ViewDataBinding.<ActivityDevicePhotosBinding>inflateInternal(inflater, R.layout.activity_device_photos, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityDevicePhotosBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityDevicePhotosBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The view is inflated with no parent. Its root therefore gets no parent layout params and is
    // never attached.
    return ViewDataBinding.<ActivityDevicePhotosBinding>inflateInternal(inflater, R.layout.activity_device_photos, null, false, component);
  }

  @NonNull
  public static ActivityDevicePhotosBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityDevicePhotosBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast depends on the base bind returning the binding that belongs to
    // R.layout.activity_device_photos for this view.
    return (ActivityDevicePhotosBinding)bind(component, view, R.layout.activity_device_photos);
  }
}
