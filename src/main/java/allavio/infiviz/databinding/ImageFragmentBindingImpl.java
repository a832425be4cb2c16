/*
 * Implements the image fragment binding. The constructor maps the inflated tree into a 17-slot
 * array, hands the slots to the base fields and links the three included bindings. Setters and
 * child-change callbacks set bits in mDirtyFlags. executeBindings then takes and clears those bits
 * under a lock and calls setText only on the counters whose bits are set. invalidateAll, the
 * pending check and the lifecycle owner are forwarded to all three included bindings, and each
 * pass also runs their bindings, so they stay in step with this one.
 */
package allavio.infiviz.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import allavio.infiviz.R;

public class ImageFragmentBindingImpl extends ImageFragmentBinding {

    /**
     * Slot 1 (bayStackContainer) holds the live-mode include at slot 3. Slot 2
     * (bayCountDemoModeLayout) holds the counter layout twice, at slots 4 and 5.
     */
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(17);
        sIncludes.setIncludes(1, 
            new String[] {"layout_bay_stack_count_live_mode"},
            new int[] {3},
            new int[] {R.layout.layout_bay_stack_count_live_mode});
        sIncludes.setIncludes(2, 
            new String[] {"layout_bay_stack_counter", "layout_bay_stack_counter"},
            new int[] {4, 5},
            new int[] {R.layout.layout_bay_stack_counter,
                R.layout.layout_bay_stack_counter});
        // Maps each view id to the slot its view takes in the bindings array, slots 6 to 16.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.single_iv, 6);
        sViewsWithIds.put(R.id.invalidTimeLayout, 7);
        sViewsWithIds.put(R.id.resultTv, 8);
        sViewsWithIds.put(R.id.bottom_dislikeBtn, 9);
        sViewsWithIds.put(R.id.poorQualityDescriptionTv, 10);
        sViewsWithIds.put(R.id.bottom_invalidImageBtn, 11);
        sViewsWithIds.put(R.id.invalidDescriptionTv, 12);
        sViewsWithIds.put(R.id.likeBtn, 13);
        sViewsWithIds.put(R.id.downloadingLayout, 14);
        sViewsWithIds.put(R.id.loading_desc_txt, 15);
        sViewsWithIds.put(R.id.downloadProgress, 16);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ImageFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the tree once and fills the 17-slot array that the private constructor
        // reads by index.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    private ImageFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 3 is the number of observed fields: the three included bindings, numbered 0 to 2 in
        // onFieldChange.
        super(bindingComponent, root, 3
            , (android.widget.LinearLayout) bindings[2]
            , (LayoutBayStackCountLiveModeBinding) bindings[3]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.LinearLayout) bindings[11]
            , (com.google.android.material.progressindicator.CircularProgressIndicator) bindings[16]
            , (android.widget.LinearLayout) bindings[14]
            , (android.widget.TextView) bindings[12]
            , (android.widget.LinearLayout) bindings[7]
            , (LayoutBayStackCounterBinding) bindings[4]
            , (LayoutBayStackCounterBinding) bindings[5]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[8]
            , (android.widget.ImageView) bindings[6]
            );
        // The tag served only to locate this view during mapping, so it is cleared once the view
        // is held in a field.
        this.bayCountDemoModeLayout.setTag(null);
        // Links the included binding to this one, so it is treated as part of this binding.
        setContainedBinding(this.bayCountLiveModeLayout);
        this.bayStackContainer.setTag(null);
        setContainedBinding(this.layoutBayCounterLayout);
        setContainedBinding(this.layoutStackCounterLayout);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Stores this binding on the root view, so a later lookup of the view's binding returns
        // this instance.
        setRootTag(root);
        // Schedules the first full pass; see invalidateAll for the bit it sets.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x20 is the full-refresh bit. It falls inside both masks in executeBindings
                // (0x20 & 0x30 and 0x20 & 0x28 are both non-zero), so the next pass resets both
                // counter texts. Assignment rather than OR drops any other pending bits, since a
                // full refresh covers them.
                mDirtyFlags = 0x20L;
        }
        bayCountLiveModeLayout.invalidateAll();
        layoutBayCounterLayout.invalidateAll();
        layoutStackCounterLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reads the flags under the same lock the setters use, then asks each included binding in
        // turn, and the first true ends the check.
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

    // variable id 24 is stackText, 5 is bayText
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // An unknown id leaves both values untouched and returns false. A non-String value for id
        // 24 or 5 fails the cast with ClassCastException.
        boolean variableSet = true;
        if (24 == variableId) {
            setStackText((String) variable);
        }
        else if (5 == variableId) {
            setBayText((String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setStackText(@Nullable String StackText) {
        // Bit 0x8 lies inside mask 0x28 but not 0x30, so the next pass resets only the stack
        // counter's text. Id 24 matches the one setVariable maps to this setter.
        this.mStackText = StackText;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(24);
        super.requestRebind();
    }
    @Override
    public void setBayText(@Nullable String BayText) {
        // Bit 0x10 lies only in mask 0x30, so only the bay counter is reset. For example, calling
        // both setters leaves 0x18, which hits both masks.
        this.mBayText = BayText;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The included bindings get the same owner, so their observation follows the same
        // lifecycle as this binding.
        bayCountLiveModeLayout.setLifecycleOwner(lifecycleOwner);
        layoutBayCounterLayout.setLifecycleOwner(lifecycleOwner);
        layoutStackCounterLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field ids are 0 for layoutBayCounterLayout, 1 for bayCountLiveModeLayout and 2 for
        // layoutStackCounterLayout. Any other id reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeLayoutBayCounterLayout((LayoutBayStackCounterBinding) object, fieldId);
            case 1 :
                return onChangeBayCountLiveModeLayout((LayoutBayStackCountLiveModeBinding) object, fieldId);
            case 2 :
                return onChangeLayoutStackCounterLayout((LayoutBayStackCounterBinding) object, fieldId);
        }
        return false;
    }
    // field id 0 stands for a change of all properties
    private boolean onChangeLayoutBayCounterLayout(LayoutBayStackCounterBinding LayoutBayCounterLayout, int fieldId) {
        // Only a change of the whole object (field id 0) marks this binding dirty, with bit 0x1;
        // other field ids return false and set nothing. Bit 0x1 lies outside both text masks, so
        // it leads to a pass but not to a setText call.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeBayCountLiveModeLayout(LayoutBayStackCountLiveModeBinding BayCountLiveModeLayout, int fieldId) {
        // Same rule as above, with bit 0x2, which is also outside both text masks.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeLayoutStackCounterLayout(LayoutBayStackCounterBinding LayoutStackCounterLayout, int fieldId) {
        // Same rule again, with bit 0x4.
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
        synchronized(this) {
            // Taking the snapshot and clearing the flags under one lock means a setter that runs
            // during this pass sets its bit for the next pass instead of losing it.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // read stackText
        java.lang.String stackTextString = mStackText;
        // read bayText
        java.lang.String bayTextString = mBayText;

        // 0x30 is bayText (0x10) plus full refresh (0x20).
        if ((dirtyFlags & 0x30L) != 0) {
            this.layoutBayCounterLayout.setText(bayTextString);
        }
        // 0x28 is stackText (0x08) plus full refresh (0x20).
        if ((dirtyFlags & 0x28L) != 0) {
            this.layoutStackCounterLayout.setText(stackTextString);
        }
        // The included bindings run their own pending bindings at the end of every pass, whatever
        // bits were set, so changes they flagged are applied in this pass.
        executeBindingsOn(bayCountLiveModeLayout);
        executeBindingsOn(layoutBayCounterLayout);
        executeBindingsOn(layoutStackCounterLayout);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
