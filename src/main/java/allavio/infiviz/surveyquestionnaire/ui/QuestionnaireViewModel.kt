/*
 * Builds the questionnaire list a survey screen shows, using the app-wide questionnaire repository
 * for questions, per-photo flags and a processing flag. getQuestionnaireData first reloads the
 * shared question list. It then wraps the questions into models chosen by view type: one model per
 * image for type 4, or a single model for type 5. The other methods pass calls straight to the
 * repository.
 */
package allavio.infiviz.surveyquestionnaire.ui

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import allavio.infiviz.App
import allavio.infiviz.helperIntentModels.ImageDetails
import allavio.infiviz.surveyquestionnaire.data.model.QuestionnaireModel
import allavio.infiviz.surveyquestionnaire.data.model.SurveyQuestion

class QuestionnaireViewModel: ViewModel() {
    private var questions: ArrayList<SurveyQuestion> = arrayListOf()

    /**
     * For view type 4 with three images and a non-empty question list, this returns three models.
     * Any view type other than 4 or 5 returns an empty list.
     */
    fun getQuestionnaireData(
        viewType: Int,
        imgs: ArrayList<ImageDetails>?,
        storeId: String,
        merchandiserTaskId: String
    ): ArrayList<QuestionnaireModel> {
        val survey = arrayListOf<QuestionnaireModel>()
        questions.clear()
        questions = getQuestions(storeId, merchandiserTaskId)
        survey.clear()
        when(viewType) {
            4 -> {
                if (imgs != null) {
                    val imgCount = imgs.size
                    for (i in 0 until imgCount) {
                        val imgName = imgs[i].imageUri
                        // This local list hides the field inside the loop and is fetched once per
                        // image.
                        val questions = getQuestions(storeId, merchandiserTaskId)
                        val questionnaire = QuestionnaireModel(imgName, questions, 4)
                        survey.add(questionnaire)
                    }
                }
            }
            5 -> {
                // Type 5 uses a fixed label in place of an image URI and shares the field's
                // question list.
                val questionnaire = QuestionnaireModel("uri_of_the_image", questions, 5)
                survey.add(questionnaire)
            }
        }
        // This checks only the list loaded at the start. Even when images were wrapped, an empty
        // result from that load empties the whole survey.
        if(questions.size == 0) {
            survey.clear()
        }
        return survey
    }

    fun isProcessing(): LiveData<Boolean> {
        // The repository's flag is a Flow, so it is converted here so the UI can observe it with a
        // lifecycle.
        return App.questionnaireRepository.isProcessing.asLiveData()
    }

    fun getQuestions(storeId: String, merchandiserTaskId: String): ArrayList<SurveyQuestion> {
        return App.questionnaireRepository.getQuestionsForTaskInsideStore(storeId, merchandiserTaskId)
    }

    fun isShowPerPhoto(storeId: String, merchandiserTaskId: String) = App.questionnaireRepository.isShowPerPhoto(storeId, merchandiserTaskId)

    fun isShowAfterEveryPhoto(storeId: String, merchandiserTaskId: String) = App.questionnaireRepository.isShowAfterEveryPhoto(storeId, merchandiserTaskId)

    override fun onCleared() {
        super.onCleared()
    }
}
