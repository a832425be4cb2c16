package allavio.infiviz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import allavio.infiviz.R;
import allavio.infiviz.image.viewmodels.ImageResultViewModel;

/**
 * Binding for analytics_fragment_for_tab, one tab of the analytics screen: its list shows the rows
 * that viewModel.analyticsTabDataLiveDataMap holds for tabPosition.
 */
public abstract class AnalyticsFragmentForTabBinding extends ViewDataBinding {
  @Bindable
  protected ImageResultViewModel mViewModel;

  @Bindable
  protected int mTabPosition;

  public abstract void setViewModel(@Nullable ImageResultViewModel viewModel);

  @Nullable
  public ImageResultViewModel getViewModel() {
    return mViewModel;
  }

  public abstract void setTabPosition(int tabPosition);

  public int getTabPosition() {
    return mTabPosition;
  }

  protected AnalyticsFragmentForTabBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static AnalyticsFragmentForTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent to avoid causing too many compilation errors if
   * compilation fails for another reason.
   * https://issuetracker.google.com/issues/116541301
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.analytics_fragment_for_tab, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static AnalyticsFragmentForTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<AnalyticsFragmentForTabBinding>inflateInternal(inflater, R.layout.analytics_fragment_for_tab, root, attachToRoot, component);
  }

  @NonNull
  public static AnalyticsFragmentForTabBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent to avoid causing too many compilation errors if
   * compilation fails for another reason.
   * https://issuetracker.google.com/issues/116541301
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.analytics_fragment_for_tab, null, false, component)
   */
  @NonNull
  @Deprecated
  public static AnalyticsFragmentForTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<AnalyticsFragmentForTabBinding>inflateInternal(inflater, R.layout.analytics_fragment_for_tab, null, false, component);
  }

  public static AnalyticsFragmentForTabBinding bind(@NonNull View view) {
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
  public static AnalyticsFragmentForTabBinding bind(@NonNull View view, @Nullable Object component) {
    return (AnalyticsFragmentForTabBinding)bind(component, view, R.layout.analytics_fragment_for_tab);
  }
}
