/*
 * Declares the typed binding for the enhanced KPI details layout. It holds final references to
 * that layout's views and included bindings, plus five nullable text variables. Its static
 * factories inflate or bind R.layout.fragment_enhanced_kpi_details. Each factory without a
 * component argument forwards DataBindingUtil.getDefaultComponent() to the deprecated overload
 * that takes one, and those overloads call ViewDataBinding.inflateInternal or bind. The variable
 * setters are abstract, so a concrete subclass must store each value and schedule the view update,
 * while the getters here only read the protected fields that the subclass writes.
 */
package allavio.infiviz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.tabs.TabLayout;
import com.allavio.commonui.databinding.ActionTopBarBinding;
import com.allavio.commonui.databinding.BottomBtnBinding;

import allavio.infiviz.R;
import allavio.infiviz.actionflow.uiutils.cutom.CustomViewPager;

public abstract class FragmentEnhancedKpiDetailsBinding extends ViewDataBinding {
  /**
   * Backing field for the heading text. It is written only through the subclass setter, read by
   * getHeading, and may be null.
   */
  @Bindable
  protected String mHeading;

  @Bindable
  protected String mSubmit;

  @Bindable
  protected String mSubmitDone;

  @Bindable
  protected String mUpload;

  @Bindable
  protected String mUploading;

  /**
   * Included progress layout, exposed as its own binding so callers reach its views through it
   * rather than through this layout.
   */
  @NonNull
  public final ApiProgressBinding apiProgressLayout;

  @NonNull
  public final LinearLayout bottomBtns;

  @NonNull
  public final LinearLayout complianceHeading;

  @NonNull
  public final DynamicUiItemViewBinding dynamicUiItem;

  /**
   * The five BottomBtnBinding fields are separate instances of the same button layout, so each one
   * has its own colour, icon and text.
   */
  @NonNull
  public final BottomBtnBinding submitBtn;

  @NonNull
  public final BottomBtnBinding submitBtnDisabled;

  @NonNull
  public final BottomBtnBinding submittedBtn;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final FrameLayout tabLayoutView;

  @NonNull
  public final ActionTopBarBinding topBar;

  @NonNull
  public final TextView topCardDescription;

  @NonNull
  public final TextView topCardTitle;

  @NonNull
  public final BottomBtnBinding uploadBtn;

  @NonNull
  public final BottomBtnBinding uploadingBtn;

  @NonNull
  public final TextView viewOnlyTv;

  @NonNull
  public final CustomViewPager viewPager;

  /**
   * _localFieldCount tells the base class how many child objects it observes for changes. Every
   * view argument is stored exactly as passed, so field access costs no view lookup later.
   */
  protected FragmentEnhancedKpiDetailsBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ApiProgressBinding apiProgressLayout, LinearLayout bottomBtns,
      LinearLayout complianceHeading, DynamicUiItemViewBinding dynamicUiItem,
      BottomBtnBinding submitBtn, BottomBtnBinding submitBtnDisabled,
      BottomBtnBinding submittedBtn, TabLayout tabLayout, FrameLayout tabLayoutView,
      ActionTopBarBinding topBar, TextView topCardDescription, TextView topCardTitle,
      BottomBtnBinding uploadBtn, BottomBtnBinding uploadingBtn, TextView viewOnlyTv,
      CustomViewPager viewPager) {
    // Java requires the base constructor to run first, and the final fields can only be assigned
    // in this constructor.
    super(_bindingComponent, _root, _localFieldCount);
    this.apiProgressLayout = apiProgressLayout;
    this.bottomBtns = bottomBtns;
    this.complianceHeading = complianceHeading;
    this.dynamicUiItem = dynamicUiItem;
    this.submitBtn = submitBtn;
    this.submitBtnDisabled = submitBtnDisabled;
    this.submittedBtn = submittedBtn;
    this.tabLayout = tabLayout;
    this.tabLayoutView = tabLayoutView;
    this.topBar = topBar;
    this.topCardDescription = topCardDescription;
    this.topCardTitle = topCardTitle;
    this.uploadBtn = uploadBtn;
    this.uploadingBtn = uploadingBtn;
    this.viewOnlyTv = viewOnlyTv;
    this.viewPager = viewPager;
  }

  /**
   * Abstract because a plain field write would not refresh any view; the subclass also marks the
   * value dirty and requests a rebind.
   */
  public abstract void setHeading(@Nullable String Heading);

  @Nullable
  public String getHeading() {
    return mHeading;
  }

  public abstract void setUpload(@Nullable String Upload);

  @Nullable
  public String getUpload() {
    return mUpload;
  }

  public abstract void setSubmitDone(@Nullable String SubmitDone);

  @Nullable
  public String getSubmitDone() {
    return mSubmitDone;
  }

  public abstract void setUploading(@Nullable String Uploading);

  @Nullable
  public String getUploading() {
    return mUploading;
  }

  public abstract void setSubmit(@Nullable String Submit);

  @Nullable
  public String getSubmit() {
    return mSubmit;
  }

  /**
   * With a non-null root and attachToRoot false, the inflated view gets layout params from the
   * parent but is not added to it.
   */
  @NonNull
  public static FragmentEnhancedKpiDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentEnhancedKpiDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout resource and returns the binding created for it, typed
    // through the generic argument.
    return ViewDataBinding.<FragmentEnhancedKpiDetailsBinding>inflateInternal(inflater, R.layout.fragment_enhanced_kpi_details, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentEnhancedKpiDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentEnhancedKpiDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null root and false, so the returned view has no parent and no parent-derived
    // layout params.
    return ViewDataBinding.<FragmentEnhancedKpiDetailsBinding>inflateInternal(inflater, R.layout.fragment_enhanced_kpi_details, null, false, component);
  }

  @NonNull
  public static FragmentEnhancedKpiDetailsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentEnhancedKpiDetailsBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Attaches a binding to a view already inflated from this layout; the cast is needed because
    // the base method returns ViewDataBinding.
    return (FragmentEnhancedKpiDetailsBinding)bind(component, view, R.layout.fragment_enhanced_kpi_details);
  }
}
