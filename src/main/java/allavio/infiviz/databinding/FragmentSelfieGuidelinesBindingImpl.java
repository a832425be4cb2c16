/*
 * Builds the concrete binding for the selfie guidelines layout from a slot table. The static map
 * ties seven view IDs to slots 4 through 10 of an eleven-entry array that mapBindings fills from
 * the tree. The constructor passes those slots to the parent and keeps slots 0 to 3 privately, two
 * of them as optional included bindings. A single dirty flag is set on creation and cleared by
 * executeBindings; with no variables or observed fields, clearing the flag is all that
 * executeBindings does.
 */
package allavio.infiviz.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import allavio.infiviz.R;

public class FragmentSelfieGuidelinesBindingImpl extends FragmentSelfieGuidelinesBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Null means no included layouts are declared through this table.
        sIncludes = null;
        // Each entry maps a view ID to its slot in the bindings array; slots 0 to 3 are not listed
        // here.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.heading, 4);
        sViewsWithIds.put(R.id.sub_heading, 5);
        sViewsWithIds.put(R.id.shimmer_view_container, 6);
        sViewsWithIds.put(R.id.selfie_guideline_item_container, 7);
        sViewsWithIds.put(R.id.take_selfie_btn, 8);
        sViewsWithIds.put(R.id.icon, 9);
        sViewsWithIds.put(R.id.take_selfie_btn_txt, 10);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout rootContainer;
    @NonNull
    private final android.widget.LinearLayout guidelinesLayout;
    @Nullable
    private final allavio.infiviz.databinding.LayoutSelfieGuidelinesItemsShimmerBinding shimmerItems1;
    @Nullable
    private final allavio.infiviz.databinding.LayoutSelfieGuidelinesItemsShimmerBinding shimmerItems2;

    public FragmentSelfieGuidelinesBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 11 is the array size and covers slots 0 through 10.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private FragmentSelfieGuidelinesBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 says no local fields are observed; for example, heading is mapped to slot 4 in the
        // table above and is passed first here.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[4]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.LinearLayout) bindings[7]
            , (com.facebook.shimmer.ShimmerFrameLayout) bindings[6]
            , (android.widget.TextView) bindings[5]
            , (android.widget.RelativeLayout) bindings[8]
            , (android.widget.TextView) bindings[10]
            );
        // The root and the guidelines container are kept in private fields and are not exposed to
        // callers.
        this.rootContainer = (android.widget.RelativeLayout) bindings[0];
        this.rootContainer.setTag(null);
        this.guidelinesLayout = (android.widget.LinearLayout) bindings[1];
        this.guidelinesLayout.setTag(null);
        // Slots 2 and 3 may be empty; the nested binding is created only when its view exists,
        // otherwise the field stays null, which is why both fields are @Nullable.
        this.shimmerItems1 = bindings[2] != null ? allavio.infiviz.databinding.LayoutSelfieGuidelinesItemsShimmerBinding.bind((android.view.View) bindings[2]) : null;
        this.shimmerItems2 = bindings[3] != null ? allavio.infiviz.databinding.LayoutSelfieGuidelinesItemsShimmerBinding.bind((android.view.View) bindings[3]) : null;
        // Associates this binding with the root view so that later lookups on that view can return
        // it.
        setRootTag(root);
        // Marks the binding dirty and schedules a first pass of executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // One bit is enough, because nothing here needs finer-grained tracking.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Stays true from construction or invalidateAll until executeBindings resets the flags
            // to zero.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Every variable ID is reported as set and the value is discarded, because this layout
        // declares no variables to store.
        boolean variableSet = true;
          return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are observed (the local field count is 0), so no change ever calls for a
        // rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the flags is the entire binding pass; no view is updated here.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
