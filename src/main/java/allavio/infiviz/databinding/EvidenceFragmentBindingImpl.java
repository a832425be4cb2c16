/*
 * Concrete binding for evidence_fragment. The constructor maps thirteen view slots, wraps the
 * nested layouts in their bindings and links the included action top bar; the only data it binds
 * is the heading text, pushed into that top bar. setHeadingTxt records the string, sets a dirty
 * bit and requests a rebind. executeBindings then takes and clears the bits under the lock and
 * sets the top bar title when the heading or a full refresh is pending. The bits are 0x1 for a
 * topBar change, 0x2 for the heading and 0x4 for a full refresh.
 */
package allavio.infiviz.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class EvidenceFragmentBindingImpl extends EvidenceFragmentBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Thirteen slots: 0 to 3 are the root and container layouts without ids, 4 to 8 the nested
        // layouts, 9 the included top bar, and 10 to 12 the remaining views with ids.
        sIncludes = new ViewDataBinding.IncludedLayouts(13);
        // The layout in slot 1 includes action_top_bar from the common UI module, whose binding is
        // stored in slot 9.
        sIncludes.setIncludes(1, 
            new String[] {"action_top_bar"},
            new int[] {9},
            new int[] { com.allavio.commonui.R.layout.action_top_bar});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(allavio.infiviz.R.id.replace_btn_container, 4);
        sViewsWithIds.put(allavio.infiviz.R.id.session_status_layout, 5);
        sViewsWithIds.put(allavio.infiviz.R.id.cards_ui, 6);
        sViewsWithIds.put(allavio.infiviz.R.id.archived_view, 7);
        sViewsWithIds.put(allavio.infiviz.R.id.bottom_layout, 8);
        sViewsWithIds.put(allavio.infiviz.R.id.categoryDetails, 10);
        sViewsWithIds.put(allavio.infiviz.R.id.session_title_tv, 11);
        sViewsWithIds.put(allavio.infiviz.R.id.photos_rv, 12);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    @NonNull
    private final android.widget.RelativeLayout mboundView1;
    @NonNull
    private final android.widget.RelativeLayout mboundView2;
    @NonNull
    private final android.widget.LinearLayout mboundView3;

    public EvidenceFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private EvidenceFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field, topBar, observed as local field 0; each nested binding comes from its
        // own bind on the mapped view, or is null when that slot is empty.
        super(bindingComponent, root, 1
            , bindings[7] != null ? allavio.infiviz.databinding.LayoutArchivedBinding.bind((android.view.View) bindings[7]) : null
            , bindings[8] != null ? allavio.infiviz.databinding.SessionBottomUiBinding.bind((android.view.View) bindings[8]) : null
            , bindings[6] != null ? allavio.infiviz.databinding.InvalidCardsUiBinding.bind((android.view.View) bindings[6]) : null
            , (android.widget.TextView) bindings[10]
            , (androidx.recyclerview.widget.RecyclerView) bindings[12]
            , bindings[4] != null ? allavio.infiviz.databinding.ReplaceBtnBinding.bind((android.view.View) bindings[4]) : null
            , bindings[5] != null ? allavio.infiviz.databinding.SessionStepProgressStatusUiBinding.bind((android.view.View) bindings[5]) : null
            , (android.widget.TextView) bindings[11]
            , (com.allavio.commonui.databinding.ActionTopBarBinding) bindings[9]
            );
        // These container layouts are kept only to clear their tags; nothing is bound to them.
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.RelativeLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.RelativeLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.LinearLayout) bindings[3];
        this.mboundView3.setTag(null);
        // Links topBar to this binding so its changes reach onFieldChange.
        setContainedBinding(this.topBar);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Full-refresh bit; it falls within the 0x6 mask, so the next pass sets the title
                // even while it is still null.
                mDirtyFlags = 0x4L;
        }
        topBar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the top bar counts as pending here too.
        if (topBar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 15 matches the id passed to notifyPropertyChanged in setHeadingTxt; other ids return
        // false.
        if (15 == variableId) {
            setHeadingTxt((java.lang.String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setHeadingTxt(@Nullable java.lang.String HeadingTxt) {
        this.mHeadingTxt = HeadingTxt;
        synchronized(this) {
            // Set after the field write so the pass that sees bit 0x2 reads the new string.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(15);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passes the owner down so the top bar observes data with the same lifecycle.
        topBar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeTopBar((com.allavio.commonui.databinding.ActionTopBarBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeTopBar(com.allavio.commonui.databinding.ActionTopBarBinding TopBar, int fieldId) {
        // fieldId 0 signals a change of the whole top bar binding; bit 0x1 is recorded and true is
        // returned so a rebind follows.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Clearing under the lock leaves any bit set during this pass for the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String headingTxt = mHeadingTxt;
        // 0x6 is 0x2 or 0x4: a new heading (0x2) or invalidateAll (0x4) sets the title, while a
        // top bar change alone (0x1) skips it.
        if ((dirtyFlags & 0x6L) != 0) {

            this.topBar.setActionTitle(headingTxt);
        }
        // The top bar's own pending bindings run at the end of every pass.
        executeBindingsOn(topBar);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
