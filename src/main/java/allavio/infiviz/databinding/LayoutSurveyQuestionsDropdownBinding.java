/*
 * Declares the binding type for a dropdown survey question: a Spinner for the answer options and a
 * TextView for the question text. It also has two bindable variables, the SurveyQuestion and a
 * nullable Boolean named parent. The static inflate and bind methods pass the layout resource and
 * an optional component to ViewDataBinding, which produces the concrete binding. Values reach the
 * layout only through the abstract setters, which a concrete subclass must implement. Each getter
 * returns the matching protected field.
 */
package allavio.infiviz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import allavio.infiviz.R;
import allavio.infiviz.surveyquestionnaire.data.model.SurveyQuestion;

@SuppressWarnings("unchecked")
public abstract class LayoutSurveyQuestionsDropdownBinding extends ViewDataBinding {
  @NonNull
  public final Spinner optionsGroup;

  @NonNull
  public final TextView questionTextView;

  /**
   * Current question for the layout expressions; null before any value is stored.
   */
  @Bindable
  protected SurveyQuestion mQuestion;

  /**
   * Boxed Boolean, so besides true and false it can be null, including before any value is set.
   */
  @Bindable
  protected Boolean mParent;

  protected LayoutSurveyQuestionsDropdownBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Spinner optionsGroup, TextView questionTextView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.optionsGroup = optionsGroup;
    this.questionTextView = questionTextView;
  }

  /**
   * Concrete subclasses implement this to store the question and schedule a rebind.
   */
  public abstract void setQuestion(@Nullable SurveyQuestion question);

  @Nullable
  public SurveyQuestion getQuestion() {
    return mQuestion;
  }

  /**
   * Accepts null, so layout code reading it must handle the unset case.
   */
  public abstract void setParent(@Nullable Boolean parent);

  @Nullable
  public Boolean getParent() {
    return mParent;
  }

  @NonNull
  public static LayoutSurveyQuestionsDropdownBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes the default component, which may be null, to the four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutSurveyQuestionsDropdownBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates the dropdown question layout and returns its binding, attached to root only if
    // attachToRoot is true.
    return ViewDataBinding.<LayoutSurveyQuestionsDropdownBinding>inflateInternal(inflater, R.layout.layout_survey_questions_dropdown, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutSurveyQuestionsDropdownBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutSurveyQuestionsDropdownBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Always inflates detached with no parent container.
    return ViewDataBinding.<LayoutSurveyQuestionsDropdownBinding>inflateInternal(inflater, R.layout.layout_survey_questions_dropdown, null, false, component);
  }

  public static LayoutSurveyQuestionsDropdownBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutSurveyQuestionsDropdownBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Binds a view already inflated from the dropdown question layout; the cast relies on that.
    return (LayoutSurveyQuestionsDropdownBinding)bind(component, view, R.layout.layout_survey_questions_dropdown);
  }
}
