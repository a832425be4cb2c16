/*
 * Abstract binding for the fragment_shelving_category layout. It exposes the included action top
 * bar as a nested ActionTopBarBinding and holds two bindable inputs, a PerfectShelvingVM and a
 * heading string. The static inflate and bind methods all target the same layout resource, with
 * DataBindingUtil's default component filling in when none is passed. Both inputs are written only
 * through the abstract setters, which the concrete subclass uses to mark them dirty and schedule a
 * rebind.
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

import com.allavio.commonui.databinding.ActionTopBarBinding;

import allavio.infiviz.actionflow.perfectshelving.ui.viewmodel.PerfectShelvingVM;

public abstract class FragmentShelvingCategoryBinding extends ViewDataBinding {
  /**
   * A child binding for the included layout, so the top bar's own variables and views are reached
   * through it rather than directly.
   */
  @NonNull
  public final ActionTopBarBinding topBar;

  @Bindable
  protected PerfectShelvingVM mViewModel;

  /**
   * Bindable text for the top bar's action title; it stays null until setHeading runs.
   */
  @Bindable
  protected String mHeading;

  protected FragmentShelvingCategoryBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ActionTopBarBinding topBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.topBar = topBar;
  }

  public abstract void setViewModel(@Nullable PerfectShelvingVM viewModel);

  @Nullable
  public PerfectShelvingVM getViewModel() {
    return mViewModel;
  }

  /**
   * Only this setter refreshes the views, through the dirty flag the subclass sets; writing
   * mHeading directly changes nothing on screen.
   */
  public abstract void setHeading(@Nullable String heading);

  @Nullable
  public String getHeading() {
    return mHeading;
  }

  /**
   * With attachToRoot false, the parent supplies layout parameters without the root being added to
   * it.
   */
  @NonNull
  public static FragmentShelvingCategoryBinding inflate(@NonNull LayoutInflater inflater,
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
  public static FragmentShelvingCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentShelvingCategoryBinding>inflateInternal(inflater, allavio.infiviz.R.layout.fragment_shelving_category, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentShelvingCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @deprecated Use {@link #inflate(LayoutInflater)} instead.
   */
  @NonNull
  @Deprecated
  public static FragmentShelvingCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentShelvingCategoryBinding>inflateInternal(inflater, allavio.infiviz.R.layout.fragment_shelving_category, null, false, component);
  }

  /**
   * Reuses a view already inflated from fragment_shelving_category instead of creating a new
   * hierarchy.
   */
  public static FragmentShelvingCategoryBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @deprecated Use {@link #bind(View)} instead.
   */
  @Deprecated
  public static FragmentShelvingCategoryBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (FragmentShelvingCategoryBinding)bind(component, view, allavio.infiviz.R.layout.fragment_shelving_category);
  }
}
