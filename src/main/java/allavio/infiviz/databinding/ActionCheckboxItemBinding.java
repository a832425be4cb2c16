/*
 * Declares the typed holder for the action_checkbox_item layout: one checkbox field plus two
 * bindable variables, an answer option and a view holder, whose setters the concrete subclass
 * supplies. Every inflate and bind overload ends in ViewDataBinding with
 * R.layout.action_checkbox_item, so callers choose only the parent, the attach flag and the
 * component. The getters hand back the last values set, which may be null.
 */
package allavio.infiviz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import allavio.infiviz.R;
import allavio.infiviz.actionflow.adapters.CheckboxAdapter;
import allavio.infiviz.database.actions.ActionsOption;

public abstract class ActionCheckboxItemBinding extends ViewDataBinding {
  @NonNull
  public final CheckBox actionCheck;

  /**
   * The option whose text and checked state the subclass shows in actionCheck.
   */
  @Bindable
  protected ActionsOption mAnswer;

  /**
   * Receives checkbox toggles from the subclass, together with mAnswer, whenever it is non-null.
   */
  @Bindable
  protected CheckboxAdapter.VH mVh;

  /**
   * actionCheck arrives already resolved from the inflated view tree.
   */
  protected ActionCheckboxItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CheckBox actionCheck) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actionCheck = actionCheck;
  }

  public abstract void setAnswer(@Nullable ActionsOption Answer);

  @Nullable
  public ActionsOption getAnswer() {
    return mAnswer;
  }

  public abstract void setVh(@Nullable CheckboxAdapter.VH Vh);

  @Nullable
  public CheckboxAdapter.VH getVh() {
    return mVh;
  }

  @NonNull
  public static ActionCheckboxItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the four-argument form, using DataBindingUtil's default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActionCheckboxItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActionCheckboxItemBinding>inflateInternal(inflater, R.layout.action_checkbox_item, root, attachToRoot, component);
  }

  @NonNull
  public static ActionCheckboxItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActionCheckboxItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching.
    return ViewDataBinding.<ActionCheckboxItemBinding>inflateInternal(inflater, R.layout.action_checkbox_item, null, false, component);
  }

  public static ActionCheckboxItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActionCheckboxItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when view was inflated from action_checkbox_item.
    return (ActionCheckboxItemBinding)bind(component, view, R.layout.action_checkbox_item);
  }
}
