/*
 * Declares the data-binding shape of layout_action_recommended_for_sku. It exposes a radio group
 * of action options, an action title, a green border container and a packshot image, plus one
 * bindable ShelvingActionsRecommendedViewItem. setItemViewModel is abstract;
 * LayoutActionRecommendedForSkuBindingImpl implements it and also watches the item for later
 * changes. Inflate and bind overloads hand R.layout.layout_action_recommended_for_sku to the
 * library, using the default component when none is given.
 */
package allavio.infiviz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import allavio.infiviz.R;
import allavio.infiviz.actionflow.perfectshelving.ui.utils.ShelvingActionsRecommendedViewItem;

public abstract class LayoutActionRecommendedForSkuBinding extends ViewDataBinding {
  @NonNull
  public final RadioGroup actionOptionRadioGroup;

  @NonNull
  public final TextView actionText;

  @NonNull
  public final LinearLayout greenBorder;

  @NonNull
  public final ImageView packshotIv;

  /**
   * The item most recently given to setItemViewModel; its image, action title and options feed the
   * views on each rebind.
   */
  @Bindable
  protected ShelvingActionsRecommendedViewItem mItemViewModel;

  protected LayoutActionRecommendedForSkuBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RadioGroup actionOptionRadioGroup, TextView actionText,
      LinearLayout greenBorder, ImageView packshotIv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actionOptionRadioGroup = actionOptionRadioGroup;
    this.actionText = actionText;
    this.greenBorder = greenBorder;
    this.packshotIv = packshotIv;
  }

  /**
   * A new item refreshes all three bound views on the next rebind.
   */
  public abstract void setItemViewModel(@Nullable ShelvingActionsRecommendedViewItem itemViewModel);

  @Nullable
  public ShelvingActionsRecommendedViewItem getItemViewModel() {
    return mItemViewModel;
  }

  @NonNull
  public static LayoutActionRecommendedForSkuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutActionRecommendedForSkuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the view is added to root; otherwise root only supplies layout
    // params.
    return ViewDataBinding.<LayoutActionRecommendedForSkuBinding>inflateInternal(inflater, R.layout.layout_action_recommended_for_sku, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutActionRecommendedForSkuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutActionRecommendedForSkuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Always inflates detached, with no parent.
    return ViewDataBinding.<LayoutActionRecommendedForSkuBinding>inflateInternal(inflater, R.layout.layout_action_recommended_for_sku, null, false, component);
  }

  public static LayoutActionRecommendedForSkuBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutActionRecommendedForSkuBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes the view was inflated from this layout.
    return (LayoutActionRecommendedForSkuBinding)bind(component, view, R.layout.layout_action_recommended_for_sku);
  }
}
