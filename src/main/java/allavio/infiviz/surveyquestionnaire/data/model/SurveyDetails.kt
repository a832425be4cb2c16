/*
 * Holds one merchandiser task's survey read from JSON: two display flags, per photo or after every
 * photo, and the list of questions to ask.
 */
package allavio.infiviz.surveyquestionnaire.data.model

import com.google.gson.annotations.SerializedName
import kotlinx.serialization.Serializable

/**
 * Gson matches the snake_case JSON keys given in each SerializedName annotation.
 */
@Serializable
data class SurveyDetails(@SerializedName("merchandiser_task_id")
                         val merchandiserTaskId: String,
                         @SerializedName("show_per_photo")
                         val showPerPhoto: Boolean,
                         @SerializedName("show_after_every_photo")
                         val showAfterEveryPhoto: Boolean,
                         @SerializedName("survey_questions")
                         val surveyQuestions: ArrayList<SurveyQuestion>)
