/*
 * Implements the preview item binding, whose only work is to keep its two included mode layouts in
 * step with it. The constructor maps the tree into a 7-slot array, links both included bindings
 * and schedules a first pass. A change of the whole object in either include sets a bit that, like
 * invalidateAll, only marks this binding dirty. executeBindings then clears the flags and runs
 * each include's own bindings.
 */
package allavio.infiviz.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import allavio.infiviz.R;

public class ImagePreviewItemBindingImpl extends ImagePreviewItemBinding {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slot 1 (bayStackContainer) holds the live-mode include at slot 2 and the demo-mode
        // include at slot 3.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(7);
        sIncludes.setIncludes(1, 
            new String[] {"layout_bay_stack_count_live_mode", "layout_bay_stack_count_demo_mode"},
            new int[] {2, 3},
            new int[] {R.layout.layout_bay_stack_count_live_mode,
                R.layout.layout_bay_stack_count_demo_mode});
        // Views found by id take slots 4 to 6.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.image_preview_iv, 4);
        sViewsWithIds.put(R.id.image_count_tv, 5);
        sViewsWithIds.put(R.id.image_resultIv, 6);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ImagePreviewItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ImagePreviewItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 observed fields, one for each included binding. The base constructor takes the demo
        // binding (slot 3) before the live binding (slot 2).
        super(bindingComponent, root, 2
            , (LayoutBayStackCountDemoModeBinding) bindings[3]
            , (LayoutBayStackCountLiveModeBinding) bindings[2]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.TextView) bindings[5]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[6]
            );
        setContainedBinding(this.bayCountDemoModeLayout);
        setContainedBinding(this.bayCountLiveModeLayout);
        this.bayStackContainer.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 means a full refresh. With no variables it only forces one pass, and that
                // pass re-runs both includes.
                mDirtyFlags = 0x4L;
        }
        bayCountLiveModeLayout.invalidateAll();
        bayCountDemoModeLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Checks its own flags under the lock first, then each include in turn.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (bayCountLiveModeLayout.hasPendingBindings()) {
            return true;
        }
        if (bayCountDemoModeLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    // this layout has no variables; every id is reported as set
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        return true;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        bayCountLiveModeLayout.setLifecycleOwner(lifecycleOwner);
        bayCountDemoModeLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // 0 is the live-mode include and 1 is the demo-mode include; any other id reports no
        // change.
        switch (localFieldId) {
            case 0 :
                return onChangeBayCountLiveModeLayout((LayoutBayStackCountLiveModeBinding) object, fieldId);
            case 1 :
                return onChangeBayCountDemoModeLayout((LayoutBayStackCountDemoModeBinding) object, fieldId);
        }
        return false;
    }
    // field id 0 stands for a change of all properties
    private boolean onChangeBayCountLiveModeLayout(LayoutBayStackCountLiveModeBinding BayCountLiveModeLayout, int fieldId) {
        // Only field id 0 sets a bit (0x1 here, 0x2 for the demo include). executeBindings tests
        // neither bit, so their only effect is to make hasPendingBindings report true until the
        // next pass.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeBayCountDemoModeLayout(LayoutBayStackCountDemoModeBinding BayCountDemoModeLayout, int fieldId) {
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
            // The flags are cleared without being read because no step below depends on which bit
            // was set.
            mDirtyFlags = 0;
        }
        // Both includes are run on every pass.
        executeBindingsOn(bayCountLiveModeLayout);
        executeBindingsOn(bayCountDemoModeLayout);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
