/*
 * Binds the action_top_bar layout to a back button, a heading text view and one bindable title
 * string. The static inflate and bind methods either inflate that layout or attach to a view
 * already inflated from it, and both routes go through ViewDataBinding, which returns the concrete
 * subclass that implements setActionTitle. The getter only reads the stored field, so it gives the
 * last value set rather than what the view shows.
 */
package com.allavio.commonui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.allavio.commonui.R;

public abstract class ActionTopBarBinding extends ViewDataBinding {
  @NonNull
  public final ImageView backBtn;

  @NonNull
  public final TextView headingTv;

  /**
   * Last title passed to setActionTitle; null until one is set.
   */
  @Bindable
  protected String mActionTitle;

  protected ActionTopBarBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView backBtn, TextView headingTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backBtn = backBtn;
    this.headingTv = headingTv;
  }

  public abstract void setActionTitle(@Nullable String actionTitle);

  @Nullable
  public String getActionTitle() {
    return mActionTitle;
  }

  /**
   * Supplies the default binding component; with attachToRoot true the inflated view is added to
   * root as well as returned.
   */
  @NonNull
  public static ActionTopBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.action_top_bar, root, attachToRoot,
   *     component)
   */
  @NonNull
  @Deprecated
  public static ActionTopBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActionTopBarBinding>inflateInternal(inflater, R.layout.action_top_bar, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and without attaching, so the caller must add the returned root view
   * to a container.
   */
  @NonNull
  public static ActionTopBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.action_top_bar, null, false,
   *     component)
   */
  @NonNull
  @Deprecated
  public static ActionTopBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActionTopBarBinding>inflateInternal(inflater, R.layout.action_top_bar, null, false, component);
  }

  /**
   * Attaches to a view already inflated from action_top_bar instead of inflating a new one; the
   * cast in the overload below relies on the view coming from that layout.
   */
  public static ActionTopBarBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static ActionTopBarBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActionTopBarBinding)bind(component, view, R.layout.action_top_bar);
  }
}
