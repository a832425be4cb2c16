/*
 * Describes one survey session in an upload: its session and store ids, position and time, the
 * answers given and two display flags. Instances go into the data list of
 * UploadSurveyQuestionnaireReqBody, and Gson writes each field under its snake_case key.
 */
package allavio.infiviz.network.pojo.req.questionnaire;

import com.google.gson.annotations.SerializedName;

import allavio.infiviz.database.actions.Geolocation;

import java.util.ArrayList;

public class UploadSurveyQuestionnaireSessionLevel {
    @SerializedName("session_id")
    String sessionId;
    @SerializedName("geolocation")
    Geolocation geolocation;
    /**
     * Sent in addition to each answer's own timestamp.
     */
    @SerializedName("current_timestamp")
    long currentTimestamp;
    @SerializedName("store_id")
    String storeId;
    @SerializedName("question_answers")
    ArrayList<SurveyQuestionnaireQuesAnsFormat> surveyQuestionnaireQuesAnsFormat;
    @SerializedName("show_per_photo")
    boolean showPerPhoto;
    @SerializedName("show_after_every_photo")
    boolean showAfterEveryPhoto;

    /**
     * With no setters, every value is fixed here, apart from edits to the answers list passed in.
     */
    public UploadSurveyQuestionnaireSessionLevel(String sessionId, Geolocation geolocation, long currentTimestamp, String storeId, ArrayList<SurveyQuestionnaireQuesAnsFormat> surveyQuestionnaireQuesAnsFormat, boolean showPerPhoto, boolean showAfterEveryPhoto) {
        this.sessionId = sessionId;
        this.geolocation = geolocation;
        this.currentTimestamp = currentTimestamp;
        this.storeId = storeId;
        this.surveyQuestionnaireQuesAnsFormat = surveyQuestionnaireQuesAnsFormat;
        this.showPerPhoto = showPerPhoto;
        this.showAfterEveryPhoto = showAfterEveryPhoto;
    }
}
