/*
 * Base binding for the sku_itemv3 item layout, holding one CheckBox and two bindable variables: an
 * ActionsRecommended answer and the adapter's view holder. The setters are abstract, and a
 * subclass implements them to record the change and schedule a rebind. The getters return the
 * stored fields directly. Every inflate and bind overload ends in ViewDataBinding.inflateInternal
 * or ViewDataBinding.bind with the layout id, and the overloads without a component pass
 * DataBindingUtil.getDefaultComponent().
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
import allavio.infiviz.actionflow.adapters.SkuAdapterV3;
import allavio.infiviz.database.actions.ActionsRecommended;

public abstract class SkuItemv3Binding extends ViewDataBinding {
  @NonNull
  public final CheckBox actionCheck;

  /**
   * Written by the subclass setter and read when the views are rebound and when the CheckBox is
   * toggled.
   */
  @Bindable
  protected ActionsRecommended mAnswer;

  /**
   * Held so a toggle of the CheckBox can be reported back through the view holder.
   */
  @Bindable
  protected SkuAdapterV3.VH mVh;

  protected SkuItemv3Binding(Object _bindingComponent, View _root, int _localFieldCount,
      CheckBox actionCheck) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actionCheck = actionCheck;
  }

  /**
   * Implementations must store the value in mAnswer and mark it dirty, or the getter and the next
   * rebind will not see it.
   */
  public abstract void setAnswer(@Nullable ActionsRecommended answer);

  @Nullable
  public ActionsRecommended getAnswer() {
    return mAnswer;
  }

  public abstract void setVh(@Nullable SkuAdapterV3.VH vh);

  @Nullable
  public SkuAdapterV3.VH getVh() {
    return mVh;
  }

  @NonNull
  public static SkuItemv3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SkuItemv3Binding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates sku_itemv3 under root and returns the binding object tied to the
    // inflated view, which is cast to this type.
    return ViewDataBinding.<SkuItemv3Binding>inflateInternal(inflater, R.layout.sku_itemv3, root, attachToRoot, component);
  }

  @NonNull
  public static SkuItemv3Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SkuItemv3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<SkuItemv3Binding>inflateInternal(inflater, R.layout.sku_itemv3, null, false, component);
  }

  @NonNull
  public static SkuItemv3Binding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SkuItemv3Binding bind(@NonNull View view, @Nullable Object component) {
    // The cast depends on the view having been inflated from sku_itemv3. ViewDataBinding.bind
    // picks the binding class by that layout id.
    return (SkuItemv3Binding)bind(component, view, R.layout.sku_itemv3);
  }
}
