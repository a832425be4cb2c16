/*
 * Holds one answered action set with its ids, sync status, raw JSON answer, parsed ActionsBucket,
 * location and chosen images. The JSON and the bucket are linked one way: setJsonResponse reparses
 * and replaces the bucket, but setActionBucket leaves the JSON text untouched, so whichever setter
 * ran last decides the bucket.
 */
package allavio.infiviz.database.actions;

import com.google.gson.Gson;

import allavio.infiviz.helperIntentModels.ImageDetails;

import java.util.ArrayList;

public class ActionAnswered {

    private String merchandiserTaskId;

    private String merchandiserId;

    /**
     * Holds an ActionAnsweredSyncStatus value; 0 means not synced.
     */
    private int synced;

    private String sessionId;

    private String storeId;

    private String jsonResponse;
    ActionsBucket actionBucket;

    private Geolocation geolocation;

    private ArrayList<ImageDetails> selectedImages;

    public String getMerchandiserId() {
        return merchandiserId;
    }

    public void setMerchandiserId(String merchandiserId) {
        this.merchandiserId = merchandiserId;
    }

    public String getMerchandiserTaskId() {
        return merchandiserTaskId;
    }

    public void setMerchandiserTaskId(String merchandiserTaskId) {
        this.merchandiserTaskId = merchandiserTaskId;
    }

    /**
     * True for any nonzero status, so PENDING_IMAGE_UPLOAD (2) and IMAGE_UPLOADING (3) also count
     * as synced; getSyncedStatus tells them apart.
     */
    public boolean isAnswerSynced() {
        return synced != 0;
    }

    public void setSynced(int synced) {
        this.synced = synced;
    }

    public String getSessionId() {
        return sessionId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public String getStoreId() {
        return storeId;
    }

    public void setStoreId(String storeId) {
        this.storeId = storeId;
    }

    public String getJsonResponse() {
        return jsonResponse;
    }

    public void setJsonResponse(String jsonResponse) {
        this.jsonResponse = jsonResponse;
        // Gson returns null for null input and throws JsonSyntaxException on malformed JSON, and
        // in both cases jsonResponse is already assigned.
        Gson gson = new Gson();
        this.actionBucket = gson.fromJson(jsonResponse, ActionsBucket.class);
    }

    public ActionsBucket getActionBucket() {
        return actionBucket;
    }

    public void setActionBucket(ActionsBucket actionBucket) {
        this.actionBucket = actionBucket;
    }

    /**
     * Keeps the caller's list itself, so later changes to it show here.
     */
    public void setImageUri(ArrayList<ImageDetails> imageDirections) {
        selectedImages = imageDirections;
    }

    public ArrayList<ImageDetails> getSelectedImages() {
        return selectedImages;
    }

    public void setAnsweredGeoLocation(Geolocation answeredGeolocation) {
        this.geolocation = answeredGeolocation;
    }

    public int getSyncedStatus() {
        return synced;
    }
}
