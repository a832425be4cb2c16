/*
 * Top level of a store's survey data: one show flag plus a list of SurveyDetails entries, one per
 * task, each with its own questions.
 */
package allavio.infiviz.surveyquestionnaire.data.model

import com.google.gson.annotations.SerializedName
import kotlinx.serialization.Serializable

@Serializable
data class SurveyInformation(@SerializedName("store_id")
                             val storeId: String,
                             @SerializedName("show_survey")
                             val showSurvey: Boolean,
                             @SerializedName("survey_details")
                             val surveyDetails: ArrayList<SurveyDetails>)
