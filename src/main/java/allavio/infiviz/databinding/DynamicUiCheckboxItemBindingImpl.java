/*
 * Concrete binding for dynamic_ui_checkbox_item that fills its views from an ActionsRecommended
 * and routes clicks on the forward button to the view holder. Setters store a value, set a bit in
 * mDirtyFlags and request a rebind. executeBindings then takes and clears the bits under the lock
 * and updates only the views that depend on them. The bits are 0x1 for a change in the included
 * greenLayout, 0x2 for dynamicUi, 0x4 for vh and 0x8 for a full refresh from invalidateAll;
 * greenLayout is invalidated, checked and executed together with this binding.
 */
package allavio.infiviz.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class DynamicUiCheckboxItemBindingImpl extends DynamicUiCheckboxItemBinding implements allavio.infiviz.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Nine binding slots: 0 root, 1 inner layout, 2 forward button, 3 title2 text, 4 included
        // green layout, and 5 to 8 the views that carry ids.
        sIncludes = new ViewDataBinding.IncludedLayouts(9);
        // The layout in slot 1 includes green_border_layout, whose binding is stored in slot 4.
        sIncludes.setIncludes(1, 
            new String[] {"green_border_layout"},
            new int[] {4},
            new int[] { allavio.infiviz.R.layout.green_border_layout});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(allavio.infiviz.R.id.action_detail_card, 5);
        sViewsWithIds.put(allavio.infiviz.R.id.title, 6);
        sViewsWithIds.put(allavio.infiviz.R.id.dynamic_ui_layout, 7);
        sViewsWithIds.put(allavio.infiviz.R.id.rv_dynamic_item, 8);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.LinearLayout mboundView1;
    @NonNull
    private final android.widget.TextView mboundView3;
    // listeners
    private final android.view.View.OnClickListener mCallback6;

    public DynamicUiCheckboxItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private DynamicUiCheckboxItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field, because greenLayout is watched as local field 0, which onFieldChange
        // dispatches to onChangeGreenLayout.
        super(bindingComponent, root, 1
            , (androidx.cardview.widget.CardView) bindings[5]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.ImageView) bindings[2]
            , (allavio.infiviz.databinding.GreenBorderLayoutBinding) bindings[4]
            , (androidx.recyclerview.widget.RecyclerView) bindings[8]
            , (android.widget.TextView) bindings[6]
            );
        this.fwdBtn.setTag(null);
        // Links greenLayout to this binding so its changes are reported here.
        setContainedBinding(this.greenLayout);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        setRootTag(root);
        // listeners
        mCallback6 = new allavio.infiviz.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only the full-refresh bit is set, and it falls in both masks tested by
                // executeBindings, so the next pass sets the title and attaches the listener; the
                // nested layout is invalidated too.
                mDirtyFlags = 0x8L;
        }
        greenLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included layout counts as pending here even when this binding has no
        // dirty bits.
        if (greenLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 13 and 35 are the ids the setters pass to notifyPropertyChanged; any other id returns
        // false because this layout has no such variable.
        if (13 == variableId) {
            setDynamicUi((allavio.infiviz.database.actions.ActionsRecommended) variable);
        }
        else if (35 == variableId) {
            setVh((allavio.infiviz.actionflow.adapters.KpiDetailListAdapter.VH) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setDynamicUi(@Nullable allavio.infiviz.database.actions.ActionsRecommended DynamicUi) {
        this.mDynamicUi = DynamicUi;
        synchronized(this) {
            // The field is written before the bit is set, so the pass that sees 0x2 reads the new
            // value.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }
    @Override
    public void setVh(@Nullable allavio.infiviz.actionflow.adapters.KpiDetailListAdapter.VH Vh) {
        this.mVh = Vh;
        synchronized(this) {
            // Bit 0x4 only triggers a pass: no bound view reads vh, and the click handler reads
            // mVh at click time.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(35);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passes the owner down so the included layout observes data with the same lifecycle.
        greenLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeGreenLayout((allavio.infiviz.databinding.GreenBorderLayoutBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeGreenLayout(allavio.infiviz.databinding.GreenBorderLayoutBinding GreenLayout, int fieldId) {
        // fieldId 0 means the whole included binding changed; setting 0x1 and returning true makes
        // the library request a rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and clearing the flags under the lock means a setter called during this pass
            // leaves its bit for the next pass instead of losing it.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String dynamicUiTitle2 = null;
        allavio.infiviz.actionflow.adapters.KpiDetailListAdapter.VH vh = mVh;
        allavio.infiviz.database.actions.ActionsRecommended dynamicUi = mDynamicUi;

        // 0xa is 0x2 or 0x8. After the constructor the flags are 0x8 and the title is read, and
        // after setDynamicUi alone they are 0x2 and it is read again. After setVh alone they are
        // 0x4 and the read is skipped. A null dynamicUi leaves the text null.
        if ((dirtyFlags & 0xaL) != 0) {

                if (dynamicUi != null) {
                    // read dynamicUi.title2
                    dynamicUiTitle2 = dynamicUi.getTitle2();
                }
        }
        if ((dirtyFlags & 0x8L) != 0) {

            // Attached only on a full refresh; the same listener object stays on the button
            // afterwards.
            this.fwdBtn.setOnClickListener(mCallback6);
        }
        if ((dirtyFlags & 0xaL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, dynamicUiTitle2);
        }
        // Runs the included layout's pending bindings on every pass, whatever bits were set.
        executeBindingsOn(greenLayout);
    }
    // Listener Stub Implementations
    public final void _internalCallbackOnClick(int sourceId, android.view.View callbackArg_0) {
        // vh
        allavio.infiviz.actionflow.adapters.KpiDetailListAdapter.VH vh = mVh;
        // vh != null
        boolean vhJavaLangObjectNull = false;

        // A click before setVh, or after vh is set to null, does nothing.
        vhJavaLangObjectNull = (vh) != (null);
        if (vhJavaLangObjectNull) {

            vh.toggleDetailLayout();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
