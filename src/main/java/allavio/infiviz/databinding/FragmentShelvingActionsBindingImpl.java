/*
 * Concrete binding for fragment_shelving_actions that feeds the view model's list of shelving
 * actions into the rvActions RecyclerView. Setting the view model, or a change in its
 * perfectShelvingActions LiveData, raises a bit in mDirtyFlags and requests a rebind.
 * executeBindings later takes and clears those bits under the object lock, re-registers the
 * LiveData observer and hands the current list to the bindItemViewModels adapter. Only one
 * observed field exists, at local id 0.
 */
package allavio.infiviz.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import allavio.infiviz.R;
import allavio.infiviz.image.utils.BindingAdapterKt;

public class FragmentShelvingActionsBindingImpl extends FragmentShelvingActionsBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each id-bearing view to its slot in the bindings array. Slot 0 is the root and slot
        // 1 is rvActions; both are absent here and are located through their binding tags.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.category_name, 2);
        sViewsWithIds.put(R.id.gap, 3);
        sViewsWithIds.put(R.id.incorrect_title, 4);
        sViewsWithIds.put(R.id.incorrect_sku_count, 5);
        sViewsWithIds.put(R.id.photo_title, 6);
        sViewsWithIds.put(R.id.photo_count, 7);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public FragmentShelvingActionsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Eight slots cover the root, rvActions and the six views listed in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private FragmentShelvingActionsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count of 1 matches the single LiveData observed in executeBindings. The
        // view arguments follow the slots in sViewsWithIds, so incorrectSkuCount takes slot 5 and
        // incorrectTitle takes slot 4.
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[2]
            , (android.view.View) bindings[3]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[6]
            , (androidx.recyclerview.widget.RecyclerView) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.rvActions.setTag(null);
        setRootTag(root);
        // Starts fully dirty, so the first pass reads the view model even while it is still null.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Flag 0x4 is the whole-binding bit; executeBindings tests the mask 0x7, so this
                // bit alone forces the list to be reread.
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

    /**
     * Returns false for any id other than the viewModel variable, so the caller can tell that the
     * variable does not belong to this layout.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 36: viewModel
        if (36 == variableId) {
            setViewModel((allavio.infiviz.actionflow.perfectshelving.ui.viewmodel.PerfectShelvingVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable allavio.infiviz.actionflow.perfectshelving.ui.viewmodel.PerfectShelvingVM ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(36);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelPerfectShelvingActions((androidx.lifecycle.LiveData<java.util.List<allavio.infiviz.uiUtils.GenericRecyclerViewItem>>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelPerfectShelvingActions(androidx.lifecycle.LiveData<java.util.List<allavio.infiviz.uiUtils.GenericRecyclerViewItem>> ViewModelPerfectShelvingActions, int fieldId) {
        // Only a whole-object change marks flag 0x1; returning true makes the base class request a
        // rebind, and other field ids are ignored.
        if (fieldId == allavio.infiviz.BR._all) {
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
            // Copying and clearing the flags under the lock means a change made during this pass
            // sets new bits and triggers another rebind rather than being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.util.List<allavio.infiviz.uiUtils.GenericRecyclerViewItem> viewModelPerfectShelvingActionsGetValue = null;
        allavio.infiviz.actionflow.perfectshelving.ui.viewmodel.PerfectShelvingVM viewModel = mViewModel;
        androidx.lifecycle.LiveData<java.util.List<allavio.infiviz.uiUtils.GenericRecyclerViewItem>> viewModelPerfectShelvingActions = null;

        // For example, after setViewModel the flags are 0x2, and 0x2 & 0x7 is nonzero, so the
        // LiveData is fetched and its value rebound.
        if ((dirtyFlags & 0x7L) != 0) {



                if (viewModel != null) {
                    // read viewModel.getPerfectShelvingActions()
                    viewModelPerfectShelvingActions = viewModel.getPerfectShelvingActions();
                }
                // Registration runs even when the LiveData is null, so an earlier observer is
                // dropped after the view model is cleared or replaced.
                updateLiveDataRegistration(0, viewModelPerfectShelvingActions);


                if (viewModelPerfectShelvingActions != null) {
                    // read viewModel.getPerfectShelvingActions().getValue()
                    viewModelPerfectShelvingActionsGetValue = viewModelPerfectShelvingActions.getValue();
                }
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // Receives null whenever the view model, its LiveData or the current value is missing.
            BindingAdapterKt.bindItemViewModels(this.rvActions, viewModelPerfectShelvingActionsGetValue);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.perfectShelvingActions
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
    flag mapping end*/
}
