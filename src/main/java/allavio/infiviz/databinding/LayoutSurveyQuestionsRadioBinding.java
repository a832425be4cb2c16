/*
 * Abstract binding for the radio-choice question layout. It exposes the RadioGroup and question
 * TextView as public final fields and holds the flag and question values that a subclass binds.
 * All static inflate and bind factories point at layout_survey_questions_radio, so they return the
 * implementation the data binding library pairs with that layout.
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

public abstract class LayoutSurveyQuestionsRadioBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.RadioGroup optionsGroup;
    @NonNull
    public final android.widget.TextView questionTextView;
    /**
     * Protected so the subclass setters can assign them. They are null until set, and the getters
     * return them unchanged.
     */
    @Bindable
    protected Boolean mParent;
    @Bindable
    protected SurveyQuestion mQuestion;

    protected LayoutSurveyQuestionsRadioBinding(Object _bindingComponent, View _root, int _localFieldCount,
        android.widget.RadioGroup optionsGroup, android.widget.TextView questionTextView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.optionsGroup = optionsGroup;
        this.questionTextView = questionTextView;
    }
    /**
     * Implemented by the subclass, which stores the value, flags it dirty and requests a rebind.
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
    public static LayoutSurveyQuestionsRadioBinding inflate(@NonNull LayoutInflater inflater) {
        // The overloads without a component use DataBindingUtil's default component.
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static LayoutSurveyQuestionsRadioBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // A null parent with attachToRoot false means the caller attaches the returned root
        // itself.
        return ViewDataBinding.<LayoutSurveyQuestionsRadioBinding>inflateInternal(inflater, R.layout.layout_survey_questions_radio, null, false, component);
    }
    @NonNull
    public static LayoutSurveyQuestionsRadioBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static LayoutSurveyQuestionsRadioBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<LayoutSurveyQuestionsRadioBinding>inflateInternal(inflater, R.layout.layout_survey_questions_radio, root, attachToRoot, component);
    }
    @NonNull
    public static LayoutSurveyQuestionsRadioBinding bind(@NonNull View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static LayoutSurveyQuestionsRadioBinding bind(@NonNull View view, @Nullable Object component) {
        // The layout id picks the binding class the library builds around the view.
        return (LayoutSurveyQuestionsRadioBinding)bind(component, view, R.layout.layout_survey_questions_radio);
    }
}
