/*
 * One answer option: Gson reads the JSON key id into answerId, but kotlinx.serialization ignores
 * that annotation and uses the name answerId.
 */
package allavio.infiviz.surveyquestionnaire.data.model

import com.google.gson.annotations.SerializedName

import kotlinx.serialization.Serializable

@Serializable
data class SurveyAnswerOptions (@SerializedName("id")val answerId: Int, val name : String, val title : String, val description : String)
