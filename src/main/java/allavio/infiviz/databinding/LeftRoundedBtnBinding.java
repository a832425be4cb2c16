/*
 * Declares the data-binding entry points for the left rounded button layout. Every inflate and
 * bind overload ends in ViewDataBinding.inflateInternal or ViewDataBinding.bind with
 * R.layout.left_rounded_btn, and the concrete subclass that library produces holds the state.
 * Overloads without a component argument fill in DataBindingUtil.getDefaultComponent(), while the
 * deprecated overloads take the component directly.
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

public abstract class LeftRoundedBtnBinding extends ViewDataBinding {
  /**
   * The local field count is passed unchanged to ViewDataBinding, which uses it as the number of
   * observable fields this binding tracks.
   */
  protected LeftRoundedBtnBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static LeftRoundedBtnBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #inflate(LayoutInflater, ViewGroup, boolean)}
   */
  @Deprecated
  @NonNull
  public static LeftRoundedBtnBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When root is null and attachToRoot is false, the inflated view comes back unattached, which
    // is how the one-argument overload below calls it.
    return ViewDataBinding.<LeftRoundedBtnBinding>inflateInternal(inflater, R.layout.left_rounded_btn, root, attachToRoot, component);
  }

  @NonNull
  public static LeftRoundedBtnBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #inflate(LayoutInflater)}
   */
  @Deprecated
  @NonNull
  public static LeftRoundedBtnBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<LeftRoundedBtnBinding>inflateInternal(inflater, R.layout.left_rounded_btn, null, false, component);
  }

  @NonNull
  public static LeftRoundedBtnBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated use {@link #bind(View)}
   */
  @Deprecated
  @NonNull
  public static LeftRoundedBtnBinding bind(@NonNull View view, @Nullable Object component) {
    // The result is cast because the ViewDataBinding bind helper returns the base type.
    return (LeftRoundedBtnBinding)bind(component, view, R.layout.left_rounded_btn);
  }
}
