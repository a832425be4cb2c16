package allavio.infiviz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import allavio.infiviz.R;

/**
 * Binding for layout_bay_stack_count_live_mode: the bay and stack labels shown in live mode.
 * The adapters fill both labels themselves; the layout declares no variables.
 */
public abstract class LayoutBayStackCountLiveModeBinding extends ViewDataBinding {
  @NonNull
  public final TextView bayLblTxt;

  @NonNull
  public final LinearLayout bayStackLayout;

  @NonNull
  public final TextView stackLblTxt;

  protected LayoutBayStackCountLiveModeBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView bayLblTxt, LinearLayout bayStackLayout, TextView stackLblTxt) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bayLblTxt = bayLblTxt;
    this.bayStackLayout = bayStackLayout;
    this.stackLblTxt = stackLblTxt;
  }

  @NonNull
  public static LayoutBayStackCountLiveModeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent to avoid causing too many compilation errors if
   * compilation fails for another reason.
   * https://issuetracker.google.com/issues/116541301
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.layout_bay_stack_count_live_mode, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static LayoutBayStackCountLiveModeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutBayStackCountLiveModeBinding>inflateInternal(inflater, R.layout.layout_bay_stack_count_live_mode, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutBayStackCountLiveModeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent to avoid causing too many compilation errors if
   * compilation fails for another reason.
   * https://issuetracker.google.com/issues/116541301
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.layout_bay_stack_count_live_mode, null, false, component)
   */
  @NonNull
  @Deprecated
  public static LayoutBayStackCountLiveModeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<LayoutBayStackCountLiveModeBinding>inflateInternal(inflater, R.layout.layout_bay_stack_count_live_mode, null, false, component);
  }

  public static LayoutBayStackCountLiveModeBinding bind(@NonNull View view) {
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
  public static LayoutBayStackCountLiveModeBinding bind(@NonNull View view, @Nullable Object component) {
    return (LayoutBayStackCountLiveModeBinding)bind(component, view, R.layout.layout_bay_stack_count_live_mode);
  }
}
