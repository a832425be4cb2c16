/*
 * Implements the abstract binding for the enhanced KPI details layout. It maps the inflated view
 * tree into 20 slots, wires six included layouts as child bindings, and turns text-variable
 * changes into title and button updates. Each setter stores its value, sets one bit in mDirtyFlags
 * and requests a rebind; executeBindings later takes and clears those bits under the lock and
 * writes only the views whose bits are set. The 0x800 bit, set at construction and by
 * invalidateAll, triggers the one-time colour and icon setup. Child bindings are invalidated,
 * given the lifecycle owner, checked for pending work and executed together with this one.
 */
package allavio.infiviz.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import allavio.infiviz.R;

public class FragmentEnhancedKpiDetailsBindingImpl extends FragmentEnhancedKpiDetailsBinding {

    /**
     * Slot 1 holds the top bar include at slot 7, and slot 4, the bottomBtns container, holds five
     * button includes at slots 8 to 12; the capacity of 20 matches the binding slot count.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(20);
        sIncludes.setIncludes(1, 
            new String[] {"action_top_bar"},
            new int[] {7},
            new int[] {R.layout.action_top_bar});
        sIncludes.setIncludes(4, 
            new String[] {"bottom_btn", "bottom_btn", "bottom_btn", "bottom_btn", "bottom_btn"},
            new int[] {8, 9, 10, 11, 12},
            new int[] {R.layout.bottom_btn, R.layout.bottom_btn, R.layout.bottom_btn, R.layout.bottom_btn,
                R.layout.bottom_btn});
        // Views found by resource id rather than by binding tag, mapped to slots 5, 6 and 13 to
        // 19.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.dynamicUiItem, 5);
        sViewsWithIds.put(R.id.apiProgressLayout, 6);
        sViewsWithIds.put(R.id.view_only_tv, 13);
        sViewsWithIds.put(R.id.compliance_heading, 14);
        sViewsWithIds.put(R.id.topCardTitle, 15);
        sViewsWithIds.put(R.id.topCardDescription, 16);
        sViewsWithIds.put(R.id.tabLayout_view, 17);
        sViewsWithIds.put(R.id.tabLayout, 18);
        sViewsWithIds.put(R.id.viewPager, 19);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    @NonNull
    private final android.widget.RelativeLayout mboundView1;
    @NonNull
    private final android.widget.LinearLayout mboundView2;
    @NonNull
    private final android.widget.TextView mboundView3;
    /**
     * Starts at -1L, with every bit set, until the constructor's invalidateAll replaces it with
     * 0x800; every read and write is synchronized on this.
     */
    private long mDirtyFlags = -1L;

    public FragmentEnhancedKpiDetailsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root view and fills a 20-entry array, which the private
        // constructor reads by slot.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
    }
    private FragmentEnhancedKpiDetailsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 6 is one observed field per included binding, matching cases 0 to 5 in
        // onFieldChange. Slot order follows include order (8 submitBtnDisabled, 9 submitBtn, 10
        // uploadBtn, 11 uploadingBtn, 12 submittedBtn), so the arguments below take slots out of
        // sequence, and the progress and dynamic item bindings are built from raw views only when
        // their slot is non-null.
        super(bindingComponent, root, 6
            , (bindings[6] != null) ? allavio.infiviz.databinding.ApiProgressBinding.bind((View) bindings[6]) : null
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.LinearLayout) bindings[14]
            , (bindings[5] != null) ? allavio.infiviz.databinding.DynamicUiItemViewBinding.bind((View) bindings[5]) : null
            , (com.allavio.commonui.databinding.BottomBtnBinding) bindings[9]
            , (com.allavio.commonui.databinding.BottomBtnBinding) bindings[8]
            , (com.allavio.commonui.databinding.BottomBtnBinding) bindings[12]
            , (com.google.android.material.tabs.TabLayout) bindings[18]
            , (android.widget.FrameLayout) bindings[17]
            , (com.allavio.commonui.databinding.ActionTopBarBinding) bindings[7]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[15]
            , (com.allavio.commonui.databinding.BottomBtnBinding) bindings[10]
            , (com.allavio.commonui.databinding.BottomBtnBinding) bindings[11]
            , (android.widget.TextView) bindings[13]
            , (allavio.infiviz.actionflow.uiutils.cutom.CustomViewPager) bindings[19]
            );
        // mapBindings located these views through their tags; clearing the tags leaves View.setTag
        // free for other code.
        this.bottomBtns.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.RelativeLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.LinearLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        // Registers each included binding as a child so that its changes reach onFieldChange and
        // it shares this binding's lifecycle.
        setContainedBinding(this.submitBtn);
        setContainedBinding(this.submitBtnDisabled);
        setContainedBinding(this.submittedBtn);
        setContainedBinding(this.topBar);
        setContainedBinding(this.uploadBtn);
        setContainedBinding(this.uploadingBtn);
        // Stores this binding on the root, so a later bind of the same view can find it.
        setRootTag(root);
        // Schedules the first full pass, including the one-time button setup.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assignment rather than OR, so only the full-refresh bit is left set.
                mDirtyFlags = 0x800L;
        }
        // Children are invalidated too, otherwise they would skip values that were already applied
        // to them.
        topBar.invalidateAll();
        submitBtnDisabled.invalidateAll();
        submitBtn.invalidateAll();
        uploadBtn.invalidateAll();
        uploadingBtn.invalidateAll();
        submittedBtn.invalidateAll();
        requestRebind();
    }

    /**
     * Reports true if this binding or any child still has unapplied changes.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (topBar.hasPendingBindings()) {
            return true;
        }
        if (submitBtnDisabled.hasPendingBindings()) {
            return true;
        }
        if (submitBtn.hasPendingBindings()) {
            return true;
        }
        if (uploadBtn.hasPendingBindings()) {
            return true;
        }
        if (uploadingBtn.hasPendingBindings()) {
            return true;
        }
        if (submittedBtn.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * The ids match those passed to notifyPropertyChanged in each setter. An unknown id returns
     * false so the caller knows the variable is not part of this layout, and a non-String value
     * throws ClassCastException.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (14 == variableId) {
            setHeading((String) variable);
        }
        else if (33 == variableId) {
            setUpload((String) variable);
        }
        else if (26 == variableId) {
            setSubmitDone((String) variable);
        }
        else if (34 == variableId) {
            setUploading((String) variable);
        }
        else if (25 == variableId) {
            setSubmit((String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * For example, setHeading("A") ORs in 0x40, and the next executeBindings passes the 0x840
     * test, which updates both the heading text view and the top bar title.
     */
    @Override
    public void setHeading(@Nullable String Heading) {
        this.mHeading = Heading;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        // Tells observers of this binding that the heading property changed, using the same id
        // that setVariable accepts.
        notifyPropertyChanged(14);
        super.requestRebind();
    }
    @Override
    public void setUpload(@Nullable String Upload) {
        this.mUpload = Upload;
        synchronized(this) {
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(33);
        super.requestRebind();
    }
    @Override
    public void setSubmitDone(@Nullable String SubmitDone) {
        this.mSubmitDone = SubmitDone;
        synchronized(this) {
            mDirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(26);
        super.requestRebind();
    }
    @Override
    public void setUploading(@Nullable String Uploading) {
        this.mUploading = Uploading;
        synchronized(this) {
            mDirtyFlags |= 0x200L;
        }
        notifyPropertyChanged(34);
        super.requestRebind();
    }
    @Override
    public void setSubmit(@Nullable String Submit) {
        this.mSubmit = Submit;
        synchronized(this) {
            mDirtyFlags |= 0x400L;
        }
        notifyPropertyChanged(25);
        super.requestRebind();
    }

    /**
     * Passes the owner to every child, so LiveData inside the included layouts follows the same
     * lifecycle.
     */
    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        topBar.setLifecycleOwner(lifecycleOwner);
        submitBtnDisabled.setLifecycleOwner(lifecycleOwner);
        submitBtn.setLifecycleOwner(lifecycleOwner);
        uploadBtn.setLifecycleOwner(lifecycleOwner);
        uploadingBtn.setLifecycleOwner(lifecycleOwner);
        submittedBtn.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * The local field ids follow registration order (0 submitBtnDisabled up to 5 topBar), which is
     * not the constructor's argument order.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeSubmitBtnDisabled((com.allavio.commonui.databinding.BottomBtnBinding) object, fieldId);
            case 1 :
                return onChangeUploadBtn((com.allavio.commonui.databinding.BottomBtnBinding) object, fieldId);
            case 2 :
                return onChangeSubmittedBtn((com.allavio.commonui.databinding.BottomBtnBinding) object, fieldId);
            case 3 :
                return onChangeUploadingBtn((com.allavio.commonui.databinding.BottomBtnBinding) object, fieldId);
            case 4 :
                return onChangeSubmitBtn((com.allavio.commonui.databinding.BottomBtnBinding) object, fieldId);
            case 5 :
                return onChangeTopBar((com.allavio.commonui.databinding.ActionTopBarBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeSubmitBtnDisabled(com.allavio.commonui.databinding.BottomBtnBinding SubmitBtnDisabled, int fieldId) {
        // Only field id 0, a change to the whole child, marks this binding dirty; any other field
        // id returns false and requests no rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeUploadBtn(com.allavio.commonui.databinding.BottomBtnBinding UploadBtn, int fieldId) {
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
    private boolean onChangeUploadingBtn(com.allavio.commonui.databinding.BottomBtnBinding UploadingBtn, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSubmitBtn(com.allavio.commonui.databinding.BottomBtnBinding SubmitBtn, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeTopBar(com.allavio.commonui.databinding.ActionTopBarBinding TopBar, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The flags are copied and cleared together under the lock, so a setter that runs during
        // this pass sets a fresh bit for the next pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Each field is read once, so every view written in this pass sees the same value.
        java.lang.String heading = mHeading;
        java.lang.String upload = mUpload;
        java.lang.String submitDone = mSubmitDone;
        java.lang.String uploading = mUploading;
        java.lang.String submit = mSubmit;
        // Runs only on the first pass or after invalidateAll; colours and icons come from
        // resources, and uploadBtn and uploadingBtn get the same icon.
        if ((dirtyFlags & 0x800L) != 0) {
                this.submitBtn.setBtnColor(getColorFromResource(getRoot(), R.color.button_color));
                this.submitBtn.setBtnIcon(androidx.appcompat.content.res.AppCompatResources.getDrawable(getRoot().getContext(), R.drawable.ic_submit_new));
                this.submitBtn.setBtnTextColor(getColorFromResource(getRoot(), R.color.text_color));
                this.submitBtnDisabled.setBtnColor(getColorFromResource(getRoot(), R.color.button_color));
                this.submitBtnDisabled.setBtnIcon(androidx.appcompat.content.res.AppCompatResources.getDrawable(getRoot().getContext(), R.drawable.ic_submit_new));
                this.submitBtnDisabled.setBtnTextColor(getColorFromResource(getRoot(), R.color.text_color));
                this.submittedBtn.setBtnColor(getColorFromResource(getRoot(), R.color.submitted_btn_color));
                this.submittedBtn.setBtnIcon(androidx.appcompat.content.res.AppCompatResources.getDrawable(getRoot().getContext(), R.drawable.ic_submit_done));
                this.submittedBtn.setBtnTextColor(getColorFromResource(getRoot(), R.color.submitted_text_color));
                this.uploadBtn.setBtnColor(getColorFromResource(getRoot(), R.color.button_color));
                this.uploadBtn.setBtnIcon(androidx.appcompat.content.res.AppCompatResources.getDrawable(getRoot().getContext(), R.drawable.ic_upload_icon_new));
                this.uploadBtn.setBtnTextColor(getColorFromResource(getRoot(), R.color.text_color));
                this.uploadingBtn.setBtnColor(getColorFromResource(getRoot(), R.color.button_color));
                this.uploadingBtn.setBtnIcon(androidx.appcompat.content.res.AppCompatResources.getDrawable(getRoot().getContext(), R.drawable.ic_upload_icon_new));
                this.uploadingBtn.setBtnTextColor(getColorFromResource(getRoot(), R.color.text_color));
        }
        if ((dirtyFlags & 0x879L) != 0) {
                // Example: with dirtyFlags 0x40 after setHeading, 0x40 & 0x840 is nonzero, so
                // mboundView3 and the top bar title both get heading, which may be null.
                if ((dirtyFlags & 0x840L) != 0) {
                    androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, heading);
                    this.topBar.setActionTitle(heading);
                }
        }
        if ((dirtyFlags & 0xc00L) != 0) {
                if ((dirtyFlags & 0xc00L) != 0) {
                    // Both submit buttons share one text, so setSubmit (0x400) updates them
                    // together.
                    this.submitBtn.setBtnText(submit);
                    this.submitBtnDisabled.setBtnText(submit);
                }
        }
        if ((dirtyFlags & 0x900L) != 0) {
            // 0x900 is the submitDone bit or the initial bit, so the first pass writes this text
            // even when it is still null.
            this.submittedBtn.setBtnText(submitDone);
        }
        if ((dirtyFlags & 0x880L) != 0) {
            this.uploadBtn.setBtnText(upload);
        }
        if ((dirtyFlags & 0xa00L) != 0) {
            this.uploadingBtn.setBtnText(uploading);
        }
        // Children run after their colours and texts are set, so those values reach their views in
        // this same pass.
        executeBindingsOn(topBar);
        executeBindingsOn(submitBtnDisabled);
        executeBindingsOn(submitBtn);
        executeBindingsOn(uploadBtn);
        executeBindingsOn(uploadingBtn);
        executeBindingsOn(submittedBtn);
    }
    /* flag mapping
        flag 0 (0x1L): submitBtnDisabled
        flag 1 (0x2L): uploadBtn
        flag 2 (0x4L): submittedBtn
        flag 3 (0x8L): uploadingBtn
        flag 4 (0x10L): submitBtn
        flag 5 (0x20L): topBar
        flag 6 (0x40L): heading
        flag 7 (0x80L): upload
        flag 8 (0x100L): submitDone
        flag 9 (0x200L): uploading
        flag 10 (0x400L): submit
        flag 11 (0x800L): null
    flag mapping end*/
}
