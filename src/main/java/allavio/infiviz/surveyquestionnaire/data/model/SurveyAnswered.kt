/*
 * Holds one completed survey response: session, timestamp, coordinates, the answered questions, an
 * optional image and two photo-display flags.
 */
package allavio.infiviz.surveyquestionnaire.data.model

import com.google.gson.annotations.SerializedName
import kotlinx.serialization.Serializable

@Serializable
data class SurveyAnswered(
    @SerializedName("session_id") val sessionId: Int,
    val date: Long,
    val latitude: Double,
    val longitude: Double,
    val surveyQuestionAndAnswers: ArrayList<SurveyQuestion>,
    val imageUri:String?,
    val show_per_photo:Boolean,
    val show_after_every_photo:Boolean
)
