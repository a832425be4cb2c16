/*
 * Concrete binding for the bottom sheet layout that makes the included actions layout a child
 * binding and passes invalidation, pending-binding checks, the lifecycle owner and rebinds on to
 * it. The static tables tell mapBindings where each view goes in a five-slot array: the card root
 * at slot 0, the inner RelativeLayout at 1, the included binding at 2, and the close button and
 * count text at 3 and 4. The layout has no variables of its own, so its only dirty state is the
 * invalidate-all bit and the bit raised when the included binding reports a change.
 */
package allavio.infiviz.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import allavio.infiviz.BR;
import allavio.infiviz.R;

public class LayoutActionsBottomSheetBindingImpl extends LayoutActionsBottomSheetBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // The size of 5 matches the count given to mapBindings; setIncludes(1, ...) says the
        // include sits inside the view in slot 1 and that its binding goes into slot 2.
        sIncludes = new ViewDataBinding.IncludedLayouts(5);
        sIncludes.setIncludes(1, 
            new String[] {"layout_action_recommended_for_sku"},
            new int[] {2},
            new int[] {R.layout.layout_action_recommended_for_sku});
        sViewsWithIds = new SparseIntArray();
        // Views that have an id but no expressions are listed here by id, together with the slot
        // each should fill.
        sViewsWithIds.put(R.id.close_btn, 3);
        sViewsWithIds.put(R.id.sku_count_tv, 4);
    }
    // views
    @NonNull
    private final androidx.cardview.widget.CardView mboundView0;
    @NonNull
    private final android.widget.RelativeLayout mboundView1;

    public LayoutActionsBottomSheetBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private LayoutActionsBottomSheetBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 is enough because the included binding is the only observed
        // field, watched as local field 0.
        super(bindingComponent, root, 1
            , (allavio.infiviz.databinding.LayoutActionRecommendedForSkuBinding) bindings[2]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.TextView) bindings[4]
            );
        // This makes this binding the container of the included one, so the child's rebind
        // requests go through this binding.
        setContainedBinding(this.actionsContainer);
        this.mboundView0 = (androidx.cardview.widget.CardView) bindings[0];
        // Clears the view's tag, which mapBindings has already read.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.RelativeLayout) bindings[1];
        this.mboundView1.setTag(null);
        // Stores this binding on the root view, so DataBindingUtil.getBinding can find it later.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2L is flag 1, the invalidate-all bit. It is assigned rather than ORed in, so
                // it also clears a pending child-change bit.
                mDirtyFlags = 0x2L;
        }
        actionsContainer.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included binding also counts as pending here.
        if (actionsContainer.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Every id returns true and nothing is stored, because this layout declares no variables.
        return true;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The included binding gets the same lifecycle owner, so any LiveData it observes follows
        // the same lifecycle.
        actionsContainer.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeActionsContainer((allavio.infiviz.databinding.LayoutActionRecommendedForSkuBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeActionsContainer(allavio.infiviz.databinding.LayoutActionRecommendedForSkuBinding ActionsContainer, int fieldId) {
        switch (fieldId) {
            // Only BR._all sets flag 0; any other field id returns false and no rebind is
            // requested.
            case BR._all: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // The flags are cleared without being read, because the only work is running the
            // included binding's pending bindings.
            mDirtyFlags = 0;
        }
        executeBindingsOn(actionsContainer);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): actionsContainer
        flag 1 (0x2L): null
    flag mapping end*/
}
