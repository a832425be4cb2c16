/*
 * Keeps the row checkbox's checked state in step with the bound answer and sends the user's check
 * changes back to the bound view holder. Setters store a variable, set a dirty bit and request a
 * rebind; executeBindings later takes and clears the bits under a lock and updates only what they
 * mark. The bits are 0x1 for answer, 0x2 for vh and 0x4 for a full rebind, which also installs the
 * checkbox listener. That listener, mCallback3, reads the current answer and vh each time it
 * fires, so vh needs no view update of its own.
 */
package allavio.infiviz.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import allavio.infiviz.R;
import allavio.infiviz.generated.callback.OnCheckedChangeListener;

public class CategoryChildOsaRowBindingImpl extends CategoryChildOsaRowBinding implements OnCheckedChangeListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Maps the ids of the plain views to their slots in the bindings array; slots 0 and 1, the
        // root and the checkbox, are found by mapBindings without this map.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.ll_osa, 2);
        sViewsWithIds.put(R.id.lbl_child_row2, 3);
        sViewsWithIds.put(R.id.lbl_child_row3, 4);
        sViewsWithIds.put(R.id.view_line1, 5);
    }
    /**
     * Starts with every bit set; the constructor's invalidateAll replaces this with 0x4 before any
     * binding pass runs.
     */
    private long mDirtyFlags = -1L;
    @Nullable
    private final android.widget.CompoundButton.OnCheckedChangeListener mCallback3;

    public CategoryChildOsaRowBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 6 is the size of the bindings array, slots 0 to 5, matching the indexes cast in the
        // private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private CategoryChildOsaRowBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatCheckBox) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[2]
            , (android.view.View) bindings[5]
            );
        // Clears the tags on the two views that mapBindings located without an id, leaving their
        // tags free; setRootTag then links the root view back to this binding.
        this.chbSku.setTag(null);
        this.constraintChild.setTag(null);
        setRootTag(root);
        // listeners
        mCallback3 = new OnCheckedChangeListener(this, 1);
        // Schedules the first binding pass, which sets the checked state and installs the
        // listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs: 0x4 is tested alone for the listener and together with
                // 0x1 (mask 0x5) for the checked state, so it already covers the answer update.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Any bit still set means executeBindings has work left.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    // variable id 3 is answer, 35 is vh
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (3 == variableId) {
            setAnswer((allavio.infiviz.actionflow.presentation.modifiedactionflow.models.ExpandableWrapper) variable);
        }
        else if (35 == variableId) {
            setVh((allavio.infiviz.actionflow.presentation.modifiedactionflow.adapters.OSAAdapter.ChildViewHolder) variable);
        }
        else {
            // Any other id is not a variable of this layout, so false tells the caller nothing was
            // set.
            variableSet = false;
        }
            return variableSet;
    }

    public void setAnswer(@Nullable allavio.infiviz.actionflow.presentation.modifiedactionflow.models.ExpandableWrapper Answer) {
        this.mAnswer = Answer;
        synchronized(this) {
            // The lock pairs with the one in executeBindings, so a bit set while a pass runs is
            // kept for the next pass instead of being lost.
            mDirtyFlags |= 0x1L;
        }
        // Observers of property 3 are told before the rebind is requested.
        notifyPropertyChanged(3);
        super.requestRebind();
    }
    public void setVh(@Nullable allavio.infiviz.actionflow.presentation.modifiedactionflow.adapters.OSAAdapter.ChildViewHolder Vh) {
        this.mVh = Vh;
        synchronized(this) {
            // Bit 0x2 lies outside both masks tested in executeBindings, so a new vh changes no
            // view; the callback reads mVh when the box is toggled.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(35);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are watched (the local field count is 0), so a field change never
        // marks the binding dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Takes a snapshot of the flags and clears them in one locked step.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean answerIsChecked = false;
        allavio.infiviz.actionflow.presentation.modifiedactionflow.models.ExpandableWrapper answer = mAnswer;
        allavio.infiviz.actionflow.presentation.modifiedactionflow.adapters.OSAAdapter.ChildViewHolder vh = mVh;
        allavio.infiviz.actionflow.data.model.ActionRecommendedLite answerComponent6 = null;

        // Mask 0x5 means answer changed or full rebind. Example: setAnswer(null) sets 0x1, 0x1 &
        // 0x5 is 1, answer stays null, answerIsChecked stays false and the box is unchecked; the
        // same false results when component6() returns null.
        if ((dirtyFlags & 0x5L) != 0) {

                if (answer != null) {
                    // read answer.component6()
                    answerComponent6 = answer.component6();
                }

                if (answerComponent6 != null) {
                    // read answer.component6().component4()
                    answerIsChecked = answerComponent6.component4();
                }
        }
        if ((dirtyFlags & 0x5L) != 0) {
            // On the first pass this runs before the listener is installed, so the initial state
            // reaches no callback; on later passes a changed state goes through the checkbox while
            // its listener is in place.
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.chbSku, answerIsChecked);
        }
        if ((dirtyFlags & 0x4L) != 0) {
            // Only a full rebind (0x4) installs the listener, and answer or vh changes leave it in
            // place; no inverse listener is passed, so nothing writes the state back into answer.
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.chbSku, (android.widget.CompoundButton.OnCheckedChangeListener)mCallback3, (androidx.databinding.InverseBindingListener)null);
        }
    }

    @Override
    public final void _internalCallbackOnCheckedChanged(int sourceId , android.widget.CompoundButton callbackArg_0, boolean callbackArg_1) {
        allavio.infiviz.actionflow.presentation.modifiedactionflow.models.ExpandableWrapper answer = mAnswer;
        allavio.infiviz.actionflow.presentation.modifiedactionflow.adapters.OSAAdapter.ChildViewHolder vh = mVh;
        // vh != null
        boolean vhJavaLangObjectNull = false;

        vhJavaLangObjectNull = (vh) != (null);
        // With no vh bound, a toggle only changes the checkbox and nothing is reported.
        if (vhJavaLangObjectNull) {

            // Passes the answer current at toggle time, which may be null.
            vh.setChecked(callbackArg_1, answer);
        }
    }
}
