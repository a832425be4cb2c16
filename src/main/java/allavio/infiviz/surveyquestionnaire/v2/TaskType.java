/*
 * Tells a normal task apart from a survey.
 */
package allavio.infiviz.surveyquestionnaire.v2;

public enum TaskType {
    NORMAL_TASK,
    SURVEY
}
