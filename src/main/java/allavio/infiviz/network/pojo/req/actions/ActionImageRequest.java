/*
 * Gson body for submitting an action image. The session id is fixed at construction, while the
 * task id, store id and geolocation are set afterwards. It holds a single ImageDetails.
 */
package allavio.infiviz.network.pojo.req.actions;

import com.google.gson.annotations.SerializedName;

import allavio.infiviz.database.actions.Geolocation;
import allavio.infiviz.helperIntentModels.ImageDetails;

public class ActionImageRequest {
    @SerializedName("session_id")
    final String sessionId;

    @SerializedName("merchandiser_task_id")
    String merchandiser_task_id;

    @SerializedName("store_id")
    String store_id;

    @SerializedName("geolocation")
    Geolocation geolocation;

    private ImageDetails imageDetails;


    public ActionImageRequest(String sessionId) {
        this.sessionId = sessionId;
    }

    public ImageDetails getImageDetails() {
        return imageDetails;
    }

    public String getSessionId() {
        return sessionId;
    }

    public String getMerchandiser_task_id() {
        return merchandiser_task_id;
    }

    public void setMerchandiser_task_id(String merchandiser_task_id) {
        this.merchandiser_task_id = merchandiser_task_id;
    }

    public String getStore_id() {
        return store_id;
    }

    public void setStore_id(String store_id) {
        this.store_id = store_id;
    }

    public Geolocation getGeolocation() {
        return geolocation;
    }

    public void setGeolocation(Geolocation geolocation) {
        this.geolocation = geolocation;
    }

    /**
     * Replaces any earlier image rather than adding to it, so only the last one passed is kept.
     */
    public void addVisualEvidence(ImageDetails item){
        this.imageDetails = item;
    }
}
