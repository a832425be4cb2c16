/*
 * Carries one task's descriptive text, its two store identifiers, its task type and survey flow,
 * and a guidelines flag, as a mutable value object with a getter and setter per field. Nine fields
 * are annotated with JSON keys for Gson. The fields taskType, surveyFlow and hasGuidelines carry
 * no annotation, so Gson would match them by their field names.
 */
package allavio.infiviz.task.datamodels;

import com.google.gson.annotations.SerializedName;

import allavio.infiviz.surveyquestionnaire.v2.SurveyFlow;
import allavio.infiviz.surveyquestionnaire.v2.TaskType;

public class NewTask {
    @SerializedName("task_id")
    private String taskId;
    @SerializedName("category")
    private String category;
    @SerializedName("photo_type")
    private String photoType;
    @SerializedName("task_name")
    private String taskName;
    @SerializedName("task_title")
    private String taskTitle;
    @SerializedName("category_name")
    private String categoryName;
    @SerializedName("desc")
    private String desc;
    /**
     * The store_id and external_store_id keys are held as two separate strings; FetchTask likewise
     * passes a store id and an external store id when it inserts tasks.
     */
    @SerializedName("store_id")
    private String storeId;
    @SerializedName("external_store_id")
    private String externalStoreId;
    private TaskType taskType;
    private SurveyFlow surveyFlow;
    /**
     * Primitive, so it is false unless the constructor or the setter gives it a value.
     */
    private boolean hasGuidelines;

    /**
     * Takes all twelve values in field order and assigns them without checks. Nine parameters are
     * Strings, so swapping two of them, such as storeId and externalStoreId, still compiles and
     * stores them in the wrong fields.
     */
    public NewTask(String taskId, String category, String photoType, String taskName, String taskTitle,
                   String categoryName, String desc, String storeId, String externalStoreId, TaskType taskType,
                   SurveyFlow surveyFlow, boolean hasGuidelines) {
        this.taskId = taskId;
        this.category = category;
        this.photoType = photoType;
        this.taskName = taskName;
        this.taskTitle = taskTitle;
        this.categoryName = categoryName;
        this.desc = desc;
        this.storeId = storeId;
        this.externalStoreId = externalStoreId;
        this.taskType = taskType;
        this.surveyFlow = surveyFlow;
        this.hasGuidelines = hasGuidelines;
    }

    public String getTaskId() {
        return taskId;
    }

    public void setTaskId(String taskId) {
        this.taskId = taskId;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public String getPhotoType() {
        return photoType;
    }

    public void setPhotoType(String photoType) {
        this.photoType = photoType;
    }

    public String getTaskName() {
        return taskName;
    }

    public void setTaskName(String taskName) {
        this.taskName = taskName;
    }

    public String getTaskTitle() {
        return taskTitle;
    }

    public void setTaskTitle(String taskTitle) {
        this.taskTitle = taskTitle;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getStoreId() {
        return storeId;
    }

    public void setStoreId(String storeId) {
        this.storeId = storeId;
    }

    public String getExternalStoreId() {
        return externalStoreId;
    }

    public void setExternalStoreId(String externalStoreId) {
        this.externalStoreId = externalStoreId;
    }

    public TaskType getTaskType() {
        return taskType;
    }

    public void setTaskType(TaskType taskType) {
        this.taskType = taskType;
    }

    public SurveyFlow getSurveyFlow() {
        return surveyFlow;
    }

    public void setSurveyFlow(SurveyFlow surveyFlow) {
        this.surveyFlow = surveyFlow;
    }

    /**
     * Named with an "is" prefix ahead of the field name, which yields isHasGuidelines.
     */
    public boolean isHasGuidelines() {
        return hasGuidelines;
    }

    public void setHasGuidelines(boolean hasGuidelines) {
        this.hasGuidelines = hasGuidelines;
    }
}
