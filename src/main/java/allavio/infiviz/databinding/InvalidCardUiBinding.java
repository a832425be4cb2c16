/*
 * Gives data-binding access to the invalid_card_ui layout: a content container, an arrow and an
 * icon image, and count and description texts. Every inflate and bind overload ends in the
 * library's inflateInternal or bind call with R.layout.invalid_card_ui. Overloads without a
 * component supply DataBindingUtil's default one. The class declares no bindable variables, so
 * callers read and set the view fields directly.
 */
package allavio.infiviz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import allavio.infiviz.R;

public abstract class InvalidCardUiBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout content;

  @NonNull
  public final ImageView ivArrow;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final TextView tvCount;

  @NonNull
  public final TextView tvDescription;

  /**
   * _localFieldCount goes to ViewDataBinding, which sizes its table of observed fields from it.
   */
  protected InvalidCardUiBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout content, ImageView ivArrow, ImageView ivIcon, TextView tvCount,
      TextView tvDescription) {
    super(_bindingComponent, _root, _localFieldCount);
    this.content = content;
    this.ivArrow = ivArrow;
    this.ivIcon = ivIcon;
    this.tvCount = tvCount;
    this.tvDescription = tvDescription;
  }

  @NonNull
  public static InvalidCardUiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static InvalidCardUiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated view is added to root; with false, root only supplies
    // layout params.
    return ViewDataBinding.<InvalidCardUiBinding>inflateInternal(inflater, R.layout.invalid_card_ui, root, attachToRoot, component);
  }

  @NonNull
  public static InvalidCardUiBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static InvalidCardUiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Always inflates detached, with no parent for layout params.
    return ViewDataBinding.<InvalidCardUiBinding>inflateInternal(inflater, R.layout.invalid_card_ui, null, false, component);
  }

  public static InvalidCardUiBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static InvalidCardUiBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from invalid_card_ui, since the library returns the
    // binding for whatever layout the view holds.
    return (InvalidCardUiBinding)bind(component, view, R.layout.invalid_card_ui);
  }
}
