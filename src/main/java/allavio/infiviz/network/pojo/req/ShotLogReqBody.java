/*
 * Gson body for one shot-log entry. Its setters turn int, long and double inputs into strings, so
 * every field except is_survey serializes as a JSON string. dbId is a local id marked
 * @Expose(serialize = false); the timestamp and other string fields are passed through as given.
 */
package allavio.infiviz.network.pojo.req;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ShotLogReqBody {


    @SerializedName("action_type")
    String action_type;

    @SerializedName("category")
    String category;

    @SerializedName("photo_type")
    String photo_type;

    @SerializedName("session_id")
    String session_id;

    @SerializedName("latitude")
    String latitude;

    @SerializedName("longitude")
    String longitude;

    @SerializedName("timestamp")
    String timestamp;

    @SerializedName("is_survey")
    boolean is_survey;

    /**
     * The field storeId is sent under the JSON key "store_id".
     */
    @SerializedName("store_id")
    String storeId;

    @Expose(serialize = false)
    private long dbId;

    public String getStoreId() {
        return storeId;
    }

    public void setStoreId(String store_id) {
        this.storeId = store_id;
    }

    public String getAction_type() {
        return action_type;
    }

    /**
     * Stored as a decimal string, so action type 3 is sent as "3".
     */
    public void setAction_type(int action_type) {
        this.action_type = ""+action_type;
    }



    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public String getPhoto_type() {
        return photo_type;
    }

    public void setPhoto_type(String photo_type) {
        this.photo_type = photo_type;
    }

    public String getSession_id() {
        return session_id;
    }

    public void setSession_id(long session_id) {
        this.session_id = ""+session_id;
    }

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        // Concatenation uses Double.toString, so 12.5 becomes "12.5" but a very small value such
        // as 0.0001 becomes "1.0E-4".
        this.latitude = ""+latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = ""+longitude;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }

    public boolean isIs_survey() {
        return is_survey;
    }

    public void setIs_survey(boolean is_survey) {
        this.is_survey = is_survey;
    }

    public long getDbId() {
        return dbId;
    }

    public void setDbId(long id) {
        this.dbId = id;
    }
}
