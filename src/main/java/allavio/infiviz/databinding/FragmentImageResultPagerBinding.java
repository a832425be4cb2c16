/*
 * Holds typed references to the views of one pager page: a custom image view, the main and SKU
 * containers, the SKU name text and a progress bar. Callers get an instance from the static
 * inflate overloads, which build the tree from fragment_image_result_pager, or from bind, which
 * wraps a tree already built from it. Every route ends in ViewDataBinding with either a given
 * component or DataBindingUtil's default one, and the subclass passes the views it found to the
 * constructor.
 */
package allavio.infiviz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import allavio.infiviz.R;
import allavio.infiviz.image.helper.CustomImageview;

public abstract class FragmentImageResultPagerBinding extends ViewDataBinding {
  @NonNull
  public final CustomImageview imageView;

  @NonNull
  public final RelativeLayout mainLayout;

  @NonNull
  public final ProgressBar progressLayout;

  @NonNull
  public final RelativeLayout skuLayout;

  @NonNull
  public final TextView skuNameTv;

  protected FragmentImageResultPagerBinding(Object _bindingComponent, View _root,
      int _localFieldCount, CustomImageview imageView, RelativeLayout mainLayout,
      ProgressBar progressLayout, RelativeLayout skuLayout, TextView skuNameTv) {
    // The views are stored in final fields and never reassigned, so a binding always points at the
    // tree it was built from.
    super(_bindingComponent, _root, _localFieldCount);
    this.imageView = imageView;
    this.mainLayout = mainLayout;
    this.progressLayout = progressLayout;
    this.skuLayout = skuLayout;
    this.skuNameTv = skuNameTv;
  }

  @NonNull
  public static FragmentImageResultPagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives the DataBindingComponent instance as type Object.
   */
  @NonNull
  @Deprecated
  public static FragmentImageResultPagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentImageResultPagerBinding>inflateInternal(inflater, R.layout.fragment_image_result_pager, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentImageResultPagerBinding inflate(@NonNull LayoutInflater inflater) {
    // Calls the two-argument overload, which inflates with no parent, so the returned root view is
    // detached and gets no parent layout parameters.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives the DataBindingComponent instance as type Object.
   */
  @NonNull
  @Deprecated
  public static FragmentImageResultPagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentImageResultPagerBinding>inflateInternal(inflater, R.layout.fragment_image_result_pager, null, false, component);
  }

  public static FragmentImageResultPagerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives the DataBindingComponent instance as type Object.
   */
  @Deprecated
  public static FragmentImageResultPagerBinding bind(@NonNull View view,
      @Nullable Object component) {
    // bind resolves the binding by this layout id, so view should be the root of a tree built from
    // this layout.
    return (FragmentImageResultPagerBinding)bind(component, view, R.layout.fragment_image_result_pager);
  }
}
