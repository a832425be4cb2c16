/*
 * Defines the public binding type for a shelving category item: two child views (a category name
 * TextView and a vertical line View) and one bindable ShelvingCategoryViewItem variable. Callers
 * obtain instances only through the static inflate and bind methods. These forward the layout
 * resource and an optional binding component to ViewDataBinding. The abstract setter is where a
 * concrete subclass stores the view model and schedules a rebind, while the getter simply returns
 * the stored field.
 */
package allavio.infiviz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import allavio.infiviz.R;
import allavio.infiviz.actionflow.perfectshelving.ui.utils.ShelvingCategoryViewItem;

@SuppressWarnings("unchecked")
public abstract class LayoutShelvingCategoryItemBinding extends ViewDataBinding {
  @NonNull
  public final TextView categoryName;

  @NonNull
  public final View categoryVerticalLine;

  /**
   * Holds the current item view model for the layout expressions; null until a subclass setter
   * stores one.
   */
  @Bindable
  protected ShelvingCategoryViewItem mItemViewModel;

  /**
   * _localFieldCount tells ViewDataBinding how many observable slots the concrete subclass will
   * register.
   */
  protected LayoutShelvingCategoryItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView categoryName, View categoryVerticalLine) {
    super(_bindingComponent, _root, _localFieldCount);
    this.categoryName = categoryName;
    this.categoryVerticalLine = categoryVerticalLine;
  }

  public abstract void setItemViewModel(@Nullable ShelvingCategoryViewItem itemViewModel);

  @Nullable
  public ShelvingCategoryViewItem getItemViewModel() {
    return mItemViewModel;
  }

  @NonNull
  public static LayoutShelvingCategoryItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the app-wide default component, which may be null, before delegating to the
    // component-taking overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutShelvingCategoryItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the item layout and returns the binding created for it, attached to
    // root only when attachToRoot is true.
    return ViewDataBinding.<LayoutShelvingCategoryItemBinding>inflateInternal(inflater, R.layout.layout_shelving_category_item, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutShelvingCategoryItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutShelvingCategoryItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as the attached form but always detached with no parent.
    return ViewDataBinding.<LayoutShelvingCategoryItemBinding>inflateInternal(inflater, R.layout.layout_shelving_category_item, null, false, component);
  }

  public static LayoutShelvingCategoryItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutShelvingCategoryItemBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Binds an already inflated view of this layout; the cast assumes the view came from the
    // shelving category item layout.
    return (LayoutShelvingCategoryItemBinding)bind(component, view, R.layout.layout_shelving_category_item);
  }
}
