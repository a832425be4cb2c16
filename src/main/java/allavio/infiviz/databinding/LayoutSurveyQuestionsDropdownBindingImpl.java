/*
 * Binds one survey question to a layout made of a root LinearLayout, a question TextView and a
 * Spinner. The question's description becomes the TextView text, and a nullable Boolean flag picks
 * the root's top and bottom padding. Each setter stores its value, ORs a bit into mDirtyFlags and
 * requests a rebind. executeBindings later takes and clears those bits and touches only the views
 * whose inputs changed. Bit 0x1 marks the flag, 0x2 the question and 0x4 a full refresh, so masks
 * 0x5 and 0x6 select the padding work and the text work.
 */
package allavio.infiviz.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import allavio.infiviz.R;

public class LayoutSurveyQuestionsDropdownBindingImpl extends LayoutSurveyQuestionsDropdownBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Only the Spinner is found by id, and it goes into slot 2 of the three-slot array that
        // mapBindings fills. Slot 0 is cast to the root LinearLayout and slot 1 to the question
        // TextView.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.optionsGroup, 2);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public LayoutSurveyQuestionsDropdownBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private LayoutSurveyQuestionsDropdownBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.Spinner) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.questionTextView.setTag(null);
        setRootTag(root);
        // Leaves the refresh bit 0x4 set, so the first binding pass writes both padding and text
        // even if no setter is ever called.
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
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Ids 20 and 23 match the ids the setters pass to notifyPropertyChanged. Any other id
        // returns false so the caller knows this layout has no such variable. A value of the wrong
        // type fails at the cast with ClassCastException.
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
        // The superclass is given zero local fields, so no observable field is tracked and this
        // callback never triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The bits are copied and cleared under the lock. A setter that runs during the pass sets
        // its bit again and gets a later pass instead of being lost.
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

        // Example: setParent(true) alone leaves dirtyFlags at 0x1. Because 0x1 & 0x5 is nonzero,
        // both paddings resolve to dimen_0; because 0x1 & 0x6 is zero, the text is left alone.
        // With false or null, the bottom padding is dimen_10 and the top is dimen_12.
        if ((dirtyFlags & 0x5L) != 0) {

                // A null flag leaves parentBoolean false, so null behaves exactly like false.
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



                // A null question leaves questionDescription null, which clears the TextView text.
                if (question != null) {
                    // read question.getDescription()
                    questionDescription = question.getDescription();
                }
        }
        if ((dirtyFlags & 0x5L) != 0) {

            // The dimensions are pixel floats read from the root's resources. Each adapter call
            // sets one side and keeps the other three.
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
