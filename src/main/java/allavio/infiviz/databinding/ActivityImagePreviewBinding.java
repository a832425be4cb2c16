/*
 * Holds a typed handle for the activity_image_preview layout. Each view or included layout is a
 * public final field that callers use directly. Four string properties, action, upload, processing
 * and processingFailed, have abstract setters that the implementing subclass supplies, and their
 * getters return the last stored value. The static inflate and bind methods create an instance
 * either by inflating the layout or by attaching to an existing root view. Each of them passes
 * R.layout.activity_image_preview to ViewDataBinding.
 */
package allavio.infiviz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.allavio.commonui.databinding.BottomBtnBinding;

import allavio.infiviz.R;

public abstract class ActivityImagePreviewBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout actionSurveyBtn;

  @NonNull
  public final ImageView backIv;

  @NonNull
  public final LinearLayout bottomLayout;

  /**
   * May be null: the implementation wraps this include only when its view is present and passes
   * null otherwise. The same holds for replaceBtnContainer and taskCompletedPopUp, so check before
   * use.
   */
  @Nullable
  public final InvalidCardsUiBinding cardsUi;

  @NonNull
  public final Button editSurveyBtn;

  @NonNull
  public final FrameLayout fragmentLayout;

  @NonNull
  public final Button getResultBtn;

  @NonNull
  public final RelativeLayout headerLayout;

  @NonNull
  public final RecyclerView imagePreviewRv;

  /**
   * The five BottomBtnBinding fields are separate child bindings. This class never sets their
   * text, color or icon; the subclass pushes those in during its binding pass.
   */
  @NonNull
  public final BottomBtnBinding processingBtn;

  @NonNull
  public final BottomBtnBinding processingFailedBtn;

  @NonNull
  public final FrameLayout progress;

  @NonNull
  public final ProgressBar progressBar;

  @Nullable
  public final ReplaceBtnBinding replaceBtnContainer;

  @NonNull
  public final BackHomeLayoutBinding startNewSessionBtn;

  @Nullable
  public final ThumbsUpPopupBinding taskCompletedPopUp;

  @NonNull
  public final TextView title;

  @NonNull
  public final RelativeLayout topLayout;

  @NonNull
  public final BottomBtnBinding uploadBtn;

  @NonNull
  public final BottomBtnBinding uploadingBtn;

  @NonNull
  public final BottomBtnBinding viewActionBtn;

  @NonNull
  public final LinearLayout viewResultBtn;

  /**
   * Different from viewResultBtn: the LinearLayout viewResultBtn and this ImageView come from two
   * different view ids, so pick by type.
   */
  @NonNull
  public final ImageView viewResultBtn1;

  @NonNull
  public final ProgressBar viewResultBtnProgressbar;

  @NonNull
  public final TextView viewResultTxt;

  /**
   * These fields back the bindable properties. The getters read them and the subclass setters
   * write them before requesting a rebind. All four start as null.
   */
  @Bindable
  protected String mAction;

  @Bindable
  protected String mUpload;

  @Bindable
  protected String mProcessing;

  @Bindable
  protected String mProcessingFailed;

  /**
   * Receives every view already resolved from the layout, in this fixed parameter order.
   * _localFieldCount goes straight to ViewDataBinding; the subclass passes 6, one for each
   * included binding it observes.
   */
  protected ActivityImagePreviewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout actionSurveyBtn, ImageView backIv, LinearLayout bottomLayout,
      InvalidCardsUiBinding cardsUi, Button editSurveyBtn, FrameLayout fragmentLayout,
      Button getResultBtn, RelativeLayout headerLayout, RecyclerView imagePreviewRv,
      BottomBtnBinding processingBtn, BottomBtnBinding processingFailedBtn, FrameLayout progress,
      ProgressBar progressBar, ReplaceBtnBinding replaceBtnContainer,
      BackHomeLayoutBinding startNewSessionBtn, ThumbsUpPopupBinding taskCompletedPopUp,
      TextView title, RelativeLayout topLayout, BottomBtnBinding uploadBtn,
      BottomBtnBinding uploadingBtn, BottomBtnBinding viewActionBtn, LinearLayout viewResultBtn,
      ImageView viewResultBtn1, ProgressBar viewResultBtnProgressbar, TextView viewResultTxt) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actionSurveyBtn = actionSurveyBtn;
    this.backIv = backIv;
    this.bottomLayout = bottomLayout;
    this.cardsUi = cardsUi;
    this.editSurveyBtn = editSurveyBtn;
    this.fragmentLayout = fragmentLayout;
    this.getResultBtn = getResultBtn;
    this.headerLayout = headerLayout;
    this.imagePreviewRv = imagePreviewRv;
    this.processingBtn = processingBtn;
    this.processingFailedBtn = processingFailedBtn;
    this.progress = progress;
    this.progressBar = progressBar;
    this.replaceBtnContainer = replaceBtnContainer;
    this.startNewSessionBtn = startNewSessionBtn;
    this.taskCompletedPopUp = taskCompletedPopUp;
    this.title = title;
    this.topLayout = topLayout;
    this.uploadBtn = uploadBtn;
    this.uploadingBtn = uploadingBtn;
    this.viewActionBtn = viewActionBtn;
    this.viewResultBtn = viewResultBtn;
    this.viewResultBtn1 = viewResultBtn1;
    this.viewResultBtnProgressbar = viewResultBtnProgressbar;
    this.viewResultTxt = viewResultTxt;
  }

  /**
   * Abstract so that the subclass can record a dirty bit and request a rebind after storing the
   * value.
   */
  public abstract void setAction(@Nullable String action);

  @Nullable
  public String getAction() {
    return mAction;
  }

  public abstract void setUpload(@Nullable String upload);

  @Nullable
  public String getUpload() {
    return mUpload;
  }

  public abstract void setProcessing(@Nullable String processing);

  @Nullable
  public String getProcessing() {
    return mProcessing;
  }

  public abstract void setProcessingFailed(@Nullable String processingFailed);

  @Nullable
  public String getProcessingFailed() {
    return mProcessingFailed;
  }

  @NonNull
  public static ActivityImagePreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component from DataBindingUtil, so callers need not supply one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityImagePreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.activity_image_preview under root and returns its binding. The type
    // argument fixes the return type, so no cast is needed.
    return ViewDataBinding.<ActivityImagePreviewBinding>inflateInternal(inflater, R.layout.activity_image_preview, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityImagePreviewBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with the default component and, through the overload below, with no parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityImagePreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and false mean the view is not attached, and the root gets no layout params
    // from any parent.
    return ViewDataBinding.<ActivityImagePreviewBinding>inflateInternal(inflater, R.layout.activity_image_preview, null, false, component);
  }

  /**
   * The view must be the root view inflated from activity_image_preview.
   */
  public static ActivityImagePreviewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityImagePreviewBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast is needed because the base bind returns a general ViewDataBinding.
    return (ActivityImagePreviewBinding)bind(component, view, R.layout.activity_image_preview);
  }
}
