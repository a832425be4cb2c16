/*
 * Abstract data binding type for the invalid-image layout. It exposes ten views as final fields: a
 * ViewPager with left and right arrows, a description text, save and delete buttons, and their
 * containers. Every static inflate and bind overload passes R.layout.fragment_invalid_image to
 * ViewDataBinding.inflateInternal or bind. Those calls return the concrete binding built for that
 * layout. The non-deprecated overloads supply DataBindingUtil.getDefaultComponent() as the
 * component.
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
import androidx.viewpager.widget.ViewPager;

import allavio.infiviz.R;

public abstract class FragmentInvalidImageBinding extends ViewDataBinding {
  /**
   * bottomLayout holds the view with id bottomLayout, and bottomLayout1 holds the view with id
   * bottom_layout. The suffix keeps apart two ids that would otherwise produce the same field
   * name.
   */
  @NonNull
  public final LinearLayout bottomLayout;

  @NonNull
  public final LinearLayout bottomLayout1;

  @NonNull
  public final LinearLayout deleteBtn;

  @NonNull
  public final TextView deleteBtnText;

  @NonNull
  public final ImageView ivLeftArrow;

  @NonNull
  public final ImageView ivRightArrow;

  @NonNull
  public final ViewPager pagerPopup;

  @NonNull
  public final LinearLayout saveBtn;

  @NonNull
  public final TextView tvDescription;

  @NonNull
  public final TextView viewResultsText;

  /**
   * The views are assigned once here and never replaced. _localFieldCount is the number of
   * observable fields the subclass tracks, which is 0 for this layout.
   */
  protected FragmentInvalidImageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout bottomLayout, LinearLayout bottomLayout1, LinearLayout deleteBtn,
      TextView deleteBtnText, ImageView ivLeftArrow, ImageView ivRightArrow, ViewPager pagerPopup,
      LinearLayout saveBtn, TextView tvDescription, TextView viewResultsText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomLayout = bottomLayout;
    this.bottomLayout1 = bottomLayout1;
    this.deleteBtn = deleteBtn;
    this.deleteBtnText = deleteBtnText;
    this.ivLeftArrow = ivLeftArrow;
    this.ivRightArrow = ivRightArrow;
    this.pagerPopup = pagerPopup;
    this.saveBtn = saveBtn;
    this.tvDescription = tvDescription;
    this.viewResultsText = viewResultsText;
  }

  @NonNull
  public static FragmentInvalidImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in the default component and defers to the four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated Use {@link R.layout.fragment_invalid_image#inflate(LayoutInflater, ViewGroup,
   * boolean)} with {@link DataBindingUtil#getDefaultComponent()}
   */
  @Deprecated
  @NonNull
  public static FragmentInvalidImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The parent and the attach flag go straight to inflateInternal, which performs the inflation
    // and creates the binding.
    return ViewDataBinding.<FragmentInvalidImageBinding>inflateInternal(inflater, R.layout.fragment_invalid_image, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentInvalidImageBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates to the two-argument overload, which inflates with no parent and without attaching.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated Use {@link R.layout.fragment_invalid_image#inflate(LayoutInflater)} with
   * {@link DataBindingUtil#getDefaultComponent()}
   */
  @Deprecated
  @NonNull
  public static FragmentInvalidImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attach set to false gives a detached tree, so the caller must add the
    // root to a parent.
    return ViewDataBinding.<FragmentInvalidImageBinding>inflateInternal(inflater, R.layout.fragment_invalid_image, null, false, component);
  }

  public static FragmentInvalidImageBinding bind(@NonNull View view) {
    // Binds views that already exist instead of inflating new ones, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated Use {@link R.layout.fragment_invalid_image#bind(View)} with
   * {@link DataBindingUtil#getDefaultComponent()}
   */
  @Deprecated
  public static FragmentInvalidImageBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the result of the framework bind for this layout id to this type.
    return (FragmentInvalidImageBinding)bind(component, view, R.layout.fragment_invalid_image);
  }
}
