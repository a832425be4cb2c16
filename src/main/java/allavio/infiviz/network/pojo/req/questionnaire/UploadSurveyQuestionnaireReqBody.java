/*
 * Wraps the per-session survey uploads in the top-level data array of the questionnaire upload
 * request.
 */
package allavio.infiviz.network.pojo.req.questionnaire;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class UploadSurveyQuestionnaireReqBody {
    @SerializedName("data")
    ArrayList<UploadSurveyQuestionnaireSessionLevel> data;

    /**
     * Keeps the given list itself, not a copy, so later edits to it show in the body.
     */
    public UploadSurveyQuestionnaireReqBody(ArrayList<UploadSurveyQuestionnaireSessionLevel> data) {
        this.data = data;
    }
    public ArrayList<UploadSurveyQuestionnaireSessionLevel> getData() {
        return data;
    }

    public void setData(ArrayList<UploadSurveyQuestionnaireSessionLevel> data) {
        this.data = data;
    }
}
