/*
 * Implements the preview-screen binding. It resolves the layout's views into a 28-slot array,
 * hands them to the abstract base, and keeps a bit set of pending work in mDirtyFlags. Each string
 * setter stores its value, sets one bit and requests a rebind. executeBindings later copies and
 * clears the bits under the lock, pushes the strings into the included button bindings, and
 * applies their fixed colors and icons only on a full rebind. Invalidation, pending checks, the
 * lifecycle owner and each binding pass are all forwarded to the six included bindings.
 */
package allavio.infiviz.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import allavio.infiviz.R;

public class ActivityImagePreviewBindingImpl extends ActivityImagePreviewBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // 28 is the total slot count and matches the 28 passed to mapBindings, so indexes run from
        // 0 to 27.
        sIncludes = new ViewDataBinding.IncludedLayouts(28);
        // The layouts are included inside the view at slot 3. back_home_layout lands in slot 7 and
        // the five bottom_btn includes land in slots 8 to 12. The constructor reads these slots
        // for startNewSessionBtn, uploadBtn, uploadingBtn, processingBtn, processingFailedBtn and
        // viewActionBtn.
        sIncludes.setIncludes(3, 
            new String[] {"back_home_layout", "bottom_btn", "bottom_btn", "bottom_btn", "bottom_btn", "bottom_btn"},
            new int[] {7, 8, 9, 10, 11, 12},
            new int[] {R.layout.back_home_layout,
                R.layout.bottom_btn,
                R.layout.bottom_btn,
                R.layout.bottom_btn,
                R.layout.bottom_btn,
                R.layout.bottom_btn});
        // Maps each view id to the slot that receives the view. Slots 0 to 3 and 7 to 12 have no
        // entry here.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.replace_btn_container, 4);
        sViewsWithIds.put(R.id.cards_ui, 5);
        sViewsWithIds.put(R.id.taskCompletedPopUp, 6);
        // viewResultBtn and view_result_btn are different ids. Slot 13 feeds the LinearLayout
        // field viewResultBtn and slot 14 feeds the ImageView field viewResultBtn1.
        sViewsWithIds.put(R.id.viewResultBtn, 13);
        sViewsWithIds.put(R.id.view_result_btn, 14);
        sViewsWithIds.put(R.id.view_result_btn_progressbar, 15);
        sViewsWithIds.put(R.id.view_result_txt, 16);
        sViewsWithIds.put(R.id.header_layout, 17);
        sViewsWithIds.put(R.id.back_iv, 18);
        sViewsWithIds.put(R.id.title, 19);
        sViewsWithIds.put(R.id.image_preview_rv, 20);
        sViewsWithIds.put(R.id.action_survey_btn, 21);
        sViewsWithIds.put(R.id.edit_survey_btn, 22);
        sViewsWithIds.put(R.id.bottom_layout, 23);
        sViewsWithIds.put(R.id.get_result_btn, 24);
        sViewsWithIds.put(R.id.progress, 25);
        sViewsWithIds.put(R.id.progressBar, 26);
        sViewsWithIds.put(R.id.fragment_layout, 27);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    /**
     * The views at slots 0, 2 and 3 are held only here and have no public field in the base. Slot
     * 3 is the container that holds the included layouts.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView2;
    @NonNull
    private final android.widget.LinearLayout mboundView3;

    /**
     * mapBindings fills the 28-slot array from root before the private constructor assigns any
     * field.
     */
    public ActivityImagePreviewBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 28, sIncludes, sViewsWithIds));
    }
    private ActivityImagePreviewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 6 is the local field count, one for each included binding that onFieldChange handles as
        // ids 0 to 5. Slots 4, 5 and 6 are wrapped with bind only when present, which is why those
        // base fields can be null. The other slots are cast directly, and slot 1 becomes
        // topLayout.
        super(bindingComponent, root, 6
            , (android.widget.LinearLayout) bindings[21]
            , (android.widget.ImageView) bindings[18]
            , (android.widget.LinearLayout) bindings[23]
            , (bindings[5] != null) ? InvalidCardsUiBinding.bind((android.view.View) bindings[5]) : null
            , (android.widget.Button) bindings[22]
            , (android.widget.FrameLayout) bindings[27]
            , (android.widget.Button) bindings[24]
            , (android.widget.RelativeLayout) bindings[17]
            , (androidx.recyclerview.widget.RecyclerView) bindings[20]
            , (com.allavio.commonui.databinding.BottomBtnBinding) bindings[10]
            , (com.allavio.commonui.databinding.BottomBtnBinding) bindings[11]
            , (android.widget.FrameLayout) bindings[25]
            , (android.widget.ProgressBar) bindings[26]
            , (bindings[4] != null) ? ReplaceBtnBinding.bind((android.view.View) bindings[4]) : null
            , (allavio.infiviz.databinding.BackHomeLayoutBinding) bindings[7]
            , (bindings[6] != null) ? ThumbsUpPopupBinding.bind((android.view.View) bindings[6]) : null
            , (android.widget.TextView) bindings[19]
            , (android.widget.RelativeLayout) bindings[1]
            , (com.allavio.commonui.databinding.BottomBtnBinding) bindings[8]
            , (com.allavio.commonui.databinding.BottomBtnBinding) bindings[9]
            , (com.allavio.commonui.databinding.BottomBtnBinding) bindings[12]
            , (android.widget.LinearLayout) bindings[13]
            , (android.widget.ImageView) bindings[14]
            , (android.widget.ProgressBar) bindings[15]
            , (android.widget.TextView) bindings[16]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // The tags of the root, slots 2 and 3, and topLayout are cleared once those views are held
        // in fields.
        this.mboundView0.setTag(null);
        this.mboundView2 = (android.widget.LinearLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.LinearLayout) bindings[3];
        this.mboundView3.setTag(null);
        // Each of the six included bindings is registered as a child. The three nullable bindings
        // wrapped above are not among them.
        setContainedBinding(this.processingBtn);
        setContainedBinding(this.processingFailedBtn);
        setContainedBinding(this.startNewSessionBtn);
        this.topLayout.setTag(null);
        setContainedBinding(this.uploadBtn);
        setContainedBinding(this.uploadingBtn);
        setContainedBinding(this.viewActionBtn);
        setRootTag(root);
        // Starting with a full rebind makes the first pass apply the colors, the icons and all
        // four texts.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This replaces the flags with 0x400 rather than ORing it in. Every text mask in
                // executeBindings includes 0x400, so this single bit triggers every assignment.
                mDirtyFlags = 0x400L;
        }
        // The children are invalidated too, so their own bindings run again in the same cycle.
        startNewSessionBtn.invalidateAll();
        uploadBtn.invalidateAll();
        uploadingBtn.invalidateAll();
        processingBtn.invalidateAll();
        processingFailedBtn.invalidateAll();
        viewActionBtn.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True if any bit of this binding is set. The six children are queried only after the
            // lock is released, and the first one that reports pending work ends the check.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (startNewSessionBtn.hasPendingBindings()) {
            return true;
        }
        if (uploadBtn.hasPendingBindings()) {
            return true;
        }
        if (uploadingBtn.hasPendingBindings()) {
            return true;
        }
        if (processingBtn.hasPendingBindings()) {
            return true;
        }
        if (processingFailedBtn.hasPendingBindings()) {
            return true;
        }
        if (viewActionBtn.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Dispatches by variable id. Each id is the one that the matching setter passes to
        // notifyPropertyChanged. A non-String value throws ClassCastException and null is
        // accepted. An unknown id changes nothing and returns false.
        if (22 == variableId) {
            setProcessingFailed((String) variable);
        }
        else if (33 == variableId) {
            setUpload((String) variable);
        }
        else if (1 == variableId) {
            setAction((String) variable);
        }
        else if (21 == variableId) {
            setProcessing((String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setProcessingFailed(@Nullable String ProcessingFailed) {
        // The value is stored before bit 0x40 is set. There is no equality check, so setting the
        // same string again still marks the bit and requests a rebind.
        this.mProcessingFailed = ProcessingFailed;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(22);
        super.requestRebind();
    }
    @Override
    public void setUpload(@Nullable String Upload) {
        // Follows the same pattern with bit 0x80. This one value feeds both uploadBtn and
        // uploadingBtn.
        this.mUpload = Upload;
        synchronized(this) {
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(33);
        super.requestRebind();
    }
    @Override
    public void setAction(@Nullable String Action) {
        // Follows the same pattern with bit 0x100, which drives only the viewActionBtn text.
        this.mAction = Action;
        synchronized(this) {
            mDirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    @Override
    public void setProcessing(@Nullable String Processing) {
        // Follows the same pattern with bit 0x200, which drives only the processingBtn text.
        this.mProcessing = Processing;
        synchronized(this) {
            mDirtyFlags |= 0x200L;
        }
        notifyPropertyChanged(21);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // The owner is forwarded to each of the six included bindings, so they observe under the
        // same lifecycle as this one.
        super.setLifecycleOwner(lifecycleOwner);
        startNewSessionBtn.setLifecycleOwner(lifecycleOwner);
        uploadBtn.setLifecycleOwner(lifecycleOwner);
        uploadingBtn.setLifecycleOwner(lifecycleOwner);
        processingBtn.setLifecycleOwner(lifecycleOwner);
        processingFailedBtn.setLifecycleOwner(lifecycleOwner);
        viewActionBtn.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId picks which included binding changed, using the order given in the flag
        // mapping. Ids outside 0 to 5 report no change.
        switch (localFieldId) {
            case 0 :
                return onChangeViewActionBtn((com.allavio.commonui.databinding.BottomBtnBinding) object, fieldId);
            case 1 :
                return onChangeStartNewSessionBtn((allavio.infiviz.databinding.BackHomeLayoutBinding) object, fieldId);
            case 2 :
                return onChangeUploadBtn((com.allavio.commonui.databinding.BottomBtnBinding) object, fieldId);
            case 3 :
                return onChangeUploadingBtn((com.allavio.commonui.databinding.BottomBtnBinding) object, fieldId);
            case 4 :
                return onChangeProcessingBtn((com.allavio.commonui.databinding.BottomBtnBinding) object, fieldId);
            case 5 :
                return onChangeProcessingFailedBtn((com.allavio.commonui.databinding.BottomBtnBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewActionBtn(com.allavio.commonui.databinding.BottomBtnBinding ViewActionBtn, int fieldId) {
        // Only fieldId 0 sets the bit; any other field id returns false and leaves the flags
        // untouched. No mask in executeBindings tests bits 0x1 to 0x20. These bits therefore only
        // keep hasPendingBindings true until the next pass clears them.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeStartNewSessionBtn(allavio.infiviz.databinding.BackHomeLayoutBinding StartNewSessionBtn, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeUploadBtn(com.allavio.commonui.databinding.BottomBtnBinding UploadBtn, int fieldId) {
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
    private boolean onChangeProcessingBtn(com.allavio.commonui.databinding.BottomBtnBinding ProcessingBtn, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeProcessingFailedBtn(com.allavio.commonui.databinding.BottomBtnBinding ProcessingFailedBtn, int fieldId) {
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
        long dirtyFlags = 0;
        // The flags are copied and zeroed under the lock before the fields are read. If a setter
        // runs during a pass, its new bit survives the clear, so its value is picked up by this
        // pass or the next one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String processingFailed = mProcessingFailed;
        java.lang.String upload = mUpload;
        java.lang.String action = mAction;
        java.lang.String processing = mProcessing;
        // Each mask pairs one property bit with the full-rebind bit 0x400. For example, after
        // setUpload alone the flags are 0x80, so 0x480 yields non-zero and only the two upload
        // texts are set. After invalidateAll the flags are 0x400, and all four masks are non-zero.
        long dirtyFlagsProcessingFailed = dirtyFlags & 0x440L;
        long dirtyFlagsUpload = dirtyFlags & 0x480L;
        long dirtyFlagsAction = dirtyFlags & 0x500L;
        long dirtyFlagsProcessing = dirtyFlags & 0x600L;
        // The colors and icons are constant, so they are applied only on a full rebind and never
        // on a single property change.
        if ((dirtyFlags & 0x400L) != 0) {
            this.processingBtn.setBtnColor(getColorFromResource(getRoot(), R.color.button_color));
            this.processingBtn.setBtnIcon(androidx.appcompat.content.res.AppCompatResources.getDrawable(getRoot().getContext(), R.drawable.ic_processing_icon));
            this.processingBtn.setBtnTextColor(getColorFromResource(getRoot(), R.color.white));
            this.processingFailedBtn.setBtnColor(getColorFromResource(getRoot(), R.color.button_color));
            this.processingFailedBtn.setBtnIcon(androidx.appcompat.content.res.AppCompatResources.getDrawable(getRoot().getContext(), R.drawable.ic_processing_icon));
            this.processingFailedBtn.setBtnTextColor(getColorFromResource(getRoot(), R.color.white));
            this.uploadBtn.setBtnColor(getColorFromResource(getRoot(), R.color.button_color));
            this.uploadBtn.setBtnIcon(androidx.appcompat.content.res.AppCompatResources.getDrawable(getRoot().getContext(), R.drawable.ic_upload_btn));
            this.uploadBtn.setBtnTextColor(getColorFromResource(getRoot(), R.color.text_color));
            this.uploadingBtn.setBtnColor(getColorFromResource(getRoot(), R.color.button_color));
            this.uploadingBtn.setBtnIcon(androidx.appcompat.content.res.AppCompatResources.getDrawable(getRoot().getContext(), R.drawable.ic_upload_btn));
            this.uploadingBtn.setBtnTextColor(getColorFromResource(getRoot(), R.color.text_color));
            this.viewActionBtn.setBtnColor(getColorFromResource(getRoot(), R.color.action_btn));
            this.viewActionBtn.setBtnIcon(androidx.appcompat.content.res.AppCompatResources.getDrawable(getRoot().getContext(), R.drawable.ic_action_btn));
            this.viewActionBtn.setBtnTextColor(getColorFromResource(getRoot(), R.color.white));
        }
        if ((dirtyFlagsProcessing) != 0) {
            this.processingBtn.setBtnText(processing);
        }
        if ((dirtyFlagsProcessingFailed) != 0) {
            this.processingFailedBtn.setBtnText(processingFailed);
        }
        // uploadBtn and uploadingBtn both show the same upload string.
        if ((dirtyFlagsUpload) != 0) {
            this.uploadBtn.setBtnText(upload);
            this.uploadingBtn.setBtnText(upload);
        }
        if ((dirtyFlagsAction) != 0) {
            this.viewActionBtn.setBtnText(action);
        }
        // The children run their own pending bindings only after this pass has pushed values into
        // them, so the new text shows in the same pass.
        executeBindingsOn(startNewSessionBtn);
        executeBindingsOn(uploadBtn);
        executeBindingsOn(uploadingBtn);
        executeBindingsOn(processingBtn);
        executeBindingsOn(processingFailedBtn);
        executeBindingsOn(viewActionBtn);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewActionBtn
        flag 1 (0x2L): startNewSessionBtn
        flag 2 (0x4L): uploadBtn
        flag 3 (0x8L): uploadingBtn
        flag 4 (0x10L): processingBtn
        flag 5 (0x20L): processingFailedBtn
        flag 6 (0x40L): processingFailed
        flag 7 (0x80L): upload
        flag 8 (0x100L): action
        flag 9 (0x200L): processing
        flag 10 (0x400L): full rebind
    flag mapping end*/
}
