/*
 * Mutable record of one captured image: file path, capture times, coordinates, store and group,
 * shape and capture settings, processing and upload status, and a binary report result. Every
 * field is read and written only through plain getters and setters, with no checks or conversion.
 * Many fields whose names suggest flags or sizes are Strings, so their meaning is left to the code
 * that sets and reads them.
 */
package allavio.infiviz.database.models;

public class ImageTable {
    private String image_table;
    private String image_path;
    /**
     * Two separate String time fields with no link between them here; each must be set on its own.
     */
    private String timestamp;
    private String str_timestamp;
    /**
     * Doubles default to 0, so an unset position reads as 0,0 rather than as missing.
     */
    private double latitude;
    private double longitude;
    private String backend_id;
    private String direction;
    /**
     * Group and store ids are longs here, and 0 when never set.
     */
    private long group_id;
    private long store_id;
    private String store_name;
    /**
     * Kept as plain text; no parsing is done in this class.
     */
    private String polygon;
    private String photo_type;
    private String processed_result;
    private String processed;
    private String uploaded;
    private String height;
    private String width;
    private String category;
    private String activity;
    private String deleted;
    private String flash;
    private String zoom;
    private String report_processed;
    /**
     * The setter keeps the array it is given without copying it, and the getter returns that same
     * array, so changes through either reference are seen by both.
     */
    private byte[] report_result;
    private String start_day_timestamp;
    /**
     * A numeric id kept apart from the String backend_id; setImageId sets only this one.
     */
    private long imageId;

    public String getImage_table() {
        return image_table;
    }

    public void setImage_table(String image_table) {
        this.image_table = image_table;
    }

    public String getImage_path() {
        return image_path;
    }

    public void setImage_path(String image_path) {
        this.image_path = image_path;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }

    public String getStr_timestamp() {
        return str_timestamp;
    }

    public void setStr_timestamp(String str_timestamp) {
        this.str_timestamp = str_timestamp;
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

    public String getBackend_id() {
        return backend_id;
    }

    public void setBackend_id(String backend_id) {
        this.backend_id = backend_id;
    }

    public String getDirection() {
        return direction;
    }

    public void setDirection(String direction) {
        this.direction = direction;
    }

    public long getGroup_id() {
        return group_id;
    }

    public void setGroup_id(long group_id) {
        this.group_id = group_id;
    }

    public long getStore_id() {
        return store_id;
    }

    public void setStore_id(long store_id) {
        this.store_id = store_id;
    }

    public String getPolygon() {
        return polygon;
    }

    public void setPolygon(String polygon) {
        this.polygon = polygon;
    }

    public String getStore_name() {
        return store_name;
    }

    public void setStore_name(String store_name) {
        this.store_name = store_name;
    }

    public String getPhoto_type() {
        return photo_type;
    }

    public void setPhoto_type(String photo_type) {
        this.photo_type = photo_type;
    }

    public String getProcessed_result() {
        return processed_result;
    }

    public void setProcessed_result(String processed_result) {
        this.processed_result = processed_result;
    }

    public String getProcessed() {
        return processed;
    }

    public void setProcessed(String processed) {
        this.processed = processed;
    }

    public String getUploaded() {
        return uploaded;
    }

    public void setUploaded(String uploaded) {
        this.uploaded = uploaded;
    }

    public String getHeight() {
        return height;
    }

    public void setHeight(String height) {
        this.height = height;
    }

    public String getWidth() {
        return width;
    }

    public void setWidth(String width) {
        this.width = width;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public String getActivity() {
        return activity;
    }

    public void setActivity(String activity) {
        this.activity = activity;
    }

    public String getDeleted() {
        return deleted;
    }

    public void setDeleted(String deleted) {
        this.deleted = deleted;
    }

    public String getFlash() {
        return flash;
    }

    public void setFlash(String flash) {
        this.flash = flash;
    }

    public String getZoom() {
        return zoom;
    }

    public void setZoom(String zoom) {
        this.zoom = zoom;
    }

    public String getReport_processed() {
        return report_processed;
    }

    public void setReport_processed(String report_processed) {
        this.report_processed = report_processed;
    }

    public byte[] getReport_result() {
        return report_result;
    }

    public void setReport_result(byte[] report_result) {
        this.report_result = report_result;
    }

    public String getStart_day_timestamp() {
        return start_day_timestamp;
    }

    public void setStart_day_timestamp(String start_day_timestamp) {
        this.start_day_timestamp = start_day_timestamp;
    }

    public long getImageId() {
        return imageId;
    }

    public void setImageId(long id) {
        this.imageId = id;
    }
}
