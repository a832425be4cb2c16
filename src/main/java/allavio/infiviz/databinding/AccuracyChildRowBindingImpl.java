/*
 * Binds one child row of the accuracy list. The answer's recommended action supplies the checkbox
 * title and checked state, and user toggles on the checkbox are sent back to the view holder. Each
 * setter ORs a bit into mDirtyFlags and requests a rebind. executeBindings later takes and clears
 * those bits under the lock and updates only the views they cover. The checked-change listener is
 * attached once, on the first pass after invalidateAll, and reads mAnswer and mVh at the moment of
 * each toggle, so it follows whatever was set last.
 */
package allavio.infiviz.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import allavio.infiviz.R;

public class AccuracyChildRowBindingImpl extends AccuracyChildRowBinding implements allavio.infiviz.generated.callback.OnCheckedChangeListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Puts the divider at index 2 of the bindings array; index 0 is the container and index 1
        // the checkbox, as the constructor casts them.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.view_line1, 2);
    }
    /**
     * Created once in the constructor with id 1 and attached to the checkbox; each toggle comes
     * back through _internalCallbackOnCheckedChanged.
     */
    @Nullable
    private final android.widget.CompoundButton.OnCheckedChangeListener mCallback1;

    /**
     * Starts with every bit set; the constructor's invalidateAll replaces this with 0x4, and
     * hasPendingBindings reports true while any bit remains.
     */
    private long mDirtyFlags = -1L;

    public AccuracyChildRowBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 3 is the size of the bindings array that mapBindings fills: indices 0, 1 and 2.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private AccuracyChildRowBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatCheckBox) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.view.View) bindings[2]
            );
        // Clears the tags on the checkbox and container once the views have been collected into
        // the bindings array.
        this.chbSku.setTag(null);
        this.constraintChild.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new allavio.infiviz.generated.callback.OnCheckedChangeListener(this, 1);
        // Sets the full-rebind bit so the first executeBindings pass also attaches the checkbox
        // listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs: 0x4 alone satisfies both masks tested in
                // executeBindings (0x5 and 0x4), so it covers every view.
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
        // 3 and 35 match the ids sent by notifyPropertyChanged in setAnswer and setVh; any other
        // id returns false, telling the caller the variable is not in this layout.
        if (3 == variableId) {
            setAnswer((allavio.infiviz.actionflow.presentation.modifiedactionflow.models.ExpandableWrapper) variable);
        }
        else if (35 == variableId) {
            setVh((allavio.infiviz.actionflow.presentation.modifiedactionflow.adapters.AccuracyMainAdapter.ChildViewHolder) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setAnswer(@Nullable allavio.infiviz.actionflow.presentation.modifiedactionflow.models.ExpandableWrapper Answer) {
        this.mAnswer = Answer;
        synchronized(this) {
            // The field is written before the bit is set, so a rebind that sees 0x1 reads the new
            // answer.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }
    @Override
    public void setVh(@Nullable allavio.infiviz.actionflow.presentation.modifiedactionflow.adapters.AccuracyMainAdapter.ChildViewHolder Vh) {
        this.mVh = Vh;
        synchronized(this) {
            // No mask in executeBindings tests 0x2, so setting only the view holder updates no
            // view; the callback reads mVh directly instead.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(35);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With zero observed fields, no field change ever marks this row dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing under the lock means a change made during this pass sets fresh
            // bits and schedules another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean answerIsPerformed = false;
        allavio.infiviz.actionflow.presentation.modifiedactionflow.models.ExpandableWrapper answer = mAnswer;
        allavio.infiviz.actionflow.presentation.modifiedactionflow.adapters.AccuracyMainAdapter.ChildViewHolder vh = mVh;
        java.lang.String answerTitle = null;
        allavio.infiviz.database.actions.ActionsRecommended answerRecommended = null;

        // Mask 0x5 matches an answer change or a full rebind. For example, dirtyFlags 0x2 (only vh
        // set) gives 0x2 & 0x5 = 0, so text and check are left as they were.
        if ((dirtyFlags & 0x5L) != 0) {



                if (answer != null) {
                    // read the recommended action held by the answer
                    answerRecommended = answer.component5();
                }


                // With a null answer or a null recommended action, the title stays null and the
                // flag stays false, so the checkbox shows no text and is unchecked.
                if (answerRecommended != null) {
                    // read recommended.is_performed
                    answerIsPerformed = answerRecommended.isIs_performed();
                    // read recommended.title
                    answerTitle = answerRecommended.getTitle();
                }
        }
        if ((dirtyFlags & 0x5L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.chbSku, answerTitle);
            // On the first pass this runs before the listener is attached, so the initial state
            // does not reach the view holder; on later passes a changed value fires mCallback1.
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.chbSku, answerIsPerformed);
        }
        if ((dirtyFlags & 0x4L) != 0) {

            // The inverse listener is null, so nothing writes the checked state back into the
            // answer; only mCallback1 sees toggles.
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.chbSku, (android.widget.CompoundButton.OnCheckedChangeListener)mCallback1, (androidx.databinding.InverseBindingListener)null);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnCheckedChanged(int sourceId, android.widget.CompoundButton callbackArg_0, boolean callbackArg_1) {

        // localize variables for thread safety
        // answer
        allavio.infiviz.actionflow.presentation.modifiedactionflow.models.ExpandableWrapper answer = mAnswer;
        // vh
        allavio.infiviz.actionflow.presentation.modifiedactionflow.adapters.AccuracyMainAdapter.ChildViewHolder vh = mVh;
        // vh != null
        boolean vhJavaLangObjectNull = false;



        // Toggles made while no view holder is set are dropped; the answer is passed even when it
        // is null.
        vhJavaLangObjectNull = (vh) != (null);
        if (vhJavaLangObjectNull) {




            // callbackArg_1 is the new checked state; sourceId is not consulted, since this row
            // has only one callback.
            vh.setChecked(callbackArg_1, answer);
        }
    }
    /* flag mapping
        flag 0 (0x1L): answer
        flag 1 (0x2L): vh
        flag 2 (0x4L): null
    flag mapping end*/
}
