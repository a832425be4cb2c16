package allavio.infiviz.networkModels;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

import allavio.infiviz.guidelines.models.OpenActionLastSessionRespBody;

/**
 * Task models of the server: the per-store entries of GET api/v2/tasks ({@link Data}), the tasks
 * themselves ({@link NetworkTask}, also sent inside each store of GET api/v2/stores/) and their
 * guidelines ({@link NetworkGuidelines}). They are written to the task, guidelines_table_new and
 * open_actions_from_last_session tables by DatabaseInsertUtils.
 */
public class NetworkTaskModel {

    /**
     * The tasks of one store.
     */
    public static class Data {
        @SerializedName("store_id")
        private String storeId;

        @SerializedName("external_store_id")
        private String storeExternalId;

        @SerializedName("tasks")
        private ArrayList<NetworkTask> tasksList;

        public String getStoreId() {
            return storeId;
        }

        public String getStoreExternalId() {
            return storeExternalId;
        }

        /**
         * Never null: a store sent without tasks has none.
         */
        public ArrayList<NetworkTask> getTasksList() {
            return tasksList != null ? tasksList : new ArrayList<>();
        }
    }

    /**
     * A task the user can capture in a store. taskType is 1 for a survey task and 0 otherwise; a
     * survey task's config carries its survey type (0 existing survey, 1 without image, 2 with
     * image).
     */
    public static class NetworkTask {
        @SerializedName("task_id")
        private String taskId;

        @SerializedName("task_name")
        private String taskName;

        @SerializedName("task_title")
        private String taskTitle;

        @SerializedName("category")
        private String category;

        @SerializedName("category_name")
        private String categoryName;

        @SerializedName("photo_type")
        private String photoType;

        @SerializedName("desc")
        private String desc;

        @SerializedName("task_type")
        private int taskType;

        @SerializedName("config")
        private NetworkTaskConfig config;

        @SerializedName("guidelines")
        private ArrayList<NetworkGuidelines> guidelines;

        @SerializedName("open_actions_from_last_session")
        private ArrayList<OpenActionLastSessionRespBody> openActionLastSessionRespBodyArrayList;

        public String getTaskId() {
            return taskId;
        }

        public String getTaskName() {
            return taskName;
        }

        public String getTaskTitle() {
            return taskTitle;
        }

        public String getCategory() {
            return category;
        }

        public String getCategoryName() {
            return categoryName;
        }

        public String getPhotoType() {
            return photoType;
        }

        public String getDesc() {
            return desc;
        }

        public int getTaskType() {
            return taskType;
        }

        /**
         * Null when the key is missing; the task then keeps the default survey type.
         */
        public NetworkTaskConfig getConfig() {
            return config;
        }

        /**
         * Null when the key is missing, which clears the task's saved guidelines.
         */
        public ArrayList<NetworkGuidelines> getGuidelines() {
            return guidelines;
        }

        /**
         * Null when the key is missing, which clears the task's saved open actions.
         */
        public ArrayList<OpenActionLastSessionRespBody> getOpenActionLastSessionRespBodyArrayList() {
            return openActionLastSessionRespBodyArrayList;
        }
    }

    /**
     * The "config" object of a task.
     */
    public static class NetworkTaskConfig {
        @SerializedName("survey")
        private NetworkSurveyConfig survey;

        public NetworkSurveyConfig getSurvey() {
            return survey;
        }
    }

    /**
     * The "survey" object of a task's config.
     */
    public static class NetworkSurveyConfig {
        @SerializedName("survey_type")
        private int surveyType;

        public int getSurveyType() {
            return surveyType;
        }
    }

    /**
     * A guideline shown before capturing a task; the image is shown only when showImage is set.
     */
    public static class NetworkGuidelines {
        @SerializedName("values")
        private String values;

        @SerializedName("mandatory")
        private boolean mandatory;

        @SerializedName("image_url")
        private String imageUrl;

        @SerializedName("show_image")
        private boolean showImage;

        public String getValues() {
            return values;
        }

        public boolean isMandatory() {
            return mandatory;
        }

        public String getImageUrl() {
            return imageUrl;
        }

        public boolean isShowImage() {
            return showImage;
        }
    }
}
