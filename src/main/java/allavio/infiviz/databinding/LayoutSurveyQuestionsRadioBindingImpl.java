/*
 * Binds a survey question to a root LinearLayout, a question TextView and a RadioGroup. The
 * question's description sets the TextView text, and a nullable Boolean flag sets the root's top
 * and bottom padding. Setters OR a bit into mDirtyFlags (0x1 flag, 0x2 question, 0x4 refresh) and
 * request a rebind. executeBindings takes and clears the bits and does padding work under mask 0x5
 * and text work under mask 0x6. The RadioGroup is passed to the superclass but receives no bound
 * value here.
 */
package allavio.infiviz.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import allavio.infiviz.R;

public class LayoutSurveyQuestionsRadioBindingImpl extends LayoutSurveyQuestionsRadioBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // The RadioGroup is found by id into slot 2 of three. Slot 0 holds the root and slot 1 the
        // TextView.
        sViewsWithIds.put(R.id.optionsGroup, 2);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public LayoutSurveyQuestionsRadioBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private LayoutSurveyQuestionsRadioBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.RadioGroup) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.questionTextView.setTag(null);
        setRootTag(root);
        // Starts with the refresh bit set so the first pass writes padding and text even with no
        // setter call.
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
        // 20 goes to setParent and 23 to setQuestion; other ids return false. A wrong value type
        // throws ClassCastException at the cast.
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
        // Zero local fields are registered, so field changes never cause a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The copy and the clear share one lock, so a setter that runs mid-pass leaves its bit for
        // the next pass.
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

        // Example: setParent(false) gives 0x1, which passes 0x5. The top padding becomes dimen_12
        // and the bottom dimen_10; the text is skipped, since 0x1 & 0x6 is zero. A null flag gives
        // the same result as false.
        if ((dirtyFlags & 0x5L) != 0) {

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



                // With no question, questionDescription stays null and the TextView is cleared.
                if (question != null) {
                    // read question.getDescription()
                    questionDescription = question.getDescription();
                }
        }
        if ((dirtyFlags & 0x5L) != 0) {

            // The top padding is applied before the bottom. Each call sets a single side from a
            // pixel float and keeps the rest.
            androidx.databinding.adapters.ViewBindingAdapter.setPaddingTop(this.mboundView0, dimensionMboundView0GetResourcesGetDimensionDimen_);
            androidx.databinding.adapters.ViewBindingAdapter.setPaddingBottom(this.mboundView0, dimensionParentFloat0);
        }
        if ((dirtyFlags & 0x6L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.questionTextView, questionDescription);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
