/*
 * Base binding for the step progress layout. It exposes fourteen view references: step containers,
 * progress indicators, upload texts, and three nested DotProgressLayoutBinding objects for the
 * loader sub-layouts. It declares no bindable variables, so it only holds views and offers inflate
 * and bind entry points. Every overload ends in ViewDataBinding.inflateInternal or
 * ViewDataBinding.bind with step_progress_layout, and the overloads without a component use
 * DataBindingUtil.getDefaultComponent(). A subclass supplies the views in the constructor's fixed
 * parameter order.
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

import com.agrawalsuneet.dotsloader.loaders.LinearDotsLoader;
import com.google.android.material.progressindicator.CircularProgressIndicator;

import allavio.infiviz.R;

public abstract class StepProgressLayoutBinding extends ViewDataBinding {
  @NonNull
  public final ImageView doneImage;

  @NonNull
  public final CircularProgressIndicator imageUploadProgress;

  @NonNull
  public final ImageView ivStep1;

  @NonNull
  public final LinearDotsLoader loadingView;

  @NonNull
  public final RelativeLayout step1;

  /**
   * A nested binding, so the views of this loader are reached through its own fields rather than
   * directly from here.
   */
  @NonNull
  public final DotProgressLayoutBinding step1Loader;

  @NonNull
  public final RelativeLayout step2;

  @NonNull
  public final DotProgressLayoutBinding step2Loader;

  /**
   * Unlike step1 and step2, which are RelativeLayout containers, the third step is a single
   * ImageView.
   */
  @NonNull
  public final ImageView step3;

  @NonNull
  public final DotProgressLayoutBinding step3Loader;

  @NonNull
  public final LinearLayout stepLayout;

  @NonNull
  public final TextView uploadTitleText;

  @NonNull
  public final LinearLayout uploadingLayout;

  @NonNull
  public final TextView uploadingText;

  /**
   * The subclass must pass views in exactly this order. Two arguments of the same type swapped,
   * such as the two LinearLayouts or the two TextViews, would compile and silently bind the wrong
   * views.
   */
  protected StepProgressLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView doneImage, CircularProgressIndicator imageUploadProgress, ImageView ivStep1,
      LinearDotsLoader loadingView, RelativeLayout step1, DotProgressLayoutBinding step1Loader,
      RelativeLayout step2, DotProgressLayoutBinding step2Loader, ImageView step3,
      DotProgressLayoutBinding step3Loader, LinearLayout stepLayout, TextView uploadTitleText,
      LinearLayout uploadingLayout, TextView uploadingText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.doneImage = doneImage;
    this.imageUploadProgress = imageUploadProgress;
    this.ivStep1 = ivStep1;
    this.loadingView = loadingView;
    this.step1 = step1;
    this.step1Loader = step1Loader;
    this.step2 = step2;
    this.step2Loader = step2Loader;
    this.step3 = step3;
    this.step3Loader = step3Loader;
    this.stepLayout = stepLayout;
    this.uploadTitleText = uploadTitleText;
    this.uploadingLayout = uploadingLayout;
    this.uploadingText = uploadingText;
  }

  @NonNull
  public static StepProgressLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Defers to the four-argument form with the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static StepProgressLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true, the inflated layout is added to root, but the binding returned still
    // belongs to the layout's own views.
    return ViewDataBinding.<StepProgressLayoutBinding>inflateInternal(inflater, R.layout.step_progress_layout, root, attachToRoot, component);
  }

  @NonNull
  public static StepProgressLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static StepProgressLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so parent layout params are not applied.
    return ViewDataBinding.<StepProgressLayoutBinding>inflateInternal(inflater, R.layout.step_progress_layout, null, false, component);
  }

  @NonNull
  public static StepProgressLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static StepProgressLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast depends on the view having been inflated from step_progress_layout.
    return (StepProgressLayoutBinding)bind(component, view, R.layout.step_progress_layout);
  }
}
