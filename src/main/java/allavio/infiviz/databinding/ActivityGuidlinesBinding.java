/*
 * Declares the data-binding view of the activity_guidlines layout. It holds the included
 * bottom-button binding, the last-visit sub-binding, the fragment container, the title text and
 * the recycler view. It also holds a bindable btnText value whose setter is left to a subclass.
 * Every static inflate and bind method passes this layout's ID to ViewDataBinding.inflateInternal
 * or ViewDataBinding.bind, which create the concrete binding. The overloads without a component
 * use DataBindingUtil.getDefaultComponent().
 */
package allavio.infiviz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.allavio.commonui.databinding.BottomBtnBinding;

import allavio.infiviz.R;

public abstract class ActivityGuidlinesBinding extends ViewDataBinding {
  @NonNull
  public final BottomBtnBinding addImageView;

  @NonNull
  public final FrameLayout fragmentLayout;

  @NonNull
  public final TextView guidelineTitleTv;

  @NonNull
  public final LastVisitRvBinding lastVisitView;

  @NonNull
  public final RecyclerView rvGuideline;

  /**
   * getBtnText reads this field, and the subclass's setBtnText writes it before scheduling the
   * rebind that pushes it into addImageView.
   */
  @Bindable
  protected String mBtnText;

  protected ActivityGuidlinesBinding(Object _bindingComponent, View _root, int _localFieldCount,
      BottomBtnBinding addImageView, FrameLayout fragmentLayout, TextView guidelineTitleTv,
      LastVisitRvBinding lastVisitView, RecyclerView rvGuideline) {
    super(_bindingComponent, _root, _localFieldCount);
    this.addImageView = addImageView;
    this.fragmentLayout = fragmentLayout;
    this.guidelineTitleTv = guidelineTitleTv;
    this.lastVisitView = lastVisitView;
    this.rvGuideline = rvGuideline;
  }

  /**
   * Left abstract so the concrete binding can mark its dirty state and request a rebind along with
   * storing the value.
   */
  public abstract void setBtnText(@Nullable String btnText);

  @Nullable
  public String getBtnText() {
    return mBtnText;
  }

  @NonNull
  public static ActivityGuidlinesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityGuidlinesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout ID tells the data-binding runtime which layout to inflate and which binding to
    // create; the result comes back typed as this class.
    return ViewDataBinding.<ActivityGuidlinesBinding>inflateInternal(inflater, R.layout.activity_guidlines, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityGuidlinesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityGuidlinesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityGuidlinesBinding>inflateInternal(inflater, R.layout.activity_guidlines, null, false, component);
  }

  @NonNull
  public static ActivityGuidlinesBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityGuidlinesBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the binding the runtime returns for this layout ID to this type.
    return (ActivityGuidlinesBinding)bind(component, view, R.layout.activity_guidlines);
  }
}
