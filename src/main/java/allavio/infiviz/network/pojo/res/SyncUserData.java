/*
 * Carries per-user settings from a sync reply under the same JSON keys LoginResponse uses for
 * flags, tasks, zoom, flash, image flags, calendar and size bounds, plus allow_debug_mode. It has
 * no token, status, error message, group id, process limit or page size. No field has an
 * initializer, so any key missing from the JSON leaves its field false, zero or null; the three
 * constructors set growing subsets by hand.
 */
package allavio.infiviz.network.pojo.res;

import com.google.gson.annotations.SerializedName;

import allavio.infiviz.Report.data.model.ImageFlags;
import allavio.infiviz.Report.data.model.PeriodCalendar;
import allavio.infiviz.networkModels.Task;

import java.util.ArrayList;

public class SyncUserData {
    @SerializedName("orientation_change_temp")
    private boolean orientation_change_temp;

    @SerializedName("in_app_processing")
    private boolean in_app_processing;

    @SerializedName("is_landscape")
    private boolean is_landscape;

    @SerializedName("area_of_interest")
    private boolean area_of_interest;

    @SerializedName("clear_database_on_logout")
    private boolean clear_database_on_logout;

    @SerializedName("store_login_cred")
    private boolean store_login_cred;

    @SerializedName("tasks")
    private ArrayList<Task> tasks;

    @SerializedName("before_after_allowed")
    private boolean before_after_allowed;

    /**
     * Unlike LoginResponse, this flag has a setter, so code can change it after parsing; no
     * constructor sets it.
     */
    @SerializedName("not_allow_capture_when_poor_quality_detected")
    private boolean notAllowCaptureWhenPoorQualityDetected;

    /**
     * Whole-number zoom; the float constructor arguments are truncated, so 3.5f is stored as 3.
     */
    @SerializedName("max_zoom")
    private int max_zoom;

    @SerializedName("zoom_allowed")
    private boolean zoom_allowed;

    @SerializedName("flash_allowed")
    private boolean flash_allowed;

    @SerializedName("image_flags")
    private ArrayList<ImageFlags> image_flags;

    @SerializedName("show_reports")
    private boolean show_reports;

    /**
     * JSON key spelled calender, the same as in LoginResponse.
     */
    @SerializedName("calender")
    private ArrayList<PeriodCalendar> calender;

    /**
     * Size bounds are ints; the widest constructor truncates its floats toward zero, e.g. 719.9f
     * becomes 719.
     */
    @SerializedName("min_height")
    private int min_height;

    @SerializedName("max_height")
    private int max_height;

    @SerializedName("min_width")
    private int min_width;

    @SerializedName("max_width")
    private int max_width;

    /**
     * Present only in this class; no constructor sets it, so it comes from the JSON or the setter.
     */
    @SerializedName("allow_debug_mode")
    private boolean allow_debug_mode;

    /**
     * Package-private, no setter and no constructor, so only the JSON sets it.
     */
    @SerializedName("on_device_ai_enabled")
    boolean on_device_ai_enabled;

    /**
     * Read by cameraOverlay and set only from the JSON.
     */
    @SerializedName("camera_overlay")
    private boolean camera_overlay;

    /**
     * Narrowest constructor: core flags and tasks only, with zoom, flash, image flags, calendar,
     * reports and size bounds left at false, zero or null.
     */
    public SyncUserData(boolean in_app_processing, boolean is_landscape, boolean area_of_interest,
                        boolean clear_database_on_logout, boolean store_login_cred,
                        ArrayList<Task> tasks, boolean before_after_allowed, boolean orientationChangeTemp) {
        this.in_app_processing = in_app_processing;
        this.is_landscape = is_landscape;
        this.orientation_change_temp = orientationChangeTemp;
        this.area_of_interest = area_of_interest;
        this.clear_database_on_logout = clear_database_on_logout;
        this.store_login_cred = store_login_cred;
        this.tasks = tasks;
        this.before_after_allowed = before_after_allowed;
    }

    /**
     * Adds zoom settings, but in the order max_zoom, flash_allowed, zoom_allowed, which differs
     * from LoginResponse's zoom_allowed, flash_allowed, max_zoom; with two booleans side by side,
     * swapped arguments still compile.
     */
    public SyncUserData(boolean in_app_processing, boolean is_landscape, boolean area_of_interest,
                        boolean clear_database_on_logout, boolean store_login_cred, ArrayList<Task> tasks,
                        boolean before_after_allowed, boolean orientationChangeTemp, float max_zoom,
                        boolean flash_allowed, boolean zoom_allowed) {
        this.in_app_processing = in_app_processing;
        this.is_landscape = is_landscape;
        this.orientation_change_temp = orientationChangeTemp;
        this.area_of_interest = area_of_interest;
        this.clear_database_on_logout = clear_database_on_logout;
        this.store_login_cred = store_login_cred;
        this.tasks = tasks;
        this.before_after_allowed = before_after_allowed;
        this.max_zoom = (int) max_zoom;
        this.zoom_allowed = zoom_allowed;
        this.flash_allowed = flash_allowed;
    }

    /**
     * Widest constructor: adds image flags, show_reports, calendar and size bounds, taking the
     * bounds as min_height, max_height, max_width, min_width and assigning each by name, so
     * passing 360f, 1280f, 720f, 240f gives max_width 720 and min_width 240.
     */
    public SyncUserData(boolean in_app_processing, boolean is_landscape, boolean area_of_interest,
                        boolean clear_database_on_logout, boolean store_login_cred, ArrayList<Task> tasks,
                        boolean before_after_allowed, boolean orientationChangeTemp, float max_zoom,
                        boolean flash_allowed, boolean zoom_allowed, ArrayList<ImageFlags> image_flags,
                        boolean show_reports, ArrayList<PeriodCalendar> calendar,
                        float min_height, float max_height, float max_width, float min_width) {
        this.in_app_processing = in_app_processing;
        this.is_landscape = is_landscape;
        this.orientation_change_temp = orientationChangeTemp;
        this.area_of_interest = area_of_interest;
        this.clear_database_on_logout = clear_database_on_logout;
        this.store_login_cred = store_login_cred;
        this.tasks = tasks;
        this.before_after_allowed = before_after_allowed;
        this.max_zoom = (int) max_zoom;
        this.zoom_allowed = zoom_allowed;
        this.flash_allowed = flash_allowed;
        this.image_flags = image_flags;
        this.show_reports = show_reports;
        this.calender = calendar;
        this.min_height = (int) min_height;
        this.max_height = (int) max_height;
        this.min_width = (int) min_width;
        this.max_width = (int) max_width;
    }

    public boolean isOrientation_change_temp() {
        return orientation_change_temp;
    }

    public void setOrientation_change_temp(boolean orientation_change_temp) {
        this.orientation_change_temp = orientation_change_temp;
    }

    public boolean isIn_app_processing() {
        return in_app_processing;
    }

    public void setIn_app_processing(boolean in_app_processing) {
        this.in_app_processing = in_app_processing;
    }

    public boolean isIs_landscape() {
        return is_landscape;
    }

    /**
     * False for hand-built instances; only the JSON sets it.
     */
    public boolean isOn_device_ai_enabled() {
        return on_device_ai_enabled;
    }

    public void setIs_landscape(boolean is_landscape) {
        this.is_landscape = is_landscape;
    }

    public boolean isArea_of_interest() {
        return area_of_interest;
    }

    public void setArea_of_interest(boolean area_of_interest) {
        this.area_of_interest = area_of_interest;
    }

    public boolean isClear_database_on_logout() {
        return clear_database_on_logout;
    }

    public void setClear_database_on_logout(boolean clear_database_on_logout) {
        this.clear_database_on_logout = clear_database_on_logout;
    }

    public boolean isStore_login_cred() {
        return store_login_cred;
    }

    public void setStore_login_cred(boolean store_login_cred) {
        this.store_login_cred = store_login_cred;
    }

    /**
     * Null when neither the JSON nor the constructor supplied tasks.
     */
    public ArrayList<Task> getTasks() {
        return tasks;
    }

    public void setTasks(ArrayList<Task> tasks) {
        this.tasks = tasks;
    }

    public boolean isBefore_after_allowed() {
        return before_after_allowed;
    }

    public void setBefore_after_allowed(boolean before_after_allowed) {
        this.before_after_allowed = before_after_allowed;
    }

    public boolean isFlash_allowed() {
        return flash_allowed;
    }

    public boolean isZoom_allowed() {
        return zoom_allowed;
    }

    /**
     * 0 when the narrowest constructor built the object or the JSON omitted max_zoom.
     */
    public int getMax_zoom() {
        return max_zoom;
    }

    /**
     * Null for objects from the two narrower constructors, and when the JSON omits image_flags.
     */
    public ArrayList<ImageFlags> getImage_flags() {
        return image_flags;
    }

    public boolean isShow_reports() {
        return show_reports;
    }

    /**
     * Null unless the widest constructor or the JSON supplied calender.
     */
    public ArrayList<PeriodCalendar> getCalender() {
        return calender;
    }

    public int getMin_height() {
        return min_height;
    }

    public int getMax_height() {
        return max_height;
    }

    public int getMax_width() {
        return max_width;
    }

    public int getMin_width() {
        return min_width;
    }

    /**
     * False unless the JSON or setAllow_debug_mode made it true.
     */
    public boolean isAllow_debug_mode() {
        return allow_debug_mode;
    }

    public void setAllow_debug_mode(boolean allow_debug_mode) {
        this.allow_debug_mode = allow_debug_mode;
    }

    /**
     * Reflects the JSON value or the latest setter call.
     */
    public boolean isNotAllowCaptureWhenPoorQualityDetected() {
        return notAllowCaptureWhenPoorQualityDetected;
    }

    public void setNotAllowCaptureWhenPoorQualityDetected(boolean notAllowCaptureWhenPoorQualityDetected) {
        this.notAllowCaptureWhenPoorQualityDetected = notAllowCaptureWhenPoorQualityDetected;
    }

    /**
     * Reports camera_overlay; false when the JSON lacked it.
     */
    public boolean cameraOverlay() {
        return camera_overlay;
    }
}
