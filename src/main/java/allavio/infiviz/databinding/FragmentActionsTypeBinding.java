/*
 * Declares typed view fields for fragment_actions_type. They are three TextViews for heading,
 * sub-heading and template text, a LinearLayout container for progress, a CustomViewPager, and
 * left and right rounded-button bindings taken from included layouts. The layout declares no
 * bindable variables, so the class exposes views only. Its inflate and bind overloads supply the
 * default DataBindingComponent and pass R.layout.fragment_actions_type to ViewDataBinding, which
 * returns the binding for that layout id.
 */
package allavio.infiviz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import allavio.infiviz.R;
import allavio.infiviz.actionflow.uiutils.cutom.CustomViewPager;

public abstract class FragmentActionsTypeBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout containerProgressBar;

  @NonNull
  public final TextView heading;

  /**
   * Nested bindings of the included button layouts, which give access to the buttons' own views
   * and variables.
   */
  @NonNull
  public final LeftRoundedBtnBinding leftButton;

  @NonNull
  public final RightRoundedBtnBinding rightButton;

  @NonNull
  public final TextView subHeading;

  @NonNull
  public final TextView templateText;

  @NonNull
  public final CustomViewPager viewPager;

  /**
   * Called by the concrete binding, which supplies each view from its mapped hierarchy and passes
   * _localFieldCount through to ViewDataBinding.
   */
  protected FragmentActionsTypeBinding(@Nullable final Object _bindingComponent,
      @NonNull final View _root, final int _localFieldCount,
      @NonNull final LinearLayout containerProgressBar, @NonNull final TextView heading,
      @NonNull final LeftRoundedBtnBinding leftButton,
      @NonNull final RightRoundedBtnBinding rightButton, @NonNull final TextView subHeading,
      @NonNull final TextView templateText, @NonNull final CustomViewPager viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.containerProgressBar = containerProgressBar;
    this.heading = heading;
    this.leftButton = leftButton;
    this.rightButton = rightButton;
    this.subHeading = subHeading;
    this.templateText = templateText;
    this.viewPager = viewPager;
  }

  @NonNull
  public static FragmentActionsTypeBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup root, final boolean attachToRoot) {
    // Fills in the default component, which may be null when none has been registered.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static FragmentActionsTypeBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup root, final boolean attachToRoot,
      @Nullable final Object component) {
    // The layout id selects the binding class that is built, and the result is inferred as this
    // type.
    return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_actions_type, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentActionsTypeBinding inflate(@NonNull final LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static FragmentActionsTypeBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final Object component) {
    // Inflates without a parent, so the root is neither attached nor given layout parameters from
    // a container.
    return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_actions_type, null, false, component);
  }

  @NonNull
  public static FragmentActionsTypeBinding bind(@NonNull final View view) {
    // For a hierarchy that is already inflated; it uses the same default component as inflate.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static FragmentActionsTypeBinding bind(@NonNull final View view,
      @Nullable final Object component) {
    // The cast holds only when view is the root of a fragment_actions_type hierarchy.
    return (FragmentActionsTypeBinding)bind(component, view, R.layout.fragment_actions_type);
  }
}
