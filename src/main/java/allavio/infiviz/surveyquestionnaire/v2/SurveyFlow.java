/*
 * Lists three survey flows: the existing one and two v2 variants, with and without an image.
 */
package allavio.infiviz.surveyquestionnaire.v2;

public enum SurveyFlow {
    EXISTING_SURVEY,
    V2_SURVEY_WITHOUT_IMAGE,
    V2_SURVEY_WITH_IMAGE
}
