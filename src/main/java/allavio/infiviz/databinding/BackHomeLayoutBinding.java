package allavio.infiviz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import allavio.infiviz.R;

/**
 * Binding for back_home_layout, the "back to home" button row included by
 * activity_image_preview and fragment_kpi. The caller sets the label text and the click on the root.
 */
public abstract class BackHomeLayoutBinding extends ViewDataBinding {
  @NonNull
  public final TextView backToHomeTxt;

  protected BackHomeLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView backToHomeTxt) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backToHomeTxt = backToHomeTxt;
  }

  @NonNull
  public static BackHomeLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent to avoid causing too many compilation errors if
   * compilation fails for another reason.
   * https://issuetracker.google.com/issues/116541301
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.back_home_layout, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static BackHomeLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<BackHomeLayoutBinding>inflateInternal(inflater, R.layout.back_home_layout, root, attachToRoot, component);
  }

  @NonNull
  public static BackHomeLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent to avoid causing too many compilation errors if
   * compilation fails for another reason.
   * https://issuetracker.google.com/issues/116541301
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.back_home_layout, null, false, component)
   */
  @NonNull
  @Deprecated
  public static BackHomeLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<BackHomeLayoutBinding>inflateInternal(inflater, R.layout.back_home_layout, null, false, component);
  }

  public static BackHomeLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent to avoid causing too many compilation errors if
   * compilation fails for another reason.
   * https://issuetracker.google.com/issues/116541301
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static BackHomeLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    return (BackHomeLayoutBinding)bind(component, view, R.layout.back_home_layout);
  }
}
