/*
 * Holds two child bindings built from the same counter layout and keeps them in step with this
 * one. Invalidation, pending checks, the lifecycle owner and rebinds are all passed down to both
 * children. A full rebind, marked by flag 0x4, writes two string-resource labels into the
 * children. A change reported by one child sets only that child's flag, so the labels are left
 * alone while both children are still rebound.
 */
package allavio.infiviz.databinding;
import allavio.infiviz.R;
import allavio.infiviz.BR;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.view.View;

/**
 * layout_bay_stack_count_demo_mode: the root holds two layout_bay_stack_counter includes, slot 1
 * (bay) and slot 2 (stack). Their labels are constant strings, set on a full rebind, as in
 * photo_item. textSize is kept but drives no view.
 */
@SuppressWarnings("unchecked")
public class LayoutBayStackCountDemoModeBindingImpl extends LayoutBayStackCountDemoModeBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Three slots match the count given to mapBindings: the root at 0 and the two includes at
        // 1 and 2.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(3);
        // Both includes are declared under view slot 0, the root. Each tag string lets mapBindings
        // find its included view and build a child binding for slot 1 or 2 from the matching
        // layout.
        sIncludes.setIncludes(0, 
            new String[] {"layout_bay_stack_counter", "layout_bay_stack_counter"},
            new int[] {1, 2},
            new int[] {R.layout.layout_bay_stack_counter,
                R.layout.layout_bay_stack_counter});
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    // variables
    // values
    // listeners
    // Inverse Binding Event Handlers

    public LayoutBayStackCountDemoModeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private LayoutBayStackCountDemoModeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two observed local fields: field 0 is the bay child and field 1 the stack child. These
        // are the ids onFieldChange switches on.
        super(bindingComponent, root, 2
            , (allavio.infiviz.databinding.LayoutBayStackCounterBinding) bindings[1]
            , (allavio.infiviz.databinding.LayoutBayStackCounterBinding) bindings[2]
            );
        // Registers each child with this binding as its container, so rebind requests raised by
        // the children are routed through this binding.
        setContainedBinding(this.layoutBayCounterLayout);
        setContainedBinding(this.layoutStackCounterLayout);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // listeners
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only the full-rebind flag 0x4. The children are marked on the next two
                // lines, and requestRebind comes after all three are dirty.
                mDirtyFlags = 0x4L;
        }
        layoutBayCounterLayout.invalidateAll();
        layoutStackCounterLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending if this binding or either child still has bindings to run.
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
        boolean variableSet = true;
        if (BR.textSize == variableId) {
            // A value that is not a String fails this cast with a ClassCastException.
            setTextSize((java.lang.String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setTextSize(@Nullable java.lang.String TextSize) {
        // Stores the value only. No dirty flag is set and no rebind is requested.
        this.mTextSize = TextSize;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Hands the same owner to both children, so anything they observe follows this binding's
        // lifecycle.
        layoutBayCounterLayout.setLifecycleOwner(lifecycleOwner);
        layoutStackCounterLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // A change from field 0, the bay child, is handled here; field 1, the stack child,
                // is handled below. Any other field id returns false.
                return onChangeLayoutBayCounterLayout((allavio.infiviz.databinding.LayoutBayStackCounterBinding) object, fieldId);
            case 1 :
                return onChangeLayoutStackCounterLayout((allavio.infiviz.databinding.LayoutBayStackCounterBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeLayoutBayCounterLayout(allavio.infiviz.databinding.LayoutBayStackCounterBinding LayoutBayCounterLayout, int fieldId) {
        // Only a whole-binding change (BR._all) sets flag 0x1 and returns true. Any other field id
        // leaves the flags untouched and returns false.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeLayoutStackCounterLayout(allavio.infiviz.databinding.LayoutBayStackCounterBinding LayoutStackCounterLayout, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    // Same rule for the stack child, using flag 0x2.
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Example: after invalidateAll the copy is 0x4, so both labels are written. If only
            // the stack child reported a change, the copy is 0x2, and 0x2 & 0x4 is 0, so the
            // labels are skipped.
            mDirtyFlags = 0;
        }
        // batch finished
        if ((dirtyFlags & 0x4L) != 0) {
            // api target 1

            this.layoutBayCounterLayout.setText(getRoot().getResources().getString(R.string.image_screens_bay_without_dot));
            // Strings are read through the root view's resources, so they follow that view's
            // current configuration.
            this.layoutStackCounterLayout.setText(getRoot().getResources().getString(R.string.image_screens_stack_without_dot));
        }
        // Runs each child's pending bindings in this same pass, whatever flags were set. The
        // children therefore rebind after any labels have been written.
        executeBindingsOn(layoutBayCounterLayout);
        executeBindingsOn(layoutStackCounterLayout);
    }
    // Listener Stub Implementations
    // callback impls
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): layoutBayCounterLayout
        flag 1 (0x2L): layoutStackCounterLayout
        flag 2 (0x4L): null
    flag mapping end*/
    //end
}
