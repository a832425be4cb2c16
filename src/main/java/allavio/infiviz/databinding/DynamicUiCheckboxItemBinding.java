/*
 * Abstract binding for the dynamic_ui_checkbox_item layout, exposing its id-bearing views and the
 * included green border layout as public final fields. It also holds two bindable variables, a
 * KpiDetailListAdapter.VH and an ActionsRecommended. The setters are abstract, so the concrete
 * subclass both stores the value and schedules a rebind, while the getters here only read back the
 * last stored value. The inflate and bind overloads resolve the layout by
 * R.layout.dynamic_ui_checkbox_item and use DataBindingUtil's default component when none is
 * given.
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
import androidx.cardview.widget.CardView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import allavio.infiviz.R;
import allavio.infiviz.actionflow.adapters.KpiDetailListAdapter;
import allavio.infiviz.database.actions.ActionsRecommended;

public abstract class DynamicUiCheckboxItemBinding extends ViewDataBinding {
  @NonNull
  public final CardView actionDetailCard;

  @NonNull
  public final LinearLayout dynamicUiLayout;

  @NonNull
  public final ImageView fwdBtn;

  /**
   * Binding of the included green_border_layout rather than a plain view; the subclass drives its
   * invalidation, pending checks and lifecycle owner.
   */
  @NonNull
  public final GreenBorderLayoutBinding greenLayout;

  @NonNull
  public final RecyclerView rvDynamicItem;

  @NonNull
  public final TextView title;

  /**
   * Written only through setVh in the subclass and read when the forward button is clicked, so it
   * stays null if setVh was never called.
   */
  @Bindable
  protected KpiDetailListAdapter.VH mVh;

  /**
   * Source of the title text bound into the layout; when null, that text is set to null.
   */
  @Bindable
  protected ActionsRecommended mDynamicUi;

  /**
   * Receives views already located by the subclass constructor; this class only stores them.
   */
  protected DynamicUiCheckboxItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CardView actionDetailCard, LinearLayout dynamicUiLayout, ImageView fwdBtn,
      GreenBorderLayoutBinding greenLayout, RecyclerView rvDynamicItem, TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actionDetailCard = actionDetailCard;
    this.dynamicUiLayout = dynamicUiLayout;
    this.fwdBtn = fwdBtn;
    this.greenLayout = greenLayout;
    this.rvDynamicItem = rvDynamicItem;
    this.title = title;
  }

  public abstract void setVh(@Nullable KpiDetailListAdapter.VH Vh);

  @Nullable
  public KpiDetailListAdapter.VH getVh() {
    // Null until setVh has been called.
    return mVh;
  }

  public abstract void setDynamicUi(@Nullable ActionsRecommended DynamicUi);

  @Nullable
  public ActionsRecommended getDynamicUi() {
    // Null until setDynamicUi has been called.
    return mDynamicUi;
  }

  @NonNull
  public static DynamicUiCheckboxItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DynamicUiCheckboxItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot decides whether the inflated view is added to root; component is handed to the
    // binding as its DataBindingComponent.
    return ViewDataBinding.<DynamicUiCheckboxItemBinding>inflateInternal(inflater, R.layout.dynamic_ui_checkbox_item, root, attachToRoot, component);
  }

  @NonNull
  public static DynamicUiCheckboxItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DynamicUiCheckboxItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false leaves the root detached.
    return ViewDataBinding.<DynamicUiCheckboxItemBinding>inflateInternal(inflater, R.layout.dynamic_ui_checkbox_item, null, false, component);
  }

  public static DynamicUiCheckboxItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DynamicUiCheckboxItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only if view is the root of a dynamic_ui_checkbox_item inflation.
    return (DynamicUiCheckboxItemBinding)bind(component, view, R.layout.dynamic_ui_checkbox_item);
  }
}
