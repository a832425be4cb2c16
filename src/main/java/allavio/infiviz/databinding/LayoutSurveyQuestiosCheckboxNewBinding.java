/*
 * Declares the public binding type for layout_survey_questios_checkbox_new. It exposes the options
 * LinearLayout and the question TextView, and it stores the question and parent inputs. Its
 * subclass implements the two setters and pushes the values to the views. The static inflate
 * overloads build the layout and the bind overloads wrap a view already inflated. The variants
 * that take no component use DataBindingUtil's default component.
 */
package allavio.infiviz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import allavio.infiviz.R;
import allavio.infiviz.surveyquestionnaire.data.model.SurveyQuestion;

public abstract class LayoutSurveyQuestiosCheckboxNewBinding extends ViewDataBinding {
  /**
   * The binding writes nothing into this container; it is available to outside code.
   */
  public final LinearLayout optionsGroup;

  /**
   * Shows the question's description once the subclass has bound it.
   */
  public final TextView questionTextView;

  @Bindable
  protected SurveyQuestion mQuestion;

  @Bindable
  protected Boolean mParent;

  protected LayoutSurveyQuestiosCheckboxNewBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout optionsGroup, TextView questionTextView) {
    // The subclass passes 0 here, so no observable fields are tracked.
    super(_bindingComponent, _root, _localFieldCount);
    this.optionsGroup = optionsGroup;
    this.questionTextView = questionTextView;
  }

  public abstract void setQuestion(SurveyQuestion Question);

  public SurveyQuestion getQuestion() {
    return mQuestion;
  }

  public abstract void setParent(Boolean Parent);

  public Boolean getParent() {
    return mParent;
  }

  @NonNull
  public static LayoutSurveyQuestiosCheckboxNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component, so both overloads inflate the same layout resource.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutSurveyQuestiosCheckboxNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutSurveyQuestiosCheckboxNewBinding>inflateInternal(inflater, R.layout.layout_survey_questios_checkbox_new, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutSurveyQuestiosCheckboxNewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutSurveyQuestiosCheckboxNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // The result is neither parented nor attached; the caller places getRoot() into the hierarchy.
    return ViewDataBinding.<LayoutSurveyQuestiosCheckboxNewBinding>inflateInternal(inflater, R.layout.layout_survey_questios_checkbox_new, null, false, component);
  }

  public static LayoutSurveyQuestiosCheckboxNewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutSurveyQuestiosCheckboxNewBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The view must come from layout_survey_questios_checkbox_new for this cast to match the
    // binding resolved for that layout id.
    return (LayoutSurveyQuestiosCheckboxNewBinding)bind(component, view, R.layout.layout_survey_questios_checkbox_new);
  }
}
