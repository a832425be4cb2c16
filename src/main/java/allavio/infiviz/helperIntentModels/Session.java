/*
 * Holds the state of one capture session as a mutable, serializable bean. It keeps the store's
 * identity and location, task and survey settings, the geofencing result, capture mode and logic,
 * flash and zoom settings, and the lists of captured images and SKUs. Most members only store and
 * return fields. removeImageDirections and alterImageDetails edit the image list in place,
 * matching entries to their input by dbId. Both read imageDirections without a null check, so
 * setImageDirections must be called first.
 */
package allavio.infiviz.helperIntentModels;

import android.util.Log;

import com.allavio.geofencing.geofencing.enums.GeoFencing;

import allavio.infiviz.camera.cameraenums.CaptureLogic;
import allavio.infiviz.camera.cameraenums.CaptureMode;
import allavio.infiviz.networkModels.Sku;
import allavio.infiviz.surveyquestionnaire.v2.SurveyFlow;
import allavio.infiviz.surveyquestionnaire.v2.TaskType;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;

public class Session implements Serializable {
    private boolean resume;
    private boolean sessionUploaded;
    private long sessionDbId;
    private long storeDbId;
    private String date;
    private String activity;
    private String stitchImage;
    private String photoType;
    private String category;
    private int status;
    private String storeTitle;
    private String storeId;
    private String storeRouteNo;
    private String taskName;
    private long dateVal;
    private int groupId;
    private boolean isProcessInstant;
    private boolean isFlash;
    private int zoomLevel;
    private double latitude;
    private double longitude;
    private double storeLatitude;
    private double storeLongitude;
    private boolean isLandscape;
    private boolean isSurvey;
    private GeoFencing.Status geo_fencing_status;
    private boolean geo_status_verified;
    private String taskId;
    private String internalVerificationId;
    private String externalVerificationId;
    private String extenalId;
    private CaptureMode.MODE captureMode;
    private CaptureLogic.LOGIC captureLogic;
    private TaskType taskType;
    private SurveyFlow surveyFlow;
    /**
     * Defaults to -1 for every new instance, the same default ImageDetails uses for demoImageId.
     */
    private int demoPhotoSetId = -1;

    /**
     * Null until setImageDirections is called. Java serialization of a Session also writes every
     * element of both lists, so their element types must be serializable for that to succeed.
     */
    private ArrayList<ImageDetails> imageDirections;
    private ArrayList<Sku> skuList;

    /**
     * Store coordinates are kept apart from latitude and longitude. Nothing in this class compares
     * the two pairs or derives one from the other.
     */
    public double getStoreLatitude() {
        return storeLatitude;
    }

    public void setStoreLatitude(double storeLatitude) {
        this.storeLatitude = storeLatitude;
    }

    public double getStoreLongitude() {
        return storeLongitude;
    }

    public void setStoreLongitude(double storeLongitude) {
        this.storeLongitude = storeLongitude;
    }

    public boolean isLandscape() {
        return isLandscape;
    }

    public void setLandscape(boolean landscape) {
        isLandscape = landscape;
    }

    public boolean isSurvey() {
        return isSurvey;
    }

    public void setSurvey(boolean survey) {
        isSurvey = survey;
    }

    public long getDateVal() {
        return dateVal;
    }

    public void setDateVal(long dateVal) {
        this.dateVal = dateVal;
    }

    public String getTaskName() {
        return taskName;
    }

    public void setTaskName(String taskName) {
        this.taskName = taskName;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getPhotoType() {
        return photoType;
    }

    public void setPhotoType(String photoType) {
        this.photoType = photoType;
    }

    public String getActivity() {
        return activity;
    }

    public void setActivity(String activity) {
        this.activity = activity;
    }

    public boolean isSessionUploaded() {
        return sessionUploaded;
    }

    public void setSessionUploaded(boolean sessionUploaded) {
        this.sessionUploaded = sessionUploaded;
    }

    public long getSessionDbId() {
        return sessionDbId;
    }

    public void setSessionDbId(long sessionDbId) {
        this.sessionDbId = sessionDbId;
    }

    public boolean isResume() {
        return resume;
    }

    public void setResume(boolean resume) {
        this.resume = resume;
    }

    public String getStitchImage() {
        return stitchImage;
    }

    public void setStitchImage(String stitchImage) {
        this.stitchImage = stitchImage;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public ArrayList<Sku> getSkuList() {
        return skuList;
    }

    /**
     * Stores the caller's list reference itself, so later changes the caller makes to that list
     * show through getSkuList.
     */
    public void setSkuList(ArrayList<Sku> skuList) {
        this.skuList = skuList;
    }

    public int getGroupId() {
        return groupId;
    }

    public void setGroupId(int groupId) {
        this.groupId = groupId;
    }

    /**
     * Returns the stored list itself, so adding or removing through the result changes this
     * session's images.
     */
    public ArrayList<ImageDetails> getImageDirections() {
        return imageDirections;
    }

    public void setImageDirections(ArrayList<ImageDetails> imageDirections) {
        this.imageDirections = imageDirections;
    }

    public String getStoreTitle() {
        return storeTitle;
    }

    public void setStoreTitle(String storeTitle) {
        this.storeTitle = storeTitle;
    }

    public String getStoreId() {
        return storeId;
    }

    public void setStoreId(String storeId) {
        this.storeId = storeId;
    }

    public long getStoreDbId() {
        return storeDbId;
    }

    public void setStoreDbId(long storeDbId) {
        this.storeDbId = storeDbId;
    }

    public String getStoreRouteNo() {
        return storeRouteNo;
    }

    public void setStoreRouteNo(String storeRouteNo) {
        this.storeRouteNo = storeRouteNo;
    }

    public boolean isProcessInstant() {
        return isProcessInstant;
    }

    public void setProcessInstant(boolean processInstant) {
        isProcessInstant = processInstant;
    }

    public boolean isFlash() {
        return isFlash;
    }

    public void setFlash(boolean flash) {
        // Logs every call at info level under the tag TAG, including the new value, before storing
        // it.
        Log.i("TAG", "setFlash: initialize: ---> " + flash);
        this.isFlash = flash;
    }

    public int getZoomLevel() {
        return zoomLevel;
    }

    public void setZoomLevel(int zoomLevel) {
        this.zoomLevel = zoomLevel;
    }

    public String getTaskId() {
        return taskId;
    }

    public void setTaskId(String taskId) {
        this.taskId = taskId;
    }

    /**
     * Removes from imageDirections every entry whose dbId equals the dbId of any entry in imagesA.
     * Ids in imagesA with no match are ignored, and an empty imagesA changes nothing. The inner
     * loop makes one pass over imageDirections per input, so the cost grows with the product of
     * the two list sizes.
     */
    public void removeImageDirections(ArrayList<ImageDetails> imagesA) {
        for (int i = 0; i < imagesA.size(); i++) {
            for (int j = 0; j < this.imageDirections.size(); j++) {
                // Both sides are primitive long values, so == compares the ids themselves.
                if (this.imageDirections.get(j).getDbId() == imagesA.get(i).getDbId()) {
                    this.imageDirections.remove(j);
                    // Steps back after a removal because remove shifts later entries one place
                    // left; without it, the entry moved into index j would be skipped. Example:
                    // ids [1,2,2,3] and imagesA ids [2]: at j=1 the first 2 is removed and j drops
                    // to 0. The loop then moves to 1, removes the second 2, and leaves [1,3].
                    j--;
                }
            }
        }
    }

    /**
     * Updates matching images in place. For each entry of imageDirections whose dbId is a key of
     * alteredImages, it copies the URI, FLASH and ZOOM of the mapped ImageDetails onto that entry.
     * Every other field, such as dbId, timestamp and the upload flags, is left unchanged. Keys
     * with no matching entry are ignored. Because the list's own objects are modified, every other
     * reference to them sees the new values.
     */
    public void alterImageDetails(HashMap<Long, ImageDetails> alteredImages) {

        for (ImageDetails iD : imageDirections) {
            // getDbId returns a primitive long, which autoboxes to Long to match the map's key
            // type for the lookup.
            if (alteredImages.containsKey(iD.getDbId())) {
                iD.setImageUri(alteredImages.get(iD.getDbId()).getImageUri());
                // FLASH is copied as a Boolean, so a null in the altered image replaces the
                // current value with null.
                iD.setFLASH(alteredImages.get(iD.getDbId()).getFLASH());
                iD.setZOOM(alteredImages.get(iD.getDbId()).getZOOM());

            }
        }
    }


    /**
     * Backed by the extenalId field, which no other member reads or writes.
     */
    public String getExternalId() {
        return extenalId;
    }

    public void setExternalId(String externalId) {
        this.extenalId = externalId;
    }

    public String getInternalVerificationId() {
        return internalVerificationId;
    }

    public void setInternalVerificationId(String internalVerificationId) {
        this.internalVerificationId = internalVerificationId;
    }

    public String getExternalVerificationId() {
        return externalVerificationId;
    }

    public void setExternalVerificationId(String externalVerificationId) {
        this.externalVerificationId = externalVerificationId;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    /**
     * The verified flag and the geofencing status are stored independently; no member here keeps
     * them consistent with each other.
     */
    public boolean isGeo_status_verified() {
        return geo_status_verified;
    }

    public void setGeo_status_verified(boolean geo_status_verified) {
        this.geo_status_verified = geo_status_verified;
    }

    public GeoFencing.Status getGeo_fencing_status() {
        return geo_fencing_status;
    }

    public void setGeo_fencing_status(GeoFencing.Status geo_fencing_status) {
        this.geo_fencing_status = geo_fencing_status;
    }

    public CaptureMode.MODE getCaptureMode() {
        return captureMode;
    }

    public void setCaptureMode(CaptureMode.MODE captureMode) {
        this.captureMode = captureMode;
    }

    public CaptureLogic.LOGIC getCaptureLogic() {
        return captureLogic;
    }

    public void setCaptureLogic(CaptureLogic.LOGIC captureLogic) {
        this.captureLogic = captureLogic;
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

    public int getDemoPhotoSetId() {
        return demoPhotoSetId;
    }

    public void setDemoPhotoSetId(int photoSetId) {
        this.demoPhotoSetId = photoSetId;
    }
}
