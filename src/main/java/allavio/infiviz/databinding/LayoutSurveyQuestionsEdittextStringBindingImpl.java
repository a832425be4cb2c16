/*
 * Binds a survey question to a layout of a root LinearLayout, a question TextView and an EditText:
 * the description fills the TextView, and a nullable Boolean flag sets the root's top and bottom
 * padding. Setters record a change as a bit in mDirtyFlags (0x1 flag, 0x2 question, 0x4 refresh)
 * and request a rebind. executeBindings consumes the bits and applies padding under mask 0x5 and
 * text under mask 0x6. The EditText is only looked up and handed to the superclass; no value is
 * bound to it here.
 */
package allavio.infiviz.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import allavio.infiviz.R;

public class LayoutSurveyQuestionsEdittextStringBindingImpl extends LayoutSurveyQuestionsEdittextStringBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // The EditText is the one view found by id, and it lands in slot 2 of the three-slot
        // array. Slots 0 and 1 are cast to the root and the TextView.
        sViewsWithIds.put(R.id.optionsGroup, 2);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public LayoutSurveyQuestionsEdittextStringBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private LayoutSurveyQuestionsEdittextStringBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.EditText) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.questionTextView.setTag(null);
        setRootTag(root);
        // Sets the refresh bit so the first pass fills in padding and text without any setter
        // call.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any bit still set, including the refresh bit, means a binding pass is still due.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 20 routes to setParent and 23 to setQuestion; anything else returns false. A value of
        // the wrong type throws ClassCastException at the cast.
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
        notifyPropertyChanged(20);
        super.requestRebind();
    }
    public void setQuestion(@Nullable allavio.infiviz.surveyquestionnaire.data.model.SurveyQuestion Question) {
        this.mQuestion = Question;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(23);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, since the local field count is 0, so this always
        // returns false.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and clearing the bits together under the lock means a change made during the pass
        // sets its bit again and is bound next time.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Boolean parent = mParent;
        allavio.infiviz.surveyquestionnaire.data.model.SurveyQuestion question = mQuestion;
        java.lang.String questionDescription = null;
        float dimensionParentFloat0 = 0;
        float dimensionMboundView0GetResourcesGetDimensionDimen_ = 0;
        boolean parentBoolean = false;

        // Example: setQuestion(q) alone gives 0x2. Then 0x2 & 0x5 is zero and padding is skipped,
        // while 0x2 & 0x6 is nonzero and the text becomes q.getDescription(). After invalidateAll,
        // 0x4 passes both masks.
        if ((dirtyFlags & 0x5L) != 0) {

                // When the flag is null, parentBoolean stays false, which selects dimen_10 for the
                // bottom padding and dimen_12 for the top.
                if (parent != null) {
                    // read parent.booleanValue()
                    parentBoolean = parent.booleanValue();
                }
            if((dirtyFlags & 0x5L) != 0) {
                if(parentBoolean) {
                        dirtyFlags |= 0x10L;
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x8L;
                        dirtyFlags |= 0x20L;
                }
            }


                // read parent ? @dimen/dimen_0 : @dimen/dimen_10
                dimensionParentFloat0 = ((parentBoolean) ? (mboundView0.getResources().getDimension(R.dimen.dimen_0)) : (mboundView0.getResources().getDimension(R.dimen.dimen_10)));
                // read parent ? @dimen/dimen_0 : @dimen/dimen_12
                dimensionMboundView0GetResourcesGetDimensionDimen_ = ((parentBoolean) ? (mboundView0.getResources().getDimension(R.dimen.dimen_0)) : (mboundView0.getResources().getDimension(R.dimen.dimen_12)));
        }

        if ((dirtyFlags & 0x6L) != 0) {



                // A null question sets the text to null, clearing the TextView.
                if (question != null) {
                    // read question.getDescription()
                    questionDescription = question.getDescription();
                }
        }
        if ((dirtyFlags & 0x5L) != 0) {

            // Each adapter call changes only one padding side, using the pixel value resolved from
            // the root's resources.
            androidx.databinding.adapters.ViewBindingAdapter.setPaddingBottom(this.mboundView0, dimensionParentFloat0);
            androidx.databinding.adapters.ViewBindingAdapter.setPaddingTop(this.mboundView0, dimensionMboundView0GetResourcesGetDimensionDimen_);
        }
        if ((dirtyFlags & 0x6L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.questionTextView, questionDescription);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
