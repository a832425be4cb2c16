/*
 * Declares the binding type for the guidline_heading layout, exposing its heading TextView, with
 * static factories that inflate the layout or bind an existing view. The factories without a
 * component parameter pass DataBindingUtil's default component on to the overloads that take one.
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

public abstract class GuidlineHeadingBinding extends ViewDataBinding {
  @NonNull
  public final TextView heading;

  /**
   * The subclass passes in the heading TextView after locating it in the layout.
   */
  protected GuidlineHeadingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView heading) {
    super(_bindingComponent, _root, _localFieldCount);
    this.heading = heading;
  }

  @NonNull
  public static GuidlineHeadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static GuidlineHeadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the guidline_heading layout into the optional parent and returns
    // this binding type.
    return ViewDataBinding.<GuidlineHeadingBinding>inflateInternal(inflater, R.layout.guidline_heading, root, attachToRoot, component);
  }

  @NonNull
  public static GuidlineHeadingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static GuidlineHeadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Uses no parent and does not attach, so the caller adds the returned root view itself.
    return ViewDataBinding.<GuidlineHeadingBinding>inflateInternal(inflater, R.layout.guidline_heading, null, false, component);
  }

  public static GuidlineHeadingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static GuidlineHeadingBinding bind(@NonNull View view, @Nullable Object component) {
    // The view should be the root of the guidline_heading layout, because the result of bind is
    // cast to this type.
    return (GuidlineHeadingBinding)bind(component, view, R.layout.guidline_heading);
  }
}
