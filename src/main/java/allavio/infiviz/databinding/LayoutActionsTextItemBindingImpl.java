/*
 * Concrete binding that shows the item model's text in the layout's single TextView. Setting the
 * model, either with setItemViewModel or with setVariable and id 17, stores it, observes it as
 * local field 0, raises dirty flag 0 and requests a rebind. executeBindings later copies and
 * clears the flags under the lock and writes getTextToShow() into the text view. A model change
 * and a full invalidation both cause the same text write, and a null model writes null text.
 */
package allavio.infiviz.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import allavio.infiviz.BR;

public class LayoutActionsTextItemBindingImpl extends LayoutActionsTextItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // There are no includes and no id-only views, so mapBindings fills the two slots from the
        // layout's bound views alone.
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;

    public LayoutActionsTextItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private LayoutActionsTextItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The one local field slot is used to observe the item model.
        super(bindingComponent, root, 1
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Flag 1 (0x2L) marks a full refresh; it replaces any earlier bits.
                mDirtyFlags = 0x2L;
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
        // 17 is the binding id of itemViewModel
        if (17 == variableId) {
            setItemViewModel((allavio.infiviz.actionflow.perfectshelving.ui.utils.ShelvingActionsTextViewItem) variable);
        }
        else {
            // Any other id is rejected with false and changes nothing.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItemViewModel(@Nullable allavio.infiviz.actionflow.perfectshelving.ui.utils.ShelvingActionsTextViewItem ItemViewModel) {
        // Moves the change listener from any previous model to this one; passing null only drops
        // the old registration.
        updateRegistration(0, ItemViewModel);
        this.mItemViewModel = ItemViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Tells listeners of this binding that property 17 changed, then schedules
        // executeBindings.
        notifyPropertyChanged(17);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeItemViewModel((allavio.infiviz.actionflow.perfectshelving.ui.utils.ShelvingActionsTextViewItem) object, fieldId);
        }
        return false;
    }
    private boolean onChangeItemViewModel(allavio.infiviz.actionflow.perfectshelving.ui.utils.ShelvingActionsTextViewItem ItemViewModel, int fieldId) {
        switch (fieldId) {
            case BR._all: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing under the lock means a setter running on another thread sets
            // new bits for the next pass rather than having them lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String itemViewModelTextToShow = null;
        allavio.infiviz.actionflow.perfectshelving.ui.utils.ShelvingActionsTextViewItem itemViewModel = mItemViewModel;

        // The mask 0x3 covers flag 0 (model set or changed) and flag 1 (invalidateAll). After
        // construction the flags are 0x2, and 0x2 & 0x3 = 0x2, so the text is written even when no
        // model was set, and in that case it is null.
        if ((dirtyFlags & 0x3L) != 0) {

                if (itemViewModel != null) {
                    // read itemViewModel.textToShow
                    itemViewModelTextToShow = itemViewModel.getTextToShow();
                }
        }
        // The same test guards the write, keeping the read phase separate from the view update.
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, itemViewModelTextToShow);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): itemViewModel
        flag 1 (0x2L): null
    flag mapping end*/
}
