/*
 * Abstract data binding type for the KPI screen. It exposes four included bindings (top bar,
 * back-home button and two bottom buttons), the bottom container and the RecyclerView list. It
 * also declares two bindable strings, title and btnText. Their setters are left to the concrete
 * class, which marks them dirty and schedules a rebind. The static inflate and bind overloads all
 * route to inflateInternal or bind with R.layout.fragment_kpi.
 */
package allavio.infiviz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.allavio.commonui.databinding.ActionTopBarBinding;
import com.allavio.commonui.databinding.BottomBtnBinding;

import allavio.infiviz.R;

public abstract class FragmentKpiBinding extends ViewDataBinding {
  /**
   * This field and the two BottomBtnBinding fields and topBar are bindings of their own rather
   * than plain views. Their contents are changed through their setters.
   */
  @NonNull
  public final BackHomeLayoutBinding backToHomeBtn;

  @NonNull
  public final LinearLayout bottomLayout;

  @NonNull
  public final BottomBtnBinding evidenceBtn;

  @NonNull
  public final BottomBtnBinding evidenceDisabledBtn;

  @NonNull
  public final RecyclerView rvItemsList;

  @NonNull
  public final ActionTopBarBinding topBar;

  /**
   * Read in executeBindings and pushed as the text of both evidence buttons. It must change
   * through setBtnText, because assigning it directly sets no dirty bit and schedules no rebind.
   */
  @Bindable
  protected String mBtnText;

  /**
   * Pushed into the top bar as its action title. Like mBtnText, it must change through setTitle.
   */
  @Bindable
  protected String mTitle;

  /**
   * _localFieldCount is the number of included bindings the subclass observes, which is 4 here.
   */
  protected FragmentKpiBinding(Object _bindingComponent, View _root, int _localFieldCount,
      BackHomeLayoutBinding backToHomeBtn, LinearLayout bottomLayout, BottomBtnBinding evidenceBtn,
      BottomBtnBinding evidenceDisabledBtn, RecyclerView rvItemsList,
      ActionTopBarBinding topBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backToHomeBtn = backToHomeBtn;
    this.bottomLayout = bottomLayout;
    this.evidenceBtn = evidenceBtn;
    this.evidenceDisabledBtn = evidenceDisabledBtn;
    this.rvItemsList = rvItemsList;
    this.topBar = topBar;
  }

  /**
   * Declared abstract because only the subclass owns the dirty flags that a change must set.
   */
  public abstract void setBtnText(@Nullable String btnText);

  @Nullable
  public String getBtnText() {
    return mBtnText;
  }

  public abstract void setTitle(@Nullable String title);

  @Nullable
  public String getTitle() {
    return mTitle;
  }

  @NonNull
  public static FragmentKpiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the default component and defers to the four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated Use {@link R.layout.fragment_kpi#inflate(LayoutInflater, ViewGroup, boolean)} with
   * {@link DataBindingUtil#getDefaultComponent()}
   */
  @Deprecated
  @NonNull
  public static FragmentKpiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The parent and the attach flag go straight to inflateInternal, which inflates fragment_kpi
    // and creates the binding.
    return ViewDataBinding.<FragmentKpiBinding>inflateInternal(inflater, R.layout.fragment_kpi, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentKpiBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated Use {@link R.layout.fragment_kpi#inflate(LayoutInflater)} with
   * {@link DataBindingUtil#getDefaultComponent()}
   */
  @Deprecated
  @NonNull
  public static FragmentKpiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller adds the root to a container
    // later.
    return ViewDataBinding.<FragmentKpiBinding>inflateInternal(inflater, R.layout.fragment_kpi, null, false, component);
  }

  public static FragmentKpiBinding bind(@NonNull View view) {
    // Binds an already inflated fragment_kpi tree using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated Use {@link R.layout.fragment_kpi#bind(View)} with
   * {@link DataBindingUtil#getDefaultComponent()}
   */
  @Deprecated
  public static FragmentKpiBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentKpiBinding)bind(component, view, R.layout.fragment_kpi);
  }
}
