/*
 * Writes and reads survey data for stores and tasks through DatabaseWrapper, moving the write work
 * onto the IO dispatcher. saveQuestionsForTaskInsideStoreJava runs two steps in one coroutine, in
 * this order: it saves each store's showSurvey flag and its questions, then the display format.
 * Each step clears its tables before inserting. isProcessing is set true at the start of each step
 * and false at its end. Reads and the per-photo flag lookups call DatabaseWrapper directly on the
 * caller's thread.
 */
package allavio.infiviz.surveyquestionnaire.data

import android.database.sqlite.SQLiteDatabase
import android.util.Log
import allavio.infiviz.App
import allavio.infiviz.SharedPreferences.AllavioPreferences
import allavio.infiviz.camera.fragment.CameraFragment
import allavio.infiviz.database.DatabaseWrapper
import allavio.infiviz.surveyquestionnaire.data.model.SurveyAnswered
import allavio.infiviz.surveyquestionnaire.data.model.SurveyInformation
import allavio.infiviz.surveyquestionnaire.data.model.SurveyQuestion
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow

class QuestionnaireRepository(private val db: SQLiteDatabase) {

    /**
     * Starts as true, so observers see false only once a save step has finished. It is exposed as
     * a read-only Flow and cast back to MutableStateFlow to be written.
     */
    val isProcessing: Flow<Boolean> = MutableStateFlow(true)

    private fun setIsProcessing(value : Boolean) {
        (isProcessing as MutableStateFlow<Boolean>).value = value
    }

    fun isShowPerPhoto(storeId : String, merchandiserTaskId : String) : Boolean {
        return DatabaseWrapper.isShowPerPhoto(storeId, merchandiserTaskId)
    }

    fun isShowAfterEveryPhoto(storeId : String, merchandiserTaskId: String) : Boolean {
        return DatabaseWrapper.isShowAfterEveryPhoto(storeId, merchandiserTaskId)
    }

    private suspend fun saveQuestionnaireFormat(surveyInformationList: ArrayList<SurveyInformation>) {
        withContext(Dispatchers.IO) {
            setIsProcessing(true)
            // Clearing first means the table holds only the rows from the latest list. An empty
            // list leaves it empty.
            DatabaseWrapper.clearQuestionnaireFormat()
            surveyInformationList.forEach { surveyInfo ->
                surveyInfo.surveyDetails.forEach { surveyDetail ->
                    DatabaseWrapper.saveQuestionnaireFormat(surveyInfo.storeId, surveyDetail.merchandiserTaskId, surveyDetail.showPerPhoto, surveyDetail.showAfterEveryPhoto)
                }
            }
            setIsProcessing(false)
        }
    }

    private suspend fun saveQuestionsForTaskInsideStore(surveyInformationList: ArrayList<SurveyInformation>, categoryId : String) {
            withContext(Dispatchers.IO) {
                setIsProcessing(true)
                // Questions and options are replaced as a whole, so questions for stores missing
                // from this list are dropped.
                DatabaseWrapper.clearQuestionsAndOptions()
                surveyInformationList.forEach { surveyInfo ->
                    //save questionnaire config (questionnaire needs to be shown or not)
                    AllavioPreferences.saveStoreQuestionnaireConfig(App.appInstance, surveyInfo.storeId, surveyInfo.showSurvey)
                    surveyInfo.surveyDetails.forEach { surveyDetail ->
                        //save questions
                        DatabaseWrapper.saveQuestionsForQuestionnaire(surveyDetail.surveyQuestions, surveyDetail.merchandiserTaskId, surveyInfo.storeId, categoryId)
                    }
                }
                setIsProcessing(false)
            }
    }

    fun saveQuestionsForTaskInsideStoreJava(surveyInformationList: ArrayList<SurveyInformation>, categoryId: String) {
        // Lets Java callers start the save without a coroutine. The call returns at once, and the
        // job is not tied to any lifecycle.
        GlobalScope.launch {
            saveQuestionsForTaskInsideStore(surveyInformationList, categoryId)
            // Runs only after the question step returns, so isProcessing goes false briefly
            // between the two steps.
            saveQuestionnaireFormat(surveyInformationList)
        }
    }

    /**
     * Does not wait for a save launched earlier, so it can return the old questions.
     */
    fun getQuestionsForTaskInsideStore(storeId: String, taskId: String): ArrayList<SurveyQuestion> {
        return DatabaseWrapper.getQuestionsFromDb(storeId, taskId)
    }

    fun saveAnsweredSurveyJava(answeredSurveyList: ArrayList<SurveyAnswered>) {
        GlobalScope.launch {
            saveAnsweredSurvey(answeredSurveyList)
        }
    }

    /**
     * Answers are appended one at a time with no clearing, and isProcessing is left unchanged.
     */
    private suspend fun saveAnsweredSurvey(answeredSurveyList: ArrayList<SurveyAnswered>) {
        withContext(Dispatchers.IO) {
            answeredSurveyList.forEach { surveyAnswered ->
                Log.i(CameraFragment.TAG, "saving...: ")
                DatabaseWrapper.saveAnsweredSurvey(surveyAnswered)
            }
        }
    }
}
