/*
 * Holds the app-wide configuration payload that Gson builds from the data object of
 * ConfigResponseBody. Most keys map to flat flags and numbers, while geo_location, feature_configs
 * and selfie_attendance_meta open nested objects, and calender and image_flags become lists. The
 * class has a no-argument constructor, so Gson runs the initializers first and any key missing
 * from the JSON keeps its default. Properties with private setters are filled only by
 * deserialization, while the rest can also be changed by app code afterwards.
 */
package allavio.infiviz.network.pojo.res

import com.google.gson.annotations.SerializedName
import allavio.infiviz.Report.data.model.ImageFlags
import allavio.infiviz.Report.data.model.PeriodCalendar

class Data {

    /**
     * The private setter blocks assignment from Kotlin code only; Gson writes the backing field by
     * reflection, so the JSON value still lands here. The same holds for every private setter
     * below.
     */
    @SerializedName("min_archival_period")
    var minArchivalPeriod: Int = 0
        private set
    /**
     * Snake-case property names mirror their keys, but renaming them is harmless because
     * SerializedName fixes the JSON name.
     */
    @SerializedName("allow_device_time_change")
    var allow_device_time_change: Boolean = false
    @SerializedName("demo_enabled")
    var demoEnabled: Boolean = false
        private set
    @SerializedName("email")
    var email: String? = null
    @SerializedName("username")
    var username: String? = null
    @SerializedName("start_after")
    var startAfter: Long = 0
    @SerializedName("stop_after")
    var stopAfter: Long = 0
        private set
    @SerializedName("poll_offset")
    var pollOffset: Long = 0
        private set
    @SerializedName("task_done_anim")
    var taskDoneAnim: Boolean = false
        private set
    @SerializedName("image_width")
    var imageWidth: Int = 0
        private set
    @SerializedName("image_height")
    var imageHeight: Int = 0
        private set
    @SerializedName("camera_capture_logic")
    var cameraCaptureLogic: Int = 0
        private set
    @SerializedName("reference_direction_on_camera")
    var reference_direction_on_camera: Boolean = false
    @SerializedName("clear_database_on_logout")
    var clear_database_on_logout: Boolean = false
    @SerializedName("before_after_allowed")
    var before_after_allowed: Boolean = false
    @SerializedName("store_login_cred")
    var store_login_cred: Boolean = false
    @SerializedName("action_screen_add_image")
    var action_screen_add_image: Boolean = false
    @SerializedName("action_detail_screen_add_image")
    var action_detail_screen_add_image: Boolean = false
    @SerializedName("max_zoom")
    var max_zoom: Int = 0
    @SerializedName("zoom_allowed")
    var zoom_allowed: Boolean = false
    @SerializedName("flash_allowed")
    var flash_allowed: Boolean = false
    @SerializedName("store_level_actions_enabled")
    var storeLevelActionsEnabled: Boolean = false
    @SerializedName("actions_screen")
    var actions_screen: Boolean = false
    @SerializedName("orientation_change_temp")
    var orientation_change_temp: Boolean = false
    @SerializedName("user_wait_for_real_time_actions")
    var user_wait_for_real_time_actions: Boolean = false
    @SerializedName("guidelines")
    var guidelines: Boolean = false
    /**
     * Null when geo_location is absent, so readers must check it before reading the radius or
     * flags.
     */
    @SerializedName("geo_location")
    var geolocation: Geolocation? = null
    @SerializedName("in_app_processing")
    var in_app_processing: Boolean = false
    @SerializedName("overlay_on_camera_screen")
    var overlay_on_camera_screen: Boolean = false
    @SerializedName("fresh_support")
    var fresh_support: Boolean = false
    @SerializedName("is_landscape")
    var is_landscape: Boolean = false
    @SerializedName("max_archival_period")
    var maxArchivalPeriod: Int = 0
        private set
    @SerializedName("last_visit_performance_cards_on_guidelines_screen")
    var last_visit_performance_cards_on_guidelines_screen: Boolean = false
    @SerializedName("show_cards_on_guidelines_screen")
    var show_cards_on_guidelines_screen: Boolean = false
    @SerializedName("show_cards_on_task_category_screen")
    var show_cards_on_task_category_screen: Boolean = false
    @SerializedName("app_collapse_survey_item")
    var app_collapse_survey_item: Boolean = false
    /**
     * Gson reads only the key spelled calender, so changing the annotation text stops this list
     * from being filled.
     */
    @SerializedName("calender")
    var calender: ArrayList<PeriodCalendar>? = null
    @SerializedName("show_reports")
    var show_reports: Boolean = false
    @SerializedName("survey_questions")
    var survey_questions: Boolean = false
    @SerializedName("area_of_interest")
    var area_of_interest: Boolean = false
    @SerializedName("last_visit_performance_on_category_screen")
    var last_visit_performance_on_category_screen: Boolean = false
    @SerializedName("group_id")
    var group_id: Int = 0
    @SerializedName("image_flags")
    var image_flags: ArrayList<ImageFlags>? = null
    @SerializedName("is_archive_photos")
    var isArchivePhotos: Boolean = false
        private set
    @SerializedName("is_archive_metadata")
    var isArchiveMetaData: Boolean = false
        private set
    @SerializedName("is_bay_logic_enabled")
    var isBayLogicEnabled: Boolean = false
        private set
    /**
     * Singular property, plural key feature_configs; null when the key is absent.
     */
    @SerializedName("feature_configs")
    var featureConfig: FeatureConfig? = null
    @SerializedName("selfie_attendance_enabled")
    var selfieAttendanceEnabled: Boolean = false
        private set
    /**
     * Null when absent even if selfieAttendanceEnabled is true, so readers should check both.
     */
    @SerializedName("selfie_attendance_meta")
    var selfieAttendanceMeta: SelfieAttendanceMeta? = null
    /**
     * Primitive Int, so both an absent key and a JSON null keep 120.
     */
    @SerializedName("time_out_for_real_time_action_processing")
    var time_out_for_real_time_action_processing: Int = 120
    @SerializedName("on_device_ai_enabled")
    var on_device_ai_enabled: Boolean = false
    @SerializedName("is_survey_guidelines_enabled")
    var isSurveyGuidelinesEnabled: Boolean = false
        private set

    /**
     * Defaults to a one-element array rather than an empty one, so a missing key still gives size
     * 1.
     */
    @SerializedName("optional_accuracy_for_kpi")
    var optionalAccuracyForKpi: Array<String> = arrayOf("")

    /**
     * Boxed Boolean: a JSON null sets null instead of keeping false.
     */
    @SerializedName("not_allow_capture_when_poor_quality_detected")
    var notAllowCaptureWhenPoorQualityDetected: Boolean? = false

    /**
     * val stops reassignment from Kotlin code; without the key it holds 1 * 1024 = 1024.
     */
    @SerializedName("min_threshold_space")
    val minThresholdSpace: Int = 1 * 1024

    /**
     * Defaults to 20 when the key is absent.
     */
    @SerializedName("store_pagination_page_size")
    val paginationPageSize: Int = 20
}
