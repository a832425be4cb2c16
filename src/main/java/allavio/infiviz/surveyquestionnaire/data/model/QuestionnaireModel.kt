/*
 * Serializable holder pairing an image URI and view type with a replaceable question list.
 */
package allavio.infiviz.surveyquestionnaire.data.model

import kotlinx.serialization.Serializable

@Serializable
data class QuestionnaireModel (val imageUri: String, var questions : ArrayList<SurveyQuestion>, val viewType: Int)
