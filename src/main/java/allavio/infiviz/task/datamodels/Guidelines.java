/*
 * Holds one guideline for a task as a mutable value object, whose fields Gson maps from the
 * snake_case JSON keys named in the annotations.
 */
package allavio.infiviz.task.datamodels;

import com.google.gson.annotations.SerializedName;

/**
 * Guidelines model class
 */
public class Guidelines {
    @SerializedName("task_id")
    private String taskId;
    @SerializedName("values")
    private String values;
    @SerializedName("mandatory")
    private boolean mandatory;
    @SerializedName("image_url")
    private String imageUrl;
    @SerializedName("show_image")
    private boolean showImage;

    /**
     * Assigns every argument directly with no checks, so null strings are kept as given.
     */
    public Guidelines(String taskId, String value, boolean mandatory, String imageUrl, boolean showImage) {
        this.taskId = taskId;
        this.values = value;
        this.mandatory = mandatory;
        this.imageUrl = imageUrl;
        this.showImage = showImage;
    }

    public String getTaskId() {
        return taskId;
    }

    public void setTaskId(String taskId) {
        this.taskId = taskId;
    }

    public String getValues() {
        return values;
    }

    public void setValues(String values) {
        this.values = values;
    }

    public boolean isMandatory() {
        return mandatory;
    }

    public void setMandatory(boolean mandatory) {
        this.mandatory = mandatory;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public boolean isShowImage() {
        return showImage;
    }

    public void setShowImage(boolean showImage) {
        this.showImage = showImage;
    }
}
