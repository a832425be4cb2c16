/*
 * Declares the view fields of the expandable_session_item data-binding layout and the static ways
 * to create it. Each overload without a component supplies DataBindingUtil.getDefaultComponent()
 * and delegates to the deprecated overload that takes an Object. That overload passes
 * R.layout.expandable_session_item to ViewDataBinding, which builds the binding for that layout
 * id. The layout declares no variables, so the class has no setters or getters beyond its view
 * fields.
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
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import allavio.infiviz.R;

/**
 * Abstract, so instances come only from inflate or bind; ExpandableSessionItemBindingImpl fills
 * these fields from the mapped view hierarchy.
 */
public abstract class ExpandableSessionItemBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout rightLayout;

  @NonNull
  public final TextView sessionTitleTv;

  @NonNull
  public final ImageView statusIv;

  @NonNull
  public final TextView statusText;

  @NonNull
  public final CardView storeCard;

  /**
   * _localFieldCount is the number of observed local fields the subclass tracks, and it goes
   * straight to ViewDataBinding. The implementation passes 0 because nothing in this layout is
   * observed.
   */
  protected ExpandableSessionItemBinding(@Nullable final Object _bindingComponent,
      @NonNull final View _root, final int _localFieldCount,
      @NonNull final LinearLayout rightLayout, @NonNull final TextView sessionTitleTv,
      @NonNull final ImageView statusIv, @NonNull final TextView statusText,
      @NonNull final CardView storeCard) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rightLayout = rightLayout;
    this.sessionTitleTv = sessionTitleTv;
    this.statusIv = statusIv;
    this.statusText = statusText;
    this.storeCard = storeCard;
  }

  @NonNull
  public static ExpandableSessionItemBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup root, final boolean attachToRoot) {
    // Uses the application-wide default component, which may be null when none has been set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ExpandableSessionItemBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup root, final boolean attachToRoot,
      @Nullable final Object component) {
    // The layout id alone decides which binding is built, and the result type is inferred from the
    // return type of this method.
    return ViewDataBinding.inflateInternal(inflater, R.layout.expandable_session_item, root, attachToRoot, component);
  }

  @NonNull
  public static ExpandableSessionItemBinding inflate(@NonNull final LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ExpandableSessionItemBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final Object component) {
    // No parent is given, so the inflated root is not attached and its layout parameters are not
    // resolved against a container.
    return ViewDataBinding.inflateInternal(inflater, R.layout.expandable_session_item, null, false, component);
  }

  @NonNull
  public static ExpandableSessionItemBinding bind(@NonNull final View view) {
    // Same default-component shortcut as the inflate overloads, for a view that has already been
    // inflated.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static ExpandableSessionItemBinding bind(@NonNull final View view,
      @Nullable final Object component) {
    // The cast holds only when view is the root of an expandable_session_item hierarchy, since the
    // layout id passed here selects the binding type.
    return (ExpandableSessionItemBinding)bind(component, view, R.layout.expandable_session_item);
  }
}
