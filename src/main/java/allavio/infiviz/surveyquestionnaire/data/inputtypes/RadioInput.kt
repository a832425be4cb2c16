/*
 * Fills a radio-button question layout. setupRadioInput copies the question and reads the saved
 * answers from the question at the same position in the first questionnaire model. It passes those
 * answers, the answer options, their count, the read-only flag and the click listener to
 * AddRadioButton to fill optionsGroup. It then appends the required asterisk and, for positions
 * flagged under key 0, the localized required text, and highlights that marker.
 */
package allavio.infiviz.surveyquestionnaire.data.inputtypes

import allavio.infiviz.R
import allavio.infiviz.databinding.LayoutSurveyQuestionsRadioBinding
import allavio.infiviz.listeners.OnAnswerOptionClickListener
import allavio.infiviz.surveyquestionnaire.data.adapters.functional.AddRadioButton
import allavio.infiviz.surveyquestionnaire.data.adapters.functional.HighlightText
import allavio.infiviz.surveyquestionnaire.data.model.QuestionnaireModel
import allavio.infiviz.surveyquestionnaire.data.model.SurveyAnswerOptions
import allavio.infiviz.surveyquestionnaire.data.model.SurveyQuestion
import allavio.infiviz.utils.StringResourceLanguageUtils

class RadioInput {
    companion object {
        fun setupRadioInput(
            binding: LayoutSurveyQuestionsRadioBinding,
            questionnaireModelListWithImage: List<QuestionnaireModel>,
            question: SurveyQuestion,
            readOnly: Boolean,
            mOptionsClickListener: OnAnswerOptionClickListener<SurveyAnswerOptions>, position: Int,
            listOfParentPositionToShowRequiredHint: HashMap<Int, ArrayList<Int>>
        ) {
            // Edits below change only this copy, so the appended markers stay out of the caller's
            // question.
            var question = question.copy()
            binding.question = question
            binding.parent = false
            // Saved answers come from the model list rather than the passed question, so that list
            // must be non-empty and hold a SurveyQuestion at this position, or get(0),
            // get(position) or the cast throws.
            val mSurveyModel = questionnaireModelListWithImage.get(0)
            val context = binding.root.context
            val surveyAnswered =
                (mSurveyModel.questions.get(position) as SurveyQuestion).surveyAnswered
            val questionCount = question.answerOptions.size
            AddRadioButton.add(
                context,
                surveyAnswered,
                readOnly,
                mOptionsClickListener,
                position,
                questionCount,
                binding.optionsGroup,
                question.answerOptions, false
            )
            // The title follows the same rules as the edit-text setup: a mandatory question ends
            // with "*", and the required text follows only for flagged positions.
            if (!question.isOptional) {
                question.description = "${question.description}*"
            }

            if (listOfParentPositionToShowRequiredHint[0]?.contains(position) == true) {
                question.description =
                    "${question.description}${
                        StringResourceLanguageUtils.getStringForGivenResourceId(
                            R.string.survey_action_item_required
                        )
                    }"
            }
            binding.questionTextView.text = question.description
            HighlightText.highLightTextAsRed(
                binding.questionTextView,
                0,
                "*${
                    StringResourceLanguageUtils.getStringForGivenResourceId(
                        R.string.survey_action_item_required
                    )
                }"
            )
        }

    }
}
