/*
 * Concrete data binding for the image shelving details layout. The static tables tell mapBindings
 * which of 14 slots each view fills. The private constructor hands those views to the superclass
 * and attaches the left and right rounded-button includes as contained bindings. Rebinding is
 * driven by mDirtyFlags together with the two children's own pending state. The layout has no
 * variables of its own, so executeBindings only clears the flags and flushes the two children.
 */
package allavio.infiviz.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import allavio.infiviz.R;

public class FragmentImageShelvingDetailsBindingImpl extends FragmentImageShelvingDetailsBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // 14 is the total slot count and must match the count passed to mapBindings in the public
        // constructor.
        sIncludes = new ViewDataBinding.IncludedLayouts(14);
        // The view in slot 1 hosts two includes: left_rounded_btn becomes the binding in slot 2
        // and right_rounded_btn the binding in slot 3.
        sIncludes.setIncludes(1,
                new String[]{"left_rounded_btn", "right_rounded_btn"},
                new int[]{2, 3},
                new int[]{R.layout.left_rounded_btn,
                        R.layout.right_rounded_btn});
        // Maps view ids to slots 4 to 13. Slot 0, the root, and slot 1 are not in this table; the
        // constructor reads both RelativeLayouts from those indices.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.header_layout, 4);
        sViewsWithIds.put(R.id.category_name, 5);
        sViewsWithIds.put(R.id.gap, 6);
        sViewsWithIds.put(R.id.incorrect_title, 7);
        sViewsWithIds.put(R.id.incorrect_sku_count, 8);
        sViewsWithIds.put(R.id.photo_title, 9);
        sViewsWithIds.put(R.id.photo_count, 10);
        sViewsWithIds.put(R.id.instruction_click_arrow, 11);
        sViewsWithIds.put(R.id.image_container, 12);
        sViewsWithIds.put(R.id.progress_bar, 13);
    }

    // views
    @NonNull
    private final RelativeLayout mboundView0;
    @NonNull
    private final RelativeLayout mboundView1;
    // dirty flags
    private long mDirtyFlags = -1L;

    public FragmentImageShelvingDetailsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    /**
     * The bindings array is indexed by the slot numbers above, so each cast must agree with the
     * slot it reads. For example, slot 5 is category_name, a TextView. The local field count of 2
     * covers the two included bindings, which onFieldChange handles as ids 0 and 1.
     */
    private FragmentImageShelvingDetailsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 2
                , (android.widget.TextView) bindings[5]
                , (android.view.View) bindings[6]
                , (android.widget.LinearLayout) bindings[4]
                , (allavio.infiviz.image.helper.CustomImageview) bindings[12]
                , (android.widget.TextView) bindings[8]
                , (android.widget.TextView) bindings[7]
                , (android.widget.TextView) bindings[11]
                , (allavio.infiviz.databinding.LeftRoundedBtnBinding) bindings[2]
                , (android.widget.TextView) bindings[10]
                , (android.widget.TextView) bindings[9]
                , (android.widget.ProgressBar) bindings[13]
                , (allavio.infiviz.databinding.RightRoundedBtnBinding) bindings[3]
                );
        // Marks the included left-button binding as contained in this one. The right button gets
        // the same call below.
        setContainedBinding(this.leftButton);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // Clears the tag that data binding placed on the view during inflation, once mapBindings
        // has used it to find the view.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.RelativeLayout) bindings[1];
        this.mboundView1.setTag(null);
        setContainedBinding(this.rightButton);
        // Stores this binding on the root view so a later lookup from the root returns the same
        // instance.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Replaces the initial -1 with the single full-invalidation bit 0x4. The left and right
        // change bits are 0x1 and 0x2.
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        // The children are invalidated before requestRebind, so the scheduled pass rebinds them as
        // well.
        leftButton.invalidateAll();
        rightButton.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // The binding counts as pending while any bit is set in its own flags or while either
        // child still has work queued.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (leftButton.hasPendingBindings()) {
            return true;
        }
        if (rightButton.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variables are declared for this layout, so every id is reported as set without
        // storing anything.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // Passes the same owner to both includes so that any lifecycle-aware observation inside
        // them follows this binding's owner.
        super.setLifecycleOwner(lifecycleOwner);
        leftButton.setLifecycleOwner(lifecycleOwner);
        rightButton.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId 0 is the left button and 1 is the right button; any other id is ignored and
        // returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeLeftButton((allavio.infiviz.databinding.LeftRoundedBtnBinding) object, fieldId);
            case 1 :
                return onChangeRightButton((allavio.infiviz.databinding.RightRoundedBtnBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeLeftButton(allavio.infiviz.databinding.LeftRoundedBtnBinding LeftButton, int fieldId) {
        switch (fieldId) {
            // Only field id 0 sets the left-button bit. Returning true tells the caller that a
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
    private boolean onChangeRightButton(allavio.infiviz.databinding.RightRoundedBtnBinding RightButton, int fieldId) {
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

    @Override
    protected void executeBindings() {
        // The flags are cleared without being read because no expression here depends on them. The
        // children are then executed in the same pass so they stay in step with the parent.
        synchronized(this) {
            mDirtyFlags = 0;
        }
        executeBindingsOn(leftButton);
        executeBindingsOn(rightButton);
    }
}
