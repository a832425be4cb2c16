/*
 * Wraps the survey questions payload found under the response's "data" key.
 */
package allavio.infiviz.surveyquestionnaire.data.model

import com.google.gson.annotations.SerializedName

data class SurveyQuestionsDataFromApi(
    @SerializedName("data") val surveyData: GetSurveyQuestionsFromServer
)
