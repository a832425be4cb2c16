/*
 * Declares a class with an empty companion object and no members.
 */
package allavio.infiviz.surveyquestionnaire.v2.utils

class SurveyFlowController {
    companion object
}
