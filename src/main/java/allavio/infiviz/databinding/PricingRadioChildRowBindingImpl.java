/*
 * Fills the pricing radio child row's typed view fields and keeps the question text in step with
 * the bound answer. Setters and invalidateAll set bits in a dirty-flag word under the instance
 * lock and request a rebind. executeBindings later takes a snapshot of the bits, clears them and
 * updates only the views whose inputs are marked. The one view it writes is the question text,
 * which gets the title of the answer's recommended action.
 */
package allavio.infiviz.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import allavio.infiviz.R;

public class PricingRadioChildRowBindingImpl extends PricingRadioChildRowBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its slot in the bindings array. Slots 0 and 1, the root and the
        // question text, have no entry because they are found through layout tags instead.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.ll_column, 2);
        sViewsWithIds.put(R.id.cardView, 3);
        sViewsWithIds.put(R.id.lbl_column_sku, 4);
        sViewsWithIds.put(R.id.txt_column_sku, 5);
        sViewsWithIds.put(R.id.recycler_column, 6);
        sViewsWithIds.put(R.id.view_vertical, 7);
        sViewsWithIds.put(R.id.dynamic_ui_layout, 8);
        sViewsWithIds.put(R.id.radio_group, 9);
        sViewsWithIds.put(R.id.spinnerTextView, 10);
        sViewsWithIds.put(R.id.lbl_error, 11);
    }

    public PricingRadioChildRowBindingImpl(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 12 is the number of slots, indices 0 to 11, one per mapped view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private PricingRadioChildRowBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the local field count: no observable fields are watched, which matches
        // onFieldChange always returning false.
        super(bindingComponent, root, 0
            , (androidx.cardview.widget.CardView) bindings[3]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[0]
            , (android.widget.LinearLayout) bindings[8]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[11]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (android.widget.RadioGroup) bindings[9]
            , (androidx.recyclerview.widget.RecyclerView) bindings[6]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[10]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
            , (android.view.View) bindings[7]
            );
        // Clears the tags used to find these two views during mapping. setRootTag then records
        // this binding on the root so it can be looked up from that view later.
        this.constraintChild.setTag(null);
        this.txtQuestion.setTag(null);
        setRootTag(root);
        // Marks the 0x4 flag so the first pass sets the question text even before any variable is
        // supplied.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns instead of OR-ing, which replaces the all-ones start value. 0x4 falls
                // inside the 0x5 mask that executeBindings tests, so it alone forces the text
                // refresh.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reads under the same lock the setters use, so a bit set from another thread is seen; any
        // nonzero bit counts as pending.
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
        // Dispatches on the variable id. An unknown id returns false so the caller knows the
        // variable is not part of this layout. A value of the wrong type fails the cast with
        // ClassCastException.
        if (4 == variableId) {
            setAnswer1((allavio.infiviz.actionflow.presentation.modifiedactionflow.models.ExpandableWrapper) variable);
        }
        else if (35 == variableId) {
            setVh((allavio.infiviz.actionflow.presentation.modifiedactionflow.adapters.PricingAdapter.ChildViewHolder) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setAnswer1(@Nullable allavio.infiviz.actionflow.presentation.modifiedactionflow.models.ExpandableWrapper Answer1) {
        this.mAnswer1 = Answer1;
        synchronized(this) {
            // Bit 0x1 is inside the 0x5 mask, so the next pass re-reads the answer's title.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }
    /**
     * Stores the holder only: no dirty bit is set and no rebind is requested, so this call by
     * itself changes no view.
     */
    public void setVh(@Nullable allavio.infiviz.actionflow.presentation.modifiedactionflow.adapters.PricingAdapter.ChildViewHolder Vh) {
        this.mVh = Vh;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes the snapshot and clears it under the lock, so a setter that runs during the pass
        // re-marks its bit for the next pass instead of losing it.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String txtQuestionAndroidTextAndroidString = null;
        // Example: after invalidateAll the snapshot is 0x4, and 0x4 & 0x5 is nonzero. After only
        // setAnswer1 it is 0x1, also nonzero. A snapshot of just 0x2 skips both blocks.
        if ((dirtyFlags & 0x5L) != 0) {
            // read answer1.component5()
            allavio.infiviz.database.actions.ActionsRecommended answer1Component5ActionsRecommended = null;
            // A null answer, or a null result from component5, leaves the title null, so the
            // question text is set to null instead of throwing.
            if ((mAnswer1) != null) {

                answer1Component5ActionsRecommended = mAnswer1.component5();
            }
            // read answer1.component5().getTitle()
            java.lang.String answer1Component5ActionsRecommendedGetTitle = null;
            if ((answer1Component5ActionsRecommended) != null) {
                answer1Component5ActionsRecommendedGetTitle = answer1Component5ActionsRecommended.getTitle();
            }
            txtQuestionAndroidTextAndroidString = answer1Component5ActionsRecommendedGetTitle;
        }
        if ((dirtyFlags & 0x5L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.txtQuestion, txtQuestionAndroidTextAndroidString);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): answer1
        flag 1 (0x2L): vh
        flag 2 (0x4L): null
    flag mapping end*/
}
