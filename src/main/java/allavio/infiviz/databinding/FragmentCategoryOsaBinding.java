/*
 * Declares the view handles, nested bindings and bindable variables for the category OSA layout,
 * together with static ways to inflate or bind it. The handles are final and are set once by the
 * constructor, which a concrete subclass calls with views it has already located. There are four
 * bindable values: a heading, submit text, submitted text and a ComplianceTextModel. Each is kept
 * in a protected field and read by a plain getter, while its setter is abstract so the subclass
 * can mark dirty bits and schedule a rebind. Every inflate and bind overload resolves to the app's
 * default binding component unless one is passed in.
 */
package allavio.infiviz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.tabs.TabLayout;
import com.allavio.commonui.databinding.ActionTopBarBinding;
import com.allavio.commonui.databinding.BottomBtnBinding;

import allavio.infiviz.R;
import allavio.infiviz.actionflow.data.model.ComplianceTextModel;
import allavio.infiviz.actionflow.uiutils.cutom.CustomViewPager;

public abstract class FragmentCategoryOsaBinding extends ViewDataBinding {
  /**
   * This is a binding for the included progress view rather than a raw view. The subclass creates
   * it only when that view exists.
   */
  @NonNull
  public final ApiProgressBinding apiProgressLayout;

  @NonNull
  public final RelativeLayout bottomBtnLayout;

  @NonNull
  public final LinearLayout containerProgressBar;

  @NonNull
  public final AppCompatTextView lblComplete;

  @NonNull
  public final AppCompatTextView lblStore;

  /**
   * The left and right rounded buttons are child bindings. The subclass observes them and runs
   * them whenever it executes.
   */
  @NonNull
  public final LeftRoundedBtnBinding leftButton;

  @NonNull
  public final CircularProgressBarLayoutBinding progressCircular;

  @NonNull
  public final RightRoundedBtnBinding rightButton;

  /**
   * submitBtn and submittedBtn are two separate instances of the same bottom-button layout.
   */
  @NonNull
  public final BottomBtnBinding submitBtn;

  @NonNull
  public final BottomBtnBinding submittedBtn;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final FrameLayout tabLayoutView;

  @NonNull
  public final ActionTopBarBinding toolbar;

  @NonNull
  public final AppCompatTextView tvComplianceDescription;

  @NonNull
  public final AppCompatTextView tvComplianceTitle;

  @NonNull
  public final CustomViewPager viewPager;

  /**
   * mHeading is written only through the subclass setter and stays null until that setter is
   * called. The other three bindable fields behave the same way.
   */
  @Bindable
  protected String mHeading;

  @Bindable
  protected String mSubmit;

  @Bindable
  protected String mSubmitDone;

  @Bindable
  protected ComplianceTextModel mComplianceTextModel;

  /**
   * _localFieldCount is the number of child bindings the subclass observes, and it is passed
   * through unchanged to ViewDataBinding.
   */
  protected FragmentCategoryOsaBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ApiProgressBinding apiProgressLayout, RelativeLayout bottomBtnLayout,
      LinearLayout containerProgressBar, AppCompatTextView lblComplete, AppCompatTextView lblStore,
      LeftRoundedBtnBinding leftButton, CircularProgressBarLayoutBinding progressCircular,
      RightRoundedBtnBinding rightButton, BottomBtnBinding submitBtn,
      BottomBtnBinding submittedBtn, TabLayout tabLayout, FrameLayout tabLayoutView,
      ActionTopBarBinding toolbar, AppCompatTextView tvComplianceDescription,
      AppCompatTextView tvComplianceTitle, CustomViewPager viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.apiProgressLayout = apiProgressLayout;
    this.bottomBtnLayout = bottomBtnLayout;
    this.containerProgressBar = containerProgressBar;
    this.lblComplete = lblComplete;
    this.lblStore = lblStore;
    this.leftButton = leftButton;
    this.progressCircular = progressCircular;
    this.rightButton = rightButton;
    this.submitBtn = submitBtn;
    this.submittedBtn = submittedBtn;
    this.tabLayout = tabLayout;
    this.tabLayoutView = tabLayoutView;
    this.toolbar = toolbar;
    this.tvComplianceDescription = tvComplianceDescription;
    this.tvComplianceTitle = tvComplianceTitle;
    this.viewPager = viewPager;
  }

  /**
   * Implementations store the value, mark it dirty and request a rebind, so the getter reflects it
   * at once while the views update on the next pass.
   */
  public abstract void setHeading(@Nullable String Heading);

  @Nullable
  public String getHeading() {
    return mHeading;
  }

  public abstract void setSubmit(@Nullable String Submit);

  @Nullable
  public String getSubmit() {
    return mSubmit;
  }

  public abstract void setSubmitDone(@Nullable String SubmitDone);

  @Nullable
  public String getSubmitDone() {
    return mSubmitDone;
  }

  public abstract void setComplianceTextModel(@Nullable ComplianceTextModel ComplianceTextModel);

  @Nullable
  public ComplianceTextModel getComplianceTextModel() {
    return mComplianceTextModel;
  }

  @NonNull
  public static FragmentCategoryOsaBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates to the overload that takes a component, using the default from DataBindingUtil.
    return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentCategoryOsaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the root receives no layout params from a
    // container.
    return ViewDataBinding.<FragmentCategoryOsaBinding>inflateInternal(inflater, R.layout.fragment_category_osa, null, false, component);
  }

  @NonNull
  public static FragmentCategoryOsaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Keeps the caller's parent and attach choice and adds only the default component.
    return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentCategoryOsaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout by its resource id and returns the binding created for
    // it, typed by the explicit generic argument.
    return ViewDataBinding.<FragmentCategoryOsaBinding>inflateInternal(inflater, R.layout.fragment_category_osa, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentCategoryOsaBinding bind(@NonNull View view) {
    // Binds a view that is already inflated, using the default component.
    return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentCategoryOsaBinding bind(@NonNull View view, @Nullable Object component) {
    // ViewDataBinding.bind resolves the binding for this view and layout id; the result is cast to
    // this type.
    return (FragmentCategoryOsaBinding)bind(component, view, R.layout.fragment_category_osa);
  }
}
