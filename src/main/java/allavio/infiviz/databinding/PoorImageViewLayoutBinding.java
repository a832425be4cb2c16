/*
 * Declares the data-binding view holder for poor_image_view_layout. It exposes the layout's
 * arrows, bottom bars, buttons, texts and a nested pager-popup binding as public fields. As with
 * the photo item holder, every inflate and bind overload ends in ViewDataBinding, which builds the
 * concrete subclass for R.layout.poor_image_view_layout. The default DataBindingUtil component is
 * used when none is given. The constructor only stores the values the subclass extracts.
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

public abstract class PoorImageViewLayoutBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout bottomLayout;

  /**
   * bottomLayout and bottomLayout1 are different views. The concrete class fills them from the ids
   * bottomLayout and bottom_layout respectively.
   */
  @NonNull
  public final LinearLayout bottomLayout1;

  @NonNull
  public final ImageView ivLeftArrow;

  @NonNull
  public final ImageView ivRightArrow;

  /**
   * Unlike the other fields this one is nullable. The concrete class sets it only when a view with
   * the pagerPopup id exists, so callers must check it for null.
   */
  @Nullable
  public final ImageViewLayoutBinding pagerPopup;

  @NonNull
  public final LinearLayout retakeBtn;

  @NonNull
  public final TextView retakeImageText;

  @NonNull
  public final LinearLayout saveBtn;

  @NonNull
  public final TextView tvDescription;

  @NonNull
  public final TextView viewResultsText;

  /**
   * The concrete class passes 0 for _localFieldCount because it observes no fields.
   */
  protected PoorImageViewLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout bottomLayout, LinearLayout bottomLayout1, ImageView ivLeftArrow,
      ImageView ivRightArrow, ImageViewLayoutBinding pagerPopup, LinearLayout retakeBtn,
      TextView retakeImageText, LinearLayout saveBtn, TextView tvDescription,
      TextView viewResultsText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomLayout = bottomLayout;
    this.bottomLayout1 = bottomLayout1;
    this.ivLeftArrow = ivLeftArrow;
    this.ivRightArrow = ivRightArrow;
    this.pagerPopup = pagerPopup;
    this.retakeBtn = retakeBtn;
    this.retakeImageText = retakeImageText;
    this.saveBtn = saveBtn;
    this.tvDescription = tvDescription;
    this.viewResultsText = viewResultsText;
  }

  @NonNull
  public static PoorImageViewLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Delegates with the default component.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PoorImageViewLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // Attaches the inflated root to parent only when attachToParent is true.
    return ViewDataBinding.<PoorImageViewLayoutBinding>inflateInternal(inflater, R.layout.poor_image_view_layout, parent, attachToParent, component);
  }

  @NonNull
  public static PoorImageViewLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PoorImageViewLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching.
    return ViewDataBinding.<PoorImageViewLayoutBinding>inflateInternal(inflater, R.layout.poor_image_view_layout, null, false, component);
  }

  public static PoorImageViewLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PoorImageViewLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes that the layout id resolves to this binding type.
    return (PoorImageViewLayoutBinding)bind(component, view, R.layout.poor_image_view_layout);
  }
}
