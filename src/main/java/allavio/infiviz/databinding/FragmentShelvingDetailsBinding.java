/*
 * Abstract binding for the fragment_shelving_details layout. It exposes the bottom button area,
 * progress bar, tab strip with its container and indicator, view pager, and three included
 * layouts: the action top bar and two bottom button bindings. It holds four bindable inputs, a
 * PerfectShelvingVM, a heading, and the texts for the submit and submitted buttons. Each input is
 * written through an abstract setter and read back through a plain getter. The static inflate and
 * bind methods all target the same layout resource, using DataBindingUtil's default component when
 * none is passed.
 */
package allavio.infiviz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.allavio.commonui.databinding.ActionTopBarBinding;
import com.allavio.commonui.databinding.BottomBtnBinding;

import allavio.infiviz.actionflow.perfectshelving.ui.viewmodel.PerfectShelvingVM;

public abstract class FragmentShelvingDetailsBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout bottomBtnLayout;

  @NonNull
  public final View indicator;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * submitBtn and submittedBtn are separate instances of the same included button layout, so each
   * must be addressed through its own field.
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
  public final ActionTopBarBinding topBar;

  @NonNull
  public final ViewPager viewPager;

  /**
   * Null until setViewModel is called; the getter returns whatever was last set, including null.
   */
  @Bindable
  protected PerfectShelvingVM mViewModel;

  @Bindable
  protected String mHeading;

  @Bindable
  protected String mSubmitText;

  @Bindable
  protected String mSubmittedText;

  /**
   * Views are passed in the order of the fields above and stored as given; the included layouts
   * arrive as their child bindings rather than as views.
   */
  protected FragmentShelvingDetailsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout bottomBtnLayout, View indicator, ProgressBar progressBar,
      BottomBtnBinding submitBtn, BottomBtnBinding submittedBtn, TabLayout tabLayout,
      FrameLayout tabLayoutView, ActionTopBarBinding topBar, ViewPager viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomBtnLayout = bottomBtnLayout;
    this.indicator = indicator;
    this.progressBar = progressBar;
    this.submitBtn = submitBtn;
    this.submittedBtn = submittedBtn;
    this.tabLayout = tabLayout;
    this.tabLayoutView = tabLayoutView;
    this.topBar = topBar;
    this.viewPager = viewPager;
  }

  public abstract void setViewModel(@Nullable PerfectShelvingVM viewModel);

  @Nullable
  public PerfectShelvingVM getViewModel() {
    return mViewModel;
  }

  public abstract void setHeading(@Nullable String heading);

  @Nullable
  public String getHeading() {
    return mHeading;
  }

  /**
   * Abstract, so writing the text goes through the subclass; the getter only reads the stored
   * field.
   */
  public abstract void setSubmitText(@Nullable String submitText);

  @Nullable
  public String getSubmitText() {
    return mSubmitText;
  }

  public abstract void setSubmittedText(@Nullable String submittedText);

  @Nullable
  public String getSubmittedText() {
    return mSubmittedText;
  }

  /**
   * With attachToRoot false, the parent supplies layout parameters without the root being added to
   * it.
   */
  @NonNull
  public static FragmentShelvingDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @deprecated Use {@link #inflate(LayoutInflater, ViewGroup, boolean)} instead.
   */
  @NonNull
  @Deprecated
  public static FragmentShelvingDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentShelvingDetailsBinding>inflateInternal(inflater, allavio.infiviz.R.layout.fragment_shelving_details, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the root has no parent layout parameters until it is added to one.
   */
  @NonNull
  public static FragmentShelvingDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @deprecated Use {@link #inflate(LayoutInflater)} instead.
   */
  @NonNull
  @Deprecated
  public static FragmentShelvingDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentShelvingDetailsBinding>inflateInternal(inflater, allavio.infiviz.R.layout.fragment_shelving_details, null, false, component);
  }

  /**
   * Binds a view already inflated from fragment_shelving_details instead of creating a new
   * hierarchy.
   */
  public static FragmentShelvingDetailsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * @deprecated Use {@link #bind(View)} instead.
   */
  @Deprecated
  public static FragmentShelvingDetailsBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (FragmentShelvingDetailsBinding)bind(component, view, allavio.infiviz.R.layout.fragment_shelving_details);
  }
}
