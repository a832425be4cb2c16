package allavio.infiviz.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import com.allavio.commonui.databinding.ActionTopBarBinding;

import allavio.infiviz.R;

/**
 * Binds the evidence category layout; its one variable, the heading, is shown as the title of the
 * included toolbar.
 */
public class FragmentEvidenceCategoryBindingImpl extends FragmentEvidenceCategoryBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Three slots in all: root at 0, toolbar at 1, recycler at 2. The included action_top_bar
        // sits under root view 0 and fills slot 1.
        sIncludes = new ViewDataBinding.IncludedLayouts(3);
        sIncludes.setIncludes(0, 
            new String[] {"action_top_bar"},
            new int[] {1},
            new int[] {R.layout.action_top_bar});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.recycler_evidence_category, 2);
    }
    // views
    @NonNull
    private final RelativeLayout mboundView0;

    // Bit flags of the properties that need rebinding
    private long mDirtyFlags = -1L;
    public FragmentEvidenceCategoryBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 3 must cover every slot index used below, or the casts of bindings[1] and
        // bindings[2] would fail.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private FragmentEvidenceCategoryBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observed local field, the toolbar, with local id 0, which matches case 0 in
        // onFieldChange.
        super(bindingComponent, root, 1
            , (RecyclerView) bindings[2]
            , (ActionTopBarBinding) bindings[1]
            );
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Registers the toolbar binding so that its changes come back through onFieldChange.
        setContainedBinding(this.toolbar);
        setRootTag(root);

        // initiate view model data and rebind all the variables
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the full-rebind flag. It is part of the 0x6 mask, so a full invalidate
                // also re-sends the heading.
                mDirtyFlags = 0x4L;
        }
        // The toolbar keeps its own dirty flags, so it has to be invalidated on its own.
        toolbar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included toolbar also counts as pending here.
        if (toolbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    // Sets the variable with the given id; returns whether the id is known to this binding.
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 14 is the heading variable id, the same id passed to notifyPropertyChanged in
        // setHeading.
        if (14 == variableId) {
            setHeading((java.lang.String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /*
    Exposes the setHeading() method in the binding layer, used at runtime to set the heading.
     */
    @Override
    public void setHeading(@Nullable java.lang.String Heading) {
        this.mHeading = Heading;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(14);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passes the owner on so the included binding follows the same lifecycle.
        toolbar.setLifecycleOwner(lifecycleOwner);
    }

    /*
    Entry point for automatic binding changes.
     Check the field that changed its value and return whether the binding has changed.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeToolbar((ActionTopBarBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeToolbar(ActionTopBarBinding Toolbar, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // 0x1 lies outside the 0x6 mask, so a toolbar change does not set the title
                    // again. It only leads to executeBindingsOn(toolbar).
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    /*
    actual binding logic between fields and the views .
     1. Caches all the value so they can be changed while the executeBinding is happening and not impact the process
     2. Checks what fields matter via the bit mask operations .
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Flags are copied and cleared under the lock, so a setter that runs during binding
            // marks the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String Heading = mHeading;

        // Mask 0x6 is heading (0x2) or full rebind (0x4). Dirty 0x1 alone gives 0x1 & 0x6 = 0 and
        // skips the title.
        if ((dirtyFlags & 0x6L) != 0) {
            this.toolbar.setActionTitle(Heading);
        }
        executeBindingsOn(toolbar);
    }

    /* flag mapping
        flag 0 (0x1L): toolbar
        flag 1 (0x2L): heading
        flag 2 (0x4L): null
    flag mapping end*/
}
