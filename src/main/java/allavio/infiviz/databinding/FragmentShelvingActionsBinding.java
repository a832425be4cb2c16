/*
 * Abstract binding for the fragment_shelving_actions layout. It exposes the layout's seven
 * id-bearing views as final fields and holds one bindable PerfectShelvingVM, which the concrete
 * subclass pushes into those views. Callers get an instance through the static inflate or bind
 * methods, which all resolve to the same layout resource and use DataBindingUtil's default
 * component when none is given. The view fields are fixed at construction, while the view model
 * can be swapped at any time through setViewModel.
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

import allavio.infiviz.actionflow.perfectshelving.ui.viewmodel.PerfectShelvingVM;

public abstract class FragmentShelvingActionsBinding extends ViewDataBinding {
  @NonNull
  public final TextView categoryName;

  @NonNull
  public final View gap;

  @NonNull
  public final TextView incorrectSkuCount;

  @NonNull
  public final TextView incorrectTitle;

  @NonNull
  public final TextView photoCount;

  @NonNull
  public final TextView photoTitle;

  @NonNull
  public final RecyclerView rvActions;

  /**
   * Bindable, so a change to it can be announced by property id; it stays null until setViewModel
   * is called.
   */
  @Bindable
  protected PerfectShelvingVM mViewModel;

  /**
   * _localFieldCount tells the base class how many observable fields the subclass will track; each
   * view argument is expected to be already found in the inflated hierarchy and is stored as
   * given.
   */
  protected FragmentShelvingActionsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView categoryName, View gap, TextView incorrectSkuCount, TextView incorrectTitle,
      TextView photoCount, TextView photoTitle, RecyclerView rvActions) {
    super(_bindingComponent, _root, _localFieldCount);
    this.categoryName = categoryName;
    this.gap = gap;
    this.incorrectSkuCount = incorrectSkuCount;
    this.incorrectTitle = incorrectTitle;
    this.photoCount = photoCount;
    this.photoTitle = photoTitle;
    this.rvActions = rvActions;
  }

  /**
   * The subclass implementation also marks the view model dirty and schedules a rebind, so
   * assigning mViewModel directly would not refresh the views.
   */
  public abstract void setViewModel(@Nullable PerfectShelvingVM viewModel);

  @Nullable
  public PerfectShelvingVM getViewModel() {
    return mViewModel;
  }

  /**
   * With attachToRoot false, the parent only supplies layout parameters and the root is not added
   * to it.
   */
  @NonNull
  public static FragmentShelvingActionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @deprecated Use {@link #inflate(LayoutInflater, ViewGroup, boolean)} instead.
   */
  @NonNull
  @Deprecated
  public static FragmentShelvingActionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentShelvingActionsBinding>inflateInternal(inflater, allavio.infiviz.R.layout.fragment_shelving_actions, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the root has no parent layout parameters until it is added to one.
   */
  @NonNull
  public static FragmentShelvingActionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @deprecated Use {@link #inflate(LayoutInflater)} instead.
   */
  @NonNull
  @Deprecated
  public static FragmentShelvingActionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentShelvingActionsBinding>inflateInternal(inflater, allavio.infiviz.R.layout.fragment_shelving_actions, null, false, component);
  }

  /**
   * Binds a view that was already inflated from this layout instead of inflating a new one.
   */
  public static FragmentShelvingActionsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @deprecated Use {@link #bind(View)} instead.
   */
  @Deprecated
  public static FragmentShelvingActionsBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The layout id lets the base class pick the matching binding class, and the cast relies on
    // the view having been inflated from fragment_shelving_actions.
    return (FragmentShelvingActionsBinding)bind(component, view, allavio.infiviz.R.layout.fragment_shelving_actions);
  }
}
