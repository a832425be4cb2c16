/*
 * Binds a SurveyQuestion and a Boolean parent flag onto a checkbox question row. The question's
 * description fills questionTextView, and the parent flag chooses the top and bottom padding of
 * the root LinearLayout. Each setter marks a bit in mDirtyFlags under the object lock and requests
 * a rebind. executeBindings later consumes those bits and touches only the affected views. Bit 0x1
 * marks parent, bit 0x2 marks question, and bit 0x4 marks a full refresh.
 */
package allavio.infiviz.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import allavio.infiviz.R;

public class LayoutSurveyQuestiosCheckboxBindingImpl extends LayoutSurveyQuestiosCheckboxBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // optionsGroup carries no binding expression, so it is found by its id and placed in slot
        // 2.
        sViewsWithIds.put(R.id.optionsGroup, 2);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public LayoutSurveyQuestiosCheckboxBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The bindings array has three slots: slot 0 is the root LinearLayout, slot 1 is
        // questionTextView, and slot 2 is the optionsGroup LinearLayout.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private LayoutSurveyQuestiosCheckboxBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // The marker tags are cleared after mapBindings has located the views.
        this.mboundView0.setTag(null);
        this.questionTextView.setTag(null);
        setRootTag(root);
        // Starting fully dirty makes the first pass apply the padding and text even when no
        // variable is ever set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Both masks tested in executeBindings, 0x5 and 0x6, include 0x4, so this one bit
                // forces every branch.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // With no child bindings, any set bit is the only sign of pending work.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 20 sets parent and id 23 sets question. A wrongly typed value fails the cast with
        // ClassCastException, and an unknown id returns false and changes nothing.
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
        // Listeners hear of the change now; the view update waits for executeBindings.
        notifyPropertyChanged(20);
        super.requestRebind();
    }
    public void setQuestion(@Nullable allavio.infiviz.surveyquestionnaire.data.model.SurveyQuestion Question) {
        this.mQuestion = Question;
        synchronized(this) {
            // Bits accumulate until the next pass. For example, setQuestion followed by setParent
            // gives 0x3, so both updates happen in one pass.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(23);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields were registered, so there is never a field change to react to.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Taking and clearing the flags under one lock means a setter called mid-pass marks
            // new bits for the next pass instead of being dropped.
            mDirtyFlags = 0;
        }
        java.lang.Boolean parent = mParent;
        allavio.infiviz.surveyquestionnaire.data.model.SurveyQuestion question = mQuestion;
        java.lang.String QuestionQuestionDescription = null;
        float boundViewViewDim0Float0 = 0f;
        float boundViewParentBooleanViewDim0Float1ViewDim0Float0 = 0f;
        boolean parentSafeUnbox = false;

        // This branch is entered for a parent change (0x1) or a full refresh (0x4).
        if ((dirtyFlags & 0x5L) != 0) {


                // read parent safeUnbox
                parentSafeUnbox = androidx.databinding.ViewDataBinding.safeUnbox(parent);
            // A null parent unboxes to false. True selects dimen_0 for both paddings. False
            // selects dimen_12 for the top and dimen_10 for the bottom, each resolved through
            // mboundView0's resources.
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

        // This branch is entered for a question change or a full refresh. A null question keeps
        // the description null.
        if ((dirtyFlags & 0x6L) != 0) {



                if (question != null) {
                    // read question.description
                    QuestionQuestionDescription = question.getDescription();
                }
        }
        // The padding is written only under the 0x5 condition that computed it, so the 0f
        // placeholders never reach the view.
        if ((dirtyFlags & 0x5L) != 0) {

            androidx.databinding.adapters.ViewBindingAdapter.setPaddingBottom(this.mboundView0, boundViewParentBooleanViewDim0Float1ViewDim0Float0);
            androidx.databinding.adapters.ViewBindingAdapter.setPaddingTop(this.mboundView0, boundViewViewDim0Float0);
        }
        if ((dirtyFlags & 0x6L) != 0) {

            // Only a question change or a full refresh rewrites the text; a parent-only change
            // skips it.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.questionTextView, QuestionQuestionDescription);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
