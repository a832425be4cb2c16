/*
 * Implements the pricing binding: it maps the inflated view tree into a slot array, wires three
 * included bindings and pushes the bindable values onto views. Each setter stores its value, sets
 * one bit in mDirtyFlags and requests a rebind; executeBindings later swaps the flags out under
 * the lock and updates only the views whose bits are set. Changes inside the included toolbar and
 * button bindings reach onFieldChange and set their own bits. Bit 0x80 is the full-refresh bit set
 * by invalidateAll, and it is the only bit that applies the fixed colors and icons.
 */
package allavio.infiviz.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import allavio.infiviz.R;

public class FragmentPricingBindingImpl extends FragmentPricingBinding {

    /**
     * Both tables are static and read by mapBindings: sIncludes says which slots are filled by
     * included layouts and under which parent slot, and sViewsWithIds maps a view id to its slot.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        // Thirteen slots, 0 to 12, matching the count passed to mapBindings and the highest index
        // the constructor reads.
        sIncludes = new ViewDataBinding.IncludedLayouts(13);
        // The action_top_bar include sits under slot 0, the root, and its binding lands in slot 7,
        // later read as toolbar.
        sIncludes.setIncludes(0, 
            new String[] {"action_top_bar"},
            new int[] {7},
            new int[] {R.layout.action_top_bar});
        // Both bottom_btn includes sit under slot 4, btnLayout, and fill slots 8 and 9, later read
        // as submitBtn and submittedBtn.
        sIncludes.setIncludes(4, 
            new String[] {"bottom_btn", "bottom_btn"},
            new int[] {8, 9},
            new int[] {R.layout.bottom_btn,
                R.layout.bottom_btn});
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots 5 and 6 are the views the constructor wraps with
        // CircularProgressBarLayoutBinding.bind and ApiProgressBinding.bind, and only when those
        // slots are non-null.
        sViewsWithIds.put(R.id.circularLayout, 5);
        sViewsWithIds.put(R.id.apiProgressLayout, 6);
        sViewsWithIds.put(R.id.ll_compliance, 10);
        sViewsWithIds.put(R.id.lbl_complete, 11);
        sViewsWithIds.put(R.id.recycler_pricing, 12);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    private final androidx.appcompat.widget.LinearLayoutCompat mboundView1;
    /**
     * mboundView2 receives the compliance title in executeBindings; mboundView0 is the root
     * ConstraintLayout.
     */
    @NonNull
    private final androidx.appcompat.widget.AppCompatTextView mboundView2;

    public FragmentPricingBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root once and fills a 13-slot array from the two static tables;
        // the private constructor then reads each view by its slot.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private FragmentPricingBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The count 3 matches the three local field ids, 0 to 2, that onFieldChange handles for
        // the included bindings.
        super(bindingComponent, root, 3
            , (bindings[6] != null) ? allavio.infiviz.databinding.ApiProgressBinding.bind((View) bindings[6]) : null
            , (android.widget.LinearLayout) bindings[4]
            , (bindings[5] != null) ? allavio.infiviz.databinding.CircularProgressBarLayoutBinding.bind((View) bindings[5]) : null
            , (androidx.appcompat.widget.AppCompatTextView) bindings[11]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[10]
            , (androidx.recyclerview.widget.RecyclerView) bindings[12]
            , (com.allavio.commonui.databinding.BottomBtnBinding) bindings[8]
            , (com.allavio.commonui.databinding.BottomBtnBinding) bindings[9]
            , (com.allavio.commonui.databinding.ActionTopBarBinding) bindings[7]
            );
        this.btnLayout.setTag(null);
        this.lblDescription.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (androidx.appcompat.widget.LinearLayoutCompat) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (androidx.appcompat.widget.AppCompatTextView) bindings[2];
        this.mboundView2.setTag(null);
        // Registers each included binding as contained in this one so it is tied to this binding.
        setContainedBinding(this.submitBtn);
        setContainedBinding(this.submittedBtn);
        setContainedBinding(this.toolbar);
        // Stores this binding on the root view so DataBindingUtil can find it from the view later.
        setRootTag(root);
        // Runs last, after every field is assigned, so the first executeBindings finds all views
        // ready and applies the constant colors and icons.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning exactly 0x80 replaces any pending bits; every mask in executeBindings
                // includes 0x80, so all blocks run on the next pass, for example 0x80 & 0xc0 is
                // non-zero and the submit text is reapplied.
                mDirtyFlags = 0x80L;
        }
        // The included bindings keep their own dirty state, so each is invalidated separately as
        // well.
        toolbar.invalidateAll();
        submitBtn.invalidateAll();
        submittedBtn.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Own flags are checked under the lock first, then each included binding; any one of
            // them pending makes the whole binding report pending.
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
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Each id matches the one its setter passes to notifyPropertyChanged, e.g. 14 for heading;
        // an unknown id returns false, and a value of the wrong type throws ClassCastException at
        // the cast.
        if (14 == variableId) {
            setHeading((java.lang.String) variable);
        }
        else if (26 == variableId) {
            setSubmitDone((java.lang.String) variable);
        }
        else if (11 == variableId) {
            setComplianceTextModel((allavio.infiviz.actionflow.data.model.ComplianceTextModel) variable);
        }
        else if (25 == variableId) {
            setSubmit((java.lang.String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setHeading(@Nullable java.lang.String Heading) {
        this.mHeading = Heading;
        synchronized(this) {
            // The bit is set under the same lock executeBindings uses to read and clear the flags,
            // so a set racing a bind is kept for the next pass rather than lost.
            mDirtyFlags |= 0x8L;
        }
        // Observers of this binding hear that heading changed before the rebind request, which
        // queues executeBindings rather than running the views update here.
        notifyPropertyChanged(14);
        super.requestRebind();
    }
    public void setSubmitDone(@Nullable java.lang.String SubmitDone) {
        this.mSubmitDone = SubmitDone;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(26);
        super.requestRebind();
    }
    public void setComplianceTextModel(@Nullable allavio.infiviz.actionflow.data.model.ComplianceTextModel ComplianceTextModel) {
        this.mComplianceTextModel = ComplianceTextModel;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(11);
        super.requestRebind();
    }
    public void setSubmit(@Nullable java.lang.String Submit) {
        this.mSubmit = Submit;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(25);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // Forwarding the owner keeps the three included bindings on the same lifecycle as this
        // one.
        super.setLifecycleOwner(lifecycleOwner);
        toolbar.setLifecycleOwner(lifecycleOwner);
        submitBtn.setLifecycleOwner(lifecycleOwner);
        submittedBtn.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local ids 0, 1 and 2 map to submitBtn, toolbar and submittedBtn; any other id returns
        // false.
        switch (localFieldId) {
            case 0 :
                return onChangeSubmitBtn((com.allavio.commonui.databinding.BottomBtnBinding) object, fieldId);
            case 1 :
                return onChangeToolbar((com.allavio.commonui.databinding.ActionTopBarBinding) object, fieldId);
            case 2 :
                return onChangeSubmittedBtn((com.allavio.commonui.databinding.BottomBtnBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeSubmitBtn(com.allavio.commonui.databinding.BottomBtnBinding SubmitBtn, int fieldId) {
        // Only fieldId 0 sets the bit; returning true tells the base class to request a rebind,
        // while any other field id returns false.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeToolbar(com.allavio.commonui.databinding.ActionTopBarBinding Toolbar, int fieldId) {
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

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Flags are copied and zeroed together under the lock, so a setter running during the
            // rest of this method sets a fresh bit for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String heading = mHeading;
        java.lang.String submitDone = mSubmitDone;
        allavio.infiviz.actionflow.data.model.ComplianceTextModel complianceTextModel = mComplianceTextModel;
        java.lang.String complianceTextModelComplianceSubTitle = null;
        java.lang.String complianceTextModelComplianceTitle = null;
        java.lang.String submit = mSubmit;

        // 0xa0 is the compliance bit 0x20 plus the refresh bit 0x80; with a null model both
        // strings stay null and the title and description are set to empty.
        if ((dirtyFlags & 0xa0L) != 0) {
                if (complianceTextModel != null) {
                    // read complianceTextModel.component1()
                    complianceTextModelComplianceTitle = complianceTextModel.component1();
                    // read complianceTextModel.component2()
                    complianceTextModelComplianceSubTitle = complianceTextModel.component2();
                }
        }
        if ((dirtyFlags & 0xa0L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.lblDescription, complianceTextModelComplianceSubTitle);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, complianceTextModelComplianceTitle);
        }
        // Colors and icons come from fixed resources, so they are applied only on a full refresh
        // and not when a label changes.
        if ((dirtyFlags & 0x80L) != 0) {
            this.submitBtn.setBtnColor(getColorFromResource(getRoot(), R.color.button_color));
            this.submitBtn.setBtnIcon(androidx.appcompat.content.res.AppCompatResources.getDrawable(getRoot().getContext(), R.drawable.ic_submit));
            this.submitBtn.setBtnTextColor(getColorFromResource(getRoot(), R.color.text_color));
            this.submittedBtn.setBtnColor(getColorFromResource(getRoot(), R.color.submitted_btn_color));
            this.submittedBtn.setBtnIcon(androidx.appcompat.content.res.AppCompatResources.getDrawable(getRoot().getContext(), R.drawable.ic_submit_done));
            this.submittedBtn.setBtnTextColor(getColorFromResource(getRoot(), R.color.submitted_text_color));
        }
        // 0xc0 is submit 0x40 or refresh, 0x90 is submitDone 0x10 or refresh, and 0x88 is heading
        // 0x08 or refresh; setSubmit alone sets 0x40, which passes only 0xc0, so just the submit
        // button text is rewritten.
        if ((dirtyFlags & 0xc0L) != 0) {
            this.submitBtn.setBtnText(submit);
        }
        if ((dirtyFlags & 0x90L) != 0) {
            this.submittedBtn.setBtnText(submitDone);
        }
        if ((dirtyFlags & 0x88L) != 0) {
            this.toolbar.setActionTitle(heading);
        }
        // The included bindings run their pending work right after values were pushed into them,
        // so new texts and colors show in this same pass.
        executeBindingsOn(toolbar);
        executeBindingsOn(submitBtn);
        executeBindingsOn(submittedBtn);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): submitBtn
        flag 1 (0x2L): toolbar
        flag 2 (0x4L): submittedBtn
        flag 3 (0x8L): heading
        flag 4 (0x10L): submitDone
        flag 5 (0x20L): complianceTextModel
        flag 6 (0x40L): submit
        flag 7 (0x80L): null
    flag mapping end*/
}
