/*
 * Binds a free-text, numeric or date question into its edit-text layout. setupEditText copies the
 * question and picks the input mode from its answer type. It then fills the field from the first
 * saved answer while the watcher is detached, marks the title as required where needed, and
 * highlights that marker. For date answers, a touch on the field opens showCalendar, and the
 * picker writes the chosen date back into the same field, where the reattached watcher sees it.
 */
package allavio.infiviz.surveyquestionnaire.data.inputtypes

import android.app.DatePickerDialog
import android.content.Context
import android.text.InputType
import android.text.TextWatcher
import android.view.MotionEvent
import android.widget.EditText
import allavio.infiviz.CameraActivity.Utils
import allavio.infiviz.R
import allavio.infiviz.databinding.LayoutSurveyQuestionsEdittextStringBinding
import allavio.infiviz.listeners.OnAnswerOptionClickListener
import allavio.infiviz.surveyquestionnaire.data.adapters.functional.HighlightText
import allavio.infiviz.surveyquestionnaire.data.constants.QuestionnaireConstants.Companion.BACKENDTYPE_EDITTEXT_CAL
import allavio.infiviz.surveyquestionnaire.data.constants.QuestionnaireConstants.Companion.BACKENDTYPE_EDITTEXT_NUM
import allavio.infiviz.surveyquestionnaire.data.constants.QuestionnaireConstants.Companion.BACKENDTYPE_EDITTEXT_STRING
import allavio.infiviz.surveyquestionnaire.data.model.SurveyAnswerOptions
import allavio.infiviz.surveyquestionnaire.data.model.SurveyQuestion
import allavio.infiviz.utils.StringResourceLanguageUtils
import java.util.Calendar

class Edittext {
    companion object {
        fun setupEditText(
            mTextWatcher: TextWatcher,
            binding: LayoutSurveyQuestionsEdittextStringBinding,
            question: SurveyQuestion,
            readOnly: Boolean,
            mOptionsClickListener: OnAnswerOptionClickListener<SurveyAnswerOptions>,
            position: Int,
            listOfParentPositionToShowRequiredHint: HashMap<Int, ArrayList<Int>>
        ) {
            // Working on a copy keeps the asterisk and required suffix appended below out of the
            // caller's question object.
            val question = question.copy()
            binding.question = question
            binding.parent = false
            binding.optionsGroup.clearFocus()
            // There is no else branch, so an answer type outside these three leaves inputType as
            // it already was.
            when (question.answerType) {
                BACKENDTYPE_EDITTEXT_STRING -> binding.optionsGroup.inputType =
                    InputType.TYPE_CLASS_TEXT

                // TYPE_NULL keeps the soft keyboard away, and the touch listener consumes every
                // event, so the field is filled only through the picker; acting only on ACTION_UP
                // opens one dialog per tap.
                BACKENDTYPE_EDITTEXT_CAL -> {
                    binding.optionsGroup.isClickable = false
                    binding.optionsGroup.isCursorVisible = false
                    binding.optionsGroup.inputType = InputType.TYPE_NULL
                    binding.optionsGroup.setOnTouchListener { v, motionEvent ->
                        if (MotionEvent.ACTION_UP == motionEvent.action) {
                            showCalendar(binding.root.context, binding.optionsGroup)
                        }
                        true
                    }
                }

                BACKENDTYPE_EDITTEXT_NUM -> binding.optionsGroup.inputType =
                    InputType.TYPE_CLASS_NUMBER

            }

            // The watcher is detached before setText so that filling in the saved answer is not
            // reported as an edit, and it is added back after.
            binding.optionsGroup.removeTextChangedListener(mTextWatcher)

            // A null answer list also makes this comparison false, so both null and empty lists
            // clear the field.
            if (question.surveyAnswered?.isEmpty() == false) {
                binding.optionsGroup.setText(question.surveyAnswered?.get(0)?.description)
            } else {
                binding.optionsGroup.setText("")
            }

            binding.optionsGroup.isEnabled = !readOnly
            binding.optionsGroup.addTextChangedListener(mTextWatcher)

            if (!question.isOptional) {
                question.description = "${question.description}*"
            }

            // Only the list stored under key 0 is consulted, and a missing key behaves like a
            // position that is not flagged.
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
                binding.questionTextView, 0, "*${
                    StringResourceLanguageUtils.getStringForGivenResourceId(
                        R.string.survey_action_item_required
                    )
                }"
            )
        }

        /**
         * The picker opens on today's date, and the listener receives a zero-based month, so
         * picking the 5th of the third month writes "5-3-" followed by the year, day first, with
         * no zero padding.
         */
        fun showCalendar(context: Context, answerOptionEd: EditText) {
            val cal = Calendar.getInstance()
            val exactYear = cal.get(Calendar.YEAR)
            val exactMonth = cal.get(Calendar.MONTH)
            val exactDay = cal.get(Calendar.DAY_OF_MONTH)
            val dialog = DatePickerDialog(
                context,
                DatePickerDialog.OnDateSetListener { dp, i, i2, i3 ->
                    answerOptionEd.setText("${i3}-${i2 + 1}-$i")
                },
                exactYear,
                exactMonth,
                exactDay
            )
            // The dialog is not cancelable, so a back press or an outside touch does not dismiss
            // it.
            dialog.setCancelable(false)
            dialog.show()
            Utils.setDialogueBtnColor(dialog)
        }
    }
}
