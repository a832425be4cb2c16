/*
 * Decodes stored integers back into task types and survey flows, with fallback defaults.
 */
package allavio.infiviz.surveyquestionnaire.v2.utils

import allavio.infiviz.surveyquestionnaire.v2.SurveyFlow
import allavio.infiviz.surveyquestionnaire.v2.TaskType

class ConvertIntToEnum {
    companion object {
        /**
         * Every value except 1, such as 0 or -1, yields NORMAL_TASK.
         */
        fun getEnumTaskType(taskType: Int): TaskType = if(taskType == 1) TaskType.SURVEY else TaskType.NORMAL_TASK
        /**
         * Unknown codes, such as 0 or 7, fall back to EXISTING_SURVEY.
         */
        fun getEnumSurveyType(surveyType: Int): SurveyFlow = when (surveyType) {
            1 -> SurveyFlow.V2_SURVEY_WITHOUT_IMAGE
            2 -> SurveyFlow.V2_SURVEY_WITH_IMAGE
            else -> SurveyFlow.EXISTING_SURVEY
        }
    }
}
