/*
 * Declares the data-bound view of the pricing layout: final references to its views and included
 * sub-bindings, plus four bindable values, namely a heading, a submit label, a submitted label and
 * a compliance text model. The setters are abstract; FragmentPricingBindingImpl stores each value,
 * marks it dirty and asks for a rebind, while the getters here only return the last stored value.
 * Every static inflate and bind overload resolves to the data-binding library with layout
 * fragment_pricing, passing DataBindingUtil's default component when none is given.
 */
package allavio.infiviz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.allavio.commonui.databinding.ActionTopBarBinding;
import com.allavio.commonui.databinding.BottomBtnBinding;

import allavio.infiviz.R;
import allavio.infiviz.actionflow.data.model.ComplianceTextModel;

public abstract class FragmentPricingBinding extends ViewDataBinding {
  /**
   * The implementation passes null for apiProgressLayout and circularLayout when the matching view
   * is absent from the inflated layout.
   */
  @NonNull
  public final ApiProgressBinding apiProgressLayout;

  @NonNull
  public final LinearLayout btnLayout;

  @NonNull
  public final CircularProgressBarLayoutBinding circularLayout;

  @NonNull
  public final AppCompatTextView lblComplete;

  @NonNull
  public final AppCompatTextView lblDescription;

  @NonNull
  public final LinearLayoutCompat llCompliance;

  @NonNull
  public final RecyclerView recyclerPricing;

  /**
   * submitBtn and submittedBtn are two instances of the same included bottom-button layout; the
   * implementation sets color, icon and text on each separately.
   */
  @NonNull
  public final BottomBtnBinding submitBtn;

  @NonNull
  public final BottomBtnBinding submittedBtn;

  /**
   * The m-prefixed bindable fields should change only through their setters, which also set a
   * dirty bit; writing them directly leaves the views showing the old value until another change
   * triggers a rebind.
   */
  @Bindable
  protected String mHeading;

  @NonNull
  public final ActionTopBarBinding toolbar;

  @Bindable
  protected String mSubmit;

  @Bindable
  protected String mSubmitDone;

  @Bindable
  protected ComplianceTextModel mComplianceTextModel;

  /**
   * _localFieldCount is how many observed fields the base class tracks; the implementation passes
   * 3, one for each included binding it listens to.
   */
  protected FragmentPricingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ApiProgressBinding apiProgressLayout, LinearLayout btnLayout,
      CircularProgressBarLayoutBinding circularLayout, AppCompatTextView lblComplete,
      AppCompatTextView lblDescription, LinearLayoutCompat llCompliance,
      RecyclerView recyclerPricing, BottomBtnBinding submitBtn, BottomBtnBinding submittedBtn,
      ActionTopBarBinding toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.apiProgressLayout = apiProgressLayout;
    this.btnLayout = btnLayout;
    this.circularLayout = circularLayout;
    this.lblComplete = lblComplete;
    this.lblDescription = lblDescription;
    this.llCompliance = llCompliance;
    this.recyclerPricing = recyclerPricing;
    this.submitBtn = submitBtn;
    this.submittedBtn = submittedBtn;
    this.toolbar = toolbar;
  }

  public abstract void setHeading(@Nullable String Heading);

  @Nullable
  public String getHeading() {
    // Returns whatever setHeading last stored, or null before any call; it does not read text back
    // from the toolbar.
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
  public static FragmentPricingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The non-deprecated overloads fetch the default component and forward to the deprecated ones,
    // which carry it through to inflateInternal.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentPricingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates fragment_pricing, builds the binding registered for that layout and
    // returns it typed as FragmentPricingBinding.
    return ViewDataBinding.<FragmentPricingBinding>inflateInternal(inflater, R.layout.fragment_pricing, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentPricingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentPricingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentPricingBinding>inflateInternal(inflater, R.layout.fragment_pricing, null, false, component);
  }

  public static FragmentPricingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentPricingBinding bind(@NonNull View view, @Nullable Object component) {
    // The base class's static bind builds the binding for a view already inflated from
    // fragment_pricing; the cast holds only if that binding is of this type.
    return (FragmentPricingBinding)bind(component, view, R.layout.fragment_pricing);
  }
}
