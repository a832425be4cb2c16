/*
 * Abstract data-binding type for the login form layout. It exposes the username and password
 * fields with their labels, plus two nested bindings for the login button and the SSO section. It
 * also holds a bindable button text, whose setter LayoutLoginBindingImpl implements. Every factory
 * routes to inflateInternal or bind with R.layout.layout_login and uses the default binding
 * component when none is given.
 */
package allavio.infiviz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.allavio.commonui.databinding.BottomBtnBinding;

import allavio.infiviz.R;

public abstract class LayoutLoginBinding extends ViewDataBinding {
  /**
   * A binding for an included layout rather than a plain view. Its own setters style the button
   * and set its text.
   */
  @NonNull
  public final BottomBtnBinding loginBtn;

  @NonNull
  public final EditText passwordEt;

  /**
   * Nested binding of the included SSO layout. Its bindings execute as part of this binding's
   * rebind.
   */
  @NonNull
  public final LayoutSsoBinding ssoLayout;

  @NonNull
  public final TextView tvLabelPassword;

  @NonNull
  public final TextView tvLabelUsername;

  @NonNull
  public final EditText usernameEt;

  /**
   * Last text given to setButtonText. The Impl forwards it to loginBtn on the next rebind.
   */
  @Bindable
  protected String mButtonText;

  /**
   * _localFieldCount is 2 in the Impl, one local field for each nested binding whose changes
   * onFieldChange handles.
   */
  protected LayoutLoginBinding(Object _bindingComponent, View _root, int _localFieldCount,
      BottomBtnBinding loginBtn, EditText passwordEt, LayoutSsoBinding ssoLayout,
      TextView tvLabelPassword, TextView tvLabelUsername, EditText usernameEt) {
    super(_bindingComponent, _root, _localFieldCount);
    this.loginBtn = loginBtn;
    this.passwordEt = passwordEt;
    this.ssoLayout = ssoLayout;
    this.tvLabelPassword = tvLabelPassword;
    this.tvLabelUsername = tvLabelUsername;
    this.usernameEt = usernameEt;
  }

  public abstract void setButtonText(@Nullable String buttonText);

  @Nullable
  public String getButtonText() {
    return mButtonText;
  }

  @NonNull
  public static LayoutLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutLoginBinding>inflateInternal(inflater, R.layout.layout_login, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<LayoutLoginBinding>inflateInternal(inflater, R.layout.layout_login, null, false, component);
  }

  @NonNull
  public static LayoutLoginBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutLoginBinding bind(@NonNull View view, @Nullable Object component) {
    return (LayoutLoginBinding)bind(component, view, R.layout.layout_login);
  }
}
