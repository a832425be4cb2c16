/*
 * Declares the data-binding type for the activity_perfect_shelving layout, exposing its single
 * FragmentContainerView. Each static inflate or bind overload either takes a binding component or
 * fetches the default one from DataBindingUtil. It then defers to ViewDataBinding, which inflates
 * the layout or binds an existing view and returns the concrete subclass.
 */
package allavio.infiviz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;

import allavio.infiviz.R;

public abstract class ActivityPerfectShelvingBinding extends ViewDataBinding {
  @NonNull
  public final FragmentContainerView navHostFragment;

  /**
   * Called by ActivityPerfectShelvingBindingImpl, which passes zero local fields; the other
   * arguments go straight to ViewDataBinding.
   */
  protected ActivityPerfectShelvingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FragmentContainerView navHostFragment) {
    super(_bindingComponent, _root, _localFieldCount);
    this.navHostFragment = navHostFragment;
  }

  @NonNull
  public static ActivityPerfectShelvingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Overloads without a component use DataBindingUtil.getDefaultComponent(), which is null
    // unless a default was set there.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityPerfectShelvingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityPerfectShelvingBinding>inflateInternal(inflater, R.layout.activity_perfect_shelving, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityPerfectShelvingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityPerfectShelvingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as the four-argument form with no parent and no attach.
    return ViewDataBinding.<ActivityPerfectShelvingBinding>inflateInternal(inflater, R.layout.activity_perfect_shelving, null, false, component);
  }

  public static ActivityPerfectShelvingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityPerfectShelvingBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast holds only when the view came from activity_perfect_shelving, since the binding
    // class is chosen by this layout id.
    return (ActivityPerfectShelvingBinding)bind(component, view, R.layout.activity_perfect_shelving);
  }
}
