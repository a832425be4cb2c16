/*
 * Holds constants shared by the questionnaire code: integer codes for kinds of question view,
 * answer-type strings that input setup matches against SurveyQuestion.answerType, two Long
 * timings, parent and child tags, spinner placeholder strings, and thresholds for laying options
 * out horizontally.
 */
package allavio.infiviz.surveyquestionnaire.data.constants

class QuestionnaireConstants {
    companion object {
        /**
         * Codes 1 through 10 are all distinct, so each can identify one kind of question view
         * without overlap.
         */
        const val RADIO_TYPE = 1
        const val CHECKBOX_TYPE = 2
        const val DROPDOWN_TYPE = 3
        const val WITH_IMAGE_LAYOUT = 4
        const val WITHOUT_IMAGE_LAYOUT = 5
        const val RADIO_TYPE_NEW = 6
        const val CHECKBOX_TYPE_NEW = 7
        const val EDITTEXT_NUM = 8
        const val EDITTEXT_STRING = 9
        const val EDITTEXT_CAL = 10
        /**
         * These are compared with answerType exactly, so case and spelling must match the question
         * data.
         */
        const val BACKENDTYPE_RADIO_BUTTON = "radiobuttons"
        const val BACKENDTYPE_RADIO_BUTTON_NEW = "radio_button_full_selection"
        const val BACKENDTYPE_CHECKBOX_NEW = "checkbox_full_selection"
        const val BACKENDTYPE_CHECKBOX = "checkbox"
        const val BACKENDTYPE_DROPDOWNTYPE = "dropdowns"
        const val BACKENDTYPE_EDITTEXT_STRING = "edittext_string"
        const val BACKENDTYPE_EDITTEXT_NUM = "edittext_num"
        const val BACKENDTYPE_EDITTEXT_CAL = "edittext_cal"
        const val INTERVAL = 500L
        const val IMMEDIATE = 200L
        const val PARENT = "parent"
        const val CHILD = "child"
        const val PLEASE_SELECT = "radio_desc3"
        const val DEFAULT_SPINNER_VAL = "Please Select"
        // min options for horizontal layout
        const val MIN_OPTIONS_FOR_HORIZONTAL = 2

        // min word limit for each option in horizontal
        const val MIN_WORD_LIMIT_FOR_HOR_OPTIONS = 10
    }
}
