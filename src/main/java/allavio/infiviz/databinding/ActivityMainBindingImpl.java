/*
 * Concrete binding for a layout with a RelativeLayout root, image and text views, a progress area,
 * and a RelativeLayout container that includes layout_client and layout_login, each with its own
 * binding. It binds no expressions of its own. Its work is coordinating the two included bindings:
 * it forwards lifecycle owners, invalidation and pending-binding checks to them, and
 * executeBindings only runs theirs. mDirtyFlags, guarded by synchronizing on this, records whether
 * a rebind is due.
 */
package allavio.infiviz.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class ActivityMainBindingImpl extends ActivityMainBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Ten slots: index 0 is the root, 1 the container holding the includes, 2 and 3 the two
        // included layouts, and 4 to 9 the views listed by id below.
        sIncludes = new ViewDataBinding.IncludedLayouts(10);
        // The view at index 1 includes layout_client and layout_login, whose bindings are placed
        // at indices 2 and 3.
        sIncludes.setIncludes(1, 
            new String[] {"layout_client", "layout_login"},
            new int[] {2, 3},
            new int[] {allavio.infiviz.R.layout.layout_client,
                allavio.infiviz.R.layout.layout_login});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(allavio.infiviz.R.id.main_splash_layout, 4);
        sViewsWithIds.put(allavio.infiviz.R.id.infiviz_iv, 5);
        sViewsWithIds.put(allavio.infiviz.R.id.brand_iv, 6);
        sViewsWithIds.put(allavio.infiviz.R.id.version_tv, 7);
        sViewsWithIds.put(allavio.infiviz.R.id.progress, 8);
        sViewsWithIds.put(allavio.infiviz.R.id.progressBar, 9);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public ActivityMainBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root once and fills a ten-element array using the two index tables
        // above; the private constructor then reads each view from it by index.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private ActivityMainBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the local field count: one observed slot per included binding, matching
        // onFieldChange, where loginLayout is field 0 and clientLayout is field 1.
        super(bindingComponent, root, 2
            , (android.widget.ImageView) bindings[6]
            , (allavio.infiviz.databinding.LayoutClientBinding) bindings[2]
            , (android.widget.RelativeLayout) bindings[1]
            , (android.widget.ImageView) bindings[5]
            , (allavio.infiviz.databinding.LayoutLoginBinding) bindings[3]
            , (android.widget.RelativeLayout) bindings[4]
            , (android.widget.FrameLayout) bindings[8]
            , (android.widget.ProgressBar) bindings[9]
            , (android.widget.TextView) bindings[7]
            );
        // Links each included binding to this one as its container, so the two bindings are
        // handled together with it.
        setContainedBinding(this.clientLayout);
        // Clears the tag that mapBindings used to locate this view.
        this.clientLoginLayout.setTag(null);
        setContainedBinding(this.loginLayout);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Stores this binding on the root view so it can be retrieved from the view later.
        setRootTag(root);
        // Marks the binding dirty at construction so the first rebind pass runs the included
        // bindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, which also drops any pending 0x1 or 0x2; any nonzero
                // value is enough for hasPendingBindings to report true.
                mDirtyFlags = 0x4L;
        }
        clientLayout.invalidateAll();
        loginLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Checks its own flags under the lock first, then asks the included bindings outside
            // it; pending work on either side counts.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (clientLayout.hasPendingBindings()) {
            return true;
        }
        if (loginLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        clientLayout.setLifecycleOwner(lifecycleOwner);
        loginLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field ids follow the order fixed in the constructor; any id other than 0 or 1 is
        // ignored and returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeLoginLayout((allavio.infiviz.databinding.LayoutLoginBinding) object, fieldId);
            case 1 :
                return onChangeClientLayout((allavio.infiviz.databinding.LayoutClientBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeLoginLayout(allavio.infiviz.databinding.LayoutLoginBinding LoginLayout, int fieldId) {
        // Only fieldId 0 marks the include dirty; any other field id returns false, so no rebind
        // is requested for it.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeClientLayout(allavio.infiviz.databinding.LayoutClientBinding ClientLayout, int fieldId) {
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
            // Flags are cleared before the children run, so a change that arrives during execution
            // sets a fresh flag instead of being wiped.
            mDirtyFlags = 0;
        }
        // With no expressions of its own, this pass only pushes pending work into the two included
        // bindings.
        executeBindingsOn(clientLayout);
        executeBindingsOn(loginLayout);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): loginLayout
        flag 1 (0x2L): clientLayout
    flag mapping end*/
}
