/*
 * Gives typed, final references to the heading, back and results controls, tab bar and view pager
 * of the fragment_image_result_analytic_v3 layout. Each inflate overload turns that layout
 * resource into a view tree and returns its binding, and each bind overload wraps a view tree that
 * was already built from that layout. The overloads without a component argument fill in
 * DataBindingUtil's default component and forward to the deprecated overloads, which call
 * ViewDataBinding. A subclass finds the views in the tree and passes them to the protected
 * constructor, which stores each one once.
 */
package allavio.infiviz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import allavio.infiviz.R;

public abstract class FragmentImageResultAnalyticV3Binding extends ViewDataBinding {
  @NonNull
  public final TextView analyticsHeadingTxt;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final TextView btnResults;

  @NonNull
  public final View indicator;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final FrameLayout tabLayoutView;

  @NonNull
  public final ViewPager viewPager;

  protected FragmentImageResultAnalyticV3Binding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView analyticsHeadingTxt, ImageView btnBack, TextView btnResults,
      View indicator, TabLayout tabLayout, FrameLayout tabLayoutView, ViewPager viewPager) {
    // _localFieldCount tells ViewDataBinding how many observable fields this binding can track;
    // the view arguments arrive already cast by the subclass.
    super(_bindingComponent, _root, _localFieldCount);
    this.analyticsHeadingTxt = analyticsHeadingTxt;
    this.btnBack = btnBack;
    this.btnResults = btnResults;
    this.indicator = indicator;
    this.tabLayout = tabLayout;
    this.tabLayoutView = tabLayoutView;
    this.viewPager = viewPager;
  }

  @NonNull
  public static FragmentImageResultAnalyticV3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, root only lends its layout parameters, and the caller must add the
    // returned root view to a parent itself.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives the DataBindingComponent instance as type Object.
   */
  @NonNull
  @Deprecated
  public static FragmentImageResultAnalyticV3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates through DataBindingUtil, so the object returned is the binding
    // class registered for this layout id, cast to this type.
    return ViewDataBinding.<FragmentImageResultAnalyticV3Binding>inflateInternal(inflater, R.layout.fragment_image_result_analytic_v3, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentImageResultAnalyticV3Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives the DataBindingComponent instance as type Object.
   */
  @NonNull
  @Deprecated
  public static FragmentImageResultAnalyticV3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentImageResultAnalyticV3Binding>inflateInternal(inflater, R.layout.fragment_image_result_analytic_v3, null, false, component);
  }

  public static FragmentImageResultAnalyticV3Binding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives the DataBindingComponent instance as type Object.
   */
  @Deprecated
  public static FragmentImageResultAnalyticV3Binding bind(@NonNull View view,
      @Nullable Object component) {
    // bind looks up the binding class by the layout id given here, so view should be the root of a
    // tree inflated from this same layout.
    return (FragmentImageResultAnalyticV3Binding)bind(component, view, R.layout.fragment_image_result_analytic_v3);
  }
}
