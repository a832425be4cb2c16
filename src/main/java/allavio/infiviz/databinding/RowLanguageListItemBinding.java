/*
 * Data binding for the row_language_list_item layout. It exposes four child views as final fields
 * that the constructor sets once: one ImageView, one RelativeLayout and two TextViews. The static
 * inflate and bind overloads either create the layout or attach to an existing view. Each
 * non-deprecated overload forwards with DataBindingUtil's default component to a deprecated
 * variant, which calls ViewDataBinding with the layout resource id.
 */
package allavio.infiviz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import allavio.infiviz.R;

public abstract class RowLanguageListItemBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivCountryFlag;

  @NonNull
  public final RelativeLayout rlMain;

  @NonNull
  public final TextView tvDefault;

  @NonNull
  public final TextView tvName;

  /**
   * Subclasses pass in the views they located; because the fields are final, they refer to the
   * same views for the whole life of the binding.
   */
  protected RowLanguageListItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivCountryFlag, RelativeLayout rlMain, TextView tvDefault, TextView tvName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivCountryFlag = ivCountryFlag;
    this.rlMain = rlMain;
    this.tvDefault = tvDefault;
    this.tvName = tvName;
  }

  public static RowLanguageListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static RowLanguageListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout and returns the binding the library maps to this layout
    // id.
    return ViewDataBinding.<RowLanguageListItemBinding>inflateInternal(inflater, R.layout.row_language_list_item, root, attachToRoot, component);
  }

  public static RowLanguageListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static RowLanguageListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent and no attach, the caller must add getRoot() to a container itself.
    return ViewDataBinding.<RowLanguageListItemBinding>inflateInternal(inflater, R.layout.row_language_list_item, null, false, component);
  }

  public static RowLanguageListItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static RowLanguageListItemBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the binding returned for row_language_list_item; this works only when view belongs to
    // that layout.
    return (RowLanguageListItemBinding)bind(component, view, R.layout.row_language_list_item);
  }
}
