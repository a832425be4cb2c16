/*
 * Binds a SurveyQuestion and a Boolean parent flag onto a question row with a radio options group.
 * The question's description goes into questionTextView, and the parent flag sets the top and
 * bottom padding of the root LinearLayout. setParent, setQuestion and invalidateAll set bits in
 * mDirtyFlags under the object lock and then request a rebind. executeBindings later takes those
 * bits, clears them, and updates only the views whose inputs changed. Bit 0x1 marks parent, bit
 * 0x2 marks question, and bit 0x4 marks a full refresh.
 */
package allavio.infiviz.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import allavio.infiviz.R;

public class LayoutSurveyQuestionsRadioNewBindingImpl extends LayoutSurveyQuestionsRadioNewBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // optionsGroup has an id but no binding expression, so it is located by id and stored in
        // slot 2 of the bindings array.
        sViewsWithIds.put(R.id.optionsGroup, 2);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public LayoutSurveyQuestionsRadioNewBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills three slots: slot 0 holds the root LinearLayout, slot 1 holds the
        // question text view, and slot 2 holds optionsGroup.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private LayoutSurveyQuestionsRadioNewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.RadioGroup) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // The tags that marked the bound views for mapBindings are cleared once the views are held
        // in fields.
        this.mboundView0.setTag(null);
        this.questionTextView.setTag(null);
        setRootTag(root);
        // Every input starts dirty, so the first pass fills the padding and the text even if
        // neither setter is ever called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The single bit 0x4 is enough because both masks tested in executeBindings, 0x5
                // and 0x6, contain it.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // This binding has no included or child bindings, so pending work means exactly a
            // non-zero flag word.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Variable id 20 routes to setParent and id 23 routes to setQuestion. A value of the wrong
        // type throws ClassCastException at the cast, and any other id returns false without
        // changing state.
        if (20 == variableId) {
            setParent((java.lang.Boolean) variable);
        }
        else if (23 == variableId) {
            setQuestion((allavio.infiviz.surveyquestionnaire.data.model.SurveyQuestion) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setParent(@Nullable java.lang.Boolean Parent) {
        this.mParent = Parent;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Property listeners are notified at once, but the views only change when executeBindings
        // runs.
        notifyPropertyChanged(20);
        super.requestRebind();
    }
    public void setQuestion(@Nullable allavio.infiviz.surveyquestionnaire.data.model.SurveyQuestion Question) {
        this.mQuestion = Question;
        synchronized(this) {
            // OR-ing keeps bits from earlier calls. For example, calling setParent and then
            // setQuestion before the next pass leaves 0x3, so both update branches run in one
            // pass.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(23);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The constructor declares 0 local observable fields, so no field change can trigger a
        // rebind here.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // The snapshot and the reset happen together under the lock. A setter that runs during
            // this pass therefore sets fresh bits and causes another pass instead of being lost.
            mDirtyFlags = 0;
        }
        java.lang.Boolean parent = mParent;
        allavio.infiviz.surveyquestionnaire.data.model.SurveyQuestion question = mQuestion;
        java.lang.String QuestionQuestionDescription = null;
        float boundViewViewDim0Float0 = 0f;
        float boundViewParentBooleanViewDim0Float1ViewDim0Float0 = 0f;
        boolean parentSafeUnbox = false;

        // This branch runs when parent changed (0x1) or on a full refresh (0x4), since both bits
        // fall within 0x5.
        if ((dirtyFlags & 0x5L) != 0) {


                // read parent safeUnbox
                parentSafeUnbox = androidx.databinding.ViewDataBinding.safeUnbox(parent);
            // safeUnbox treats a null parent as false. Parent true gives dimen_0 for both
            // paddings. Parent false or null gives dimen_12 on top and dimen_10 at the bottom,
            // read from mboundView0's resources.
            if((dirtyFlags & 0x5L) != 0) {
                if(parentSafeUnbox) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }
            // read parent ? @dimen/dimen_0 : @dimen/dimen_10
            boundViewParentBooleanViewDim0Float1ViewDim0Float0 = ((parentSafeUnbox) ? (mboundView0.getResources().getDimension(R.dimen.dimen_0)) : (mboundView0.getResources().getDimension(R.dimen.dimen_10)));
            // read parent ? @dimen/dimen_0 : @dimen/dimen_12
            boundViewViewDim0Float0 = ((parentSafeUnbox) ? (mboundView0.getResources().getDimension(R.dimen.dimen_0)) : (mboundView0.getResources().getDimension(R.dimen.dimen_12)));
        }

        // This branch runs on a question change or a full refresh. If question is null, the
        // description stays null.
        if ((dirtyFlags & 0x6L) != 0) {



                if (question != null) {
                    // read question.description
                    QuestionQuestionDescription = question.getDescription();
                }
        }
        if ((dirtyFlags & 0x5L) != 0) {

            // Padding is applied only in the same 0x5 case that computed it, so the 0f defaults
            // are never written to the view.
            androidx.databinding.adapters.ViewBindingAdapter.setPaddingTop(this.mboundView0, boundViewViewDim0Float0);
            androidx.databinding.adapters.ViewBindingAdapter.setPaddingBottom(this.mboundView0, boundViewParentBooleanViewDim0Float1ViewDim0Float0);
        }
        if ((dirtyFlags & 0x6L) != 0) {

            // A change to parent alone leaves the text view untouched, because this write needs
            // bit 0x2 or bit 0x4.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.questionTextView, QuestionQuestionDescription);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
