/*
 * Connects one model object to a layout whose root is a LinearLayout, copying the model's values
 * string into tvBulletText. The constructors map the layout's views into a four-slot array, hand
 * the typed views to the superclass and call invalidateAll so the first pass runs even without a
 * model. setModel and invalidateAll only set bits in mDirtyFlags and ask for a rebind.
 * executeBindings later reads and clears those bits under the object lock and, if either bit is
 * set, writes the text. No observable fields are watched, so a changed model only shows after
 * setModel is called again.
 */
package allavio.infiviz.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import allavio.infiviz.R;

public class LayoutOpenActionsLastSessionBindingImpl extends LayoutOpenActionsLastSessionBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Maps view ids to slots in the bindings array: iv_image goes to slot 2 and progressBar to
        // slot 3, which the private constructor casts to ImageView and CircularProgressIndicator.
        // Slots 0 and 1, the root and the text view, are not listed here.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.iv_image, 2);
        sViewsWithIds.put(R.id.progressBar, 3);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    // Control Flags
    private long mDirtyFlags = -1L;

    public LayoutOpenActionsLastSessionBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The size 4 must cover every slot the private constructor reads, indices 0 to 3.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private LayoutOpenActionsLastSessionBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 passed to the superclass matches onFieldChange, which always returns false because
        // no observable fields are tracked.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[2]
            , (com.google.android.material.progressindicator.CircularProgressIndicator) bindings[3]
            , (android.widget.TextView) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Tags on the root and on tvBulletText are cleared once the views have been mapped into
        // the array.
        this.mboundView0.setTag(null);
        this.tvBulletText.setTag(null);
        setRootTag(root);
        // Setting bit 1 here makes the first executeBindings write the text even if setModel is
        // never called, so tvBulletText receives null.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning instead of OR-ing drops bit 0, which loses nothing because
                // executeBindings tests both bits with the same 0x3 mask.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Stays true from any setModel or invalidateAll until the next executeBindings clears
            // the flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Only variable id 19 is accepted; any other id returns false and leaves this binding
        // unchanged.
        boolean variableSet = true;
        // 19 is the variable id of model
        if (19 == variableId) {
            setModel((allavio.infiviz.guidelines.models.OpenActionLastSession) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setModel(@Nullable allavio.infiviz.guidelines.models.OpenActionLastSession Model) {
        this.mModel = Model;
        synchronized(this) {
            // OR-ing keeps bit 1 from an earlier invalidateAll that has not yet been applied.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(19);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are read and cleared in one locked step, so a setModel that runs after
            // this point sets its bit again and gets its own pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String modelValues = null;
        allavio.infiviz.guidelines.models.OpenActionLastSession model = mModel;

        // For example, after only setModel the flags are 0x1 and 0x1 & 0x3 is nonzero, so the text
        // is rewritten; with a null model modelValues stays null and the text is cleared.
        if ((dirtyFlags & 0x3L) != 0) {
                if (model != null) {
                    // read model.values
                    modelValues = model.getValues();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvBulletText, modelValues);
        }
    }

    /* flag mapping
        flag 0 (0x1L): model
        flag 1 (0x2L): null
    flag mapping end*/
}
