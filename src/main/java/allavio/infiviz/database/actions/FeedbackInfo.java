package allavio.infiviz.database.actions;

import com.google.gson.annotations.SerializedName;

/**
 * One feedback choice of a KPI bucket. The spinner shows it through toString, so the title is
 * what the user sees.
 */
public class FeedbackInfo {
    @SerializedName("id")
    private String id;
    @SerializedName("title")
    private String title;

    public FeedbackInfo() {
    }

    public FeedbackInfo(String id, String title) {
        this.id = id;
        this.title = title;
    }

    /**
     * Placeholder for the first spinner row, before the user picks a feedback; its id is "-1".
     */
    public static FeedbackInfo getDummy() {
        return new FeedbackInfo("-1", "Select feedback");
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    public String toString() {
        return title != null ? title : "";
    }
}
