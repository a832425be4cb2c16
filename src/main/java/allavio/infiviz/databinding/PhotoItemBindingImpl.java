/*
 * Concrete binding for photo_item. It wires views from the inflated tree into the PhotoItemBinding
 * fields and keeps three included-layout bindings in step with this one. mapBindings fills an
 * eight-slot array using sIncludes for the includes and sViewsWithIds for views known only by id,
 * and the private constructor casts those slots into fields. State lives in mDirtyFlags, which is
 * guarded by synchronizing on this. invalidateAll and the onChange methods set bits in it and
 * hasPendingBindings reads them. executeBindings clears the bits, sets the two counter captions
 * and then runs every child binding.
 */
package allavio.infiviz.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import allavio.infiviz.BR;
import allavio.infiviz.R;

public class PhotoItemBindingImpl extends PhotoItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // The array has eight slots. Slot 0 is the root card and slots 1 and 2 are the tagged
        // containers. Slots 3 to 5 hold the included layouts, and slots 6 and 7 hold the image
        // views found by id.
        sIncludes = new ViewDataBinding.IncludedLayouts(8);
        // The container in slot 1 holds one include, the live-mode layout, which is stored at
        // index 3.
        sIncludes.setIncludes(1, 
            new String[] {"layout_bay_stack_count_live_mode"},
            new int[] {3},
            new int[] {R.layout.layout_bay_stack_count_live_mode});
        // The container in slot 2 includes the same counter layout twice, at indices 4 and 5, so
        // the bay and stack counters get separate bindings.
        sIncludes.setIncludes(2, 
            new String[] {"layout_bay_stack_counter", "layout_bay_stack_counter"},
            new int[] {4, 5},
            new int[] {R.layout.layout_bay_stack_counter,
                R.layout.layout_bay_stack_counter});
        sViewsWithIds = new SparseIntArray();
        // Views that have an id but no binding tag are mapped to their slots here.
        sViewsWithIds.put(R.id.photo_iv, 6);
        sViewsWithIds.put(R.id.image_resultIv, 7);
    }
    @NonNull
    private final androidx.cardview.widget.CardView mboundView0;

    public PhotoItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private PhotoItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 matches the three included bindings whose changes arrive in onFieldChange as ids 0
        // to 2. Slot 2 feeds the demo-mode layout and slot 1 feeds the stack container.
        super(bindingComponent, root, 3
            , (android.widget.LinearLayout) bindings[2]
            , (allavio.infiviz.databinding.LayoutBayStackCountLiveModeBinding) bindings[3]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.ImageView) bindings[7]
            , (allavio.infiviz.databinding.LayoutBayStackCounterBinding) bindings[4]
            , (allavio.infiviz.databinding.LayoutBayStackCounterBinding) bindings[5]
            , (android.widget.ImageView) bindings[6]
            );
        // The tags used to locate views during mapping are cleared once those views are captured.
        this.bayCountDemoModeLayout.setTag(null);
        // Each child binding is registered so that its changes reach this binding through
        // onFieldChange.
        setContainedBinding(this.bayCountLiveModeLayout);
        this.bayStackContainer.setTag(null);
        setContainedBinding(this.layoutBayCounterLayout);
        setContainedBinding(this.layoutStackCounterLayout);
        this.mboundView0 = (androidx.cardview.widget.CardView) bindings[0];
        this.mboundView0.setTag(null);
        // Stores this binding on the root so that a later bind on the same view finds it.
        setRootTag(root);
        // Queues the first bind. The 0x8 bit it sets makes sure the counter captions get filled.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The value is assigned rather than OR-ed, so any pending child bits are dropped.
                // executeBindings reads only 0x8, and the children are invalidated directly below.
                mDirtyFlags = 0x8L;
        }
        bayCountLiveModeLayout.invalidateAll();
        layoutBayCounterLayout.invalidateAll();
        layoutStackCounterLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reports pending work if this binding's own flags are non-zero or if any child has
        // pending work. Only the check on its own flags runs under the lock.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (bayCountLiveModeLayout.hasPendingBindings()) {
            return true;
        }
        if (layoutBayCounterLayout.hasPendingBindings()) {
            return true;
        }
        if (layoutStackCounterLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Ignores every variable id and value and still reports it as handled.
        return true;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // The same owner is forwarded to each included binding as well as to this one.
        super.setLifecycleOwner(lifecycleOwner);
        bayCountLiveModeLayout.setLifecycleOwner(lifecycleOwner);
        layoutBayCounterLayout.setLifecycleOwner(lifecycleOwner);
        layoutStackCounterLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local ids follow the order in which the children were registered: 0 is the bay counter,
        // 1 the live-mode layout and 2 the stack counter. These map to flag bits 0x1, 0x2 and 0x4.
        // Any other id reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeLayoutBayCounterLayout((allavio.infiviz.databinding.LayoutBayStackCounterBinding) object, fieldId);
            case 1 :
                return onChangeBayCountLiveModeLayout((allavio.infiviz.databinding.LayoutBayStackCountLiveModeBinding) object, fieldId);
            case 2 :
                return onChangeLayoutStackCounterLayout((allavio.infiviz.databinding.LayoutBayStackCounterBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeLayoutBayCounterLayout(allavio.infiviz.databinding.LayoutBayStackCounterBinding LayoutBayCounterLayout, int fieldId) {
        // Only a whole-binding change (BR._all) sets the flag. Any other field id returns false,
        // so it triggers no rebind.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeBayCountLiveModeLayout(allavio.infiviz.databinding.LayoutBayStackCountLiveModeBinding BayCountLiveModeLayout, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeLayoutStackCounterLayout(allavio.infiviz.databinding.LayoutBayStackCounterBinding LayoutStackCounterLayout, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The flags are read and reset together under the lock. A change that arrives during the
        // bind then sets fresh bits for the next pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Only bit 0x8 updates the captions. Child bits 0x1 to 0x4 alone do not. For example,
        // after invalidateAll dirtyFlags is 0x8, and 0x8 & 0x8 is non-zero, so both texts are set.
        if ((dirtyFlags & 0x8L) != 0) {

            this.layoutBayCounterLayout.setText(getRoot().getResources().getString(R.string.image_screens_bay_without_dot));
            this.layoutStackCounterLayout.setText(getRoot().getResources().getString(R.string.image_screens_stack_without_dot));
        }
        // The children run after this binding's own updates, on every pass and whatever the flags.
        executeBindingsOn(bayCountLiveModeLayout);
        executeBindingsOn(layoutBayCounterLayout);
        executeBindingsOn(layoutStackCounterLayout);
    }
    /**
     * The field starts with all bits set, so bit 0x8 is already marked before the constructor's
     * invalidateAll resets the field to 0x8.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): layoutBayCounterLayout
        flag 1 (0x2L): bayCountLiveModeLayout
        flag 2 (0x4L): layoutStackCounterLayout
        flag 3 (0x8L): null
    flag mapping end*/
}
