/*
 * Concrete binding for the category OSA layout. It fills the parent's handles from a 19-slot view
 * map and pushes the four bindable values into the toolbar title, the two bottom-button texts and
 * two compliance text views. Setters and child-change callbacks OR bits into mDirtyFlags and
 * request a rebind. executeBindings takes a snapshot of the flags, clears them, updates only the
 * views whose bits (or the full-refresh bit 0x200) are set, and then runs the five child bindings.
 * Static button colors and icons are applied only on a full refresh.
 */
package allavio.infiviz.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import allavio.infiviz.R;
import allavio.infiviz.actionflow.data.model.ComplianceTextModel;

public class FragmentCategoryOsaBindingImpl extends FragmentCategoryOsaBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // There are 19 slots in total. Slot 0 is the root, slots 1 and 5 are containers kept here,
        // and slots 2 and 3 are the two compliance text views, found by their binding tags rather
        // than by id.
        sIncludes = new ViewDataBinding.IncludedLayouts(19);
        // The root contains the included action top bar, whose binding goes in slot 8.
        sIncludes.setIncludes(0, 
            new String[] {"action_top_bar"},
            new int[] {8},
            new int[] {R.layout.action_top_bar});
        // The container in slot 4 (bottomBtnLayout) includes bottom_btn twice. Slot 9 becomes
        // submitBtn and slot 10 becomes submittedBtn, as the constructor casts show.
        sIncludes.setIncludes(4, 
            new String[] {"bottom_btn", "bottom_btn"},
            new int[] {9, 10},
            new int[] {R.layout.bottom_btn,
                R.layout.bottom_btn});
        // The container in slot 5 holds the left and right rounded buttons, placed in slots 11 and
        // 12.
        sIncludes.setIncludes(5, 
            new String[] {"left_rounded_btn", "right_rounded_btn"},
            new int[] {11, 12},
            new int[] {R.layout.left_rounded_btn,
                R.layout.right_rounded_btn});
        // Views located by resource id take slots 6, 7 and 13 to 18.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.progress_circular, 6);
        sViewsWithIds.put(R.id.apiProgressLayout, 7);
        sViewsWithIds.put(R.id.tabLayout_view, 13);
        sViewsWithIds.put(R.id.tabLayout, 14);
        sViewsWithIds.put(R.id.container_progress_bar, 15);
        sViewsWithIds.put(R.id.lbl_complete, 16);
        sViewsWithIds.put(R.id.lbl_store, 17);
        sViewsWithIds.put(R.id.viewPager, 18);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    private final androidx.appcompat.widget.LinearLayoutCompat mboundView1;
    @NonNull
    private final android.widget.RelativeLayout mboundView5;

    public FragmentCategoryOsaBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }
    private FragmentCategoryOsaBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // There are 5 observed local fields, the child bindings with localFieldId 0 to 4 in
        // onFieldChange.
        super(bindingComponent, root, 5
            , (allavio.infiviz.databinding.ApiProgressBinding) ((bindings[7]) != null ? allavio.infiviz.databinding.ApiProgressBinding.bind((android.view.View) bindings[7]) : null)
            , (android.widget.RelativeLayout) bindings[4]
            , (android.widget.LinearLayout) bindings[15]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[16]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[17]
            , (allavio.infiviz.databinding.LeftRoundedBtnBinding) bindings[11]
            , (allavio.infiviz.databinding.CircularProgressBarLayoutBinding) ((bindings[6]) != null ? allavio.infiviz.databinding.CircularProgressBarLayoutBinding.bind((android.view.View) bindings[6]) : null)
            , (allavio.infiviz.databinding.RightRoundedBtnBinding) bindings[12]
            , (com.allavio.commonui.databinding.BottomBtnBinding) bindings[9]
            , (com.allavio.commonui.databinding.BottomBtnBinding) bindings[10]
            , (com.google.android.material.tabs.TabLayout) bindings[14]
            , (android.widget.FrameLayout) bindings[13]
            , (com.allavio.commonui.databinding.ActionTopBarBinding) bindings[8]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            , (allavio.infiviz.actionflow.uiutils.cutom.CustomViewPager) bindings[18]
            );
        // Each view that carried a binding tag has it cleared once it is captured, so the tag is
        // not matched again.
        this.bottomBtnLayout.setTag(null);
        setContainedBinding(this.leftButton);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (androidx.appcompat.widget.LinearLayoutCompat) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView5 = (android.widget.RelativeLayout) bindings[5];
        this.mboundView5.setTag(null);
        setContainedBinding(this.rightButton);
        setContainedBinding(this.submitBtn);
        setContainedBinding(this.submittedBtn);
        setContainedBinding(this.toolbar);
        this.tvComplianceDescription.setTag(null);
        this.tvComplianceTitle.setTag(null);
        setRootTag(root);
        // This comes last because it touches all five child bindings, which are assigned only by
        // now.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x200 is the full-refresh bit. Every check in executeBindings includes it, so the
            // next pass updates every view.
            mDirtyFlags = 0x200L;
        }
        toolbar.invalidateAll();
        submitBtn.invalidateAll();
        submittedBtn.invalidateAll();
        leftButton.invalidateAll();
        rightButton.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (toolbar.hasPendingBindings()) {
            return true;
        }
        if (submitBtn.hasPendingBindings()) {
            return true;
        }
        if (submittedBtn.hasPendingBindings()) {
            return true;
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
        // The numeric ids 14, 26, 11 and 25 route to the typed setters, and any other id returns
        // false. A value of the wrong type fails at the cast with ClassCastException.
        if (14 == variableId) {
            setHeading((String) variable);
        }
        else if (26 == variableId) {
            setSubmitDone((String) variable);
        }
        else if (11 == variableId) {
            setComplianceTextModel((ComplianceTextModel) variable);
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
        // Example: setHeading("Store A") stores the value and sets 0x20. On the next pass, 0x20 &
        // 0x220 is non-zero, so the toolbar title becomes "Store A".
        this.mHeading = Heading;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        // Listeners on this binding hear of the change under the same id that setVariable uses for
        // the heading (14). requestRebind then schedules executeBindings instead of running it
        // now.
        notifyPropertyChanged(14);
        super.requestRebind();
    }
    @Override
    public void setSubmitDone(@Nullable String SubmitDone) {
        this.mSubmitDone = SubmitDone;
        synchronized(this) {
            // Bit 0x40 is later tested with the mask 0x240 before the submitted button's text is
            // set.
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(26);
        super.requestRebind();
    }
    @Override
    public void setComplianceTextModel(@Nullable ComplianceTextModel ComplianceTextModel) {
        this.mComplianceTextModel = ComplianceTextModel;
        synchronized(this) {
            // Bit 0x80 is tested with the mask 0x280, which updates both the compliance title and
            // the description together.
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(11);
        super.requestRebind();
    }
    @Override
    public void setSubmit(@Nullable String Submit) {
        this.mSubmit = Submit;
        synchronized(this) {
            // Bit 0x100 is tested with the mask 0x300 before the submit button's text is set.
            mDirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(25);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // The owner is passed on to all five children so that their LiveData-backed expressions
        // follow the same lifecycle.
        super.setLifecycleOwner(lifecycleOwner);
        toolbar.setLifecycleOwner(lifecycleOwner);
        submitBtn.setLifecycleOwner(lifecycleOwner);
        submittedBtn.setLifecycleOwner(lifecycleOwner);
        leftButton.setLifecycleOwner(lifecycleOwner);
        rightButton.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The mapping from localFieldId to child binding and bit runs from 0 (toolbar, 0x1) to 4
        // (leftButton, 0x10).
        switch (localFieldId) {
            case 0 :
                return onChangeToolbar((com.allavio.commonui.databinding.ActionTopBarBinding) object, fieldId);
            case 1 :
                return onChangeRightButton((allavio.infiviz.databinding.RightRoundedBtnBinding) object, fieldId);
            case 2 :
                return onChangeSubmittedBtn((com.allavio.commonui.databinding.BottomBtnBinding) object, fieldId);
            case 3 :
                return onChangeSubmitBtn((com.allavio.commonui.databinding.BottomBtnBinding) object, fieldId);
            case 4 :
                return onChangeLeftButton((allavio.infiviz.databinding.LeftRoundedBtnBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeToolbar(com.allavio.commonui.databinding.ActionTopBarBinding Toolbar, int fieldId) {
        // Only fieldId 0, a whole-binding change, marks the child dirty. These child bits are not
        // tested in executeBindings, but they keep hasPendingBindings true until the next pass
        // clears them.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeRightButton(allavio.infiviz.databinding.RightRoundedBtnBinding RightButton, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSubmittedBtn(com.allavio.commonui.databinding.BottomBtnBinding SubmittedBtn, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSubmitBtn(com.allavio.commonui.databinding.BottomBtnBinding SubmitBtn, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeLeftButton(allavio.infiviz.databinding.LeftRoundedBtnBinding LeftButton, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Copying and clearing the flags under the lock means a setter that runs during this pass
        // sets fresh bits for the following pass instead of having them wiped.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Each bindable field is read once into a local, so the whole pass uses one consistent set
        // of values.
        java.lang.String heading = mHeading;
        java.lang.String submitDone = mSubmitDone;
        ComplianceTextModel complianceTextModel = mComplianceTextModel;
        java.lang.String submit = mSubmit;
        java.lang.String complianceTextModelDescription = null;
        java.lang.String complianceTextModelTitle = null;

        // The mask 0x280 means the model changed or a full refresh is due.
        if ((dirtyFlags & 0x280L) != 0) {



                // A null model leaves both texts null. component1 gives the title and component2
                // the description, as the local names show.
                if (complianceTextModel != null) {
                    // read complianceTextModel.component1()
                    complianceTextModelTitle = complianceTextModel.component1();
                    // read complianceTextModel.component2()
                    complianceTextModelDescription = complianceTextModel.component2();
                }
        }
        // This runs only on a full refresh, from the constructor or invalidateAll. The colors come
        // from color resources and the icons from AppCompatResources, and none of them depend on
        // any variable.
        if ((dirtyFlags & 0x200L) != 0) {
                this.submitBtn.setBtnColor(getColorFromResource(getRoot(), R.color.button_color));
                this.submitBtn.setBtnIcon(androidx.appcompat.content.res.AppCompatResources.getDrawable(getRoot().getContext(), R.drawable.ic_submit));
                this.submitBtn.setBtnTextColor(getColorFromResource(getRoot(), R.color.text_color));
                this.submittedBtn.setBtnColor(getColorFromResource(getRoot(), R.color.submitted_btn_color));
                this.submittedBtn.setBtnIcon(androidx.appcompat.content.res.AppCompatResources.getDrawable(getRoot().getContext(), R.drawable.ic_submit_done));
                this.submittedBtn.setBtnTextColor(getColorFromResource(getRoot(), R.color.submitted_text_color));
        }
        // Example: after setSubmit("Send"), the flags hold 0x100, and 0x100 & 0x300 is non-zero,
        // so submitBtn receives "Send".
        if ((dirtyFlags & 0x300L) != 0) {

            this.submitBtn.setBtnText(submit);
        }
        if ((dirtyFlags & 0x240L) != 0) {

            this.submittedBtn.setBtnText(submitDone);
        }
        if ((dirtyFlags & 0x220L) != 0) {

            this.toolbar.setActionTitle(heading);
        }
        // Both text views are set together, so a changed model never leaves the title and
        // description out of step.
        if ((dirtyFlags & 0x280L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvComplianceDescription, complianceTextModelDescription);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvComplianceTitle, complianceTextModelTitle);
        }
        // The children run after this binding has pushed its values into them (text, colors,
        // icons), so those values reach their views in this same pass.
        executeBindingsOn(toolbar);
        executeBindingsOn(submitBtn);
        executeBindingsOn(submittedBtn);
        executeBindingsOn(leftButton);
        executeBindingsOn(rightButton);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): toolbar
        flag 1 (0x2L): rightButton
        flag 2 (0x4L): submittedBtn
        flag 3 (0x8L): submitBtn
        flag 4 (0x10L): leftButton
        flag 5 (0x20L): heading
        flag 6 (0x40L): submitDone
        flag 7 (0x80L): complianceTextModel
        flag 8 (0x100L): submit
        flag 9 (0x200L): null
    flag mapping end*/
}
