/*
 * Concrete binding for fragment_shelving_category that fills a RecyclerView from the view model's
 * perfectShelvingCategory LiveData and passes the heading to the included top bar's action title.
 * It tracks two observed fields, the top bar binding at local id 0 and the LiveData at id 1, and
 * records changes as bits in mDirtyFlags. executeBindings clears those bits under the lock,
 * rebinds only the parts whose bits are set, and then runs the top bar's own pending bindings.
 * Invalidation, pending checks and the lifecycle owner are all forwarded to the child binding.
 */
package allavio.infiviz.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.allavio.commonui.databinding.ActionTopBarBinding;

import allavio.infiviz.image.utils.BindingAdapterKt;

public class FragmentShelvingCategoryBindingImpl extends FragmentShelvingCategoryBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(3);
        // Declares that the root at slot 0 includes action_top_bar, whose binding lands in slot 2
        // of the bindings array.
        sIncludes.setIncludes(0, 
            new String[] {"action_top_bar"},
            new int[] {2},
            new int[] {allavio.infiviz.R.layout.action_top_bar});
        // No id table is needed because the only plain views used, the root and the RecyclerView,
        // are located by their binding tags.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    @NonNull
    private final androidx.recyclerview.widget.RecyclerView mboundView1;

    public FragmentShelvingCategoryBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private FragmentShelvingCategoryBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 2 reserves id 0 for topBar and id 1 for the category LiveData,
        // matching onFieldChange.
        super(bindingComponent, root, 2
            , (ActionTopBarBinding) bindings[2]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (androidx.recyclerview.widget.RecyclerView) bindings[1];
        this.mboundView1.setTag(null);
        // Registers topBar as a child, so its changes reach onFieldChange as local field 0.
        setContainedBinding(this.topBar);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 is the whole-binding bit and is part of both masks in executeBindings, so
                // every view is refreshed; the child is invalidated as well because it rebinds
                // separately.
                mDirtyFlags = 0x10L;
        }
        topBar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the top bar counts as pending here, even when this binding's own flags
        // are clear.
        if (topBar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 14: heading
        if (14 == variableId) {
            setHeading((String) variable);
        }
        // 36: viewModel
        else if (36 == variableId) {
            setViewModel((allavio.infiviz.actionflow.perfectshelving.ui.viewmodel.PerfectShelvingVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setHeading(@Nullable String Heading) {
        this.mHeading = Heading;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(14);
        super.requestRebind();
    }
    public void setViewModel(@Nullable allavio.infiviz.actionflow.perfectshelving.ui.viewmodel.PerfectShelvingVM ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(36);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarded so that LiveData used by the top bar is observed under the same lifecycle
        // owner as this binding.
        topBar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeTopBar((ActionTopBarBinding) object, fieldId);
            case 1 :
                return onChangeViewModelPerfectShelvingCategory((androidx.lifecycle.LiveData<java.util.List<allavio.infiviz.uiUtils.GenericRecyclerViewItem>>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeTopBar(ActionTopBarBinding TopBar, int fieldId) {
        if (fieldId == allavio.infiviz.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelPerfectShelvingCategory(androidx.lifecycle.LiveData<java.util.List<allavio.infiviz.uiUtils.GenericRecyclerViewItem>> ViewModelPerfectShelvingCategory, int fieldId) {
        // Only whole-object changes set flag 0x2 and cause a rebind.
        if (fieldId == allavio.infiviz.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String heading = mHeading;
        java.util.List<allavio.infiviz.uiUtils.GenericRecyclerViewItem> viewModelPerfectShelvingCategoryGetValue = null;
        allavio.infiviz.actionflow.perfectshelving.ui.viewmodel.PerfectShelvingVM viewModel = mViewModel;
        androidx.lifecycle.LiveData<java.util.List<allavio.infiviz.uiUtils.GenericRecyclerViewItem>> viewModelPerfectShelvingCategory = null;

        // Mask 0x1a covers the whole-binding, viewModel and category LiveData bits. A heading
        // change alone sets 0x4, and 0x4 & 0x1a is 0, so the list is not rebound for it.
        if ((dirtyFlags & 0x1aL) != 0) {



                if (viewModel != null) {
                    // read viewModel.getPerfectShelvingCategory()
                    viewModelPerfectShelvingCategory = viewModel.getPerfectShelvingCategory();
                }
                // Runs even for a null LiveData, so a previous observer is removed when the view
                // model is cleared or replaced.
                updateLiveDataRegistration(1, viewModelPerfectShelvingCategory);


                if (viewModelPerfectShelvingCategory != null) {
                    // read viewModel.getPerfectShelvingCategory().getValue()
                    viewModelPerfectShelvingCategoryGetValue = viewModelPerfectShelvingCategory.getValue();
                }
        }
        if ((dirtyFlags & 0x1aL) != 0) {

            // Gets null when the view model, its LiveData or the current value is missing.
            BindingAdapterKt.bindItemViewModels(this.mboundView1, viewModelPerfectShelvingCategoryGetValue);
        }
        // Mask 0x14 covers the whole-binding and heading bits, so the title is set on a full
        // rebind or after setHeading.
        if ((dirtyFlags & 0x14L) != 0) {

            this.topBar.setActionTitle(heading);
        }
        // Runs after the title is set, so the top bar applies it in this same pass; the topBar
        // flag 0x1 is in neither mask and only leads here.
        executeBindingsOn(topBar);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): topBar
        flag 1 (0x2L): viewModel.perfectShelvingCategory
        flag 2 (0x4L): heading
        flag 3 (0x8L): viewModel
        flag 4 (0x10L): null
    flag mapping end*/
}
