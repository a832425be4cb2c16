/*
 * Connects the store-level action layout's toolbar include and two bottom-button includes to a
 * heading and a single button text, alongside a RecyclerView. Each setter sets bit 0x8 or 0x10 and
 * requests a rebind. executeBindings copies and clears the bits, pushes the heading to the toolbar
 * and the text to both buttons, and on full invalidation (0x20) sets the same colours and icon on
 * both buttons. Invalidation, pending-binding checks and the lifecycle owner are passed on to all
 * three includes.
 */
package allavio.infiviz.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import com.allavio.commonui.databinding.ActionTopBarBinding;
import com.allavio.commonui.databinding.BottomBtnBinding;

import allavio.infiviz.R;

public class FragmentStoreLevelActionBindingImpl extends FragmentStoreLevelActionBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    // Five slots are used: the root at index 0 includes the toolbar at slot 1 and the two bottom
    // buttons at slots 2 and 3. The RecyclerView is found by id and placed at slot 4.
    sIncludes = new ViewDataBinding.IncludedLayouts(5);
    sIncludes.setIncludes(0, 
        new String[] {"action_top_bar", "bottom_btn", "bottom_btn"},
        new int[] {1, 2, 3},
        new int[] {R.layout.action_top_bar, R.layout.bottom_btn,
            R.layout.bottom_btn});
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.recycler_kpi, 4);
  }

  @NonNull
  private final ConstraintLayout mboundView0;

  public FragmentStoreLevelActionBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }

  private FragmentStoreLevelActionBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Slot 3 becomes btnEvidenceDisable and slot 2 becomes evidenceBtn, following the base
    // constructor's parameter order; swapping these would swap the two button fields.
    super(bindingComponent, root, 3
        , (BottomBtnBinding) bindings[3]
        , (BottomBtnBinding) bindings[2]
        , (RecyclerView) bindings[4]
        , (ActionTopBarBinding) bindings[1]
        );
    setContainedBinding(this.btnEvidenceDisable);
    setContainedBinding(this.evidenceBtn);
    this.mboundView0 = (ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    setContainedBinding(this.toolbar);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Bit 0x20 is the full-invalidation bit. The masks 0x30 and 0x28 in executeBindings include
      // it, so a full invalidation also pushes the button text and heading.
      mDirtyFlags = 0x20L;
    }
    toolbar.invalidateAll();
    evidenceBtn.invalidateAll();
    btnEvidenceDisable.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    if (toolbar.hasPendingBindings()) {
      return true;
    }
    if (evidenceBtn.hasPendingBindings()) {
      return true;
    }
    if (btnEvidenceDisable.hasPendingBindings()) {
      return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    boolean variableSet = true;
    // Id 14 goes to the heading and id 8 to the button text; any other id returns false.
    if (14 == variableId) {
      setHeading((String) variable);
    }
    else if (8 == variableId) {
      setBtnText((String) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setHeading(@Nullable String Heading) {
    this.mHeading = Heading;
    synchronized(this) {
      mDirtyFlags |= 0x8L;
    }
    notifyPropertyChanged(14);
    super.requestRebind();
  }

  @Override
  public void setBtnText(@Nullable String BtnText) {
    this.mBtnText = BtnText;
    synchronized(this) {
      mDirtyFlags |= 0x10L;
    }
    notifyPropertyChanged(8);
    super.requestRebind();
  }

  @Override
  public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    toolbar.setLifecycleOwner(lifecycleOwner);
    evidenceBtn.setLifecycleOwner(lifecycleOwner);
    btnEvidenceDisable.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Local ids 0, 1 and 2 are evidenceBtn, toolbar and btnEvidenceDisable, matching bits 0x1, 0x2
    // and 0x4.
    switch (localFieldId) {
      case 0 :
        return onChangeEvidenceBtn((BottomBtnBinding) object, fieldId);
      case 1 :
        return onChangeToolbar((ActionTopBarBinding) object, fieldId);
      case 2 :
        return onChangeBtnEvidenceDisable((BottomBtnBinding) object, fieldId);
    }
    return false;
  }

  private boolean onChangeEvidenceBtn(BottomBtnBinding EvidenceBtn, int fieldId) {
    // Only fieldId 0 sets the bit; any other field id is reported as unhandled.
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  private boolean onChangeToolbar(ActionTopBarBinding Toolbar, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }

  private boolean onChangeBtnEvidenceDisable(BottomBtnBinding BtnEvidenceDisable, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x4L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // Takes and clears the bits under the lock so that changes made during this pass are kept for
    // the next one.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    String heading = mHeading;
    String btnText = mBtnText;
    if ((dirtyFlags & 0x20L) != 0) {

      // Both buttons receive identical colour, icon and text colour.
      this.btnEvidenceDisable.setBtnColor(getColorFromResource(getRoot(), R.color.button_color));
      this.btnEvidenceDisable.setBtnIcon(AppCompatResources.getDrawable(getRoot().getContext(), R.drawable.ic_evidance_add_image));
      this.btnEvidenceDisable.setBtnTextColor(getColorFromResource(getRoot(), R.color.text_color));
      this.evidenceBtn.setBtnColor(getColorFromResource(getRoot(), R.color.button_color));
      this.evidenceBtn.setBtnIcon(AppCompatResources.getDrawable(getRoot().getContext(), R.drawable.ic_evidance_add_image));
      this.evidenceBtn.setBtnTextColor(getColorFromResource(getRoot(), R.color.text_color));
    }
    // The mask 0x30 is 0x20 | 0x10, and one btnText value drives both buttons.
    if ((dirtyFlags & 0x30L) != 0) {

      this.btnEvidenceDisable.setBtnText(btnText);
      this.evidenceBtn.setBtnText(btnText);
    }
    if ((dirtyFlags & 0x28L) != 0) {

      this.toolbar.setActionTitle(heading);
    }
    // Runs each include's pending bindings after its values have been set.
    executeBindingsOn(toolbar);
    executeBindingsOn(evidenceBtn);
    executeBindingsOn(btnEvidenceDisable);
  }
  /**
   * Starts with every bit set; invalidateAll in the constructor then replaces it with 0x20.
   */
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): evidenceBtn
      flag 1 (0x2L): toolbar
      flag 2 (0x4L): btnEvidenceDisable
      flag 3 (0x8L): heading
      flag 4 (0x10L): btnText
      flag 5 (0x20L): null
  flag mapping end*/
}
