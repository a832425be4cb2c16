/*
 * Keeps the title text in step with the ActionsBucket and passes clicks on the card to the
 * item-click listener. Each setter stores its value, sets a bit in mDirtyFlags and requests a
 * rebind. executeBindings later consumes those bits and updates only the views they affect. Reads
 * and writes of mDirtyFlags happen under the instance lock, so a setter that overlaps a rebind
 * never loses its bit.
 */
package allavio.infiviz.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import allavio.infiviz.R;
import allavio.infiviz.generated.callback.OnClickListener;

public class KpiItemsBindingImpl extends KpiItemsBinding implements OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views with no binding expression are found by id and put in slots 4 to 6; slots 0 to 3
        // hold the tagged views bound below.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.dynamicUiItem, 4);
        sViewsWithIds.put(R.id.iv_item, 5);
        sViewsWithIds.put(R.id.fwdBtn, 6);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final androidx.cardview.widget.CardView mboundView1;
    /**
     * One click callback, with source id 1, created once and attached to the card in
     * executeBindings.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback9;

    /**
     * Starts with every bit set; the constructor's invalidateAll then replaces it with 0x4.
     */
    private long mDirtyFlags = -1L;

    public KpiItemsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills a seven-slot array, one slot per view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private KpiItemsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Nothing is observed here, which is why onFieldChange returns false. The nested binding
        // is created only if slot 4 was found.
        super(bindingComponent, root, 0
            , (bindings[4] != null) ? allavio.infiviz.databinding.DynamicUiItemViewBinding.bind((View) bindings[4]) : null
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.TextView) bindings[2]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clearing these tags removes the markers mapBindings used to locate the views.
        this.mboundView0.setTag(null);
        this.mboundView1 = (androidx.cardview.widget.CardView) bindings[1];
        this.mboundView1.setTag(null);
        this.rightLayout.setTag(null);
        this.title.setTag(null);
        // Stores this binding on the root so it can be found from the view later.
        setRootTag(root);
        mCallback9 = new OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs; bit 0x4 already drives the title and the listener, so
                // no pending bit is lost.
                mDirtyFlags = 0x4L;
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
        // The ids match those the setters pass to notifyPropertyChanged; any other id is ignored
        // and reported as not set.
        if (18 == variableId) {
            setKpiBehaviour((allavio.infiviz.database.actions.ActionsBucket) variable);
        }
        else if (16 == variableId) {
            setItemClick((allavio.infiviz.actionflow.uiutils.OnItemClickListener<allavio.infiviz.database.actions.ActionsBucket>) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setKpiBehaviour(@Nullable allavio.infiviz.database.actions.ActionsBucket KpiBehaviour) {
        this.mKpiBehaviour = KpiBehaviour;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(18);
        super.requestRebind();
    }
    @Override
    public void setItemClick(@Nullable allavio.infiviz.actionflow.uiutils.OnItemClickListener<allavio.infiviz.database.actions.ActionsBucket> ItemClick) {
        this.mItemClick = ItemClick;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(16);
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
            // Snapshot and clear under the lock, so a setter that runs during binding sets a fresh
            // bit for another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        allavio.infiviz.database.actions.ActionsBucket kpiBehaviour = mKpiBehaviour;
        java.lang.String kpiBehaviourTitle = null;
        allavio.infiviz.actionflow.uiutils.OnItemClickListener<allavio.infiviz.database.actions.ActionsBucket> itemClick = mItemClick;

        // Mask 0x5 means a new kpiBehaviour or a full invalidate. After only setItemClick the
        // flags are 0x2, and 0x2 & 0x5 is 0, so the title is left alone.
        if ((dirtyFlags & 0x5L) != 0) {



                // A null bucket leaves the title null, which clears the text.
                if (kpiBehaviour != null) {
                    // read kpiBehaviour.title
                    kpiBehaviourTitle = kpiBehaviour.getTitle();
                }
        }
        // The callback object never changes, so it is attached only on a full invalidate.
        if ((dirtyFlags & 0x4L) != 0) {

            this.mboundView1.setOnClickListener(mCallback9);
        }
        if ((dirtyFlags & 0x5L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.title, kpiBehaviourTitle);
        }
    }
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // kpiBehaviour
        allavio.infiviz.database.actions.ActionsBucket kpiBehaviour = mKpiBehaviour;
        // itemClick
        allavio.infiviz.actionflow.uiutils.OnItemClickListener<allavio.infiviz.database.actions.ActionsBucket> itemClick = mItemClick;
        // overall null check
        boolean javaLangObjectNullItemClick = false;
        // Fields are read at click time, so the listener gets the current bucket, possibly null.
        // sourceId is not checked because there is only one callback.
        javaLangObjectNullItemClick = (itemClick) != (null);
        if (javaLangObjectNullItemClick) {


            itemClick.onClickItem(callbackArg_0, kpiBehaviour);
        }
    }
// flag mapping
//   flag 0 (0x1L): kpiBehaviour
//   flag 1 (0x2L): itemClick
//   flag 2 (0x4L): invalidateAll
}
