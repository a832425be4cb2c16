/*
 * Declares the data-bound view of the fragment_reason_v3 layout: a RecyclerView, a title text view
 * and one bindable ActionActivityViewModel. Setting the view model is left abstract for a
 * subclass, and getViewModel returns whatever that setter stored. The inflate and bind overloads
 * route to the data-binding library for fragment_reason_v3, using DataBindingUtil's default
 * component unless a component is passed.
 */
package allavio.infiviz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import allavio.infiviz.R;
import allavio.infiviz.actionflow.ActionActivityViewModel;

public abstract class FragmentReasonV3Binding extends ViewDataBinding {
  @NonNull
  public final RecyclerView actionsRv;

  @NonNull
  public final TextView skusTitleTxt;

  /**
   * Written only by the subclass's setViewModel, so getViewModel returns null until that has been
   * called.
   */
  @Bindable
  protected ActionActivityViewModel mViewModel;

  protected FragmentReasonV3Binding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView actionsRv, TextView skusTitleTxt) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actionsRv = actionsRv;
    this.skusTitleTxt = skusTitleTxt;
  }

  public abstract void setViewModel(@Nullable ActionActivityViewModel ViewModel);

  @Nullable
  public ActionActivityViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentReasonV3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The default component is looked up on each call and forwarded to the deprecated overload,
    // which hands it to inflateInternal.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentReasonV3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentReasonV3Binding>inflateInternal(inflater, R.layout.fragment_reason_v3, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentReasonV3Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentReasonV3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and attach false, the root is inflated on its own and left unattached.
    return ViewDataBinding.<FragmentReasonV3Binding>inflateInternal(inflater, R.layout.fragment_reason_v3, null, false, component);
  }

  public static FragmentReasonV3Binding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentReasonV3Binding bind(@NonNull View view, @Nullable Object component) {
    // The base class looks up the binding for this view by layout fragment_reason_v3; the cast
    // holds only if that binding is a FragmentReasonV3Binding.
    return (FragmentReasonV3Binding)bind(component, view, R.layout.fragment_reason_v3);
  }
}
