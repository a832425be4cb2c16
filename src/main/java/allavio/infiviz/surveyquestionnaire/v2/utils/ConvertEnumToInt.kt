/*
 * Encodes task types and survey flows as integers that ConvertIntToEnum decodes.
 */
package allavio.infiviz.surveyquestionnaire.v2.utils

import allavio.infiviz.surveyquestionnaire.v2.SurveyFlow
import allavio.infiviz.surveyquestionnaire.v2.TaskType

class ConvertEnumToInt {
    companion object {
        /**
         * Only SURVEY gives 1, and any other task type gives 0.
         */
        fun getIntTaskType(taskType: TaskType): Int = when(taskType) {
            TaskType.SURVEY -> 1
            else -> 0
        }
        /**
         * Any flow other than the two V2 flows gives 0, which ConvertIntToEnum turns back into
         * EXISTING_SURVEY.
         */
        fun getIntSurveyType(surveyType: SurveyFlow): Int = when(surveyType) {
            SurveyFlow.V2_SURVEY_WITHOUT_IMAGE -> 1
            SurveyFlow.V2_SURVEY_WITH_IMAGE -> 2
            else -> 0
        }
    }
}
