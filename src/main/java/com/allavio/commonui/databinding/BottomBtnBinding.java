/*
 * Binds the bottom_btn layout to a row view named button, its icon and its label, and holds four
 * bindable values: label text, icon drawable, background color and text color. Setters are
 * abstract and are implemented by the concrete subclass, which stores each value and schedules the
 * views to be refreshed; getters only return the stored fields. The static inflate and bind
 * methods either inflate bottom_btn or attach to a view already inflated from it, and both return
 * that subclass through ViewDataBinding.
 */
package com.allavio.commonui.databinding;

import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.allavio.commonui.R;

public abstract class BottomBtnBinding extends ViewDataBinding {
  @NonNull
  public final ImageView btnIcon;

  @NonNull
  public final TextView btnText;

  @NonNull
  public final LinearLayout button;

  @Bindable
  protected String mBtnText;

  @Bindable
  protected Drawable mBtnIcon;

  /**
   * Background color as an ARGB int; the field starts at 0, and the subclass wraps whatever value
   * it holds in a ColorDrawable.
   */
  @Bindable
  protected int mBtnColor;

  /**
   * Label color as an ARGB int; 0, the starting value, is not drawn as is but replaced with white
   * by the subclass.
   */
  @Bindable
  protected int mBtnTextColor;

  protected BottomBtnBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView btnIcon, TextView btnText, LinearLayout button) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnIcon = btnIcon;
    this.btnText = btnText;
    this.button = button;
  }

  public abstract void setBtnText(@Nullable String btnText);

  @Nullable
  public String getBtnText() {
    return mBtnText;
  }

  public abstract void setBtnIcon(@Nullable Drawable btnIcon);

  @Nullable
  public Drawable getBtnIcon() {
    return mBtnIcon;
  }

  public abstract void setBtnColor(int btnColor);

  public int getBtnColor() {
    return mBtnColor;
  }

  public abstract void setBtnTextColor(int btnTextColor);

  public int getBtnTextColor() {
    return mBtnTextColor;
  }

  @NonNull
  public static BottomBtnBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.bottom_btn, root, attachToRoot,
   *     component)
   */
  @NonNull
  @Deprecated
  public static BottomBtnBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<BottomBtnBinding>inflateInternal(inflater, R.layout.bottom_btn, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and without attaching; the caller adds the returned root view to a
   * container.
   */
  @NonNull
  public static BottomBtnBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.bottom_btn, null, false, component)
   */
  @NonNull
  @Deprecated
  public static BottomBtnBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<BottomBtnBinding>inflateInternal(inflater, R.layout.bottom_btn, null, false, component);
  }

  /**
   * Attaches to an already inflated bottom_btn view rather than inflating a new one.
   */
  public static BottomBtnBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static BottomBtnBinding bind(@NonNull View view, @Nullable Object component) {
    return (BottomBtnBinding)bind(component, view, R.layout.bottom_btn);
  }
}
