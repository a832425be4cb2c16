package allavio.infiviz.actionflow.versionone.models.dyncamicui;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * One question of a dynamic action form: its input type ("checkbox", "radiobutton" or
 * "dropdown"), two title lines, the answer already selected and the answers to choose from.
 */
public class DynamicUiItem {

    @SerializedName("type")
    private String type;

    @SerializedName("title")
    private String title;

    @SerializedName("title2")
    private String title2;

    /**
     * Null when the JSON has no "selected" key (checkbox items mark their answers instead).
     */
    @SerializedName("selected")
    private String selected;

    /**
     * Null when the JSON has no "answers" key.
     */
    @SerializedName("answers")
    private List<Answer> answers;

    public String getType() {
        return type;
    }

    public String getTitle() {
        return title;
    }

    public String getTitle2() {
        return title2;
    }

    public String getSelected() {
        return selected;
    }

    public List<Answer> getAnswers() {
        return answers;
    }

    /**
     * An answer of the question; is_checked is false when the key is missing.
     */
    public static class Answer {
        @SerializedName("answer")
        private String answer;

        @SerializedName("is_checked")
        private boolean is_checked;

        public String getAnswer() {
            return answer;
        }

        public boolean isIs_checked() {
            return is_checked;
        }
    }
}
