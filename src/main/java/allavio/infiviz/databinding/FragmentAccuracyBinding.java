/*
 * Declares the view fields of fragment_accuracy along with three bindable String variables. The
 * fields cover two labels, a RecyclerView, a RelativeLayout that holds the buttons, and three
 * nested bindings from included layouts: one top bar and two bottom buttons. The setters are
 * abstract so that the implementation can mark its own dirty bits and schedule a rebind, while the
 * getters read the protected fields directly. The static inflate and bind overloads fill in the
 * default DataBindingComponent and pass R.layout.fragment_accuracy to ViewDataBinding.
 */
package allavio.infiviz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.allavio.commonui.databinding.ActionTopBarBinding;
import com.allavio.commonui.databinding.BottomBtnBinding;

import allavio.infiviz.R;

public abstract class FragmentAccuracyBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout bottomBtnLayout;

  @NonNull
  public final AppCompatTextView lblCheckAccuracy;

  @NonNull
  public final AppCompatTextView lblSelectSKU;

  @NonNull
  public final RecyclerView recyclerAccuracy;

  /**
   * submitBtn and submittedBtn are two separate bindings of the same bottom_btn layout, each with
   * its own text, colour and icon.
   */
  @NonNull
  public final BottomBtnBinding submitBtn;

  @NonNull
  public final BottomBtnBinding submittedBtn;

  /**
   * Nested binding of the included action_top_bar; the implementation sets its action title from
   * the heading variable.
   */
  @NonNull
  public final ActionTopBarBinding toolbar;

  /**
   * Written only by the implementation's setters. The getters return null until the matching
   * setter has been called.
   */
  @Bindable
  protected String mHeading;

  @Bindable
  protected String mSubmit;

  @Bindable
  protected String mSubmitDone;

  /**
   * The implementation passes 3 for _localFieldCount, one for each included binding whose changes
   * it observes.
   */
  protected FragmentAccuracyBinding(@Nullable final Object _bindingComponent,
      @NonNull final View _root, final int _localFieldCount,
      @NonNull final RelativeLayout bottomBtnLayout,
      @NonNull final AppCompatTextView lblCheckAccuracy,
      @NonNull final AppCompatTextView lblSelectSKU, @NonNull final RecyclerView recyclerAccuracy,
      @NonNull final BottomBtnBinding submitBtn, @NonNull final BottomBtnBinding submittedBtn,
      @NonNull final ActionTopBarBinding toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomBtnLayout = bottomBtnLayout;
    this.lblCheckAccuracy = lblCheckAccuracy;
    this.lblSelectSKU = lblSelectSKU;
    this.recyclerAccuracy = recyclerAccuracy;
    this.submitBtn = submitBtn;
    this.submittedBtn = submittedBtn;
    this.toolbar = toolbar;
  }

  /**
   * The implementation stores the value, sets the dirty bit for it, notifies property observers
   * and requests a rebind, after which the value becomes the toolbar's action title.
   */
  public abstract void setHeading(@Nullable final String Heading);

  @Nullable
  public String getHeading() {
    return mHeading;
  }

  /**
   * The value ends up as the text of submitBtn on the next executeBindings.
   */
  public abstract void setSubmit(@Nullable final String Submit);

  @Nullable
  public String getSubmit() {
    return mSubmit;
  }

  /**
   * The value ends up as the text of submittedBtn on the next executeBindings.
   */
  public abstract void setSubmitDone(@Nullable final String SubmitDone);

  @Nullable
  public String getSubmitDone() {
    return mSubmitDone;
  }

  @NonNull
  public static FragmentAccuracyBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup root, final boolean attachToRoot) {
    // Falls back to the default component, which may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static FragmentAccuracyBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup root, final boolean attachToRoot,
      @Nullable final Object component) {
    // The layout id passed here decides which binding class is built, and the generic result is
    // inferred as this type.
    return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_accuracy, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentAccuracyBinding inflate(@NonNull final LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static FragmentAccuracyBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final Object component) {
    // Inflates with no parent and without attaching, so the caller must add the root to a
    // container.
    return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_accuracy, null, false, component);
  }

  @NonNull
  public static FragmentAccuracyBinding bind(@NonNull final View view) {
    // For a view that is already inflated; same default-component shortcut as inflate.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   */
  @NonNull
  @Deprecated
  public static FragmentAccuracyBinding bind(@NonNull final View view,
      @Nullable final Object component) {
    // The cast holds only when view is the root of a fragment_accuracy hierarchy.
    return (FragmentAccuracyBinding)bind(component, view, R.layout.fragment_accuracy);
  }
}
