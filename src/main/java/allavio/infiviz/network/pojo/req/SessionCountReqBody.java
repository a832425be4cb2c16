/*
 * Gson body for a session's image count. It serializes numbers and a flag as JSON strings and
 * keeps long copies marked @Expose(serialize = false) for local use. Setters taking numbers fill
 * the string fields.
 */
package allavio.infiviz.network.pojo.req;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SessionCountReqBody {

    @Expose(serialize = false)
    @SerializedName("sessionDbId")
    private long sessionDbId;

    @SerializedName("session_id")
    String session_id;

    @Expose(serialize = false)
    @SerializedName("session_idLong")
    private long session_idLong;

    @SerializedName("image_count")
    String image_count;

    @SerializedName("store_id")
    String store_id;

    @SerializedName("is_landscape")
    String is_landscape;

    @SerializedName("is_survey")
    boolean is_survey;

    public long getSessionDbId() {
        return sessionDbId;
    }

    public void setSessionDbId(long sessionDbId) {
        this.sessionDbId = sessionDbId;
    }

    public String getSession_id() {
        return session_id;
    }

    /**
     * Keeps the string and long forms in step: 42 becomes "42" and 42L.
     */
    public void setSession_id(long session_id) {
        this.session_id = "" + session_id;
        this.session_idLong = session_id;
    }

    public long getSession_idLong() {
        return session_idLong;
    }

    public String getImage_count() {
        return image_count;
    }

    /**
     * Stored as a decimal string, so 5 is sent as "5".
     */
    public void setImage_count(int image_count) {
        this.image_count = "" + image_count;
    }

    public String getStore_id() {
        return store_id;
    }

    public void setStore_id(String store_id) {
        this.store_id = store_id;
    }

    public String getIs_landscape() {
        return is_landscape;
    }

    /**
     * Sent as the string "true" or "false", unlike is_survey, which goes out as a JSON boolean.
     */
    public void setIs_landscape(boolean is_landscape) {
        this.is_landscape = "" + is_landscape;
    }

    public boolean isIs_survey() {
        return is_survey;
    }

    public void setIs_survey(boolean is_survey) {
        this.is_survey = is_survey;
    }

    /**
     * Parses the string back, so it throws NumberFormatException if setImage_count has never been
     * called and the field is still null.
     */
    public int getImage_countInt(){
        return Integer.parseInt(image_count);
    }

}
