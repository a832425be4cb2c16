/*
 * Declares the typed view holder for the accuracy_child_row layout. It exposes the checkbox, the
 * container and the divider line as final fields, and keeps two bindable variables, the answer and
 * the view holder, whose setters a concrete subclass supplies. Every static inflate and bind
 * overload ends in ViewDataBinding with R.layout.accuracy_child_row, so callers choose only the
 * parent, the attach flag and the binding component. The getters return whatever was last passed
 * to the setters, possibly null.
 */
package allavio.infiviz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import allavio.infiviz.R;
import allavio.infiviz.actionflow.presentation.modifiedactionflow.adapters.AccuracyMainAdapter;
import allavio.infiviz.actionflow.presentation.modifiedactionflow.models.ExpandableWrapper;

public abstract class AccuracyChildRowBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatCheckBox chbSku;

  @NonNull
  public final ConstraintLayout constraintChild;

  @NonNull
  public final View viewLine1;

  /**
   * Last answer set through setAnswer; the subclass reads its recommended action when rebinding
   * the checkbox text and checked state.
   */
  @Bindable
  protected ExpandableWrapper mAnswer;

  /**
   * Last view holder set through setVh; checkbox toggles are forwarded to it only while it is
   * non-null.
   */
  @Bindable
  protected AccuracyMainAdapter.ChildViewHolder mVh;

  /**
   * The view fields arrive already resolved from the inflated layout; _localFieldCount goes to
   * ViewDataBinding as the number of observed fields.
   */
  protected AccuracyChildRowBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatCheckBox chbSku, ConstraintLayout constraintChild, View viewLine1) {
    super(_bindingComponent, _root, _localFieldCount);
    this.chbSku = chbSku;
    this.constraintChild = constraintChild;
    this.viewLine1 = viewLine1;
  }

  public abstract void setAnswer(@Nullable ExpandableWrapper Answer);

  @Nullable
  public ExpandableWrapper getAnswer() {
    return mAnswer;
  }

  public abstract void setVh(@Nullable AccuracyMainAdapter.ChildViewHolder Vh);

  @Nullable
  public AccuracyMainAdapter.ChildViewHolder getVh() {
    return mVh;
  }

  @NonNull
  public static AccuracyChildRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the four-argument form, using DataBindingUtil's default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AccuracyChildRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<AccuracyChildRowBinding>inflateInternal(inflater, R.layout.accuracy_child_row, root, attachToRoot, component);
  }

  @NonNull
  public static AccuracyChildRowBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with the default component; the resulting view has no parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AccuracyChildRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the root gets no layout params from a
    // parent.
    return ViewDataBinding.<AccuracyChildRowBinding>inflateInternal(inflater, R.layout.accuracy_child_row, null, false, component);
  }

  public static AccuracyChildRowBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AccuracyChildRowBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only if view was inflated from accuracy_child_row, because the layout id
    // selects the binding class that is returned.
    return (AccuracyChildRowBinding)bind(component, view, R.layout.accuracy_child_row);
  }
}
