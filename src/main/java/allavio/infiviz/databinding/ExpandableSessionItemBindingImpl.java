/*
 * Concrete binding for expandable_session_item, which has no variables or bound expressions. The
 * constructor maps the inflated hierarchy into a five-slot array by view id and hands the views to
 * the parent constructor. Slot 0 is the root card and slots 1 to 4 come from sViewsWithIds. The
 * dirty-flag methods only set and clear one full-rebind bit, so executeBindings touches no views.
 */
package allavio.infiviz.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import allavio.infiviz.R;

public class ExpandableSessionItemBindingImpl extends ExpandableSessionItemBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its slot in the bindings array. Slot 0 is left for the root, which
        // is why the numbering starts at 1.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.session_title_tv, 1);
        sViewsWithIds.put(R.id.rightLayout, 2);
        sViewsWithIds.put(R.id.status_iv, 3);
        sViewsWithIds.put(R.id.statusText, 4);
    }

    public ExpandableSessionItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 5 is the array length: the root plus the four views listed in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ExpandableSessionItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (LinearLayout) bindings[2]
            , (TextView) bindings[1]
            , (ImageView) bindings[3]
            , (TextView) bindings[4]
            , (CardView) bindings[0]
            );
        // Clears the root card's tag after mapping; setRootTag then marks the root as belonging to
        // this binding.
        this.storeCard.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, so any pending bits are replaced by flag 0 alone.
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
        // Ignores both arguments and returns true for every variableId.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }



    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the word is the whole rebind, because there is nothing to push into views.
            mDirtyFlags = 0;
        }
    }
    /**
     * Starts with every bit set. The field initialiser runs before the constructor body, so its
     * invalidateAll call then narrows the word to 0x1L.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): full rebind
        flag mapping end*/
}
