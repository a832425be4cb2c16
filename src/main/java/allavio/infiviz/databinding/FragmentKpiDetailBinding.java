/*
 * Defines the data-binding contract for the KPI detail screen layout. It holds final references to
 * that layout's views and included sub-bindings, plus five bindable strings: heading, submit,
 * submitDone, upload and uploading. The setters are abstract, so a concrete subclass must store
 * each value, mark it dirty and push it into the views. The static inflate and bind factories pass
 * the layout id to the library's ViewDataBinding helpers, which build that subclass. The overloads
 * without a component argument use DataBindingUtil.getDefaultComponent().
 */
package allavio.infiviz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.allavio.commonui.databinding.ActionTopBarBinding;
import com.allavio.commonui.databinding.BottomBtnBinding;

import allavio.infiviz.R;

public abstract class FragmentKpiDetailBinding extends ViewDataBinding {
  @NonNull
  public final TextView actionSubTitleLblTxt;

  @NonNull
  public final TextView actionTitleLblTxt;

  /**
   * Not a view but the binding of an included layout; the subclass creates it by binding the
   * included root view found in the inflated tree.
   */
  @NonNull
  public final ApiProgressBinding apiProgressLayout;

  @NonNull
  public final CaptureImageAyoutBinding captureImageIv;

  @NonNull
  public final DynamicUiItemViewBinding dynamicUiItem;

  @NonNull
  public final TextView feedbackComplaintSubTitle;

  @NonNull
  public final TextView feedbackComplaintTitle;

  @NonNull
  public final Spinner feedbackSpinner;

  @NonNull
  public final LinearLayout feedbackView;

  @NonNull
  public final LinearLayout mainLayout;

  @NonNull
  public final NestedScrollView nestedScrollingView;

  @NonNull
  public final RecyclerView rvKpiDetailsList;

  /**
   * The four BottomBtnBinding fields all come from the same included button layout; each one gets
   * its own text from the matching bindable string and its own colour and icon in the subclass.
   */
  @NonNull
  public final BottomBtnBinding submitBtn;

  @NonNull
  public final BottomBtnBinding submittedBtn;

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

  /**
   * The bindable strings keep the last value handed to the matching setter and stay null until one
   * is called; the subclass reads them when it applies pending bindings.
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
   * _localFieldCount is the number of observed child objects; the subclass passes 5, one for each
   * included button or top bar binding whose changes it tracks.
   */
  protected FragmentKpiDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView actionSubTitleLblTxt, TextView actionTitleLblTxt, ApiProgressBinding apiProgressLayout,
      CaptureImageAyoutBinding captureImageIv, DynamicUiItemViewBinding dynamicUiItem,
      TextView feedbackComplaintSubTitle, TextView feedbackComplaintTitle, Spinner feedbackSpinner,
      LinearLayout feedbackView, LinearLayout mainLayout, NestedScrollView nestedScrollingView,
      RecyclerView rvKpiDetailsList, BottomBtnBinding submitBtn, BottomBtnBinding submittedBtn,
      ActionTopBarBinding topBar, TextView topCardDescription, TextView topCardTitle,
      BottomBtnBinding uploadBtn, BottomBtnBinding uploadingBtn, TextView viewOnlyTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actionSubTitleLblTxt = actionSubTitleLblTxt;
    this.actionTitleLblTxt = actionTitleLblTxt;
    this.apiProgressLayout = apiProgressLayout;
    this.captureImageIv = captureImageIv;
    this.dynamicUiItem = dynamicUiItem;
    this.feedbackComplaintSubTitle = feedbackComplaintSubTitle;
    this.feedbackComplaintTitle = feedbackComplaintTitle;
    this.feedbackSpinner = feedbackSpinner;
    this.feedbackView = feedbackView;
    this.mainLayout = mainLayout;
    this.nestedScrollingView = nestedScrollingView;
    this.rvKpiDetailsList = rvKpiDetailsList;
    this.submitBtn = submitBtn;
    this.submittedBtn = submittedBtn;
    this.topBar = topBar;
    this.topCardDescription = topCardDescription;
    this.topCardTitle = topCardTitle;
    this.uploadBtn = uploadBtn;
    this.uploadingBtn = uploadingBtn;
    this.viewOnlyTv = viewOnlyTv;
  }

  /**
   * Assigning mHeading directly would skip the dirty flag and rebind request, so the views would
   * not refresh; the setter is the only path that updates the screen.
   */
  public abstract void setHeading(@Nullable String heading);

  @Nullable
  public String getHeading() {
    // Returns the stored value, not the text currently shown, which may lag until pending bindings
    // run.
    return mHeading;
  }

  public abstract void setSubmit(@Nullable String submit);

  @Nullable
  public String getSubmit() {
    return mSubmit;
  }

  public abstract void setSubmitDone(@Nullable String submitDone);

  @Nullable
  public String getSubmitDone() {
    return mSubmitDone;
  }

  public abstract void setUpload(@Nullable String upload);

  @Nullable
  public String getUpload() {
    return mUpload;
  }

  public abstract void setUploading(@Nullable String uploading);

  @Nullable
  public String getUploading() {
    return mUploading;
  }

  @NonNull
  public static FragmentKpiDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Same as the four-argument overload, with the library's default binding component filled in.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentKpiDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates fragment_kpi_detail with the given parent and attach flag and
    // returns the binding created for that layout.
    return ViewDataBinding.<FragmentKpiDetailBinding>inflateInternal(inflater, R.layout.fragment_kpi_detail, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentKpiDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentKpiDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The parent is null and attach is false, so the returned root is detached and gets no layout
    // params from any parent.
    return ViewDataBinding.<FragmentKpiDetailBinding>inflateInternal(inflater, R.layout.fragment_kpi_detail, null, false, component);
  }

  /**
   * For a view tree that was already inflated from fragment_kpi_detail, for example by a fragment,
   * rather than inflating a new one.
   */
  public static FragmentKpiDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentKpiDetailBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast is needed because the inherited bind returns a plain ViewDataBinding.
    return (FragmentKpiDetailBinding)bind(component, view, R.layout.fragment_kpi_detail);
  }
}
