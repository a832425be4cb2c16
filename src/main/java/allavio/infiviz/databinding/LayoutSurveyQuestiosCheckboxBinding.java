/*
 * Declares the public binding type for layout_survey_questios_checkbox: the options LinearLayout,
 * the question TextView and the two bindable inputs. A subclass supplies setQuestion and setParent
 * and applies the values to the views. The inflate overloads create the layout and the bind
 * overloads wrap an existing view. The overloads that take no component pass DataBindingUtil's
 * default component.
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

public abstract class LayoutSurveyQuestiosCheckboxBinding extends ViewDataBinding {
  /**
   * No binding expression writes to this container; it is exposed for code outside the binding.
   */
  public final LinearLayout optionsGroup;

  /**
   * The subclass writes the question's description into this view.
   */
  public final TextView questionTextView;

  @Bindable
  protected SurveyQuestion mQuestion;

  @Bindable
  protected Boolean mParent;

  protected LayoutSurveyQuestiosCheckboxBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout optionsGroup, TextView questionTextView) {
    // The subclass passes 0 as _localFieldCount, meaning no observable fields are tracked.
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
  public static LayoutSurveyQuestiosCheckboxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component, so both overloads inflate the same layout resource.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutSurveyQuestiosCheckboxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutSurveyQuestiosCheckboxBinding>inflateInternal(inflater, R.layout.layout_survey_questios_checkbox, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutSurveyQuestiosCheckboxBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static LayoutSurveyQuestiosCheckboxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller must add getRoot() to a view
    // hierarchy.
    return ViewDataBinding.<LayoutSurveyQuestiosCheckboxBinding>inflateInternal(inflater, R.layout.layout_survey_questios_checkbox, null, false, component);
  }

  public static LayoutSurveyQuestiosCheckboxBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutSurveyQuestiosCheckboxBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes the view was inflated from layout_survey_questios_checkbox, the layout id
    // passed to bind.
    return (LayoutSurveyQuestiosCheckboxBinding)bind(component, view, R.layout.layout_survey_questios_checkbox);
  }
}
