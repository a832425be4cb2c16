/*
 * Concrete binding for sku_itemv3 that tracks changed variables in a bitmask and applies them in
 * executeBindings. The setters set a bit, notify the property id and request a rebind.
 * executeBindings then copies and clears the bits under a lock, writes the answer's performed
 * state and title into the CheckBox, and installs the checked-change listener. When the user
 * toggles the box, _internalCallbackOnCheckedChanged forwards the new state and the current answer
 * to the view holder's setChecked.
 */
package allavio.infiviz.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import allavio.infiviz.generated.callback.OnCheckedChangeListener;

public class SkuItemv3BindingImpl extends SkuItemv3Binding implements OnCheckedChangeListener.Listener {

    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    // variables
    @Nullable
    private final android.widget.CompoundButton.OnCheckedChangeListener mCallback4;

    public SkuItemv3BindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Two slots are mapped: slot 0 is the root LinearLayout and slot 1 is the CheckBox. No
        // included layouts and no id table are needed.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private SkuItemv3BindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (CheckBox) bindings[1]
            );
        // Clears the tag used to locate the CheckBox once it is captured, so the view carries no
        // leftover tag.
        this.actionCheck.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // listeners
        mCallback4 = new OnCheckedChangeListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 0x4 is set here, yet it still triggers a full first pass. In
                // executeBindings, 0x4 & 0x5 is nonzero, so the checked state and title are
                // written, and 0x4 & 0x4 is nonzero, so the listener is installed.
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
        // Id 3 is routed to setAnswer and id 35 to setVh. Any other id returns false so the caller
        // knows the layout has no such variable.
        if (3 == variableId) {
            setAnswer((allavio.infiviz.database.actions.ActionsRecommended) variable);
        }
        else if (35 == variableId) {
            setVh((allavio.infiviz.actionflow.adapters.SkuAdapterV3.VH) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setAnswer(@Nullable allavio.infiviz.database.actions.ActionsRecommended Answer) {
        this.mAnswer = Answer;
        synchronized(this) {
            // Example: with flags at 0, setting an answer leaves 0x1. Then 0x1 & 0x5 is nonzero,
            // so the box and title are rewritten, but 0x1 & 0x4 is zero, so the listener is not
            // installed again.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }
    public void setVh(@Nullable allavio.infiviz.actionflow.adapters.SkuAdapterV3.VH Vh) {
        this.mVh = Vh;
        synchronized(this) {
            // Bit 0x2 lies outside both masks 0x5 and 0x4, so changing only the holder updates no
            // view. The holder is read only when the box is toggled.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(35);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so a field change never causes a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing under the lock means a setter running at the same time sets its bit
        // for the next pass instead of losing it.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        allavio.infiviz.database.actions.ActionsRecommended answer = mAnswer;
        boolean answerIsPerformed = false;
        allavio.infiviz.actionflow.adapters.SkuAdapterV3.VH vh = mVh;
        String answerTitle = null;

        if ((dirtyFlags & 0x5L) != 0) {
            // A null answer leaves the box unchecked and its text null.
            if (answer != null) {
                answerIsPerformed = answer.isIs_performed();
                answerTitle = answer.getTitle();
            }
        }
        if ((dirtyFlags & 0x5L) != 0) {
            // On the first pass this runs before the listener is installed, so the initial state
            // is not reported to the holder. On later passes, a new answer with a different state
            // can fire the callback.
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.actionCheck, answerIsPerformed);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.actionCheck, answerTitle);
        }
        if ((dirtyFlags & 0x4L) != 0) {
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.actionCheck, mCallback4, (androidx.databinding.InverseBindingListener)null);
        }
    }
    @Override
    public final void _internalCallbackOnCheckedChanged(int sourceId , android.widget.CompoundButton callbackArg_0, boolean callbackArg_1) {
        // answer
        allavio.infiviz.database.actions.ActionsRecommended answer = mAnswer;
        // vh
        allavio.infiviz.actionflow.adapters.SkuAdapterV3.VH vh = mVh;
        // vh != null
        boolean vhJavaLangObjectNull = false;



        vhJavaLangObjectNull = (vh) != (null);
        // With no holder set, a toggle changes only the CheckBox and is reported nowhere.
        if (vhJavaLangObjectNull) {




            // Passes the answer held at the moment of the toggle, which may be null.
            vh.setChecked(callbackArg_1, answer);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): answer
        flag 1 (0x2L): vh
        flag 2 (0x4L): null
    flag mapping end*/
}
