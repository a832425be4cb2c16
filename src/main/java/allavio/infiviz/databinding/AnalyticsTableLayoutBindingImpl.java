/*
 * Binds an AnalyticsTableViewItem to a five-view row: a LinearLayout root, three TextViews for
 * heading, sub-heading and sub-heading value, and a TableLayout built from the item's column and
 * dataset lists. setItem and invalidateAll set bits in mDirtyFlags and request a rebind.
 * executeBindings takes and clears those bits under the lock, reads the item's five fields and
 * applies them. The item itself is not observed, so changes made inside it show only after setItem
 * or invalidateAll runs again.
 */
package allavio.infiviz.databinding;
import allavio.infiviz.R;
import allavio.infiviz.BR;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.view.View;
@SuppressWarnings("unchecked")
public class AnalyticsTableLayoutBindingImpl extends AnalyticsTableLayoutBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final android.widget.TextView mboundView3;
    @NonNull
    private final android.widget.TableLayout mboundView4;
    // variables
    // values
    // listeners
    // Inverse Binding Event Handlers

    public AnalyticsTableLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots are filled, all found through binding tags. No includes and no id lookups are
        // needed, so both static tables are null.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private AnalyticsTableLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields: nothing here is observed, which matches the empty switch in
        // onFieldChange.
        super(bindingComponent, root, 0
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.TableLayout) bindings[4];
        this.mboundView4.setTag(null);
        // Links the root view to this binding so the binding can be recovered from the view.
        setRootTag(root);
        // listeners
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning 0x2 replaces the all-ones initial value. That bit alone passes the 0x3
                // mask, so the next pass rewrites all four bound views.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // A nonzero value means some change from setItem or invalidateAll is still waiting for
            // executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.item == variableId) {
            setItem((allavio.infiviz.image.utils.AnalyticsTableViewItem) variable);
        }
        else {
            // Returns false for any variable other than item, so a caller can tell the value was
            // not taken.
            variableSet = false;
        }
            return variableSet;
    }

    public void setItem(@Nullable allavio.infiviz.image.utils.AnalyticsTableViewItem Item) {
        // The item is stored, bit 0x1 is set, listeners of BR.item are notified, and then a rebind
        // is scheduled.
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.item);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The switch is empty, so every field change returns false and never triggers a rebind.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are snapshotted and reset under the lock, so a setItem arriving mid-pass
            // sets new bits for a following pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String itemHeading = null;
        java.lang.String itemSubHeading = null;
        java.lang.String itemSubHeadingValue = null;
        java.util.ArrayList<allavio.infiviz.network.pojo.res.instntresults.Column> itemColumnsList = null;
        java.util.ArrayList<allavio.infiviz.network.pojo.res.instntresults.Dataset> itemDatasetsList = null;
        allavio.infiviz.image.utils.AnalyticsTableViewItem item = mItem;

        // Either bit in 0x3 makes the pass read every item field. Without any bit set, the views
        // keep their current content.
        if ((dirtyFlags & 0x3L) != 0) {



                // A null item leaves all five locals null, so the text views and the table adapter
                // are all given null.
                if (item != null) {
                    // read item.heading
                    itemHeading = item.getHeading();
                    // read item.subHeading
                    itemSubHeading = item.getSubHeading();
                    // read item.subHeadingValue
                    itemSubHeadingValue = item.getSubHeadingValue();
                    // read item.columnsList
                    itemColumnsList = item.getColumnsList();
                    // read item.datasetsList
                    itemDatasetsList = item.getDatasetsList();
                }
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {
            // api target 1

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, itemHeading);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, itemSubHeading);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, itemSubHeadingValue);
            // Columns and datasets go to the table adapter in a single call, so the rows are built
            // from both lists of the same item.
            allavio.infiviz.image.utils.BindingAdapterKt.addDynamicTableRows(this.mboundView4, itemColumnsList, itemDatasetsList);
        }
    }
    // Listener Stub Implementations
    // callback impls
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): null
    flag mapping end*/
    //end
}
