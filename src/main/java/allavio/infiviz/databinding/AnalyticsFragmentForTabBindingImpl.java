/*
 * Binds one analytics tab's RecyclerView to the list the view model keeps for that tab.
 * setViewModel and setTabPosition store their value, set a dirty bit and request a rebind.
 * executeBindings then looks up getAnalyticsTabDataLiveDataMap() at tabPosition and registers that
 * LiveData as local field 0, so its updates return through onFieldChange. It then hands the
 * LiveData's current value to bindItemViewModels. The lookup is repeated on each pass, so changing
 * either variable moves the observation to the LiveData of the matching tab.
 */
package allavio.infiviz.databinding;
import allavio.infiviz.R;
import allavio.infiviz.BR;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.view.View;
@SuppressWarnings("unchecked")
public class AnalyticsFragmentForTabBindingImpl extends AnalyticsFragmentForTabBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final androidx.recyclerview.widget.RecyclerView mboundView1;
    // variables
    // values
    // listeners
    // Inverse Binding Event Handlers

    public AnalyticsFragmentForTabBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Two slots are filled: the LinearLayout root and the RecyclerView. Both are located by
        // binding tag, since sViewsWithIds is null.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private AnalyticsFragmentForTabBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field is declared; slot 0 holds the per-tab LiveData that executeBindings
        // registers.
        super(bindingComponent, root, 1
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (androidx.recyclerview.widget.RecyclerView) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        // listeners
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is the full-rebind bit. It lies inside the 0xf mask, so viewModel and
                // tabPosition are reread even after their own bits were cleared.
                mDirtyFlags = 0x8L;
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
        if (BR.viewModel == variableId) {
            setViewModel((allavio.infiviz.image.viewmodels.ImageResultViewModel) variable);
        }
        else if (BR.tabPosition == variableId) {
            // The cast unboxes an Integer. A null or non-Integer value throws here rather than
            // returning false.
            setTabPosition((int) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable allavio.infiviz.image.viewmodels.ImageResultViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x2 marks the view model as changed, so the map lookup is redone on the next
            // pass.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }
    public void setTabPosition(int TabPosition) {
        this.mTabPosition = TabPosition;
        synchronized(this) {
            // Bit 0x4 marks the tab index as changed. For example, moving from tab 0 to tab 1
            // makes the next pass fetch and observe map entry 1.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.tabPosition);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Local field 0 is the only slot. It holds the LiveData registered in
                // executeBindings, and any other id falls through to false.
                return onChangeViewModelAnalyticsTabDataLiveDataMapTabPosition((androidx.lifecycle.LiveData<java.util.List<allavio.infiviz.uiUtils.GenericRecyclerViewItem>>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelAnalyticsTabDataLiveDataMapTabPosition(androidx.lifecycle.LiveData<java.util.List<allavio.infiviz.uiUtils.GenericRecyclerViewItem>> ViewModelAnalyticsTabDataLiveDataMapTabPosition, int fieldId) {
        // The LiveData reports its changes as BR._all. This sets bit 0x1, and returning true asks
        // the framework to rebind.
        if (fieldId == BR._all) {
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
            // The flags are taken and reset under the lock, so an emission or setter call during
            // this pass sets new bits for a later pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.util.HashMap<java.lang.Integer,androidx.lifecycle.LiveData<java.util.List<allavio.infiviz.uiUtils.GenericRecyclerViewItem>>> viewModelAnalyticsTabDataLiveDataMap = null;
        androidx.lifecycle.LiveData<java.util.List<allavio.infiviz.uiUtils.GenericRecyclerViewItem>> viewModelAnalyticsTabDataLiveDataMapTabPosition = null;
        java.util.List<allavio.infiviz.uiUtils.GenericRecyclerViewItem> viewModelAnalyticsTabDataLiveDataMapTabPositionGetValue = null;
        allavio.infiviz.image.viewmodels.ImageResultViewModel viewModel = mViewModel;
        int tabPosition = mTabPosition;

        // 0xf spans all four bits. A LiveData emission, a new view model, a new tab index or
        // invalidateAll each rerun the whole lookup.
        if ((dirtyFlags & 0xfL) != 0) {



                if (viewModel != null) {
                    // read viewModel.analyticsTabDataLiveDataMap
                    viewModelAnalyticsTabDataLiveDataMap = viewModel.getAnalyticsTabDataLiveDataMap();
                }


                // The LiveData stays null when there is no view model, no map, or no key for this
                // tab. For example, tabPosition 2 finds nothing in a map with keys 0 and 1 only,
                // and the list passed on is null.
                if (viewModelAnalyticsTabDataLiveDataMap != null) {
                    // read viewModel.analyticsTabDataLiveDataMap[tabPosition]
                    viewModelAnalyticsTabDataLiveDataMapTabPosition = viewModelAnalyticsTabDataLiveDataMap.get(tabPosition);
                }
                // Registration runs even when the LiveData is null, which drops any observer left
                // from an earlier tab or view model. LiveData is only observed once a lifecycle
                // owner has been set on the binding.
                updateLiveDataRegistration(0, viewModelAnalyticsTabDataLiveDataMapTabPosition);


                if (viewModelAnalyticsTabDataLiveDataMapTabPosition != null) {
                    // read viewModel.analyticsTabDataLiveDataMap[tabPosition].getValue()
                    viewModelAnalyticsTabDataLiveDataMapTabPositionGetValue = viewModelAnalyticsTabDataLiveDataMapTabPosition.getValue();
                }
        }
        // batch finished
        if ((dirtyFlags & 0xfL) != 0) {
            // api target 1

            allavio.infiviz.image.utils.BindingAdapterKt.bindItemViewModels(this.mboundView1, viewModelAnalyticsTabDataLiveDataMapTabPositionGetValue);
        }
    }
    // Listener Stub Implementations
    // callback impls
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.analyticsTabDataLiveDataMap[tabPosition]
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): tabPosition
        flag 3 (0x8L): null
    flag mapping end*/
    //end
}
