/*
 * Gson model for a visit's action data; each field maps to the snake_case JSON key in its
 * SerializedName, and actionsBuckets holds the nested ActionsBucket entries. Fields whose keys are
 * missing stay null, and status is a boxed Integer, so an absent key reads as null rather than 0.
 */
package allavio.infiviz.database.actions;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ActionData {

    @SerializedName("username")
    private String username;

    @SerializedName("photo_type")
    private String photoType;

    /**
     * Kept as the raw string from JSON; no date parsing happens here.
     */
    @SerializedName("visit_time")
    private String visitTime;

    @SerializedName("geolocation")
    private Geolocation geolocation;

    @SerializedName("store_id")
    private String storeId;
    @SerializedName("session_id")
    private String sessionId;
    /**
     * Boxed, so a missing status stays null; unboxing it into an int would throw
     * NullPointerException.
     */
    @SerializedName("status")
    private Integer status;
    @SerializedName("merchandiser_task_id")
    private String merchandiserTaskId;
    @SerializedName("merchandiser_id")
    private String merchandiserId;
    /**
     * Despite the field name, this reads and writes the JSON key category_name.
     */
    @SerializedName("category_name")
    private String categoryId;
    /**
     * Null rather than empty when the JSON has no actions_buckets key, so code that iterates it
     * must check first.
     */
    @SerializedName("actions_buckets")
    private List<ActionsBucket> actionsBuckets = null;

    public List<ActionsBucket> getActionsBuckets() {
        return actionsBuckets;
    }

    public void setActionsBuckets(List<ActionsBucket> actionsBuckets) {
        this.actionsBuckets = actionsBuckets;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getPhotoType() {
        return photoType;
    }

    public void setPhotoType(String photoType) {
        this.photoType = photoType;
    }

    public String getVisitTime() {
        return visitTime;
    }

    public void setVisitTime(String visitTime) {
        this.visitTime = visitTime;
    }

    public Geolocation getGeolocation() {
        return geolocation;
    }

    public void setGeolocation(Geolocation geolocation) {
        this.geolocation = geolocation;
    }

    public String getStoreId() {
        return storeId;
    }

    public void setStoreId(String storeId) {
        this.storeId = storeId;
    }

    public String getSessionId() {
        return sessionId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public String getMerchandiserTaskId() {
        return merchandiserTaskId;
    }

    public void setMerchandiserTaskId(String merchandiserTaskId) {
        this.merchandiserTaskId = merchandiserTaskId;
    }

    public void setMerchandiserId(String merchandiserId) {
        this.merchandiserId = merchandiserId;
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    public String getCategoryId() {
        return categoryId;
    }
}
