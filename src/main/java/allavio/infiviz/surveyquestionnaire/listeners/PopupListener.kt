/*
 * Callback that receives the nested lists of survey questions when save is pressed.
 */
package allavio.infiviz.surveyquestionnaire.listeners

import allavio.infiviz.surveyquestionnaire.data.model.SurveyQuestion

interface PopupListener {
    fun onSaveClicked(surveyQuestions: ArrayList<ArrayList<SurveyQuestion>>)
}
