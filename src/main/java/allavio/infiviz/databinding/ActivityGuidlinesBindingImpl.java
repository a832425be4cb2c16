/*
 * Implements the guidelines binding. The constructor maps the inflated tree into a seven-slot
 * array, picks the views out of it and marks the constant bindings dirty. setBtnText, and changes
 * reported by the included bottom button, set bits in a shared dirty-flag word under a lock.
 * executeBindings later takes and clears that word and pushes into addImageView only the work its
 * bits call for. The included binding also follows this binding's invalidation, lifecycle owner
 * and pending state.
 */
package allavio.infiviz.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import allavio.infiviz.R;

public class ActivityGuidlinesBindingImpl extends ActivityGuidlinesBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slot 0, the root, includes the bottom_btn layout, whose binding lands in slot 3 of the
        // seven-slot array that mapBindings fills.
        sIncludes = new ViewDataBinding.IncludedLayouts(7);
        sIncludes.setIncludes(0, 
            new String[] {"bottom_btn"},
            new int[] {3},
            new int[] {R.layout.bottom_btn});
        sViewsWithIds = new SparseIntArray();
        // Each view found by ID goes to a fixed slot, and the constructor reads slots 2, 4, 5 and
        // 6 back by these same numbers.
        sViewsWithIds.put(R.id.last_visit_view, 2);
        sViewsWithIds.put(R.id.guidelineTitleTv, 4);
        sViewsWithIds.put(R.id.rv_guideline, 5);
        sViewsWithIds.put(R.id.fragmentLayout, 6);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    @NonNull
    private final android.widget.LinearLayout mboundView1;

    public ActivityGuidlinesBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks root once and returns the slot array that the private constructor
        // unpacks.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ActivityGuidlinesBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field is observed: the included addImageView, which onFieldChange sees as
        // local field 0. last_visit_view is wrapped with LastVisitRvBinding.bind only when slot 2
        // was filled.
        super(bindingComponent, root, 1
            , (com.allavio.commonui.databinding.BottomBtnBinding) bindings[3]
            , (android.widget.FrameLayout) bindings[6]
            , (android.widget.TextView) bindings[4]
            , (bindings[2] != null) ? allavio.infiviz.databinding.LastVisitRvBinding.bind((android.view.View) bindings[2]) : null
            , (androidx.recyclerview.widget.RecyclerView) bindings[5]
            );
        // Registers addImageView as a child binding, so its changes reach onFieldChange.
        setContainedBinding(this.addImageView);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        // Instance fields are initialized before this body runs, so this call replaces the
        // all-ones initial flags with just 0x4. The first executeBindings then applies both the
        // constant attributes and the button text.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Setting only 0x4 is enough, because executeBindings tests btnText with the mask
                // 0x6, which includes that bit.
                mDirtyFlags = 0x4L;
        }
        addImageView.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included button binding also counts, even when this binding's own
        // flags are clear.
        if (addImageView.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 8 is the same property ID that setBtnText notifies; any other ID is left unset and the
        // method returns false.
        if (8 == variableId) {
            setBtnText((String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setBtnText(@Nullable String BtnText) {
        this.mBtnText = BtnText;
        synchronized(this) {
            // Sets only bit 0x2, so the constant color, icon and text-color calls, which need 0x4,
            // are skipped on the next pass.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(8);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        addImageView.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeAddImageView((com.allavio.commonui.databinding.BottomBtnBinding) object, fieldId);
        }
        return false;
    }
    /**
     * Only fieldId 0 marks bit 0x1, and other field IDs change nothing. Bit 0x1 matches neither
     * mask in executeBindings, so such a change leads only to executeBindingsOn(addImageView).
     */
    private boolean onChangeAddImageView(com.allavio.commonui.databinding.BottomBtnBinding AddImageView, int fieldId) {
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
            // Taking and clearing the flags together under the lock means a setter that runs
            // during binding sets fresh bits for the next pass instead of having them wiped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String btnText = mBtnText;

        // Example: after setBtnText alone the flags are 0x2, so 0x2 & 0x6 is nonzero and the text
        // is sent, while 0x2 & 0x4 is zero.
        if ((dirtyFlags & 0x6L) != 0) {
            this.addImageView.setBtnText(btnText);
        }
        if ((dirtyFlags & 0x4L) != 0) {
            this.addImageView.setBtnColor(getColorFromResource(getRoot(), R.color.button_color));
            this.addImageView.setBtnIcon(androidx.appcompat.content.res.AppCompatResources.getDrawable(getRoot().getContext(), R.drawable.ic_add_image_new));
            this.addImageView.setBtnTextColor(getColorFromResource(getRoot(), R.color.text_color));
        }
        // Runs the included binding's own pending work right after its setters were called.
        executeBindingsOn(addImageView);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): addImageView
        flag 1 (0x2L): btnText
        flag 2 (0x4L): null
    flag mapping end*/
}
