/*
 * Implements FragmentAccuracyBinding with a single 64-bit dirty-flag word. Bits 0 to 2 mark
 * changes reported by the three included bindings, bits 3 to 5 mark the three String variables,
 * and bit 6 requests a full rebind. Setters and change callbacks OR in their bit under the object
 * lock and ask for a rebind. executeBindings later takes a snapshot of the word, clears it, and
 * pushes only the affected values into the nested bindings before running their own pending work.
 * invalidateAll, setLifecycleOwner and hasPendingBindings each pass through to the toolbar and to
 * both buttons.
 */
package allavio.infiviz.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import com.allavio.commonui.databinding.ActionTopBarBinding;
import com.allavio.commonui.databinding.BottomBtnBinding;

import allavio.infiviz.R;

public class FragmentAccuracyBindingImpl extends FragmentAccuracyBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // 8 is the number of binding slots. Include group 0 belongs to the root and places
        // action_top_bar at slot 2. Group 1 belongs to bottomBtnLayout (slot 1) and places the two
        // bottom_btn includes at slots 3 and 4.
        sIncludes = new ViewDataBinding.IncludedLayouts(8);
        sIncludes.setIncludes(0, 
            new String[] {"action_top_bar"},
            new int[] {2},
            new int[] {R.layout.action_top_bar});
        sIncludes.setIncludes(1, 
            new String[] {"bottom_btn", "bottom_btn"},
            new int[] {3, 4},
            new int[] {R.layout.bottom_btn,
                R.layout.bottom_btn});
        // The remaining plain views with ids take slots 5 to 7.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.lbl_check_accuracy, 5);
        sViewsWithIds.put(R.id.lbl_select_SKU, 6);
        sViewsWithIds.put(R.id.recycler_accuracy, 7);
    }
    @NonNull
    private final ConstraintLayout mboundView0;

    public FragmentAccuracyBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The array length of 8 covers the root, bottomBtnLayout, three included bindings and
        // three id views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private FragmentAccuracyBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 3 local fields, matching onFieldChange: 0 is submitBtn, 1 is toolbar and 2 is
        // submittedBtn.
        super(bindingComponent, root, 3
            , (RelativeLayout) bindings[1]
            , (AppCompatTextView) bindings[5]
            , (AppCompatTextView) bindings[6]
            , (RecyclerView) bindings[7]
            , (BottomBtnBinding) bindings[3]
            , (BottomBtnBinding) bindings[4]
            , (ActionTopBarBinding) bindings[2]
            );
        this.bottomBtnLayout.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Registers each included binding as a child of this binding.
        setContainedBinding(this.submitBtn);
        setContainedBinding(this.submittedBtn);
        setContainedBinding(this.toolbar);
        setRootTag(root);
        // Leaves only the full-rebind bit set, so the first executeBindings applies the fixed
        // colours and icons as well as every text.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x40 on its own still passes every test in executeBindings, because 0x60, 0x50
                // and 0x48 all contain 0x40.
                mDirtyFlags = 0x40L;
        }
        // The nested bindings are invalidated too, so their own views are rebuilt in the same
        // pass.
        toolbar.invalidateAll();
        submitBtn.invalidateAll();
        submittedBtn.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Reports pending work if this binding or any one of the included bindings has bindings
        // that have not yet been executed.
        if (toolbar.hasPendingBindings()) {
            return true;
        }
        if (submitBtn.hasPendingBindings()) {
            return true;
        }
        if (submittedBtn.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // The three ids select the setter for each variable, and any other id returns false. A
        // value that is not a String or null throws ClassCastException in the cast.
        if (14 == variableId) {
            setHeading((String) variable);
        }
        else if (26 == variableId) {
            setSubmitDone((String) variable);
        }
        else if (25 == variableId) {
            setSubmit((String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setHeading(@Nullable String Heading) {
        // The field is written before the bit is set. With only this setter called, dirtyFlags is
        // 0x8 and 0x8 & 0x48 is non-zero, so only the toolbar title is updated.
        this.mHeading = Heading;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        // Tells property observers of this binding about the change, and requestRebind schedules
        // executeBindings.
        notifyPropertyChanged(14);
        super.requestRebind();
    }

    @Override
    public void setSubmitDone(@Nullable String SubmitDone) {
        this.mSubmitDone = SubmitDone;
        synchronized(this) {
            // 0x10 & 0x50 is non-zero, so the next pass updates only the submitted button's text.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(26);
        super.requestRebind();
    }

    @Override
    public void setSubmit(@Nullable String Submit) {
        this.mSubmit = Submit;
        synchronized(this) {
            // 0x20 & 0x60 is non-zero, so the next pass updates only the submit button's text.
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(25);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Each included binding gets the same owner, so any LiveData inside them follows this
        // fragment's lifecycle.
        toolbar.setLifecycleOwner(lifecycleOwner);
        submitBtn.setLifecycleOwner(lifecycleOwner);
        submittedBtn.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Any localFieldId other than 0, 1 or 2 is treated as not handled.
        switch (localFieldId) {
            case 0 :
                return onChangeSubmitBtn((BottomBtnBinding) object, fieldId);
            case 1 :
                return onChangeToolbar((ActionTopBarBinding) object, fieldId);
            case 2 :
                return onChangeSubmittedBtn((BottomBtnBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeSubmitBtn(BottomBtnBinding SubmitBtn, int fieldId) {
        switch (fieldId) {
            // 0: change of any property
            case 0: {
                synchronized(this) {
                        // Sets only the bit for this include. No test in executeBindings reads it,
                        // but the rebind it triggers still runs executeBindingsOn for the nested
                        // bindings.
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeToolbar(ActionTopBarBinding Toolbar, int fieldId) {
        switch (fieldId) {
            // 0: change of any property
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeSubmittedBtn(BottomBtnBinding SubmittedBtn, int fieldId) {
        switch (fieldId) {
            // 0: change of any property
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }



    @Override
    protected void executeBindings() {
        // The snapshot and the clear happen in one synchronized block, so a setter that runs
        // afterwards leaves its bit for the next pass instead of losing it.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The fields are read after the flags are cleared, so a value set concurrently is applied
        // now and its bit causes one more harmless pass.
        String heading = mHeading;
        String submitDone = mSubmitDone;
        String submit = mSubmit;
        // Runs only on a full rebind: it sets fixed colours and drawables from resources on both
        // buttons.
        if ((dirtyFlags & 0x40L) != 0) {

            this.submitBtn.setBtnColor(getColorFromResource(getRoot(), R.color.button_color));
            this.submitBtn.setBtnIcon(AppCompatResources.getDrawable(getRoot().getContext(), R.drawable.ic_submit));
            this.submitBtn.setBtnTextColor(getColorFromResource(getRoot(), R.color.text_color));
            this.submittedBtn.setBtnColor(getColorFromResource(getRoot(), R.color.submitted_btn_color));
            this.submittedBtn.setBtnIcon(AppCompatResources.getDrawable(getRoot().getContext(), R.drawable.ic_submit_done));
            this.submittedBtn.setBtnTextColor(getColorFromResource(getRoot(), R.color.submitted_text_color));
        }
        if ((dirtyFlags & 0x60L) != 0) {

            this.submitBtn.setBtnText(submit);
        }
        if ((dirtyFlags & 0x50L) != 0) {

            this.submittedBtn.setBtnText(submitDone);
        }
        if ((dirtyFlags & 0x48L) != 0) {

            this.toolbar.setActionTitle(heading);
        }
        // Runs last, so each nested binding applies the text and styles set on it above within
        // this same pass.
        executeBindingsOn(toolbar);
        executeBindingsOn(submitBtn);
        executeBindingsOn(submittedBtn);
    }
    /**
     * Starts with every bit set; the constructor's invalidateAll then replaces the word with 0x40.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): submitBtn
        flag 1 (0x2L): toolbar
        flag 2 (0x4L): submittedBtn
        flag 3 (0x8L): Heading
        flag 4 (0x10L): SubmitDone
        flag 5 (0x20L): Submit
        flag 6 (0x40L): full rebind
        flag mapping end*/
}
