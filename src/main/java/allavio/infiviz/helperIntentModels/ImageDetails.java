/*
 * Holds the data for one captured image as a mutable, serializable bean: its local and backend
 * ids, file URI, capture position and time, pixel size, flash and zoom settings, and upload and
 * processing flags. Instances are filled through one of the constructors and then the setters. The
 * class has no logic beyond storing fields. Session keeps a list of these objects, matches them by
 * dbId, and overwrites the URI, flash and zoom of matching entries in place.
 */
package allavio.infiviz.helperIntentModels;

import java.io.Serializable;

public class ImageDetails implements Serializable {
    /**
     * Local record id. Session uses it as the only key when removing or updating images, so two
     * entries with the same dbId are treated as the same image.
     */
    private long dbId;
    private int groupId;
    private long backendId;
    private String storeId;
    private String direction;
    private String imageUri;
    private String polygon;
    private double latitude;
    private double longitude;
    private long timestamp;
    private String strTimestamp;
    private int height;
    private int width;
    private int bayNumber;
    private int stackNumber;
    /**
     * Boxed Boolean, so it stays null until setFLASH is called. Unboxing it into a primitive
     * boolean while it is null throws NullPointerException.
     */
    private Boolean FLASH;
    private int ZOOM;
    private boolean uploaded;
    private boolean processed;
    private String processedResult;
    private String photoType;
    /**
     * Field initializers run before every constructor body, so each instance starts with -1 here
     * rather than 0, whichever constructor is used.
     */
    private int demoImageId = -1;

    public ImageDetails() {
    }

    /**
     * Sets only dbId, backendId and imageUri. The int backend id widens to the long field, and all
     * other fields keep their Java defaults, with demoImageId still -1.
     */
    public ImageDetails(long id, int backendImageId, String imageUri) {
        this.dbId = id;
        this.backendId = backendImageId;
        this.imageUri = imageUri;

    }

    /**
     * This is the only way to set strTimestamp, latitude and longitude, which have getters but no
     * setters. dbId, backendId and both status flags stay at their defaults.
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

    /**
     * Returns the boxed value unchanged, so it can be null; see the field.
     */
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

    public int getDemoImageId() {
        return demoImageId;
    }

    public void setDemoImageId(int demoImageId) {
        this.demoImageId = demoImageId;
    }
}
