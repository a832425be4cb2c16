/*
 * Declares the data-binding type for a list-item layout whose single variable is a
 * ShelvingActionsTextViewItem model. Subclasses implement setItemViewModel, which stores the
 * model, watches it for changes and schedules a rebind. getItemViewModel just returns the stored
 * field, which stays null until something sets it. The inflate and bind overloads pass this
 * layout's id to ViewDataBinding and use the default binding component when the caller gives none.
 */
package allavio.infiviz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import allavio.infiviz.R;
import allavio.infiviz.actionflow.perfectshelving.ui.utils.ShelvingActionsTextViewItem;

public abstract class LayoutActionsTextItemBinding extends ViewDataBinding {
  @Bindable
  protected ShelvingActionsTextViewItem mItemViewModel;

  protected LayoutActionsTextItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * Implementations are expected to accept null, which makes the item's text empty at the next
   * rebind.
   */
  public abstract void setItemViewModel(@Nullable ShelvingActionsTextViewItem ItemViewModel);

  @Nullable
  public ShelvingActionsTextViewItem getItemViewModel() {
    return mItemViewModel;
  }

  @NonNull
  public static LayoutActionsTextItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutActionsTextItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Attachment to root is left to the library, which honours attachToRoot.
    return ViewDataBinding.<LayoutActionsTextItemBinding>inflateInternal(inflater, R.layout.layout_actions_text_item, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutActionsTextItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutActionsTextItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<LayoutActionsTextItemBinding>inflateInternal(inflater, R.layout.layout_actions_text_item, null, false, component);
  }

  public static LayoutActionsTextItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutActionsTextItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast narrows the general binding that the base bind returns for this layout id.
    return (LayoutActionsTextItemBinding)bind(component, view, R.layout.layout_actions_text_item);
  }
}
