/*
 * Binds a layout whose root and one nested RelativeLayout hold two included rounded-button layouts
 * (left and right), plus id-tagged views for a progress container, heading texts and a pager. The
 * class declares no variables of its own. Its job is to keep the two child bindings in step:
 * invalidation, pending checks, lifecycle owner and execution are all passed on to both of them. A
 * dirty-flag mask records which child reported a change (0x1 for right, 0x2 for left), and 0x4
 * stands for a full refresh.
 */
package allavio.infiviz.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import allavio.infiviz.R;

public class FragmentActionsTypeBindingImpl extends FragmentActionsTypeBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The array that mapBindings fills has 9 slots (0 to 8). Slot 0 is the root and slot 1 is
        // the nested RelativeLayout.
        sIncludes = new ViewDataBinding.IncludedLayouts(9);
        // The view in slot 1 contains the two included layouts. Their bindings land in slots 2 and
        // 3, and the constructor casts them to the left and right button bindings.
        sIncludes.setIncludes(1, 
            new String[] {"left_rounded_btn", "right_rounded_btn"},
            new int[] {2, 3},
            new int[] {R.layout.left_rounded_btn,
                R.layout.right_rounded_btn});
        // Views found by resource id take slots 4 to 8, which match the casts passed to the super
        // constructor.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.container_progress_bar, 4);
        sViewsWithIds.put(R.id.heading, 5);
        sViewsWithIds.put(R.id.sub_heading, 6);
        sViewsWithIds.put(R.id.template_text, 7);
        sViewsWithIds.put(R.id.viewPager, 8);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    @NonNull
    private final android.widget.RelativeLayout mboundView1;

    public FragmentActionsTypeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree once and returns the slot array described above, which
        // the private constructor then unpacks.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private FragmentActionsTypeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The count 2 is the number of observed local fields, the two child bindings. It must
        // agree with the localFieldId cases 0 and 1 in onFieldChange.
        super(bindingComponent, root, 2
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (allavio.infiviz.databinding.LeftRoundedBtnBinding) bindings[2]
            , (allavio.infiviz.databinding.RightRoundedBtnBinding) bindings[3]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (allavio.infiviz.actionflow.uiutils.cutom.CustomViewPager) bindings[8]
            );
        // Registering leftButton as a contained binding makes its changes reach onFieldChange,
        // with rightButton registered the same way further down.
        setContainedBinding(this.leftButton);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // Clearing the tag removes the marker mapBindings used to locate this view, so it is not
        // matched again.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.RelativeLayout) bindings[1];
        this.mboundView1.setTag(null);
        setContainedBinding(this.rightButton);
        // setRootTag links the root view back to this binding, so later lookups of the view find
        // this object.
        setRootTag(root);
        // invalidateAll must run last, because it calls into leftButton and rightButton, which are
        // only assigned by this point.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Assignment, not OR, replaces the all-ones starting value with just the full-refresh
            // bit 0x4.
            mDirtyFlags = 0x4L;
        }
        leftButton.invalidateAll();
        rightButton.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Own flags are checked under the lock first; the children are then asked outside it,
            // and any one of them with pending work makes the result true.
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
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        leftButton.setLifecycleOwner(lifecycleOwner);
        rightButton.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId 0 is rightButton and 1 is leftButton; any other id reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeRightButton((allavio.infiviz.databinding.RightRoundedBtnBinding) object, fieldId);
            case 1 :
                return onChangeLeftButton((allavio.infiviz.databinding.LeftRoundedBtnBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeRightButton(allavio.infiviz.databinding.RightRoundedBtnBinding RightButton, int fieldId) {
        // A fieldId of 0 means the whole child changed, and this sets bit 0x1. Any other field id
        // returns false and leaves the flags as they are.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeLeftButton(allavio.infiviz.databinding.LeftRoundedBtnBinding LeftButton, int fieldId) {
        // Same rule as for the right button, but it sets bit 0x2.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // The flags are only cleared, not read, because no view here depends on them. Each
            // child then applies its own pending bindings.
            mDirtyFlags = 0;
        }
        executeBindingsOn(leftButton);
        executeBindingsOn(rightButton);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): rightButton
        flag 1 (0x2L): leftButton
        flag 2 (0x4L): null
    flag mapping end*/
}
