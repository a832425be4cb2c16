/*
 * Abstract binding for the layout_survey_questions_radio_new layout. It exposes a RadioGroup and a
 * question TextView as public final fields and holds a nullable Boolean flag and a SurveyQuestion
 * for a concrete subclass to bind. Every static inflate and bind factory passes that layout id to
 * the data binding library, which decides the implementation returned.
 */
package allavio.infiviz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import allavio.infiviz.R;
import allavio.infiviz.surveyquestionnaire.data.model.SurveyQuestion;

public abstract class LayoutSurveyQuestionsRadioNewBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.RadioGroup optionsGroup;
    @NonNull
    public final android.widget.TextView questionTextView;
    /**
     * Protected for the subclass setters. Both are null until first set, and the getters below
     * return them as stored.
     */
    @Bindable
    protected Boolean mParent;
    @Bindable
    protected SurveyQuestion mQuestion;

    protected LayoutSurveyQuestionsRadioNewBinding(Object _bindingComponent, View _root, int _localFieldCount,
        android.widget.RadioGroup optionsGroup, android.widget.TextView questionTextView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.optionsGroup = optionsGroup;
        this.questionTextView = questionTextView;
    }
    /**
     * The subclass implementation records the value, marks it dirty and schedules a rebind, so
     * views change on a later pass.
     */
    public abstract void setParent(@Nullable Boolean parent);
    @Nullable
    public Boolean getParent() {
        return mParent;
    }
    public abstract void setQuestion(@Nullable SurveyQuestion question);
    @Nullable
    public SurveyQuestion getQuestion() {
        return mQuestion;
    }
    @NonNull
    public static LayoutSurveyQuestionsRadioNewBinding inflate(@NonNull LayoutInflater inflater) {
        // The overloads without a component delegate with DataBindingUtil's default component.
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static LayoutSurveyQuestionsRadioNewBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // No parent and attachToRoot false, so the returned root is not yet in any hierarchy.
        return ViewDataBinding.<LayoutSurveyQuestionsRadioNewBinding>inflateInternal(inflater, R.layout.layout_survey_questions_radio_new, null, false, component);
    }
    @NonNull
    public static LayoutSurveyQuestionsRadioNewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static LayoutSurveyQuestionsRadioNewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<LayoutSurveyQuestionsRadioNewBinding>inflateInternal(inflater, R.layout.layout_survey_questions_radio_new, root, attachToRoot, component);
    }
    @NonNull
    public static LayoutSurveyQuestionsRadioNewBinding bind(@NonNull View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static LayoutSurveyQuestionsRadioNewBinding bind(@NonNull View view, @Nullable Object component) {
        // The layout id tells the library which binding class to construct for the view.
        return (LayoutSurveyQuestionsRadioNewBinding)bind(component, view, R.layout.layout_survey_questions_radio_new);
    }
}
