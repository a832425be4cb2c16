/*
 * Declares the data-binding shape of the kpi_items layout. It holds view fields for a nested
 * dynamic item view, two images, a right-hand container and a title. It also holds two bindable
 * variables: an ActionsBucket and a click listener typed on ActionsBucket. The setters are
 * abstract; KpiItemsBindingImpl implements them by marking a dirty bit and scheduling a rebind.
 * The getters return the last value set. Static inflate and bind overloads hand R.layout.kpi_items
 * to the library, using the default component when none is given.
 */
package allavio.infiviz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import allavio.infiviz.R;
import allavio.infiviz.actionflow.uiutils.OnItemClickListener;
import allavio.infiviz.database.actions.ActionsBucket;

public abstract class KpiItemsBinding extends ViewDataBinding {
  @NonNull
  public final DynamicUiItemViewBinding dynamicUiItem;

  @NonNull
  public final ImageView fwdBtn;

  @NonNull
  public final ImageView ivItem;

  @NonNull
  public final LinearLayout rightLayout;

  @NonNull
  public final TextView title;

  /**
   * Last value given to setKpiBehaviour; read when the title is bound and again when a click is
   * dispatched.
   */
  @Bindable
  protected ActionsBucket mKpiBehaviour;

  /**
   * Called with the current mKpiBehaviour when the card is clicked; while null, clicks do nothing.
   */
  @Bindable
  protected OnItemClickListener<ActionsBucket> mItemClick;

  protected KpiItemsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      DynamicUiItemViewBinding dynamicUiItem, ImageView fwdBtn, ImageView ivItem,
      LinearLayout rightLayout, TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.dynamicUiItem = dynamicUiItem;
    this.fwdBtn = fwdBtn;
    this.ivItem = ivItem;
    this.rightLayout = rightLayout;
    this.title = title;
  }

  /**
   * Setting a new value updates the title on the next rebind, not at once.
   */
  public abstract void setKpiBehaviour(@Nullable ActionsBucket kpiBehaviour);

  @Nullable
  public ActionsBucket getKpiBehaviour() {
    return mKpiBehaviour;
  }

  /**
   * Changing the listener needs no view update, since clicks read this field when they happen.
   */
  public abstract void setItemClick(@Nullable OnItemClickListener<ActionsBucket> itemClick);

  @Nullable
  public OnItemClickListener<ActionsBucket> getItemClick() {
    return mItemClick;
  }

  @NonNull
  public static KpiItemsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static KpiItemsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<KpiItemsBinding>inflateInternal(inflater, R.layout.kpi_items, root, attachToRoot, component);
  }

  @NonNull
  public static KpiItemsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static KpiItemsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<KpiItemsBinding>inflateInternal(inflater, R.layout.kpi_items, null, false, component);
  }

  public static KpiItemsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static KpiItemsBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from kpi_items.
    return (KpiItemsBinding)bind(component, view, R.layout.kpi_items);
  }
}
