/*
 * Builds the pager page binding from an inflated tree: the public constructor has mapBindings
 * collect the root and five id-registered views into a six-slot array, and the private constructor
 * passes them to the parent by slot. The layout binds no variables and observes no fields, so
 * dirty tracking uses one bit that invalidateAll sets before scheduling a rebind,
 * hasPendingBindings reads, and executeBindings clears without touching any view.
 */
package allavio.infiviz.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import allavio.infiviz.R;
import allavio.infiviz.image.helper.CustomImageview;

public class FragmentImageResultPagerBindingImpl extends FragmentImageResultPagerBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Each id maps to its slot in the mapped array; slot 0 is kept for the root, and with
        // sIncludes null no nested layout gets a binding of its own.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.main_layout, 1);
        sViewsWithIds.put(R.id.imageView, 2);
        sViewsWithIds.put(R.id.sku_layout, 3);
        sViewsWithIds.put(R.id.sku_name_tv, 4);
        sViewsWithIds.put(R.id.progressLayout, 5);
    }
    // views
    @NonNull
    private final RelativeLayout mboundView0;

    // Bit flags of the properties that need rebinding
    private long mDirtyFlags = -1L;
    public FragmentImageResultPagerBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 6 is slot 0 plus the five registered ids; a new id needs a larger count, or its slot
        // would fall outside the array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private FragmentImageResultPagerBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent's parameter order, not slot order, so the image view comes
        // from slot 2 and the main layout from slot 1; the 0 means no observable fields.
        super(bindingComponent, root, 0
            , (CustomImageview) bindings[2]
            , (RelativeLayout) bindings[1]
            , (ProgressBar) bindings[5]
            , (RelativeLayout) bindings[3]
            , (TextView) bindings[4]
            );
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Stores this binding on the root view so DataBindingUtil.getBinding can later return it.
        setRootTag(root);

        // initiate view model data and rebind all the variables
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
            // mDirtyFlags starts at -1, so this reports pending work until the first
            // executeBindings runs.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    // This layout has no variables; every id is accepted.
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    // No observed fields, so a field change never affects this binding.
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    // Nothing to bind; only clears the dirty flags.
    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
