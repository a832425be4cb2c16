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
import allavio.infiviz.image.utils.AnalyticsDonutViewItem;

/**
 * Binding for analytics_donut_chart_layout, the donut chart row of the analytics list: heading, sub-heading and its value, and the chart (variable item).
 */
public abstract class AnalyticsDonutChartLayoutBinding extends ViewDataBinding {
  @Bindable
  protected AnalyticsDonutViewItem mItem;

  public abstract void setItem(@Nullable AnalyticsDonutViewItem item);

  @Nullable
  public AnalyticsDonutViewItem getItem() {
    return mItem;
  }

  protected AnalyticsDonutChartLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static AnalyticsDonutChartLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent to avoid causing too many compilation errors if
   * compilation fails for another reason.
   * https://issuetracker.google.com/issues/116541301
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.analytics_donut_chart_layout, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static AnalyticsDonutChartLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<AnalyticsDonutChartLayoutBinding>inflateInternal(inflater, R.layout.analytics_donut_chart_layout, root, attachToRoot, component);
  }

  @NonNull
  public static AnalyticsDonutChartLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent to avoid causing too many compilation errors if
   * compilation fails for another reason.
   * https://issuetracker.google.com/issues/116541301
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.analytics_donut_chart_layout, null, false, component)
   */
  @NonNull
  @Deprecated
  public static AnalyticsDonutChartLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<AnalyticsDonutChartLayoutBinding>inflateInternal(inflater, R.layout.analytics_donut_chart_layout, null, false, component);
  }

  public static AnalyticsDonutChartLayoutBinding bind(@NonNull View view) {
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
  public static AnalyticsDonutChartLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    return (AnalyticsDonutChartLayoutBinding)bind(component, view, R.layout.analytics_donut_chart_layout);
  }
}
