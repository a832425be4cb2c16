/*
 * Shows one answer option as a checkbox, taking its text and checked state from the option, and
 * reports user toggles to the view holder together with that option. Each setter ORs a bit into
 * mDirtyFlags and requests a rebind. executeBindings takes and clears the bits under the lock and
 * updates only the views they cover. The checked-change listener is attached once, on the pass
 * after invalidateAll, and reads the current answer and view holder at each toggle.
 */
package allavio.infiviz.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ActionCheckboxItemBindingImpl extends ActionCheckboxItemBinding implements allavio.infiviz.generated.callback.OnCheckedChangeListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // There is no id table; both views come from the bindings array by index, the
        // RelativeLayout root at 0 and the checkbox at 1.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    // listeners
    @Nullable
    private final android.widget.CompoundButton.OnCheckedChangeListener mCallback7;

    /**
     * All bits stay set until the constructor's invalidateAll replaces them with 0x4.
     */
    private long mDirtyFlags = -1L;

    public ActionCheckboxItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 2 is the size of the bindings array: the root and the checkbox.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private ActionCheckboxItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.CheckBox) bindings[1]
            );
        this.actionCheck.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // listeners
        mCallback7 = new allavio.infiviz.generated.callback.OnCheckedChangeListener(this, 1);
        // Ensures the first pass sets the text, the checked state and the listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 alone satisfies both masks tested in executeBindings (0x5 and 0x4).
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
        // 3 and 35 match the ids used in notifyPropertyChanged below; other ids return false.
        if (3 == variableId) {
            setAnswer((allavio.infiviz.database.actions.ActionsOption) variable);
        }
        else if (35 == variableId) {
            setVh((allavio.infiviz.actionflow.adapters.CheckboxAdapter.VH) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setAnswer(@Nullable allavio.infiviz.database.actions.ActionsOption Answer) {
        // The field is set before the bit, so the next rebind reads the new option.
        this.mAnswer = Answer;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }
    @Override
    public void setVh(@Nullable allavio.infiviz.actionflow.adapters.CheckboxAdapter.VH Vh) {
        this.mVh = Vh;
        synchronized(this) {
            // No mask in executeBindings includes 0x2, so a new view holder on its own rebinds
            // nothing.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(35);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With zero observed fields there is nothing to react to.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Clearing under the lock means any change made during this pass schedules another
            // one.
            mDirtyFlags = 0;
        }
        boolean answerIsChecked = false;
        java.lang.String answerAnswerText = null;
        allavio.infiviz.database.actions.ActionsOption answer = mAnswer;
        allavio.infiviz.actionflow.adapters.CheckboxAdapter.VH vh = mVh;

        // Example: after setAnswer, dirtyFlags is 0x1, and 0x1 & 0x5 = 0x1, so text and check
        // update; after only setVh it is 0x2, and this block is skipped.
        if ((dirtyFlags & 0x5L) != 0) {



                // A null answer leaves the text null and checked false, giving an empty, unchecked
                // box.
                if (answer != null) {
                    // read answer.isChecked
                    answerIsChecked = answer.isChecked();
                    // read answer.answerText
                    answerAnswerText = answer.getAnswerText();
                }
        }
        if ((dirtyFlags & 0x5L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.actionCheck, answerAnswerText);
            // This runs before the listener is first attached, so the initial state is not
            // reported; on later passes a changed value fires mCallback7 and reaches the view
            // holder.
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.actionCheck, answerIsChecked);
        }
        if ((dirtyFlags & 0x4L) != 0) {

            // With no inverse listener, the option changes only through vh.setChecked, not through
            // two-way binding.
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.actionCheck, (android.widget.CompoundButton.OnCheckedChangeListener)mCallback7, (androidx.databinding.InverseBindingListener)null);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnCheckedChanged(int sourceId, android.widget.CompoundButton callbackArg_0, boolean callbackArg_1) {

        // localize variables for thread safety
        // answer
        allavio.infiviz.database.actions.ActionsOption answer = mAnswer;
        // vh
        allavio.infiviz.actionflow.adapters.CheckboxAdapter.VH vh = mVh;
        // vh != null
        boolean vhJavaLangObjectNull = false;



        // Toggles made before a view holder is set are ignored.
        vhJavaLangObjectNull = (vh) != (null);
        if (vhJavaLangObjectNull) {




            // Passes the new checked state and the option bound at the time of the toggle, which
            // may be null.
            vh.setChecked(callbackArg_1, answer);
        }
    }
    /* flag mapping
        flag 0 (0x1L): answer
        flag 1 (0x2L): vh
        flag 2 (0x4L): null
    flag mapping end*/
}
