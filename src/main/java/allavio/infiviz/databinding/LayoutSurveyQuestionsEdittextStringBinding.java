/*
 * Abstract binding for the string-answer question layout. It exposes the EditText and question
 * TextView as public final fields and holds the flag and question values that a concrete subclass
 * turns into view updates. Every static inflate and bind factory resolves to the layout resource
 * layout_survey_questions_edittext_string, so the object returned is the implementation the data
 * binding library pairs with that layout.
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

public abstract class LayoutSurveyQuestionsEdittextStringBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.EditText optionsGroup;
    @NonNull
    public final android.widget.TextView questionTextView;
    /**
     * Protected so that the subclass setters can write them. Both stay null until a setter runs,
     * and the getters return whatever was last stored.
     */
    @Bindable
    protected Boolean mParent;
    @Bindable
    protected SurveyQuestion mQuestion;

    protected LayoutSurveyQuestionsEdittextStringBinding(Object _bindingComponent, View _root, int _localFieldCount,
        android.widget.EditText optionsGroup, android.widget.TextView questionTextView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.optionsGroup = optionsGroup;
        this.questionTextView = questionTextView;
    }
    /**
     * The subclass stores the value, marks it dirty and schedules a rebind, so the view updates on
     * a later binding pass rather than at once.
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
    public static LayoutSurveyQuestionsEdittextStringBinding inflate(@NonNull LayoutInflater inflater) {
        // The overloads without a component fall back to DataBindingUtil's default component.
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static LayoutSurveyQuestionsEdittextStringBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent and attachToRoot false, so the caller must add the returned root
        // view to a hierarchy itself.
        return ViewDataBinding.<LayoutSurveyQuestionsEdittextStringBinding>inflateInternal(inflater, R.layout.layout_survey_questions_edittext_string, null, false, component);
    }
    @NonNull
    public static LayoutSurveyQuestionsEdittextStringBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static LayoutSurveyQuestionsEdittextStringBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<LayoutSurveyQuestionsEdittextStringBinding>inflateInternal(inflater, R.layout.layout_survey_questions_edittext_string, root, attachToRoot, component);
    }
    @NonNull
    public static LayoutSurveyQuestionsEdittextStringBinding bind(@NonNull View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static LayoutSurveyQuestionsEdittextStringBinding bind(@NonNull View view, @Nullable Object component) {
        // The layout id tells the library which binding class to build around the given view.
        return (LayoutSurveyQuestionsEdittextStringBinding)bind(component, view, R.layout.layout_survey_questions_edittext_string);
    }
}
