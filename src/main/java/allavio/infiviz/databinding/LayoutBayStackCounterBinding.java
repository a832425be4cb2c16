package allavio.infiviz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import allavio.infiviz.R;

/**
 * Binding for layout_bay_stack_counter, one bay or stack counter with its down and up arrows.
 * text is the counter's label ("Bay" or "Stack"); the count itself is set by the adapters.
 */
public abstract class LayoutBayStackCounterBinding extends ViewDataBinding {
  @NonNull
  public final TextView countTv;

  @NonNull
  public final ImageView downArrow;

  @NonNull
  public final ImageView upArrow;

  @Bindable
  protected String mText;

  protected LayoutBayStackCounterBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView countTv, ImageView downArrow, ImageView upArrow) {
    super(_bindingComponent, _root, _localFieldCount);
    this.countTv = countTv;
    this.downArrow = downArrow;
    this.upArrow = upArrow;
  }

  public abstract void setText(@Nullable String text);

  @Nullable
  public String getText() {
    return mText;
  }

  @NonNull
  public static LayoutBayStackCounterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent to avoid causing too many compilation errors if
   * compilation fails for another reason.
   * https://issuetracker.google.com/issues/116541301
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.layout_bay_stack_counter, root, attachToRoot, component)
   */
  @NonNull
  @Deprecated
  public static LayoutBayStackCounterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutBayStackCounterBinding>inflateInternal(inflater, R.layout.layout_bay_stack_counter, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutBayStackCounterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent to avoid causing too many compilation errors if
   * compilation fails for another reason.
   * https://issuetracker.google.com/issues/116541301
   * @Deprecated Use DataBindingUtil.inflate(inflater, R.layout.layout_bay_stack_counter, null, false, component)
   */
  @NonNull
  @Deprecated
  public static LayoutBayStackCounterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<LayoutBayStackCounterBinding>inflateInternal(inflater, R.layout.layout_bay_stack_counter, null, false, component);
  }

  public static LayoutBayStackCounterBinding bind(@NonNull View view) {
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
  public static LayoutBayStackCounterBinding bind(@NonNull View view, @Nullable Object component) {
    return (LayoutBayStackCounterBinding)bind(component, view, R.layout.layout_bay_stack_counter);
  }
}
