/*
 * Declares the typed holder for the action_drowdown_item layout: a card with a title, a spinner
 * and its text view, a forward button, a layout for dynamic content, and a nested
 * GreenBorderLayoutBinding for an included layout. It keeps two bindable variables, a view holder
 * and a recommended action, whose setters a concrete subclass supplies; the getters return the
 * last values set. Every inflate and bind overload ends in ViewDataBinding with
 * R.layout.action_drowdown_item.
 */
package allavio.infiviz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import allavio.infiviz.R;
import allavio.infiviz.actionflow.adapters.KpiDetailListAdapter;
import allavio.infiviz.database.actions.ActionsRecommended;

public abstract class ActionDrowdownItemBinding extends ViewDataBinding {
  @NonNull
  public final CardView actionDetailCard;

  @NonNull
  public final LinearLayout dynamicUiLayout;

  @NonNull
  public final ImageView fwdBtn;

  /**
   * This is a binding of an included layout rather than a View, so its own views are reached
   * through this object.
   */
  @NonNull
  public final GreenBorderLayoutBinding greenLayout;

  @NonNull
  public final Spinner spinner;

  @NonNull
  public final TextView spinnerTextView;

  @NonNull
  public final TextView title;

  /**
   * View holder for this row, stored for use by the subclass's bindings.
   */
  @Bindable
  protected KpiDetailListAdapter.VH mVh;

  /**
   * Recommended action set for this row; the subclass decides which views it drives.
   */
  @Bindable
  protected ActionsRecommended mDynamicUi;

  /**
   * All views, including the nested binding, arrive already resolved from the inflated tree.
   */
  protected ActionDrowdownItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CardView actionDetailCard, LinearLayout dynamicUiLayout, ImageView fwdBtn,
      GreenBorderLayoutBinding greenLayout, Spinner spinner, TextView spinnerTextView,
      TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actionDetailCard = actionDetailCard;
    this.dynamicUiLayout = dynamicUiLayout;
    this.fwdBtn = fwdBtn;
    this.greenLayout = greenLayout;
    this.spinner = spinner;
    this.spinnerTextView = spinnerTextView;
    this.title = title;
  }

  public abstract void setVh(@Nullable KpiDetailListAdapter.VH Vh);

  @Nullable
  public KpiDetailListAdapter.VH getVh() {
    return mVh;
  }

  public abstract void setDynamicUi(@Nullable ActionsRecommended DynamicUi);

  @Nullable
  public ActionsRecommended getDynamicUi() {
    return mDynamicUi;
  }

  @NonNull
  public static ActionDrowdownItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the four-argument form, using DataBindingUtil's default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActionDrowdownItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActionDrowdownItemBinding>inflateInternal(inflater, R.layout.action_drowdown_item, root, attachToRoot, component);
  }

  @NonNull
  public static ActionDrowdownItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActionDrowdownItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching.
    return ViewDataBinding.<ActionDrowdownItemBinding>inflateInternal(inflater, R.layout.action_drowdown_item, null, false, component);
  }

  public static ActionDrowdownItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActionDrowdownItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only if view was inflated from action_drowdown_item.
    return (ActionDrowdownItemBinding)bind(component, view, R.layout.action_drowdown_item);
  }
}
