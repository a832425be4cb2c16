/*
 * Declares the binding for the category_child_osa_row layout: six view references for the row,
 * plus two bindable variables, an ExpandableWrapper answer and an OSAAdapter.ChildViewHolder vh,
 * whose setters are left abstract for the concrete binding to implement. Every static inflate and
 * bind method ends in the data binding library, which inflates or maps
 * R.layout.category_child_osa_row and returns the matching binding instance. The overloads without
 * a component argument fill in DataBindingUtil.getDefaultComponent().
 */
package allavio.infiviz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import allavio.infiviz.R;
import allavio.infiviz.actionflow.presentation.modifiedactionflow.adapters.OSAAdapter;
import allavio.infiviz.actionflow.presentation.modifiedactionflow.models.ExpandableWrapper;

public abstract class CategoryChildOsaRowBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatCheckBox chbSku;

  @NonNull
  public final ConstraintLayout constraintChild;

  @NonNull
  public final AppCompatTextView lblChildRow2;

  @NonNull
  public final AppCompatTextView lblChildRow3;

  @NonNull
  public final LinearLayoutCompat llOsa;

  @NonNull
  public final View viewLine1;

  /**
   * Holds the last value passed to setAnswer; getAnswer returns it as is, and it may be null.
   */
  @Bindable
  protected ExpandableWrapper mAnswer;

  /**
   * Holds the view holder passed to setVh; null is allowed and is returned unchanged by getVh.
   */
  @Bindable
  protected OSAAdapter.ChildViewHolder mVh;

  /**
   * The view arguments are stored unchanged in the public final fields; _localFieldCount is passed
   * straight to the library.
   */
  protected CategoryChildOsaRowBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatCheckBox chbSku, ConstraintLayout constraintChild, AppCompatTextView lblChildRow2,
      AppCompatTextView lblChildRow3, LinearLayoutCompat llOsa, View viewLine1) {
    super(_bindingComponent, _root, _localFieldCount);
    this.chbSku = chbSku;
    this.constraintChild = constraintChild;
    this.lblChildRow2 = lblChildRow2;
    this.lblChildRow3 = lblChildRow3;
    this.llOsa = llOsa;
    this.viewLine1 = viewLine1;
  }

  public abstract void setAnswer(@Nullable ExpandableWrapper answer);

  @Nullable
  public ExpandableWrapper getAnswer() {
    return mAnswer;
  }

  public abstract void setVh(@Nullable OSAAdapter.ChildViewHolder vh);

  @Nullable
  public OSAAdapter.ChildViewHolder getVh() {
    return mVh;
  }

  @NonNull
  public static CategoryChildOsaRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default binding component, so this is the overload to call when no custom component
    // is set up.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CategoryChildOsaRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.category_child_osa_row through the library, which creates the concrete
    // binding for it; the row is added to root only when attachToRoot is true.
    return ViewDataBinding.<CategoryChildOsaRowBinding>inflateInternal(inflater, R.layout.category_child_osa_row, root, attachToRoot, component);
  }

  @NonNull
  public static CategoryChildOsaRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CategoryChildOsaRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false, so the row is created detached and gets no layout params
    // from a parent.
    return ViewDataBinding.<CategoryChildOsaRowBinding>inflateInternal(inflater, R.layout.category_child_osa_row, null, false, component);
  }

  @NonNull
  public static CategoryChildOsaRowBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CategoryChildOsaRowBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only if view is the root of a category_child_osa_row layout, because the
    // library picks the binding by that layout id.
    return (CategoryChildOsaRowBinding)bind(component, view, R.layout.category_child_osa_row);
  }
}
