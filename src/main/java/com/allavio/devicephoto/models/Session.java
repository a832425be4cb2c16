/*
 * Carries the state of one photo-taking session: the store, task and verification ids, camera
 * settings such as flash, zoom and orientation, location and geofencing results, upload status,
 * and the ImageDetails taken so far. Most members are plain accessors. The two list methods edit
 * the image list by matching ImageDetails database ids: one removes matches, and the other copies
 * image location, flash and zoom into matching entries. The list is null until setImageDirections
 * is called, so both methods need it set first.
 */
package com.allavio.devicephoto.models;

import android.util.Log;

import com.allavio.geofencing.geofencing.enums.GeoFencing;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;

public class Session implements Serializable {

    private String storeId;
    private long storeDbId;
    private String storeTitle;
    private String storeRouteNo;
    private String date;
    private String stitchImage;
    private String photoType;
    private String extenalId;
    private String activity;
    private String internalVerificationId;
    private String externalVerificationId;
    private String category;


    private long sessionDbId;
    private int groupId;
    private int status;
    private int zoomLevel;
    private boolean sessionUploaded;
    private boolean resume;
    private boolean isLandscape;
    private boolean isFlash;
    private boolean isProcessInstant;
    private boolean isSurvey;
    private long dateVal;
    private String taskName;
    private double latitude;
    private double longitude;
    /**
     * A second coordinate pair, stored apart from latitude and longitude. Nothing here compares or
     * links the two pairs.
     */
    private double storeLatitude;
    private double storeLongitude;
    private boolean geo_status_verified;
    private GeoFencing.Status geo_fencing_status;

    /**
     * setImageDirections stores the passed list reference and getImageDirections returns that same
     * object, so a change made through either is seen by both.
     */
    private ArrayList<ImageDetails> imageDirections;

    private String taskId;
    private int groupImageId;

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

    public int getGroupId() {
        return groupId;
    }

    public void setGroupId(int groupId) {
        this.groupId = groupId;
    }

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

    /**
     * Logs the new value at info level under the tag "TAG" before storing it, so every call leaves
     * a log line.
     */
    public void setFlash(boolean flash) {
        Log.i("TAG", "setFlash: initialize: ---> " + flash);
        isFlash = flash;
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
     * Removes every entry in this session's list whose dbId equals the dbId of any entry in the
     * given list. Only ids are compared, so distinct objects with the same id also match. Every
     * duplicate is removed: with ids [5, 5, 7] here and [5] given, the list becomes [7]. The cost
     * grows with the product of both list sizes.
     */
    public void removeImageDirections(ArrayList<ImageDetails> imageDirections) {
        for (int i = 0; i < imageDirections.size(); i++) {
            for (int j = 0; j < this.imageDirections.size(); j++) {
                if (this.imageDirections.get(j).getDbId() == imageDirections.get(i).getDbId()) {
                    // Stepping j back after a removal stops the element that shifted into slot j
                    // from being skipped. In the example, j goes from 0 to -1, the loop raises it
                    // back to 0, and the second 5 is checked and removed.
                    this.imageDirections.remove(j--);
                }
            }
        }
    }


    /**
     * Updates matching images in place: for each image here whose dbId is a key in the map, copies
     * imageUri, FLASH and ZOOM from the mapped entry and leaves its other fields alone. Map keys
     * with no matching image are ignored. The long dbId is boxed to Long for the lookup, which
     * matches the map's key type.
     */
    public void alterImageDetails(HashMap<Long, ImageDetails> imageDirectionHashMap) {

        for (ImageDetails imageDetails : imageDirections) {
            if (imageDirectionHashMap.containsKey(imageDetails.getDbId())) {
                // If a key maps to null, these get calls throw NullPointerException.
                imageDetails.setImageUri(imageDirectionHashMap.get(imageDetails.getDbId()).getImageUri());
                imageDetails.setFLASH(imageDirectionHashMap.get(imageDetails.getDbId()).getFLASH());
                imageDetails.setZOOM(imageDirectionHashMap.get(imageDetails.getDbId()).getZOOM());
            }
        }

    }

    public String getExternalId() {
        return extenalId;
    }

    public void setExternalId(String extenalId) {
        this.extenalId = extenalId;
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

    public int getGroupImageId() {
        return groupImageId;
    }

    public void setGroupImageId(int groupImageId) {
        this.groupImageId = groupImageId;
    }
}
