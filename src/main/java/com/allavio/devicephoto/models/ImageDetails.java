/*
 * Holds one photo's record as a plain Serializable bean: where and when it was taken, its size,
 * its local database and backend ids, its store, group, bay and stack placement, and its flash,
 * zoom, processing and upload flags. The three constructors fill different subsets of fields. Any
 * field a constructor leaves out keeps the Java default: null for strings and the boxed flash
 * flag, 0 for numbers, false for booleans. Session keeps a list of these records and matches them
 * by database id.
 */
package com.allavio.devicephoto.models;

import java.io.Serializable;

public class ImageDetails implements Serializable {

    private String direction;
    private String imageUri;
    private String storeId;
    private String processedResult;
    private String photoType;
    /**
     * Text form of the capture time, stored beside the numeric timestamp with nothing linking the
     * two. It has no setter, so only the first constructor sets it.
     */
    private String strTimestamp;
    private String polygon;

    private double latitude;
    private double longitude;

    private long timestamp;
    private long dbId;
    private long backendId;

    private int height;
    private int width;
    private int groupId;
    private int demoImageExternalId;

    /**
     * Boxed, so it stays null until setFLASH runs. Unboxing getFLASH() into a boolean in that
     * state throws NullPointerException.
     */
    private Boolean FLASH;
    private int ZOOM;
    private boolean processed;
    private boolean uploaded;
    private int bayNumber;
    private int stackNumber;

    /**
     * Builds the record at capture time. dbId, backendId and every group and status field stay 0,
     * false or null until their setters run.
     */
    public ImageDetails(String direction, String imageUri, double latitude, double longitude, long timestamp, String strTimestamp, int height, int width) {
        this.direction = direction;
        this.imageUri = imageUri;
        this.latitude = latitude;
        this.longitude = longitude;
        this.timestamp = timestamp;
        this.strTimestamp = strTimestamp;
        this.height = height;
        this.width = width;
    }

    /**
     * Builds a record from stored ids and the file location. The int backendId widens into the
     * long field, and the capture location, time and size stay 0.
     */
    public ImageDetails(long id, int backendId, String imageUri) {
        this.dbId = id;
        this.backendId = backendId;
        this.imageUri = imageUri;
    }

    /**
     * Leaves every field at its default for setter-by-setter filling. strTimestamp, latitude and
     * longitude cannot be set this way, so they remain null or 0.0.
     */
    public ImageDetails() {

    }

    public String getPolygon() {
        return polygon;
    }

    public void setPolygon(String polygon) {
        this.polygon = polygon;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {

        this.width = width;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public String getStoreId() {
        return storeId;
    }

    public void setStoreId(String storeId) {
        this.storeId = storeId;
    }

    public int getGroupId() {
        return groupId;
    }

    public void setGroupId(int groupId) {
        this.groupId = groupId;
    }

    public String getPhotoType() {
        return photoType;
    }

    public void setPhotoType(String photoType) {
        this.photoType = photoType;
    }

    public String getProcessedResult() {
        return processedResult;
    }

    public void setProcessedResult(String processedResult) {
        this.processedResult = processedResult;
    }

    public boolean isUploaded() {
        return uploaded;
    }

    public void setUploaded(boolean uploaded) {
        this.uploaded = uploaded;
    }

    public boolean isProcessed() {
        return processed;
    }

    public void setProcessed(boolean processed) {
        this.processed = processed;
    }


    public long getBackendId() {
        return backendId;
    }

    public void setBackendId(long backendId) {
        this.backendId = backendId;
    }

    /**
     * Session.removeImageDirections and Session.alterImageDetails use this id as the key that
     * identifies a record.
     */
    public long getDbId() {
        return dbId;
    }

    public void setDbId(long dbId) {
        this.dbId = dbId;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public String getStrTimestamp() {
        return strTimestamp;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public String getDirection() {
        return direction;
    }

    public String getImageUri() {
        return imageUri;
    }

    public void setImageUri(String imageUri) {
        this.imageUri = imageUri;
    }

    public Boolean getFLASH() {
        return FLASH;
    }

    public void setFLASH(Boolean FLASH) {
        this.FLASH = FLASH;
    }

    public int getZOOM() {
        return ZOOM;
    }

    public void setZOOM(int ZOOM) {
        this.ZOOM = ZOOM;
    }

    public int getBayNumber() {
        return bayNumber;
    }

    public void setBayNumber(int bayNumber) {
        this.bayNumber = bayNumber;
    }

    public int getStackNumber() {
        return stackNumber;
    }

    public void setStackNumber(int stackNumber) {
        this.stackNumber = stackNumber;
    }

    public void setDirection(String direction) {
        this.direction = direction;
    }

    public int getDemoImageExternalId() {
        return demoImageExternalId;
    }

    public void setDemoImageExternalId(int demoImageExternalId) {
        this.demoImageExternalId = demoImageExternalId;
    }
}
