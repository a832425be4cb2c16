/*
 * Declares the binding for the cumulative_cards layout: title, target and compliance text views, a
 * LinearLayout container and a nested CircularProgressBarLayoutBinding for the included circular
 * progress layout. It declares no bindable variables, so the fields are only handles for the
 * caller to fill in. The static factories defer to the data binding library, which inflates or
 * maps R.layout.cumulative_cards and returns the concrete binding; overloads without a component
 * use DataBindingUtil.getDefaultComponent().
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

public abstract class CumulativeCardsBinding extends ViewDataBinding {
  /**
   * Binding of the included circular progress layout; its progressBar and txtProgress are reached
   * through this field rather than directly.
   */
  @NonNull
  public final CircularProgressBarLayoutBinding circularLayout;

  @NonNull
  public final LinearLayout circularLayoutView;

  @NonNull
  public final TextView compliancePercentageTextTv;

  @NonNull
  public final TextView compliancePercentageTv;

  @NonNull
  public final TextView targetTv;

  @NonNull
  public final TextView title;

  /**
   * The concrete binding supplies these views after mapping the layout, and they are stored
   * unchanged.
   */
  protected CumulativeCardsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CircularProgressBarLayoutBinding circularLayout, LinearLayout circularLayoutView,
      TextView compliancePercentageTextTv, TextView compliancePercentageTv, TextView targetTv,
      TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.circularLayout = circularLayout;
    this.circularLayoutView = circularLayoutView;
    this.compliancePercentageTextTv = compliancePercentageTextTv;
    this.compliancePercentageTv = compliancePercentageTv;
    this.targetTv = targetTv;
    this.title = title;
  }

  @NonNull
  public static CumulativeCardsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CumulativeCardsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Adds the card to root only when attachToRoot is true.
    return ViewDataBinding.<CumulativeCardsBinding>inflateInternal(inflater, R.layout.cumulative_cards, root, attachToRoot, component);
  }

  @NonNull
  public static CumulativeCardsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CumulativeCardsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Creates the card with no parent, so it comes back detached.
    return ViewDataBinding.<CumulativeCardsBinding>inflateInternal(inflater, R.layout.cumulative_cards, null, false, component);
  }

  @NonNull
  public static CumulativeCardsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CumulativeCardsBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast is valid only for the root view of a cumulative_cards layout.
    return (CumulativeCardsBinding)bind(component, view, R.layout.cumulative_cards);
  }
}
