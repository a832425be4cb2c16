/*
 * Holds typed references to the fragment_image_result_v3 layout: header controls, left and right
 * image views, a view pager, and LayoutArchivedBinding and ApiProgressBinding instances for two
 * nested layouts. The inflate overloads create the tree from that layout resource, and bind wraps
 * a tree that already exists. The overloads without a component supply DataBindingUtil's default
 * component and forward to the deprecated variants, which call ViewDataBinding. The subclass
 * resolves the nested bindings before it passes them to the constructor.
 */
package allavio.infiviz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import allavio.infiviz.R;

public abstract class FragmentImageResultV3Binding extends ViewDataBinding {
  @NonNull
  public final LayoutArchivedBinding archivedView;

  @NonNull
  public final TextView btnAnalytics;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final TextView headerTitleTxt;

  @NonNull
  public final ImageView left;

  @NonNull
  public final ApiProgressBinding progress;

  @NonNull
  public final ImageView right;

  @NonNull
  public final ViewPager viewPager;

  protected FragmentImageResultV3Binding(Object _bindingComponent, View _root,
      int _localFieldCount, LayoutArchivedBinding archivedView, TextView btnAnalytics,
      ImageView btnBack, TextView headerTitleTxt, ImageView left, ApiProgressBinding progress,
      ImageView right, ViewPager viewPager) {
    // archivedView and progress are bindings, not views, so their own views are reached through
    // them, for example progress.getRoot().
    super(_bindingComponent, _root, _localFieldCount);
    this.archivedView = archivedView;
    this.btnAnalytics = btnAnalytics;
    this.btnBack = btnBack;
    this.headerTitleTxt = headerTitleTxt;
    this.left = left;
    this.progress = progress;
    this.right = right;
    this.viewPager = viewPager;
  }

  @NonNull
  public static FragmentImageResultV3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Forwards with the default component; with attachToRoot true, the root view is added to root
    // at once.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives the DataBindingComponent instance as type Object.
   */
  @NonNull
  @Deprecated
  public static FragmentImageResultV3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentImageResultV3Binding>inflateInternal(inflater, R.layout.fragment_image_result_v3, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentImageResultV3Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives the DataBindingComponent instance as type Object.
   */
  @NonNull
  @Deprecated
  public static FragmentImageResultV3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent, so the caller must attach the returned root, and its layout
    // parameters come only from the layout itself.
    return ViewDataBinding.<FragmentImageResultV3Binding>inflateInternal(inflater, R.layout.fragment_image_result_v3, null, false, component);
  }

  public static FragmentImageResultV3Binding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives the DataBindingComponent instance as type Object.
   */
  @Deprecated
  public static FragmentImageResultV3Binding bind(@NonNull View view, @Nullable Object component) {
    // The layout id selects which binding class DataBindingUtil uses, so view must be the root of
    // a tree built from this layout.
    return (FragmentImageResultV3Binding)bind(component, view, R.layout.fragment_image_result_v3);
  }
}
