/*
 * Declares the data-binding class for the fragment_selfie_guidelines layout and exposes its seven
 * views as public fields. The inflate and bind overloads without a component pass
 * DataBindingUtil's default component to their deprecated counterparts. Those in turn hand the
 * layout ID to ViewDataBinding's own helpers, which create the concrete subclass that maps views
 * into the constructor's arguments.
 */
package allavio.infiviz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.facebook.shimmer.ShimmerFrameLayout;

import allavio.infiviz.R;

public abstract class FragmentSelfieGuidelinesBinding extends ViewDataBinding {
  @NonNull
  public final TextView heading;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final LinearLayout selfieGuidelineItemContainer;

  @NonNull
  public final ShimmerFrameLayout shimmerViewContainer;

  @NonNull
  public final TextView subHeading;

  @NonNull
  public final RelativeLayout takeSelfieBtn;

  @NonNull
  public final TextView takeSelfieBtnTxt;

  /**
   * The binding component, root view and count of observed local fields go to ViewDataBinding; the
   * remaining arguments are stored as the public view fields.
   */
  protected FragmentSelfieGuidelinesBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView heading, ImageView icon,
      LinearLayout selfieGuidelineItemContainer, ShimmerFrameLayout shimmerViewContainer,
      TextView subHeading, RelativeLayout takeSelfieBtn, TextView takeSelfieBtnTxt) {
    super(_bindingComponent, _root, _localFieldCount);
    this.heading = heading;
    this.icon = icon;
    this.selfieGuidelineItemContainer = selfieGuidelineItemContainer;
    this.shimmerViewContainer = shimmerViewContainer;
    this.subHeading = subHeading;
    this.takeSelfieBtn = takeSelfieBtn;
    this.takeSelfieBtnTxt = takeSelfieBtnTxt;
  }

  @NonNull
  public static FragmentSelfieGuidelinesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the default component, so callers need not pass one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSelfieGuidelinesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Unlike a view binding's inflate, attachToRoot goes straight through to inflateInternal,
    // which attaches the tree itself.
    return ViewDataBinding.<FragmentSelfieGuidelinesBinding>inflateInternal(inflater, R.layout.fragment_selfie_guidelines, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentSelfieGuidelinesBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, again with the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentSelfieGuidelinesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentSelfieGuidelinesBinding>inflateInternal(inflater, R.layout.fragment_selfie_guidelines, null, false, component);
  }

  public static FragmentSelfieGuidelinesBinding bind(@NonNull View view) {
    // Attaches a binding to an already inflated view using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentSelfieGuidelinesBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The static ViewDataBinding.bind looks up the binding class by layout ID; the result is cast
    // to this abstract type.
    return (FragmentSelfieGuidelinesBinding)bind(component, view, R.layout.fragment_selfie_guidelines);
  }
}
