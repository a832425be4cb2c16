/*
 * Holds the server's login reply: token, status and error message, plus a group id and a set of
 * feature flags and limits such as zoom, flash, image size bounds, image flags, calendar periods,
 * tasks and page size. Gson fills it from the snake_case keys through the private no-argument
 * constructor, so field initializers run and keys absent from the JSON keep their defaults. The
 * three public constructors build it by hand with growing subsets of the fields and leave the rest
 * at false, zero or null. Some fields have only getters, so they come solely from JSON or the
 * widest constructor.
 */
package allavio.infiviz.network.pojo.res;

import com.google.gson.annotations.SerializedName;

import allavio.infiviz.Report.data.model.ImageFlags;
import allavio.infiviz.Report.data.model.PeriodCalendar;
import allavio.infiviz.networkModels.Task;

import java.util.ArrayList;

public class LoginResponse {

    @SerializedName("error_message")
    private String error_message;

    @SerializedName("token")
    private String token;

    @SerializedName("status")
    private int status;

    /**
     * Each public constructor takes this as orientationChangeTemp, right after process_api_limit.
     */
    @SerializedName("orientation_change_temp")
    private boolean orientation_change_temp;


    @SerializedName("group_id")
    private int group_id;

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

    @SerializedName("process_api_limit")
    private int process_api_limit;

    /**
     * Package-private with a getter but no setter, and no constructor sets it, so only the JSON
     * can make it true.
     */
    @SerializedName("not_allow_capture_when_poor_quality_detected")
    boolean notAllowCaptureWhenPoorQualityDetected;

    @SerializedName("zoom_allowed")
    private boolean zoom_allowed;

    @SerializedName("flash_allowed")
    private boolean flash_allowed;

    /**
     * Stored as an int; the constructors take a float and truncate it, so 2.9f becomes 2.
     */
    @SerializedName("max_zoom")
    private int max_zoom;

    @SerializedName("image_flags")
    private ArrayList<ImageFlags> image_flags;

    @SerializedName("show_reports")
    private boolean show_reports;

    /**
     * The JSON key is spelled calender, matching the getter, while the widest constructor names
     * its parameter calendar.
     */
    @SerializedName("calender")
    private ArrayList<PeriodCalendar> calender;

    /**
     * The four size bounds are ints; the widest constructor truncates float arguments toward zero,
     * so 1080.7f gives 1080 and -0.5f gives 0.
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
     * Like the poor-quality flag, no constructor or setter touches it, so it is false unless the
     * JSON says true.
     */
    @SerializedName("on_device_ai_enabled")
    boolean on_device_ai_enabled;

    /**
     * Read through overlayEnabled rather than a get or is accessor, and set only from JSON.
     */
    @SerializedName("camera_overlay")
    private boolean camera_overlay;

    /**
     * Defaults to 20 for objects from any constructor and for JSON that omits the key; a JSON
     * value or the setter replaces it.
     */
    @SerializedName("store_pagination_page_size")
    private int store_pagination_page_size = 20;

    /**
     * Used when the reply is read from JSON, so that field initializers run.
     */
    private LoginResponse() {
    }

    /**
     * Narrowest constructor: sets the token, status, group and core flags, leaving zoom, flash,
     * size bounds, image flags, calendar, reports and the JSON-only flags at false, zero or null.
     */
    public LoginResponse(String error_message, String token,
                         int status, int group_id,boolean in_app_processing,boolean is_landscape,
                         boolean area_of_interest, boolean clear_database_on_logout, boolean store_login_cred,
                         ArrayList<Task> tasks, boolean before_after_allowed,int process_api_limit, boolean orientationChangeTemp) {
        this.error_message = error_message;
        this.token = token;
        this.status = status;
        this.orientation_change_temp = orientationChangeTemp;
        this.group_id = group_id;
        this.in_app_processing = in_app_processing;
        this.is_landscape = is_landscape;
        this.area_of_interest = area_of_interest;
        this.clear_database_on_logout = clear_database_on_logout;
        this.store_login_cred = store_login_cred;
        this.tasks = tasks;
        this.before_after_allowed = before_after_allowed;
        this.process_api_limit = process_api_limit;
    }

    /**
     * Adds zoom_allowed, flash_allowed and max_zoom to the narrow constructor's fields; max_zoom
     * arrives as a float and is cast to int.
     */
    public LoginResponse(String error_message, String token, int status, int group_id, boolean in_app_processing,
                         boolean is_landscape, boolean area_of_interest, boolean clear_database_on_logout,
                         boolean store_login_cred, ArrayList<Task> tasks, boolean before_after_allowed,
                         int process_api_limit, boolean orientationChangeTemp, boolean zoom_allowed,
                         boolean flash_allowed, float max_zoom) {
        this.error_message = error_message;
        this.token = token;
        this.status = status;
        this.orientation_change_temp = orientationChangeTemp;
        this.group_id = group_id;
        this.in_app_processing = in_app_processing;
        this.is_landscape = is_landscape;
        this.area_of_interest = area_of_interest;
        this.clear_database_on_logout = clear_database_on_logout;
        this.store_login_cred = store_login_cred;
        this.tasks = tasks;
        this.before_after_allowed = before_after_allowed;
        this.process_api_limit = process_api_limit;
        this.zoom_allowed = zoom_allowed;
        this.flash_allowed = flash_allowed;
        this.max_zoom = (int) max_zoom;
    }

    /**
     * Widest constructor: adds image flags, show_reports, calendar and the size bounds. The bounds
     * come in the order min_height, max_height, max_width, min_width and each is assigned by name,
     * so passing 480f, 1920f, 1080f, 640f sets min_height 480, max_height 1920, max_width 1080 and
     * min_width 640.
     */
    public LoginResponse(String error_message, String token, int status, int group_id, boolean in_app_processing,
                         boolean is_landscape, boolean area_of_interest, boolean clear_database_on_logout,
                         boolean store_login_cred, ArrayList<Task> tasks, boolean before_after_allowed,
                         int process_api_limit, boolean orientationChangeTemp, boolean zoom_allowed,
                         boolean flash_allowed, float max_zoom, ArrayList<ImageFlags> image_flags,
                         boolean show_reports, ArrayList<PeriodCalendar> calendar,
                         float min_height, float max_height, float max_width, float min_width) {
        this.error_message = error_message;
        this.token = token;
        this.status = status;
        this.orientation_change_temp = orientationChangeTemp;
        this.group_id = group_id;
        this.in_app_processing = in_app_processing;
        this.is_landscape = is_landscape;
        this.area_of_interest = area_of_interest;
        this.clear_database_on_logout = clear_database_on_logout;
        this.store_login_cred = store_login_cred;
        this.tasks = tasks;
        this.before_after_allowed = before_after_allowed;
        this.process_api_limit = process_api_limit;
        this.zoom_allowed = zoom_allowed;
        this.flash_allowed = flash_allowed;
        this.max_zoom = (int) max_zoom;
        this.image_flags = image_flags;
        this.show_reports = show_reports;
        this.calender = calendar;
        this.min_height = (int) min_height;
        this.max_height = (int) max_height;
        this.min_width = (int) min_width;
        this.max_width = (int) max_width;
    }

    /**
     * Returns false unless the JSON set not_allow_capture_when_poor_quality_detected to true.
     */
    public boolean isNotAllowCaptureWhenPoorQualityDetected() {
        return notAllowCaptureWhenPoorQualityDetected;
    }

    public boolean isOrientation_change_temp() {
        return orientation_change_temp;
    }

    public void setOrientation_change_temp(boolean orientation_change_temp) {
        this.orientation_change_temp = orientation_change_temp;
    }

    /**
     * Null when built without tasks or when the JSON has no tasks key.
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

    public boolean isIs_landscape() {
        return is_landscape;
    }

    /**
     * False for every hand-built instance, since only the JSON sets on_device_ai_enabled.
     */
    public boolean isOn_device_ai_enabled() {
        return on_device_ai_enabled;
    }

    public void setIs_landscape(boolean is_landscape) {
        this.is_landscape = is_landscape;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public boolean isIn_app_processing() {
        return in_app_processing;
    }

    public void setIn_app_processing(boolean is_app_processing) {
        this.in_app_processing = is_app_processing;
    }


    public int getProcess_api_limit() {
        return process_api_limit;
    }

    public void setProcess_api_limit(int process_api_limit) {
        this.process_api_limit = process_api_limit;
    }

    public int getGroup_id() {
        return group_id;
    }

    public void setGroup_id(int group_id) {
        this.group_id = group_id;
    }

    public String getError_message() {
        return error_message;
    }

    public void setError_message(String error_message) {
        this.error_message = error_message;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public boolean isZoom_allowed() {
        return zoom_allowed;
    }

    public boolean isFlash_allowed() {
        return flash_allowed;
    }

    /**
     * Returns the truncated whole-number zoom, 0 when neither the JSON nor a wider constructor set
     * it.
     */
    public int getMax_zoom() {
        return max_zoom;
    }

    public ArrayList<ImageFlags> getImage_flags() {
        return image_flags;
    }

    public boolean isShow_reports() {
        return show_reports;
    }

    /**
     * May be null for instances from the two narrower constructors or JSON without calender.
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
     * Reports the camera_overlay key; false when the JSON lacked it.
     */
    public boolean overlayEnabled() {
        return camera_overlay;
    }

    /**
     * 20 unless the JSON or the setter gave another value.
     */
    public int getStore_pagination_page_size() {
        return store_pagination_page_size;
    }

    public void setStore_pagination_page_size(int store_pagination_page_size) {
        this.store_pagination_page_size = store_pagination_page_size;
    }
}
