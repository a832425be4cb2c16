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

/**
 * Binding for layout_client, the client-id step of the login screen. continueBtn is the
 * included bottom_btn; btnText becomes its label.
 */
public abstract class LayoutClientBinding extends ViewDataBinding {
  @NonNull
  public final EditText clientEt;

  @NonNull
  public final BottomBtnBinding continueBtn;

  @NonNull
  public final TextView tvLabelClientId;

  @Bindable
  protected String mBtnText;

  protected LayoutClientBinding(Object _bindingComponent, View _root, int _localFieldCount, EditText clientEt, BottomBtnBinding continueBtn, TextView tvLabelClientId) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clientEt = clientEt;
    this.continueBtn = continueBtn;
    this.tvLabelClientId = tvLabelClientId;
  }

  public abstract void setBtnText(@Nullable String btnText);

  @Nullable
  public String getBtnText() {
    return mBtnText;
  }

  @NonNull
  public static LayoutClientBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent to avoid causing too many compilation errors if
   * compilation fails for another reason.
   * https://issuetracker.google.com/issues/116541301
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.layout_client, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static LayoutClientBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutClientBinding>inflateInternal(inflater, R.layout.layout_client, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutClientBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent to avoid causing too many compilation errors if
   * compilation fails for another reason.
   * https://issuetracker.google.com/issues/116541301
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.layout_client, null, false, component)
   */
  @NonNull
  @Deprecated
  public static LayoutClientBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<LayoutClientBinding>inflateInternal(inflater, R.layout.layout_client, null, false, component);
  }

  public static LayoutClientBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent to avoid causing too many compilation errors if
   * compilation fails for another reason.
   * https://issuetracker.google.com/issues/116541301
   * @Deprecated Use DataBindingUtil.bind(view, component)
   */
  @Deprecated
  public static LayoutClientBinding bind(@NonNull View view, @Nullable Object component) {
    return (LayoutClientBinding)bind(component, view, R.layout.layout_client);
  }
}
