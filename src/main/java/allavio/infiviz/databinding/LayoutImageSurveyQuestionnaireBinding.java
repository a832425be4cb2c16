/*
 * Abstract data-binding type for the image survey questionnaire layout. It exposes the answer
 * RecyclerView and a bindable QuestionnaireModel. Every static factory ends in inflateInternal or
 * bind with R.layout.layout_image_survey_questionnaire. The overloads that take no component
 * supply DataBindingUtil.getDefaultComponent(). LayoutImageSurveyQuestionnaireBindingImpl supplies
 * setData and pushes the model into the views.
 */
package allavio.infiviz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import allavio.infiviz.R;
import allavio.infiviz.surveyquestionnaire.data.model.QuestionnaireModel;

public abstract class LayoutImageSurveyQuestionnaireBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView questionAnswerRecycler;

  /**
   * Holds the last model passed to setData. getData returns it as stored, and it is null until
   * set.
   */
  @Bindable
  protected QuestionnaireModel mData;

  /**
   * Subclasses pass the RecyclerView they located while mapping the layout. _localFieldCount is
   * the number of observed local fields they track, which is 0 in the Impl.
   */
  protected LayoutImageSurveyQuestionnaireBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RecyclerView questionAnswerRecycler) {
    super(_bindingComponent, _root, _localFieldCount);
    this.questionAnswerRecycler = questionAnswerRecycler;
  }

  /**
   * The Impl stores the model and schedules a rebind instead of updating views at once.
   */
  public abstract void setData(@Nullable QuestionnaireModel data);

  @Nullable
  public QuestionnaireModel getData() {
    return mData;
  }

  @NonNull
  public static LayoutImageSurveyQuestionnaireBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutImageSurveyQuestionnaireBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<LayoutImageSurveyQuestionnaireBinding>inflateInternal(inflater, R.layout.layout_image_survey_questionnaire, root, attachToRoot, component);
  }

  @NonNull
  public static LayoutImageSurveyQuestionnaireBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutImageSurveyQuestionnaireBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<LayoutImageSurveyQuestionnaireBinding>inflateInternal(inflater, R.layout.layout_image_survey_questionnaire, null, false, component);
  }

  @NonNull
  public static LayoutImageSurveyQuestionnaireBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutImageSurveyQuestionnaireBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast holds only when the view is the root of a layout_image_survey_questionnaire
    // inflation.
    return (LayoutImageSurveyQuestionnaireBinding)bind(component, view, R.layout.layout_image_survey_questionnaire);
  }
}
