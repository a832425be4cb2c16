/*
 * Gson maps the server's survey_information JSON array into a list of SurveyInformation entries.
 */
package allavio.infiviz.surveyquestionnaire.data.model

import com.google.gson.annotations.SerializedName

data class GetSurveyQuestionsFromServer(@SerializedName("survey_information")val surveyInformation : ArrayList<SurveyInformation>)
