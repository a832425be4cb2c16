/*
 * Declares the typed holder for the pricing radio child row, a data-bound layout with a question
 * text, a column SKU label and value, a column recycler, a radio group, a spinner text, an error
 * label and a dynamic container. The static inflate and bind methods go through the data binding
 * library, which supplies the concrete subclass for this layout and fills the view fields. Two
 * bindable variables, an answer wrapper and the adapter's child view holder, sit in protected
 * fields and are set through abstract setters that the subclass implements. The views are fixed at
 * construction, while the variables can be replaced later to rebind the same row.
 */
package allavio.infiviz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import allavio.infiviz.R;
import allavio.infiviz.actionflow.presentation.modifiedactionflow.adapters.PricingAdapter;
import allavio.infiviz.actionflow.presentation.modifiedactionflow.models.ExpandableWrapper;

public abstract class PricingRadioChildRowBinding extends ViewDataBinding {
  @NonNull
  public final CardView cardView;

  @NonNull
  public final LinearLayoutCompat constraintChild;

  @NonNull
  public final LinearLayout dynamicUiLayout;

  @NonNull
  public final AppCompatTextView lblColumnSku;

  @NonNull
  public final AppCompatTextView lblError;

  @NonNull
  public final ConstraintLayout llColumn;

  @NonNull
  public final RadioGroup radioGroup;

  @NonNull
  public final RecyclerView recyclerColumn;

  @NonNull
  public final AppCompatTextView spinnerTextView;

  @NonNull
  public final AppCompatTextView txtColumnSku;

  @NonNull
  public final AppCompatTextView txtQuestion;

  @NonNull
  public final View viewVertical;

  /**
   * Backing field for the answer variable; getAnswer1 returns whatever the subclass setter last
   * stored, and null before any set.
   */
  @Bindable
  protected ExpandableWrapper mAnswer1;

  /**
   * Backing field for the view-holder variable, read through getVh; null until a setter stores a
   * value.
   */
  @Bindable
  protected PricingAdapter.ChildViewHolder mVh;

  /**
   * _localFieldCount is how many observable fields the subclass watches; the superclass uses it to
   * size its per-field listener storage.
   */
  protected PricingRadioChildRowBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CardView cardView, LinearLayoutCompat constraintChild, LinearLayout dynamicUiLayout,
      AppCompatTextView lblColumnSku, AppCompatTextView lblError, ConstraintLayout llColumn,
      RadioGroup radioGroup, RecyclerView recyclerColumn, AppCompatTextView spinnerTextView,
      AppCompatTextView txtColumnSku, AppCompatTextView txtQuestion, View viewVertical) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cardView = cardView;
    this.constraintChild = constraintChild;
    this.dynamicUiLayout = dynamicUiLayout;
    this.lblColumnSku = lblColumnSku;
    this.lblError = lblError;
    this.llColumn = llColumn;
    this.radioGroup = radioGroup;
    this.recyclerColumn = recyclerColumn;
    this.spinnerTextView = spinnerTextView;
    this.txtColumnSku = txtColumnSku;
    this.txtQuestion = txtQuestion;
    this.viewVertical = viewVertical;
  }

  public abstract void setAnswer1(@Nullable ExpandableWrapper Answer1);

  @Nullable
  public ExpandableWrapper getAnswer1() {
    return mAnswer1;
  }

  public abstract void setVh(@Nullable PricingAdapter.ChildViewHolder Vh);

  @Nullable
  public PricingAdapter.ChildViewHolder getVh() {
    return mVh;
  }

  @NonNull
  public static PricingRadioChildRowBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the app-wide default binding component from DataBindingUtil, which is null unless one
    // was registered.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static PricingRadioChildRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static PricingRadioChildRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // inflateInternal inflates pricing_radio_child_row and hands the tree to the library's mapper,
    // which returns the concrete subclass. Attaching follows attachToParent.
    return ViewDataBinding.<PricingRadioChildRowBinding>inflateInternal(inflater, R.layout.pricing_radio_child_row, parent, attachToParent, component);
  }

  @Deprecated
  @NonNull
  public static PricingRadioChildRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as the four-argument overload with no parent and no attaching, so the returned root has
    // no layout params from a parent.
    return ViewDataBinding.<PricingRadioChildRowBinding>inflateInternal(inflater, R.layout.pricing_radio_child_row, null, false, component);
  }

  @NonNull
  public static PricingRadioChildRowBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static PricingRadioChildRowBinding bind(@NonNull View view, @Nullable Object component) {
    // The library's bind returns the general binding type, so the result is cast to this row's
    // type.
    return (PricingRadioChildRowBinding)bind(component, view, R.layout.pricing_radio_child_row);
  }
}
