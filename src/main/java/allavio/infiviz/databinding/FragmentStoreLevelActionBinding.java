/*
 * Declares the typed view fields and two bindable text values for the store-level action layout,
 * along with static factories that inflate that layout or bind an existing view of it. The getters
 * return the stored text, and subclasses must implement the setters. The overloads without a
 * component pass DataBindingUtil's default component on to the overloads that take one.
 */
package allavio.infiviz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.allavio.commonui.databinding.ActionTopBarBinding;
import com.allavio.commonui.databinding.BottomBtnBinding;

import allavio.infiviz.R;

public abstract class FragmentStoreLevelActionBinding extends ViewDataBinding {
  @Bindable
  protected String mHeading;

  @Bindable
  protected String mBtnText;

  @NonNull
  public final BottomBtnBinding btnEvidenceDisable;

  @NonNull
  public final BottomBtnBinding evidenceBtn;

  @NonNull
  public final RecyclerView recyclerKpi;

  @NonNull
  public final ActionTopBarBinding toolbar;

  /**
   * Receives views and include bindings already located by the subclass and keeps them as final
   * fields.
   */
  protected FragmentStoreLevelActionBinding(Object _bindingComponent, View _root,
      int _localFieldCount, BottomBtnBinding btnEvidenceDisable, BottomBtnBinding evidenceBtn,
      RecyclerView recyclerKpi, ActionTopBarBinding toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnEvidenceDisable = btnEvidenceDisable;
    this.evidenceBtn = evidenceBtn;
    this.recyclerKpi = recyclerKpi;
    this.toolbar = toolbar;
  }

  /**
   * Implementations store the text, mark it dirty and schedule a rebind.
   */
  public abstract void setHeading(@Nullable String Heading);

  @Nullable
  public String getHeading() {
    return mHeading;
  }

  public abstract void setBtnText(@Nullable String BtnText);

  @Nullable
  public String getBtnText() {
    return mBtnText;
  }

  /**
   * Inflates into the given parent, attaching only when attachToRoot is true.
   */
  @NonNull
  public static FragmentStoreLevelActionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentStoreLevelActionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the store-level action layout and returns its binding typed to this
    // class.
    return ViewDataBinding.<FragmentStoreLevelActionBinding>inflateInternal(inflater, R.layout.fragment_store_level_action, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentStoreLevelActionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentStoreLevelActionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Uses a null parent with attachToRoot false, so the caller must add the returned root view to
    // a container.
    return ViewDataBinding.<FragmentStoreLevelActionBinding>inflateInternal(inflater, R.layout.fragment_store_level_action, null, false, component);
  }

  /**
   * Binds a view that has already been inflated, using the default component.
   */
  public static FragmentStoreLevelActionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentStoreLevelActionBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The view should be the root of the store-level action layout, because the result of bind is
    // cast to this type.
    return (FragmentStoreLevelActionBinding)bind(component, view, R.layout.fragment_store_level_action);
  }
}
