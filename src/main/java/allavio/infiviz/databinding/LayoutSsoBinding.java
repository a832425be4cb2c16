/*
 * Defines the binding type for the SSO section layout, exposing its LinearLayout container and two
 * TextViews as typed fields. It declares no bindable variables. Instances come only from the
 * static inflate and bind methods. Each of these forwards the layout resource and an optional
 * binding component to ViewDataBinding, which creates the concrete binding.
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

public abstract class LayoutSsoBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout availableSso;

  @NonNull
  public final TextView doYouWantSsoLoginTxt;

  @NonNull
  public final TextView orTextview;

  /**
   * _localFieldCount is handed to ViewDataBinding to size observable registrations for the
   * concrete subclass.
   */
  protected LayoutSsoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout availableSso, TextView doYouWantSsoLoginTxt, TextView orTextview) {
    super(_bindingComponent, _root, _localFieldCount);
    this.availableSso = availableSso;
    this.doYouWantSsoLoginTxt = doYouWantSsoLoginTxt;
    this.orTextview = orTextview;
  }

  @NonNull
  public static LayoutSsoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Resolves the default component, possibly null, and forwards to the component-taking
    // overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutSsoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // Inflates the SSO layout and returns its binding, attached to root only when attachToRoot is
    // true.
    return ViewDataBinding.<LayoutSsoBinding>inflateInternal(inflater, R.layout.layout_sso, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutSsoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutSsoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Detached variant: no parent, so the root gets no container layout params.
    return ViewDataBinding.<LayoutSsoBinding>inflateInternal(inflater, R.layout.layout_sso, null, false, component);
  }

  public static LayoutSsoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutSsoBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps an existing view; the cast expects that view to have been inflated from the SSO
    // layout.
    return (LayoutSsoBinding)bind(component, view, R.layout.layout_sso);
  }
}
