/*
 * Declares the typed binding for the evidence category layout, a RecyclerView under a top toolbar,
 * with one nullable heading variable. A concrete subclass implements setHeading, while the static
 * inflate and bind overloads forward to ViewDataBinding with R.layout.fragment_evidence_category;
 * the overloads without a component supply DataBindingUtil.getDefaultComponent().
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

import allavio.infiviz.R;

public abstract class FragmentEvidenceCategoryBinding extends ViewDataBinding {
  /**
   * Written only through the subclass setter and returned by getHeading; null until set.
   */
  @Bindable
  protected String mHeading;

  /**
   * List view whose adapter and layout manager are not set by this binding and must be supplied by
   * the caller.
   */
  @NonNull
  public final RecyclerView recyclerEvidenceCategory;

  @NonNull
  public final ActionTopBarBinding toolbar;

  /**
   * The views are taken as already resolved, so each field is a direct reference with no lookup
   * later.
   */
  protected FragmentEvidenceCategoryBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RecyclerView recyclerEvidenceCategory, ActionTopBarBinding toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerEvidenceCategory = recyclerEvidenceCategory;
    this.toolbar = toolbar;
  }

  /**
   * Abstract because updating the view requires marking the heading dirty and scheduling a rebind,
   * which the concrete binding does.
   */
  public abstract void setHeading(@Nullable String Heading);

  @Nullable
  public String getHeading() {
    return mHeading;
  }

  @NonNull
  public static FragmentEvidenceCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot false with a parent root gives parent layout params without adding the view,
    // the usual pattern in fragment view creation.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentEvidenceCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentEvidenceCategoryBinding>inflateInternal(inflater, R.layout.fragment_evidence_category, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentEvidenceCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentEvidenceCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and false mean the inflated root has no layout params from a parent.
    return ViewDataBinding.<FragmentEvidenceCategoryBinding>inflateInternal(inflater, R.layout.fragment_evidence_category, null, false, component);
  }

  @NonNull
  public static FragmentEvidenceCategoryBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentEvidenceCategoryBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Attaches a binding to a view already inflated from this layout; the cast narrows the base
    // return type.
    return (FragmentEvidenceCategoryBinding)bind(component, view, R.layout.fragment_evidence_category);
  }
}
