/*
 * Keeps the radio options, action title and packshot image in step with one
 * ShelvingActionsRecommendedViewItem. setItemViewModel stores the item, registers it for change
 * callbacks and marks bit 0x1. A change notification from the item marks the same bit through
 * onFieldChange. executeBindings reads the item's image URI, read-only flag and action title, then
 * hands them to the views and to the app's binding helpers.
 */
package allavio.infiviz.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import allavio.infiviz.R;

public class LayoutActionRecommendedForSkuBindingImpl extends LayoutActionRecommendedForSkuBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Only green_border is found by id, into slot 4; slots 0 to 3 hold tagged views that carry
        // bindings.
        sViewsWithIds.put(R.id.green_border, 4);
    }
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    /**
     * Starts with every bit set; invalidateAll in the constructor then sets it to 0x2.
     */
    private long mDirtyFlags = -1L;

    public LayoutActionRecommendedForSkuBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private LayoutActionRecommendedForSkuBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Reserves one observed slot, used for the item; slots 1 to 4 map to the radio group,
        // title, border and image.
        super(bindingComponent, root, 1
            , (android.widget.RadioGroup) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.ImageView) bindings[1]
            );
        this.actionOptionRadioGroup.setTag(null);
        this.actionText.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.packshotIv.setTag(null);
        // Stores this binding on the root so it can be found from the view later.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 triggers the same updates as 0x1, so assigning rather than ORing loses
                // nothing.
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
        // The id matches the one setItemViewModel passes to notifyPropertyChanged; other ids are
        // reported as not set.
        if (17 == variableId) {
            setItemViewModel((allavio.infiviz.actionflow.perfectshelving.ui.utils.ShelvingActionsRecommendedViewItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItemViewModel(@Nullable allavio.infiviz.actionflow.perfectshelving.ui.utils.ShelvingActionsRecommendedViewItem ItemViewModel) {
        // Puts the item in observed slot 0, so its change notifications arrive at onFieldChange
        // with localFieldId 0.
        updateRegistration(0, ItemViewModel);
        this.mItemViewModel = ItemViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(17);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeItemViewModel((allavio.infiviz.actionflow.perfectshelving.ui.utils.ShelvingActionsRecommendedViewItem) object, fieldId);
        }
        return false;
    }
    private boolean onChangeItemViewModel(allavio.infiviz.actionflow.perfectshelving.ui.utils.ShelvingActionsRecommendedViewItem ItemViewModel, int fieldId) {
        // Only field id 0 marks the item dirty and asks for a rebind by returning true; other
        // field ids trigger nothing.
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
            // Snapshot and clear under the lock so changes made during binding start a new pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        allavio.infiviz.actionflow.perfectshelving.ui.utils.ShelvingActionsRecommendedViewItem itemViewModel = mItemViewModel;
        java.lang.String itemViewModelItemImageUri = null;
        java.lang.String itemViewModelItemActionItemTitle = null;
        boolean itemViewModelItemReadOnly = false;
        allavio.infiviz.database.actions.ActionsRecommended itemViewModelItemActionItem = null;

        // Mask 0x3 is set by a new or changed item (0x1) or a full invalidate (0x2), so all three
        // views refresh together.
        if ((dirtyFlags & 0x3L) != 0) {



                // With a null item the defaults remain: no image, no title and readOnly false.
                if (itemViewModel != null) {
                    // read itemViewModel.imageUri
                    itemViewModelItemImageUri = itemViewModel.getImageUri();
                    // read itemViewModel.readOnly
                    itemViewModelItemReadOnly = itemViewModel.isReadOnly();
                    // read itemViewModel.actionItem
                    itemViewModelItemActionItem = itemViewModel.getActionItem();
                }


                // An item whose actionItem is null still binds its image and options, but the
                // action text is set to null.
                if (itemViewModelItemActionItem != null) {
                    // read itemViewModel.actionItem.title
                    itemViewModelItemActionItemTitle = itemViewModelItemActionItem.getTitle();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // The helper gets the item itself, even when null, plus the read-only flag read above.
            allavio.infiviz.actionflow.perfectshelving.ui.utils.DynamicRadioBindingKt.addDynamicRadioButtons(this.actionOptionRadioGroup, itemViewModel, itemViewModelItemReadOnly);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.actionText, itemViewModelItemActionItemTitle);
            allavio.infiviz.surveyquestionnaire.data.adapters.ImageBindingAdapterKt.setUserImage(this.packshotIv, itemViewModelItemImageUri);
        }
    }
// flag mapping
//   flag 0 (0x1L): itemViewModel
//   flag 1 (0x2L): invalidateAll
}
