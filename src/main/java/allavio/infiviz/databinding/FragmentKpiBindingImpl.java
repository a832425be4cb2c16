/*
 * Concrete binding for the KPI layout. Two include tables and one id table tell mapBindings how to
 * fill 7 slots. The constructor hands the slots to the superclass and attaches four contained
 * bindings. setTitle, setBtnText and changes in the includes set bits in mDirtyFlags and request a
 * rebind. executeBindings takes those bits and pushes static colours, the icon and both strings
 * into the included bindings, then flushes each child.
 */
package allavio.infiviz.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.allavio.commonui.databinding.ActionTopBarBinding;
import com.allavio.commonui.databinding.BottomBtnBinding;

import allavio.infiviz.R;

public class FragmentKpiBindingImpl extends FragmentKpiBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Slot 0, the root, includes action_top_bar as slot 2. Slot 1, bottomLayout, includes
        // back_home_layout as slot 3 and bottom_btn twice as slots 4 and 5. The RecyclerView is
        // found by id as slot 6.
        sIncludes = new ViewDataBinding.IncludedLayouts(7);
        sIncludes.setIncludes(0,
                new String[]{"action_top_bar"},
                new int[]{2},
                new int[]{R.layout.action_top_bar});
        // The same bottom_btn layout is listed twice, and its two slots give two separate binding
        // instances: evidenceBtn and evidenceDisabledBtn.
        sIncludes.setIncludes(1,
                new String[]{"back_home_layout", "bottom_btn", "bottom_btn"},
                new int[]{3, 4, 5},
                new int[]{R.layout.back_home_layout, R.layout.bottom_btn, R.layout.bottom_btn});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rvItemsList, 6);
    }

    // views
    @NonNull
    private final RelativeLayout mboundView0;
    // dirty flags
    private long mDirtyFlags = -1L;

    public FragmentKpiBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private FragmentKpiBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 4 matches the four ids, 0 to 3, that onFieldChange handles.
        super(bindingComponent, root, 4
                , (allavio.infiviz.databinding.BackHomeLayoutBinding) bindings[3]
                , (android.widget.LinearLayout) bindings[1]
                , (BottomBtnBinding) bindings[4]
                , (BottomBtnBinding) bindings[5]
                , (androidx.recyclerview.widget.RecyclerView) bindings[6]
                , (ActionTopBarBinding) bindings[2]
                );
        setContainedBinding(this.backToHomeBtn);
        // bottomLayout is read from its slot rather than by id, and its inflation tag is cleared
        // here like the root's.
        this.bottomLayout.setTag(null);
        setContainedBinding(this.evidenceBtn);
        setContainedBinding(this.evidenceDisabledBtn);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setContainedBinding(this.topBar);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Flag bits are: 0x1 evidenceBtn, 0x2 topBar, 0x4 backToHomeBtn, 0x8 evidenceDisabledBtn, 0x10
     * title, 0x20 btnText and 0x40 full invalidation. Only 0x40 is set here, replacing the initial
     * -1.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x40L;
        }
        topBar.invalidateAll();
        backToHomeBtn.invalidateAll();
        evidenceBtn.invalidateAll();
        evidenceDisabledBtn.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // The binding counts as pending while any own bit is set or while any of the four includes
        // still has work queued.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (topBar.hasPendingBindings()) {
            return true;
        }
        if (backToHomeBtn.hasPendingBindings()) {
            return true;
        }
        if (evidenceBtn.hasPendingBindings()) {
            return true;
        }
        if (evidenceDisabledBtn.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 32 and 8 are the ids of title and btnText, the same numbers passed to
        // notifyPropertyChanged. A value of another type for these ids fails the String cast with
        // a ClassCastException. Any other id returns false.
        if (32 == variableId) {
            setTitle((String) variable);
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
    public void setTitle(@Nullable String Title) {
        // The order matters: store the value, set the bit, notify, then request the rebind, so
        // that the scheduled executeBindings sees the bit.
        this.mTitle = Title;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(32);
        super.requestRebind();
    }
    @Override
    public void setBtnText(@Nullable String BtnText) {
        this.mBtnText = BtnText;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // Passes the owner on to all four includes so they observe under the same lifecycle.
        super.setLifecycleOwner(lifecycleOwner);
        topBar.setLifecycleOwner(lifecycleOwner);
        backToHomeBtn.setLifecycleOwner(lifecycleOwner);
        evidenceBtn.setLifecycleOwner(lifecycleOwner);
        evidenceDisabledBtn.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Ids follow registration order rather than field order: 0 evidenceBtn, 1 topBar, 2
        // backToHomeBtn, 3 evidenceDisabledBtn.
        switch (localFieldId) {
            case 0 :
                return onChangeEvidenceBtn((BottomBtnBinding) object, fieldId);
            case 1 :
                return onChangeTopBar((ActionTopBarBinding) object, fieldId);
            case 2 :
                return onChangeBackToHomeBtn((allavio.infiviz.databinding.BackHomeLayoutBinding) object, fieldId);
            case 3 :
                return onChangeEvidenceDisabledBtn((BottomBtnBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeEvidenceBtn(BottomBtnBinding EvidenceBtn, int fieldId) {
        switch (fieldId) {
            // Only field id 0 of the included binding sets a bit. Returning true reports that a
            // rebind is needed.
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeTopBar(ActionTopBarBinding TopBar, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeBackToHomeBtn(allavio.infiviz.databinding.BackHomeLayoutBinding BackToHomeBtn, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeEvidenceDisabledBtn(BottomBtnBinding EvidenceDisabledBtn, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x8L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The flags are copied and cleared under the lock. A setter that runs after this sets
        // fresh bits and requests another pass, so its change is not lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The fields are read after the snapshot, so this pass may already carry a value whose bit
        // was set later. The following pass then writes the same value again.
        java.lang.String title = mTitle;
        java.lang.String btnText = mBtnText;

        // Bit 0x40 is set only by invalidateAll, so the fixed colours and the icon are resolved
        // once per full invalidation rather than on every text change. Bits 0x1 to 0x8 are never
        // tested here and only keep hasPendingBindings true until this pass clears them.
        if ((dirtyFlags & 0x40L) != 0) {

            this.evidenceBtn.setBtnColor(getColorFromResource(getRoot(), R.color.button_color));
            this.evidenceBtn.setBtnIcon(androidx.appcompat.content.res.AppCompatResources.getDrawable(getRoot().getContext(), R.drawable.ic_evidance_add_image));
            this.evidenceBtn.setBtnTextColor(getColorFromResource(getRoot(), R.color.text_color));
            this.evidenceDisabledBtn.setBtnColor(getColorFromResource(getRoot(), R.color.button_color));
            this.evidenceDisabledBtn.setBtnIcon(androidx.appcompat.content.res.AppCompatResources.getDrawable(getRoot().getContext(), R.drawable.ic_evidance_add_image));
            this.evidenceDisabledBtn.setBtnTextColor(getColorFromResource(getRoot(), R.color.text_color));
        }
        // 0x60 is the btnText bit 0x20 combined with 0x40. After only setBtnText the flags are
        // 0x20, and 0x20 & 0x60 is non-zero, so both buttons get the text. The 0x40 block and the
        // title check (0x20 & 0x50 == 0) are skipped.
        if ((dirtyFlags & 0x60L) != 0) {
            this.evidenceBtn.setBtnText(btnText);
            this.evidenceDisabledBtn.setBtnText(btnText);
        }
        // 0x50 is the title bit 0x10 combined with 0x40, so the top bar title is rewritten on
        // setTitle or on full invalidation.
        if ((dirtyFlags & 0x50L) != 0) {
            this.topBar.setActionTitle(title);
        }
        // The children run after their setters above, so they apply the new colours and text
        // within this same pass.
        executeBindingsOn(topBar);
        executeBindingsOn(backToHomeBtn);
        executeBindingsOn(evidenceBtn);
        executeBindingsOn(evidenceDisabledBtn);
    }
}
