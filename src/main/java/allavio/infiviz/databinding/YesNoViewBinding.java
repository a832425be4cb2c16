/*
 * Data-binding base class for the yes_no_view layout, exposing its result TextView; the
 * data-binding framework supplies concrete subclasses that handle the variables. Every inflate and
 * bind overload ends in ViewDataBinding's inflateInternal or bind with R.layout.yes_no_view. The
 * overloads without a component argument pass DataBindingUtil's default component.
 */
package allavio.infiviz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import allavio.infiviz.R;

public abstract class YesNoViewBinding extends ViewDataBinding {
  @NonNull
  public final TextView resultText;

  /**
   * The binding component, root view and local field count are forwarded unchanged to
   * ViewDataBinding. Only the result TextView is kept here.
   */
  protected YesNoViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView resultText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.resultText = resultText;
  }

  @NonNull
  public static YesNoViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static YesNoViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<YesNoViewBinding>inflateInternal(inflater, R.layout.yes_no_view, root, attachToRoot, component);
  }

  @NonNull
  public static YesNoViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static YesNoViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false, so the view is created detached and takes no layout params
    // from a parent.
    return ViewDataBinding.<YesNoViewBinding>inflateInternal(inflater, R.layout.yes_no_view, null, false, component);
  }

  public static YesNoViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static YesNoViewBinding bind(@NonNull View view, @Nullable Object component) {
    // Calls the inherited static ViewDataBinding.bind with this layout id, which selects the
    // binding for yes_no_view. The cast narrows its general result to this type.
    return (YesNoViewBinding)bind(component, view, R.layout.yes_no_view);
  }
}
