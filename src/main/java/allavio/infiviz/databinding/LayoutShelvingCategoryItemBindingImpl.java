/*
 * Concrete binding for the shelving category item: it maps the card root, an inner LinearLayout,
 * the vertical line and the name text, and keeps them in sync with a ShelvingCategoryViewItem.
 * Setting or changing the view model raises dirty bit 0x1 and requests a rebind. Later,
 * executeBindings reads the model's actionItem category and color, writes the text and the line's
 * background, and on the initial full pass installs the click listener. Clicks on the inner
 * LinearLayout are routed through an OnClickListener wrapper back to _internalCallbackOnClick,
 * which calls onClick on the current view model.
 */
package allavio.infiviz.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.Converters;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;

import allavio.infiviz.actionflow.perfectshelving.ui.utils.ShelvingCategoryViewItem;
import allavio.infiviz.generated.callback.OnClickListener;
import allavio.infiviz.starttour.createSession.models.ActionItem;

public class LayoutShelvingCategoryItemBindingImpl extends LayoutShelvingCategoryItemBinding implements OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    @NonNull
    private final CardView mboundView0;
    @NonNull
    private final LinearLayout mboundView1;
    /**
     * Single click wrapper created once in the constructor and reused for every bind.
     */
    private final View.OnClickListener mCallback8;

    public LayoutShelvingCategoryItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings collects the 4 views of this layout into an array: index 0 card root, 1
        // inner LinearLayout, 2 vertical line, 3 category name.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private LayoutShelvingCategoryItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local observable slot is declared, used by updateRegistration for the view model.
        super(bindingComponent, root, 1
            , (TextView) bindings[3]
            , (View) bindings[2]
            );
        this.categoryName.setTag(null);
        this.categoryVerticalLine.setTag(null);
        this.mboundView0 = (CardView) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        // Stores this binding on the root view so it can later be retrieved from that view.
        setRootTag(root);
        // Source ID 1 is passed back as sourceId when the wrapper fires.
        mCallback8 = new OnClickListener(this, 1);
        // Marks the initial full bind as pending so the listener and default values get applied on
        // the first pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only bit 0x2, the full-rebind bit from the flag mapping; this also replaces
                // the all-ones initial field value.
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
        // 17 is the variable ID this layout uses for itemViewModel, the same ID notified in
        // setItemViewModel; any other ID returns false so generic callers know it was ignored.
        if (17 == variableId) {
            setItemViewModel((ShelvingCategoryViewItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItemViewModel(@Nullable ShelvingCategoryViewItem ItemViewModel) {
        // Moves change observation in local slot 0 to the new model, dropping any previous
        // registration.
        updateRegistration(0, ItemViewModel);
        this.mItemViewModel = ItemViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies observers of this binding that the itemViewModel property changed.
        notifyPropertyChanged(17);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeItemViewModel((ShelvingCategoryViewItem) object, fieldId);
        }
        return false;
    }
    private boolean onChangeItemViewModel(ShelvingCategoryViewItem ItemViewModel, int fieldId) {
        // Only field ID 0 marks the model dirty; notifications for any other field return false
        // and trigger no rebind.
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
            // Flags are copied and cleared under the lock, so changes arriving during the binding
            // pass set new bits and cause a later rebind instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String ItemViewModelActionItemCategory = null;
        ShelvingCategoryViewItem ItemViewModel = mItemViewModel;
        int colorColorResId = 0;
        ActionItem itemViewModelActionItem = null;

        // Mask 0x3 covers both a model change and the full rebind, so either one refreshes text
        // and color.
        if ((dirtyFlags & 0x3L) != 0) {

                if (ItemViewModel != null) {
                    // read itemViewModel.actionItem
                    itemViewModelActionItem = ItemViewModel.getActionItem();
                }

                if (itemViewModelActionItem != null) {
                    // read itemViewModel.actionItem.category
                    ItemViewModelActionItemCategory = itemViewModelActionItem.getCategory();
                    // read itemViewModel.actionItem.color
                    colorColorResId = itemViewModelActionItem.getColor();
                }
            // resolve the color resource to a color value
            if (colorColorResId != 0) {
                // getColor converts the resource ID into an actual color; a null model or
                // actionItem leaves 0, which skips the lookup.
                colorColorResId = getRoot().getContext().getColor(colorColorResId);
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {
                TextViewBindingAdapter.setText(this.categoryName, ItemViewModelActionItemCategory);
                // With colorColorResId still 0 the line gets a color drawable of value 0.
                ViewBindingAdapter.setBackground(this.categoryVerticalLine, Converters.convertColorToDrawable(colorColorResId));
        }
        // Only the full-rebind bit installs the listener, so later model changes leave it
        // untouched.
        if ((dirtyFlags & 0x2L) != 0) {
            this.mboundView1.setOnClickListener(mCallback8);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId , View callbackArg_0) {
        // localize variables for thread safety
        ShelvingCategoryViewItem ItemViewModel = mItemViewModel;
        boolean ItemViewModelJavaLangObjectNull = false;

        // A click while no model is set does nothing.
        ItemViewModelJavaLangObjectNull = (ItemViewModel) != (null);
        if (ItemViewModelJavaLangObjectNull) {
            ItemViewModel.onClick();
        }
    }
    /**
     * The constructor's invalidateAll overwrites this with 0x2 before any binding pass runs.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): itemViewModel
        flag 1 (0x2L): null
    flag mapping end*/
}
