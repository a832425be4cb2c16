/*
 * Concrete binding for poor_image_view_layout. It has no variables and no observed fields, so its
 * work is collecting views into the base-class fields. mapBindings fills a twelve-slot array:
 * slots 0 and 1 are the two tagged RelativeLayouts, and slots 2 to 11 come from sViewsWithIds. The
 * dirty-flag cycle uses a single bit, which invalidateAll sets and executeBindings clears without
 * updating any view.
 */
package allavio.infiviz.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import allavio.infiviz.R;

public class PoorImageViewLayoutBindingImpl extends PoorImageViewLayoutBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // No include is handled through data binding here, so sIncludes is null.
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The pager popup is found only by id. The constructor wraps it with
        // ImageViewLayoutBinding.bind instead of registering it as a contained binding.
        sViewsWithIds.put(R.id.pagerPopup, 2);
        sViewsWithIds.put(R.id.iv_leftArrow, 3);
        sViewsWithIds.put(R.id.iv_rightArrow, 4);
        sViewsWithIds.put(R.id.bottomLayout, 5);
        sViewsWithIds.put(R.id.tv_description, 6);
        sViewsWithIds.put(R.id.bottom_layout, 7);
        sViewsWithIds.put(R.id.saveBtn, 8);
        sViewsWithIds.put(R.id.view_results_text, 9);
        sViewsWithIds.put(R.id.retakeBtn, 10);
        sViewsWithIds.put(R.id.retake_image_text, 11);
    }
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    @NonNull
    private final android.widget.RelativeLayout mboundView1;

    public PoorImageViewLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private PoorImageViewLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 0 matches onFieldChange never reporting a change. pagerPopup becomes
        // null when slot 2 is empty.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[4]
            , bindings[2] != null ? allavio.infiviz.databinding.ImageViewLayoutBinding.bind((android.view.View) bindings[2]) : null
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.TextView) bindings[11]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[9]
            );
        // The mapping tags on the two RelativeLayouts are cleared after capture.
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.RelativeLayout) bindings[1];
        this.mboundView1.setTag(null);
        // Stores this binding on the root so that a later bind reuses it.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        // Ignores every variable and reports it as handled.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so no change ever triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Only clears the flag, so a rebind changes no view.
            mDirtyFlags = 0;
        }
    }
    /**
     * The field starts with all bits set, and the first executeBindings clears it.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
