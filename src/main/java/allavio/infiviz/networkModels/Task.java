package allavio.infiviz.networkModels;

import com.google.gson.annotations.SerializedName;

/**
 * A task the user may capture, sent in the login and user-sync replies and kept in the task table.
 * A session is matched to its task by photo type, category and the survey flag.
 */
public class Task {
    @SerializedName("name")
    private String name;

    @SerializedName("category")
    private String category;

    @SerializedName("photo_type")
    private String photo_type;

    @SerializedName("is_survey")
    private boolean is_survey;

    public Task(String name, String category, String photo_type, boolean is_survey) {
        this.name = name;
        this.category = category;
        this.photo_type = photo_type;
        this.is_survey = is_survey;
    }

    public String getName() {
        return name;
    }

    public String getCategory() {
        return category;
    }

    public String getPhoto_type() {
        return photo_type;
    }

    public boolean isIs_survey() {
        return is_survey;
    }
}
