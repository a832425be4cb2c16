/*
 * Holds one survey question parsed from JSON, with its answer options and a mutable list of chosen
 * answers that starts empty.
 */
package allavio.infiviz.surveyquestionnaire.data.model

import com.google.gson.annotations.SerializedName
import kotlinx.serialization.Serializable

/**
 * kotlinx serialization ignores Gson's key names, so this path uses the property names as JSON
 * keys.
 */
@Serializable
data class SurveyQuestion(
    @SerializedName("id") val questionId: Int,
    val name: String,
    val title: String,
    var description: String,
    @SerializedName("is_optional") val isOptional: Boolean,
    @SerializedName("answer_type") val answerType: String,
    @SerializedName("answer_options") var answerOptions: ArrayList<SurveyAnswerOptions>,
    var surveyAnswered: ArrayList<SurveyAnswerOptions>? = ArrayList()
)
