/*
 * Builds the fragment_image_result_v3 binding from an inflated tree: mapBindings fills a ten-slot
 * array with the root, a second tagged container and eight id-registered views. The private
 * constructor then passes these views to the parent and turns the two nested layout roots into
 * bindings of their own. No variables or observed fields exist, so the single dirty bit only marks
 * whether executeBindings has run yet, and executeBindings updates no view.
 */
package allavio.infiviz.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import allavio.infiviz.R;

public class FragmentImageResultV3BindingImpl extends FragmentImageResultV3Binding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slots 2 to 9 come from ids; slots 0 and 1 hold the root and an inner container that
        // mapBindings finds by their binding tags, so they have no entry here.
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.archived_view, 2);
        sViewsWithIds.put(R.id.progress, 3);
        sViewsWithIds.put(R.id.btn_back, 4);
        sViewsWithIds.put(R.id.header_title_txt, 5);
        sViewsWithIds.put(R.id.btn_analytics, 6);
        sViewsWithIds.put(R.id.view_pager, 7);
        sViewsWithIds.put(R.id.left, 8);
        sViewsWithIds.put(R.id.right, 9);
    }
    // views
    @NonNull
    private final RelativeLayout mboundView0;
    @NonNull
    private final RelativeLayout mboundView1;

    // Bit flags of the properties that need rebinding
    private long mDirtyFlags = -1L;
    public FragmentImageResultV3BindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 10 is the two tag-found slots plus the eight ids; a registered slot of 10 or more would
        // fall outside the array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private FragmentImageResultV3BindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots 2 and 3 are the roots of nested layouts, so each is wrapped by its own bind call;
        // a missing view yields null instead of a binding.
        super(bindingComponent, root, 0
            , (LayoutArchivedBinding) ((bindings[2] != null) ? LayoutArchivedBinding.bind((View) bindings[2]) : null)
            , (TextView) bindings[6]
            , (ImageView) bindings[4]
            , (TextView) bindings[5]
            , (ImageView) bindings[8]
            , (ApiProgressBinding) ((bindings[3] != null) ? ApiProgressBinding.bind((View) bindings[3]) : null)
            , (ImageView) bindings[9]
            , (ViewPager) bindings[7]
            );
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        // mboundView1 is kept only so its tag can be cleared; no binding step writes to it.
        this.mboundView1 = (RelativeLayout) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);

        // initiate view model data and rebind all the variables
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only flag and stands for a full rebind; hasPendingBindings only
                // checks whether mDirtyFlags is non-zero.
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
