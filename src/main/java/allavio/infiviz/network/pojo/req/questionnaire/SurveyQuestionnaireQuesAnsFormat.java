/*
 * Holds one answered survey question for upload. Gson writes questionId and imageId under
 * question_id and photo_id, while answerOptions, timestamp and geolocation go out under their Java
 * field names.
 */
package allavio.infiviz.network.pojo.req.questionnaire;

import com.google.gson.annotations.SerializedName;

import allavio.infiviz.database.actions.Geolocation;
import allavio.infiviz.surveyquestionnaire.data.model.SurveyAnswerOptions;

import java.util.ArrayList;

public class SurveyQuestionnaireQuesAnsFormat {
    @SerializedName("question_id")
    int questionId;
    ArrayList<SurveyAnswerOptions> answerOptions;
    long timestamp;
    Geolocation geolocation;
    @SerializedName("photo_id")
    String imageId;
    public SurveyQuestionnaireQuesAnsFormat(int questionId, ArrayList<SurveyAnswerOptions> answerOptions, long timestamp, Geolocation geolocation, String imageId) {
        this.questionId = questionId;
        this.answerOptions = answerOptions;
        this.timestamp = timestamp;
        this.geolocation = geolocation;
        this.imageId = imageId;
    }
    /**
     * Leaves imageId null, for an answer with no photo; a Gson instance with default settings then
     * leaves photo_id out of the JSON.
     */
    public SurveyQuestionnaireQuesAnsFormat(int questionId, ArrayList<SurveyAnswerOptions> answerOptions, long timestamp, Geolocation geolocation) {
        this.questionId = questionId;
        this.answerOptions = answerOptions;
        this.timestamp = timestamp;
        this.geolocation = geolocation;
    }

}
