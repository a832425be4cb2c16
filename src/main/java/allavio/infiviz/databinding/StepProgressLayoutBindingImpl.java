/*
 * Concrete binding for the step progress layout. It fills a 16-slot array from the view tree and
 * hands the slots to the base constructor. Slots 0 through 3 are found by their tags, and slots 4
 * through 15 are found by id through sViewsWithIds. The three loader slots are wrapped with
 * DotProgressLayoutBinding.bind. Because the layout has no variables, executeBindings only clears
 * the dirty flag and writes nothing to the views.
 */
package allavio.infiviz.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import allavio.infiviz.R;

public class StepProgressLayoutBindingImpl extends StepProgressLayoutBinding  {

    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its slot. For example, R.id.step3Loader goes to slot 4, which the
        // constructor wraps and passes as the step3Loader argument.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.step3Loader, 4);
        sViewsWithIds.put(R.id.step1Loader, 5);
        sViewsWithIds.put(R.id.step2Loader, 6);
        sViewsWithIds.put(R.id.step3, 7);
        sViewsWithIds.put(R.id.stepLayout, 8);
        sViewsWithIds.put(R.id.ivStep1, 9);
        sViewsWithIds.put(R.id.imageUploadProgress, 10);
        sViewsWithIds.put(R.id.uploadingLayout, 11);
        sViewsWithIds.put(R.id.uploadTitleText, 12);
        sViewsWithIds.put(R.id.loadingView, 13);
        sViewsWithIds.put(R.id.uploadingText, 14);
        sViewsWithIds.put(R.id.doneImage, 15);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView1;

    public StepProgressLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The slot count of 16 covers indexes 0 through 15, the highest being doneImage.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private StepProgressLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass parameter order, not slot order. doneImage, from slot
        // 15, comes first, and step1Loader comes from slot 5.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[15]
            , (com.google.android.material.progressindicator.CircularProgressIndicator) bindings[10]
            , (android.widget.ImageView) bindings[9]
            , (com.agrawalsuneet.dotsloader.loaders.LinearDotsLoader) bindings[13]
            , (android.widget.RelativeLayout) bindings[2]
            , bindings[5] != null ? allavio.infiviz.databinding.DotProgressLayoutBinding.bind((View) bindings[5]) : null
            , (android.widget.RelativeLayout) bindings[3]
            , bindings[6] != null ? allavio.infiviz.databinding.DotProgressLayoutBinding.bind((View) bindings[6]) : null
            , (android.widget.ImageView) bindings[7]
            , bindings[4] != null ? allavio.infiviz.databinding.DotProgressLayoutBinding.bind((View) bindings[4]) : null
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.TextView) bindings[12]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.TextView) bindings[14]
            );
        // Slots 0 and 1 are kept only in this class because the base exposes no field for the root
        // or the ConstraintLayout.
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[1];
        this.mboundView1.setTag(null);
        // step1 and step2 were located by tag, so their tags are cleared here along with those of
        // slots 0 and 1.
        this.step1.setTag(null);
        this.step2.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The single bit 0x1 marks a pending pass, which only clears the flag.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Clearing the flag makes hasPendingBindings return false after a pass, even though no
            // view value is written.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
