/*
 * Abstract binding for the evidence_fragment layout, exposing its id-bearing views and the
 * bindings of its nested layouts, including the shared action top bar, as public final fields. It
 * holds one bindable string, the heading text. setHeadingTxt is abstract, and the concrete
 * subclass stores the text and pushes it into the top bar on the next pass. The inflate and bind
 * overloads resolve the layout through R.layout.evidence_fragment, using DataBindingUtil's default
 * component when none is given.
 */
package allavio.infiviz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.allavio.commonui.databinding.ActionTopBarBinding;

import allavio.infiviz.R;

public abstract class EvidenceFragmentBinding extends ViewDataBinding {
  /**
   * Like the other nested bindings here, it is built by its own bind method on the matching view,
   * not inflated separately.
   */
  @NonNull
  public final LayoutArchivedBinding archivedView;

  @NonNull
  public final SessionBottomUiBinding bottomLayout;

  @NonNull
  public final InvalidCardsUiBinding cardsUi;

  @NonNull
  public final TextView categoryDetails;

  @NonNull
  public final RecyclerView photosRv;

  @NonNull
  public final ReplaceBtnBinding replaceBtnContainer;

  @NonNull
  public final SessionStepProgressStatusUiBinding sessionStatusLayout;

  @NonNull
  public final TextView sessionTitleTv;

  /**
   * Binding of the included action top bar from the common UI module, which receives the heading
   * text.
   */
  @NonNull
  public final ActionTopBarBinding topBar;

  /**
   * Written only through setHeadingTxt in the subclass; null until that is called.
   */
  @Bindable
  protected String mHeadingTxt;

  /**
   * Stores views and nested bindings that the subclass constructor has already located.
   */
  protected EvidenceFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LayoutArchivedBinding archivedView, SessionBottomUiBinding bottomLayout,
      InvalidCardsUiBinding cardsUi, TextView categoryDetails, RecyclerView photosRv,
      ReplaceBtnBinding replaceBtnContainer, SessionStepProgressStatusUiBinding sessionStatusLayout,
      TextView sessionTitleTv, ActionTopBarBinding topBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.archivedView = archivedView;
    this.bottomLayout = bottomLayout;
    this.cardsUi = cardsUi;
    this.categoryDetails = categoryDetails;
    this.photosRv = photosRv;
    this.replaceBtnContainer = replaceBtnContainer;
    this.sessionStatusLayout = sessionStatusLayout;
    this.sessionTitleTv = sessionTitleTv;
    this.topBar = topBar;
  }

  public abstract void setHeadingTxt(@Nullable String HeadingTxt);

  @Nullable
  public String getHeadingTxt() {
    return mHeadingTxt;
  }

  @NonNull
  public static EvidenceFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static EvidenceFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot decides whether the inflated view is added to root; component is handed to the
    // binding as its DataBindingComponent.
    return ViewDataBinding.<EvidenceFragmentBinding>inflateInternal(inflater, R.layout.evidence_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static EvidenceFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static EvidenceFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false leaves the root detached.
    return ViewDataBinding.<EvidenceFragmentBinding>inflateInternal(inflater, R.layout.evidence_fragment, null, false, component);
  }

  public static EvidenceFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static EvidenceFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only if view is the root of an evidence_fragment inflation.
    return (EvidenceFragmentBinding)bind(component, view, R.layout.evidence_fragment);
  }
}
