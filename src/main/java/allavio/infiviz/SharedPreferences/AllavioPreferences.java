/*
 * Stores app settings, session state and flags for each store and session in one private
 * SharedPreferences file, and reads them back with fixed defaults. Every accessor goes through
 * getUserDetailsPreferences, so all keys share one namespace, including keys built at run time
 * from store IDs, action type IDs, session IDs and tab positions. Most writes use apply, which
 * changes the in-memory map at once and writes to disk later, so a read right after a save already
 * sees the new value. updateConfig and setSyncUserData copy a server response into these keys and
 * into database tables, then start background threads that read the saved base URL and token. Some
 * accessors take a Context while others use App.appInstance, which must already be set when they
 * run.
 */
package allavio.infiviz.SharedPreferences;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.allavio.devicephoto.DevicePhotoInstance;

import org.jetbrains.annotations.NotNull;

import allavio.infiviz.App;
import allavio.infiviz.R;
import allavio.infiviz.camera.cameraenums.CaptureLogic;
import allavio.infiviz.database.DatabaseWrapper;
import allavio.infiviz.network.ApiWrapper;
import allavio.infiviz.network.pojo.res.ConfigResponseBody;
import allavio.infiviz.network.pojo.res.Data;
import allavio.infiviz.network.pojo.res.SyncUserData;
import allavio.infiviz.selfieattendance.network.GetUserSelfies;
import allavio.infiviz.utils.InfiUtils;
import allavio.infiviz.utils.OnDeviceAiUtils;
import allavio.infiviz.utils.StringResourceLanguageUtils;

import java.util.Calendar;

import retrofit2.Response;

/**
 * Holds only static members and no instance state; every value lives in the preferences file, so
 * any component in the process reads what any other component last saved.
 */
public class AllavioPreferences {
    /**
     * Key of the auth token; isUserLoggedIn checks only whether this key yields a non-null string,
     * and getTokenPref returns null when it was never saved.
     */
    private static final String TOKEN = "token";
    private static final String IS_LOGGED_IN = "is_logged_in";
    private static final String IS_STORE_CALL_MADE = "is_store_call_made";
    private static final String IS_IMAGE_SERVICE_SCHEDULED = "image_service_scheduled";
    private static final String IS_STORE_SERVICE_SCHEDULED = "store_service_scheduled";
    private static final String CURRENT_STORE_ID = "current_store_id";
    private static final String CURRENT_STORE_NAME = "current_store_name";
    private static final String CURRENT_PROCESS_MODEL_ID = "current_process_model_id";
    private static final String PROCESS_IMAGE = "process_image";
    private static final String IS_FLASH_PREF = "is_flash_pref";
    private static final String IS_ZOOM_PREF = "is_zoom_pref";
    private static final String PROCESS_API_LIMIT = "process_api_limit";
    private static final String STORE_PAGE_ID = "store_page_id";
    /**
     * Protected rather than private, so classes in this package or subclasses can use the key
     * directly; within this class it is only read, by getStorePageNumberNextPref.
     */
    protected static final String STORE_PAGE_NUMBER_NEXT = "store_page_number_next";
    private static final String PROCESSING_AVAILABLE = "process_available";
    private static final String PROCESS_MODEL_FETCHED = "process_model_fetched";
    private static final String USERNAME = "username";
    /**
     * The password is stored as the caller passes it; this class applies no transformation, and
     * getPasswordPref returns an empty string when the key is unset.
     */
    private static final String PASSWORD = "password";
    private static final String USERNAME_EMAIL = "USERNAME_EMAIL";
    private static final String PHOTO_TYPE = "photo_type";
    private static final String PHOTO_TYPES = "photo_types";
    private static final String BASE_URL = "base_url";
    private static final String GROUP_ID = "group_id";
    private static final String CATEGORY_FLAG = "category_flag";
    private static final String LOCAL_LOAD = "local_load";
    private static final String IS_SYNC_VIEW_NEEDED = "sync_view_needed";
    /**
     * Protected like STORE_PAGE_NUMBER_NEXT; within this class it is only read, by
     * getStoreUpdateKey, which returns an empty string when it is unset.
     */
    protected static final String UPDATE_STORES_KEYS = "updated_store_keys";
    private static final String UPLOAD_COUNT = "upload_count";
    private static final String NOT_UPLOAD_COUNT = "not_upload_count";
    private static final String ZOOM_LEVEL = "zoom_level";
    private static final String REQUIRED_WIDTH = "required_width";
    private static final String REQUIRED_HEIGHT = "required_height";
    /**
     * ACTION_SCREEN and the other screen and camera keys that updateConfig writes through the
     * private boolean save helpers are read back through get, which treats a missing key as true
     * rather than false.
     */
    private static final String ACTION_SCREEN = "ACTION_SCREEN";
    private static final String SURVEY_QUESTIONS = "SURVEY_QUESTIONS";
    private static final String RESULTS_SCREEN_ID = "results_screen";
    private static final String ANALYTICS_SCREEN_ID = "analytics_screen";
    private static final String IS_SHOW_REPORTS = "is_show_reports";
    private static final String IS_NEW_REPORTS = "is_new_reports";
    private static final String TASK_DONE_ANIM = "task_done_anim";
    private static final String LAST_VISIT_PERFORMANCE_ON_GUIDELINE_SCREEN = "LAST_VISIT_PERFORMANCE_ON_GUIDELINE_SCREEN";
    private static final String LAST_VISIT_PERFORMANCE_ON_CATEGORY_SCREEN = "LAST_VISIT_PERFORMANCE_ON_CATEGORY_SCREEN";
    /**
     * Not used as a setting of its own here: it only forms the suffix of the one-shot flag key
     * used by isSyncLastVisitPerformanceApiCalled and setSyncLastVisitPerformanceApiCalled.
     */
    private static final String LAST_VISIT_PERFORMANCE = "LAST_VISIT_PERFORMANCE";
    private static final String SHOW_CARDS_ON_GUIDELINE_SCREEN = "SHOW_CARDS_ON_GUIDELINE_SCREEN";
    private static final String SHOW_CARDS_ON_TASK_CATEGORY_SCREEN = "SHOW_CARDS_ON_TASK_CATEGORY_SCREEN";
    private static final String REFERENCE_DIRECTION_ON_CAMERA = "REFERENCE_DIRECTION_ON_CAMERA";
    private static final String ACTION_DETAIL_SCREEN_ADD_IMAGES = "ACTION_DETAIL_SCREEN_ADD_IMAGES";
    private static final String ACTION_SCREEN_ADD_IMAGE = "ACTION_SCREEN_ADD_IMAGE";
    private static final String IS_GUIDELINE_ENABLED = "IS_GUIDELINE_ENABLED";
    /**
     * START_AFTER, POLL_OFFSET and STOP_AFTER hold long values; their getters fall back to 120, 60
     * and 600 when unset or when the preferences object is null.
     */
    private static final String START_AFTER = "start_after";
    private static final String POLL_OFFSET = "polloffset";
    private static final String STOP_AFTER = "stop_after";
    /**
     * The same key is read by two getters with different defaults: getOverLayOnCameraScreen
     * reports true for a missing key, while isOverlayEnabled reports false.
     */
    private static final String OVERLAY_ON_CAMERA_SCREEN = "OVERLAY_ON_CAMERA_SCREEN";
    private static final String ORIENTATION_CHANGE_TEMP = "orientation_change_temp";
    private static final String BEFORE_AFTER_ALLOWED = "before_after_allowed";
    private static final String AREA_OF_INTEREST = "area_of_interest";
    private static final String STORE_LOGIN_CRED = "store_login_cred";
    private static final String IS_APP_PROCESSING = "is_app_processing";
    private static final String IS_LANDSCAPE = "is_landscape";
    private static final String CLEAR_DATABASE = "clear_database";
    private static final String IS_SURVEY_GUIDELINES_ENABLED = "is_survey_guidelines_enabled";
    /**
     * Written as an int by updateConfig; the private getter reads it through an identical string
     * literal instead of this constant, so the literal and this value must stay equal or the
     * getter always falls back to 120.
     */
    private static final String TIME_OUT_FOR_REALTIME_ACTION_PROCESSING = "TIME_OUT_FOR_REALTIME_ACTION_PROCESSING";
    /**
     * Written by saveProcessingFailedTimeout as a long; getProcessingFailedTimeout does not read
     * this key and derives its result from TIME_OUT_FOR_REALTIME_ACTION_PROCESSING instead.
     */
    private static final String PROCESSING_FAILED_TIMEOUT = "processing_failed_timeout";
    private static final String PROCESSING_FAILED_MESSAGE = "processing_failed_message";
    private static final String NotAllowCaptureWhenPoorQualityDetected = "NotAllowCaptureWhenPoorQualityDetected";
    private static final String IS_ON_DEVICE_AI_ENABLED = "IS_ON_DEVICE_AI_ENABLED";
    private static final String DEVICE_TIME_CHANGE = "DEVICE_TIME_CHANGE";
    /**
     * Holds an int encoding of the day the image deletion was last marked, year times 1000 plus
     * day of year, which isDeleteImagesCalledForToday compares against today's encoding.
     */
    private static final String DELETE_IMAGE_CALLED = "DELETE_IMAGE_CALLED";
    /**
     * SYNC_USER, TASKS_API and LAST_VISIT_PERFORMANCE are appended to a fixed string prefix to
     * form flag keys that this class only ever sets to true.
     */
    private static final String SYNC_USER = "SYNC_USER";
    private static final String TASKS_API = "TASKS_API";
    private static final String USER_WAIT_FOR_REAL_TIME_ACTIONS = "USER_WAIT_FOR_REAL_TIME_ACTIONS";
    /**
     * Marked deprecated in favour of CAMERA_CAPTURE_LOGIC; updateConfig still reads it first to
     * tell the database which logic unsynced sessions used before.
     */
    private static final String IS_BAY_LOGIC_ENABLED = "is_bay_logic_enabled";
    private static final String CLIENT = "client";
    private static final String SSO_TYPE = "sso_type";
    private static final String SHOW_TASK_COMPLETED_POPUP = "show_task_completed_popup";
    private static final String LANGUAGE_CODE_SELECTED = "language_code_selected";
    private static final String PHONE_LANGUAGE_CODE = "phone_language_code";
    private static final String LANGUAGE_NAME_SELECTED = "language_country_selected";
    private static final String IS_LANGUAGE_SUPPORT_REMOVED_DIALOG_TO_BE_SHOWN = "IS_LANGUAGE_SUPPORT_REMOVED_DIALOG_SHOWN";
    private static final String MAX_ARCHIVAL_PERIOD = "max_archival_period";
    private static final String MIN_ARCHIVAL_PERIOD = "min_archival_period";
    private static final String MIN_THRESHOLD_SPACE = "min_threshold_space";
    /**
     * PAGINATION_PAGE_SIZE holds the configured size, clamped to at least 10, and
     * PAGINATION_PAGE_SIZE_CACHED an override that getPaginationPageSize prefers whenever it is
     * present.
     */
    private static final String PAGINATION_PAGE_SIZE = "PAGINATION_PAGE_SIZE";
    private static final String PAGINATION_PAGE_SIZE_CACHED = "PAGINATION_PAGE_SIZE_CACHED";
    private static final String TOTAL_STORE_ITEMS_CACHED = "TOTAL_STORE_ITEMS_CACHED";
    private static final String IS_ARCHIVE_PHOTOS = "is_archive_photos";
    private static final String IS_ARCHIVE_METADATA = "is_archive_metadata";
    private static final String MODIFIED_ACTIONS_STORE_LEVEL_ENABLED = "modified_actions_store_level_enabled";
    /**
     * Holds a JSON array string produced by Gson, not separate entries, so readers must parse the
     * text returned by getKpiNameListOptionalFOrAccuracy.
     */
    private static final String MODIFIED_ACTIONS_KPI_NAME_LIST_FOR_OPTIONAL_ACCURACY = "modified_actions_kpi_list_for_optional_accuracy";
    private static final String SELFIE_ATTENDANCE_ENABLED = "selfie_attendance_enabled";
    private static final String SELFIE_STORE_LEVEL = "selfie_store_level";
    private static final String SELFIE_MULTIPLE_TIME = "selfie_multiple_time";
    private static final String SELFIE_MULTIPLE_TIME_FREQUENCY = "selfie_multiple_time_frequency";
    private static final String SELFIE_RETRY_COUNT = "selfie_retry_count";
    private static final String SELFIE_MODE_OF_VERIFICATION = "selfie_mode_of_verification";
    private static final String SELFIE_VERIFICATION_TIMEOUT = "selfie_verification_time_out";
    private static final String CAN_PROCEED_WITHOUT_VERIFICATION = "can_proceed_without_verification";
    private static final String REFERENCE_IMAGE_COLLECTION = "reference_image_collection";
    private static final String GEO_LOCATION_ENABLED = "geo_location_enabled";
    private static final String GEO_LOCATION_RADIUS = "geo_location_radius";
    private static final String UNVERIFIED_GEO_STORE_VISIT = "unverified_geo_store_visit";
    private static final String NONE_OF_THE_ABOVE_SELECTED = "none_of_the_above_selected";
    private static final String IS_DEMO_ENABLED = "is_demo_enabled";
    /**
     * Holds the enum constant's name as a string rather than the int the server sends;
     * getCameraCaptureLogic turns it back into a LOGIC value with valueOf.
     */
    private static final String CAMERA_CAPTURE_LOGIC = "camera_capture_logic";

    /**
     * Follows the pattern used by nearly every save method here: open the shared file, write one
     * key through an editor and apply it, so the in-memory value changes at once and the disk
     * write happens asynchronously; a null preferences object makes it a no-op.
     */
    public static void saveOrientationChangeTempPref(@NotNull final Context context, final boolean orientationChangeTemp) {
        SharedPreferences preferences = getUserDetailsPreferences(context);
        if (preferences != null) {
            SharedPreferences.Editor editor = preferences.edit();
            editor.putBoolean(ORIENTATION_CHANGE_TEMP, orientationChangeTemp);
            editor.apply();
        }
    }

    /**
     * Follows the boolean getter pattern: false both when the key is unset and when the
     * preferences object is null, so a caller cannot tell a stored false from a missing value.
     */
    public static boolean getOrientationChangeTempPref(@NotNull final Context context) {
        SharedPreferences preferences = getUserDetailsPreferences(context);
        return null != preferences && preferences.getBoolean(ORIENTATION_CHANGE_TEMP, false);
    }

    /**
     * Set by updateConfig from the response's survey-guidelines flag, so the stored value follows
     * the latest server config.
     */
    public static void saveIsSurveyGuidelinesEnabled(@NotNull final Context context, final boolean isSurveyGuidelinesEnabled) {
        SharedPreferences preferences = getUserDetailsPreferences(context);
        if (preferences != null) {
            SharedPreferences.Editor editor = preferences.edit();
            editor.putBoolean(IS_SURVEY_GUIDELINES_ENABLED, isSurveyGuidelinesEnabled);
            editor.apply();
        }
    }

    public static boolean getIsSurveyGuidelinesEnabled(@NotNull final Context context) {
        SharedPreferences preferences = getUserDetailsPreferences(context);
        return null != preferences && preferences.getBoolean(IS_SURVEY_GUIDELINES_ENABLED, false);
    }

    /**
     * Stores the photo types as a single string; the getter pairs with it through the PHOTO_TYPES
     * key, which is different from the boolean PHOTO_TYPE key.
     */
    public static void savePhotoTypesPref(@NotNull final Context context, final String photoTypes) {
        SharedPreferences preferences = getUserDetailsPreferences(context);
        if (preferences != null) {
            SharedPreferences.Editor editor = preferences.edit();
            editor.putString(PHOTO_TYPES, photoTypes);
            editor.apply();
        }
    }

    /**
     * Falls back to the text "[]" in both the unset and the null-preferences case, so a caller
     * that parses the value as a JSON array gets an empty array instead of an empty string.
     */
    public static String getPhotoTypesPref(@NotNull final Context context) {
        SharedPreferences preferences = getUserDetailsPreferences(context);
        if (preferences != null) {
            return preferences.getString(PHOTO_TYPES, "[]");
        }
        return "[]";
    }

    /**
     * The value saved here is what getBaseUrlPref returns and what the background threads in
     * updateConfig and setSyncUserData hand to the device photos module together with the token.
     */
    public static void saveBaseUrlPref(@NotNull final Context context, final String baseUrl) {
        SharedPreferences preferences = getUserDetailsPreferences(context);
        if (preferences != null) {
            SharedPreferences.Editor editor = preferences.edit();
            editor.putString(BASE_URL, baseUrl);
            editor.apply();
        }
    }

    /**
     * Despite its name, the isLoggedIn parameter is written under BEFORE_AFTER_ALLOWED and has no
     * link to the IS_LOGGED_IN key.
     */
    public static void saveBeforeAfterAllowedPref(@NotNull final Context context, final boolean isLoggedIn) {
        SharedPreferences preferences = getUserDetailsPreferences(context);
        if (preferences != null) {
            SharedPreferences.Editor editor = preferences.edit();
            editor.putBoolean(BEFORE_AFTER_ALLOWED, isLoggedIn);
            editor.apply();
        }
    }

    public static boolean getBeforeAfterAllowedPref(@NotNull final Context context) {
        SharedPreferences preferences = getUserDetailsPreferences(context);
        return null != preferences && preferences.getBoolean(BEFORE_AFTER_ALLOWED, false);
    }

    /**
     * Writes the password as plain text in the shared file, under PASSWORD; saving null removes
     * the key, after which getPasswordPref returns an empty string.
     */
    public static void savePasswordPref(@NotNull final Context context, final String password) {
        SharedPreferences preferences = getUserDetailsPreferences(context);
        if (preferences != null) {
            SharedPreferences.Editor editor = preferences.edit();
            editor.putString(PASSWORD, password);
            editor.apply();
        }
    }

    public static String getPasswordPref(@NotNull final Context context) {
        SharedPreferences preferences = getUserDetailsPreferences(context);
        if (preferences != null) {
            return preferences.getString(PASSWORD, "");
        }
        return "";
    }

    /**
     * The host parameter is stored under the CLIENT key; getClientPref returns an empty string
     * until this has been called.
     */
    public static void saveClientPref(@NotNull final Context context, final String host) {
        SharedPreferences preferences = getUserDetailsPreferences(context);
        if (preferences != null) {
            SharedPreferences.Editor editor = preferences.edit();
            editor.putString(CLIENT, host);
            editor.apply();
        }
    }

    public static String getClientPref(@NotNull final Context context) {
        SharedPreferences preferences = getUserDetailsPreferences(context);
        if (preferences != null) {
            return preferences.getString(CLIENT, "");
        }
        return "";
    }

    /**
     * Written by both updateConfig and setSyncUserData from their responses'
     * clear-database-on-logout flag, so whichever response arrives last decides the stored value.
     */
    public static void saveClearDatabasePref(@NotNull final Context context, final boolean clearDatabase) {
        SharedPreferences preferences = getUserDetailsPreferences(context);
        if (preferences != null) {
            SharedPreferences.Editor editor = preferences.edit();
            editor.putBoolean(CLEAR_DATABASE, clearDatabase);
            editor.apply();
        }
    }

    /**
     * Stores the allow-device-time-change flag that updateConfig copies from the server data;
     * getDeviceTimeChange returns false until it is saved.
     */
    public static void saveDeviceTimeChange(@NotNull final Context context, final boolean change) {
        SharedPreferences preferences = getUserDetailsPreferences(context);
        if (preferences != null) {
            SharedPreferences.Editor editor = preferences.edit();
            editor.putBoolean(DEVICE_TIME_CHANGE, change);
            editor.apply();
        }
    }

    public static boolean getDeviceTimeChange(@NotNull final Context context) {
        SharedPreferences preferences = getUserDetailsPreferences(context);
        return null != preferences && preferences.getBoolean(DEVICE_TIME_CHANGE, false);
    }

    public static boolean getClearDatabasePref(@NotNull final Context context) {
        SharedPreferences preferences = getUserDetailsPreferences(context);
        return null != preferences && preferences.getBoolean(CLEAR_DATABASE, false);
    }

    /**
     * Written by updateConfig and setSyncUserData from the server's store-login-credential flag.
     */
    public static void saveStoreLoginCredPref(@NotNull final Context context, final boolean store_login_cred) {
        SharedPreferences preferences = getUserDetailsPreferences(context);
        if (preferences != null) {
            SharedPreferences.Editor editor = preferences.edit();
            editor.putBoolean(STORE_LOGIN_CRED, store_login_cred);
            editor.apply();
        }
    }

    /**
     * Unlike most boolean getters here, an unset key reads as true; a null preferences object
     * still yields false because the && short-circuits before getBoolean runs.
     */
    public static boolean getStoreLoginCredPref(@NotNull final Context context) {
        SharedPreferences preferences = getUserDetailsPreferences(context);
        return null != preferences && preferences.getBoolean(STORE_LOGIN_CRED, true);
    }

    /**
     * Copied from the server's area-of-interest flag by both updateConfig and setSyncUserData.
     */
    public static void saveAreaOfInterestPref(@NotNull final Context context, final boolean areaOfInterest) {
        SharedPreferences preferences = getUserDetailsPreferences(context);
        if (preferences != null) {
            SharedPreferences.Editor editor = preferences.edit();
            editor.putBoolean(AREA_OF_INTEREST, areaOfInterest);
            editor.apply();
        }
    }

    public static boolean getAreaOfInterestPref(@NotNull final Context context) {
        SharedPreferences preferences = getUserDetailsPreferences(context);
        return null != preferences && preferences.getBoolean(AREA_OF_INTEREST, false);
    }

    /**
     * Falls back to the same fixed literal URL that getPublicUrl returns, for an unset key and for
     * a null preferences object, so callers get a non-empty URL before any saveBaseUrlPref.
     */
    public static String getBaseUrlPref(@NotNull final Context context) {
        SharedPreferences preferences = getUserDetailsPreferences(context);
        if (preferences != null) {
            return preferences.getString(BASE_URL, "https://public.example/");
        }
        return "https://public.example/";
    }

    /**
     * Stores the landscape flag from the server data; getIsLandscapePref reads it with a default
     * of false.
     */
    public static void saveIsLandscapePref(@NotNull final Context context, final boolean is_landscape) {
        SharedPreferences preferences = getUserDetailsPreferences(context);
        if (preferences != null) {
            SharedPreferences.Editor editor = preferences.edit();
            editor.putBoolean(IS_LANDSCAPE, is_landscape);
            editor.apply();
        }
    }

    public static boolean getIsLandscapePref(@NotNull final Context context) {
        SharedPreferences preferences = getUserDetailsPreferences(context);
        return null != preferences && preferences.getBoolean(IS_LANDSCAPE, false);
    }

    /**
     * Stores the in-app processing flag, which updateConfig writes several times from the same
     * field and setSyncUserData writes twice from its own field.
     */
    public static void saveIsAppProcessingPref(@NotNull final Context context, final boolean in_app_processing) {
        SharedPreferences preferences = getUserDetailsPreferences(context);
        if (preferences != null) {
            SharedPreferences.Editor editor = preferences.edit();
            editor.putBoolean(IS_APP_PROCESSING, in_app_processing);
            editor.apply();
        }
    }

    public static boolean getIsAppProcessingPref(@NotNull final Context context) {
        SharedPreferences preferences = getUserDetailsPreferences(context);
        return null != preferences && preferences.getBoolean(IS_APP_PROCESSING, false);
    }

    /**
     * The single place that names the preferences file: every accessor opens the same named file
     * in MODE_PRIVATE, so changing this name would make all previously saved values unreadable,
     * since a different name opens a different, empty file.
     */
    private static SharedPreferences getUserDetailsPreferences(final Context context) {
        return context.getSharedPreferences("com.allavio.infiviz.infi", Context.MODE_PRIVATE);
    }

    /**
     * Uses an inline string key instead of a constant, so the getter below must repeat exactly the
     * same literal for the two to meet.
     */
    public static void saveImageServiceRunningPref(@NotNull final Context context, final boolean image_service_running) {
        SharedPreferences preferences = getUserDetailsPreferences(context);
        if (preferences != null) {
            SharedPreferences.Editor editor = preferences.edit();
            editor.putBoolean("image_service_running", image_service_running);
            editor.apply();
        }
    }

    /**
     * Reads the same inline key as saveImageServiceRunningPref; false when unset.
     */
    public static boolean getImageServiceRunningPref(@NotNull final Context context) {
        SharedPreferences preferences = getUserDetailsPreferences(context);
        return null != preferences && preferences.getBoolean("image_service_running", false);
    }

    /**
     * Writes the boolean PHOTO_TYPE key, which is separate from the string PHOTO_TYPES list
     * handled by savePhotoTypesPref.
     */
    public static void savePhotoTypePref(@NotNull final Context context, final boolean photo_type) {
        SharedPreferences preferences = getUserDetailsPreferences(context);
        if (preferences != null) {
            SharedPreferences.Editor editor = preferences.edit();
            editor.putBoolean(PHOTO_TYPE, photo_type);
            editor.apply();
        }
    }

    public static boolean getPhotoTypePref(@NotNull final Context context) {
        SharedPreferences preferences = getUserDetailsPreferences(context);
        return null != preferences && preferences.getBoolean(PHOTO_TYPE, false);
    }

    /**
     * Also called by updateConfig with the username from the server data, which replaces any value
     * saved earlier.
     */
    public static void saveUserNamePref(@NotNull final Context context, final String username) {
        SharedPreferences preferences = getUserDetailsPreferences(context);
        if (preferences != null) {
            SharedPreferences.Editor editor = preferences.edit();
            editor.putString(USERNAME, username);
            editor.apply();
        }
    }

    /**
     * Returns an empty string when no username has been saved or the preferences object is null.
     */
    public static String getUserNamePref(final Context context) {
        SharedPreferences preferences = getUserDetailsPreferences(context);
        if (preferences != null) {
            return preferences.getString(USERNAME, "");
        }
        return "";
    }

    /**
     * The username parameter holds the email address; it is stored under the USERNAME_EMAIL key,
     * which updateConfig fills from the server data.
     */
    public static void saveUserEmailPref(@NotNull final Context context, final String username) {
        SharedPreferences preferences = getUserDetailsPreferences(context);
        if (preferences != null) {
            SharedPreferences.Editor editor = preferences.edit();
            editor.putString(USERNAME_EMAIL, username);
            editor.apply();
        }
    }

    public static String getUserEmailPref(@NotNull final Context context) {
        SharedPreferences preferences = getUserDetailsPreferences(context);
        if (preferences != null) {
            return preferences.getString(USERNAME_EMAIL, "");
        }
        return "";
    }

    /**
     * Stores the current process model ID; the getter uses -1 to report that none has been saved.
     */
    public static void saveCurrentProcessModelIdPref(@NotNull final Context context, final int modelId) {
        SharedPreferences preferences = getUserDetailsPreferences(context);
        if (preferences != null) {
            SharedPreferences.Editor editor = preferences.edit();
            editor.putInt(CURRENT_PROCESS_MODEL_ID, modelId);
            editor.apply();
        }
    }

    /**
     * Returns -1 both when the key is unset and when the preferences object is null, so -1 must
     * not be used as a real model ID.
     */
    public static int getCurrentProcessModelIdPref(@NotNull final Context context) {
        SharedPreferences preferences = getUserDetailsPreferences(context);
        if (preferences != null) {
            return preferences.getInt(CURRENT_PROCESS_MODEL_ID, -1);
        }
        return -1;
    }

    public static boolean getIsProcessModelFetchedPref(@NotNull final Context context) {
        SharedPreferences preferences = getUserDetailsPreferences(context);
        return null != preferences && preferences.getBoolean(PROCESS_MODEL_FETCHED, false);
    }

    /**
     * The isProcessImage parameter is written under PROCESS_MODEL_FETCHED, not under
     * PROCESS_IMAGE.
     */
    public static void saveIsProcessModelFetchedPref(@NotNull final Context context, final boolean isProcessImage) {
        SharedPreferences preferences = getUserDetailsPreferences(context);
        if (preferences != null) {
            SharedPreferences.Editor editor = preferences.edit();
            editor.putBoolean(PROCESS_MODEL_FETCHED, isProcessImage);
            editor.apply();
        }
    }

    public static boolean getIsProcessingAvailablePref(@NotNull final Context context) {
        SharedPreferences preferences = getUserDetailsPreferences(context);
        return null != preferences && preferences.getBoolean(PROCESSING_AVAILABLE, false);
    }

    /**
     * Like the method above, the isProcessImage parameter is stored under a different key, here
     * PROCESSING_AVAILABLE.
     */
    public static void saveIsProcessingAvailablePref(@NotNull final Context context, final boolean isProcessImage) {
        SharedPreferences preferences = getUserDetailsPreferences(context);
        if (preferences != null) {
            SharedPreferences.Editor editor = preferences.edit();
            editor.putBoolean(PROCESSING_AVAILABLE, isProcessImage);
            editor.apply();
        }
    }

    public static boolean getIsProcessImagePref(@NotNull final Context context) {
        SharedPreferences preferences = getUserDetailsPreferences(context);
        return null != preferences && preferences.getBoolean(PROCESS_IMAGE, false);
    }

    public static void saveIsProcessImagePref(@NotNull final Context context, final boolean isProcessImage) {
        SharedPreferences preferences = getUserDetailsPreferences(context);
        if (preferences != null) {
            SharedPreferences.Editor editor = preferences.edit();
            editor.putBoolean(PROCESS_IMAGE, isProcessImage);
            editor.apply();
        }
    }

    /**
     * Returns null rather than an empty string when no token is stored, which is what
     * isUserLoggedIn relies on.
     */
    public static String getTokenPref(@NotNull final Context context) {
        SharedPreferences preferences = getUserDetailsPreferences(context);
        if (preferences != null) {
            return preferences.getString(TOKEN, null);
        }
        return null;
    }

    /**
     * Passing null is the same as removing the key, per the SharedPreferences editor contract, so
     * saving a null token makes isUserLoggedIn return false.
     */
    public static void saveTokenPref(@NotNull final Context context, final String token) {
        SharedPreferences preferences = getUserDetailsPreferences(context);
        if (preferences != null) {
            SharedPreferences.Editor editor = preferences.edit();
            editor.putString(TOKEN, token);
            editor.apply();
        }
    }

    /**
     * Returns an empty string when no SSO type has been saved.
     */
    public static String getSSOType(@NotNull final Context context) {
        SharedPreferences preferences = getUserDetailsPreferences(context);
        if (preferences != null) {
            return preferences.getString(SSO_TYPE, "");
        }
        return "";
    }

    public static void saveSSOType(@NotNull final Context context, final String ssoType) {
        SharedPreferences preferences = getUserDetailsPreferences(context);
        if (preferences != null) {
            SharedPreferences.Editor editor = preferences.edit();
            editor.putString(SSO_TYPE, ssoType);
            editor.apply();
        }
    }

    /**
     * Reads only the stored flag; isUserLoggedIn checks the token instead, and the two keys are
     * written independently, so they can disagree.
     */
    public static boolean getIsLoggedInPref(@NotNull final Context context) {
        SharedPreferences preferences = getUserDetailsPreferences(context);
        return null != preferences && preferences.getBoolean(IS_LOGGED_IN, false);
    }

    public static void saveIsLoggedInPref(@NotNull final Context context, final boolean isLoggedIn) {
        SharedPreferences preferences = getUserDetailsPreferences(context);
        if (preferences != null) {
            SharedPreferences.Editor editor = preferences.edit();
            editor.putBoolean(IS_LOGGED_IN, isLoggedIn);
            editor.apply();
        }
    }

    public static boolean getIsStoreCallMadePref(@NotNull final Context context) {
        SharedPreferences preferences = getUserDetailsPreferences(context);
        return null != preferences && preferences.getBoolean(IS_STORE_CALL_MADE, false);
    }

    public static void saveIsStoreCallMadePref(@NotNull final Context context, final boolean isStoreCallMade) {
        SharedPreferences preferences = getUserDetailsPreferences(context);
        if (preferences != null) {
            SharedPreferences.Editor editor = preferences.edit();
            editor.putBoolean(IS_STORE_CALL_MADE, isStoreCallMade);
            editor.apply();
        }
    }

    protected static final String IS_LAST_PAGE_FOR_STORES_LIST = "is_last_page_for_stores_list";

    /**
     * Reads a protected key that no method in this class writes; an unset key reads as false.
     */
    public static boolean isLastPageForStoresList(@NotNull final Context context) {
        SharedPreferences preferences = getUserDetailsPreferences(context);
        return null != preferences && preferences.getBoolean(IS_LAST_PAGE_FOR_STORES_LIST, false);
    }

    public static boolean getIsImageServiceScheduledPref(@NotNull final Context context) {
        SharedPreferences preferences = getUserDetailsPreferences(context);
        return null != preferences && preferences.getBoolean(IS_IMAGE_SERVICE_SCHEDULED, false);
    }

    public static void saveIsImageServiceScheduledPref(@NotNull final Context context, final boolean isImageServiceScheduled) {
        SharedPreferences preferences = getUserDetailsPreferences(context);
        if (preferences != null) {
            SharedPreferences.Editor editor = preferences.edit();
            editor.putBoolean(IS_IMAGE_SERVICE_SCHEDULED, isImageServiceScheduled);
            editor.apply();
        }
    }

    public static boolean getIsStoreServiceScheduledPref(@NotNull final Context context) {
        SharedPreferences preferences = getUserDetailsPreferences(context);
        return null != preferences && preferences.getBoolean(IS_STORE_SERVICE_SCHEDULED, false);
    }

    public static void saveIsStoreServiceScheduledPref(@NotNull final Context context, final boolean isStoreServiceScheduled) {
        SharedPreferences preferences = getUserDetailsPreferences(context);
        if (preferences != null) {
            SharedPreferences.Editor editor = preferences.edit();
            editor.putBoolean(IS_STORE_SERVICE_SCHEDULED, isStoreServiceScheduled);
            editor.apply();
        }
    }

    /**
     * Returns null, not an empty string, when no current store has been selected or the
     * preferences object is null.
     */
    public static String getCurrentStoreIdPref(@NotNull final Context context) {
        SharedPreferences preferences = getUserDetailsPreferences(context);
        if (preferences != null) {
            return preferences.getString(CURRENT_STORE_ID, null);
        }
        return null;
    }

    public static void saveCurrentStoreIdPref(@NotNull final Context context, final String storeId) {
        SharedPreferences preferences = getUserDetailsPreferences(context);
        if (preferences != null) {
            SharedPreferences.Editor editor = preferences.edit();
            editor.putString(CURRENT_STORE_ID, storeId);
            editor.apply();
        }
    }

    /**
     * Unlike the store ID getter, the name falls back to an empty string rather than null.
     */
    public static String getCurrentStoreNamePref(@NotNull final Context context) {
        SharedPreferences preferences = getUserDetailsPreferences(context);
        if (preferences != null) {
            return preferences.getString(CURRENT_STORE_NAME, "");
        }
        return "";
    }

    public static void saveCurrentStoreNamePref(@NotNull final Context context, final String storeName) {
        SharedPreferences preferences = getUserDetailsPreferences(context);
        if (preferences != null) {
            SharedPreferences.Editor editor = preferences.edit();
            editor.putString(CURRENT_STORE_NAME, storeName);
            editor.apply();
        }
    }


    /**
     * -1 is returned when the limit was never saved, so callers can tell an unset limit from a
     * real one only if -1 is never saved as a limit.
     */
    public static int getProcessApiLimitPref(@NotNull final Context context) {
        SharedPreferences preferences = getUserDetailsPreferences(context);
        if (preferences != null) {
            return preferences.getInt(PROCESS_API_LIMIT, -1);
        }
        return -1;
    }

    public static void saveProcessApiLimitPref(@NotNull final Context context, final int limit) {
        SharedPreferences preferences = getUserDetailsPreferences(context);
        if (preferences != null) {
            SharedPreferences.Editor editor = preferences.edit();
            editor.putInt(PROCESS_API_LIMIT, limit);
            editor.apply();
        }
    }

    /**
     * Returns -1 for an unset page ID and for a null preferences object alike.
     */
    public static int getStorePageIdPref(@NotNull final Context context) {
        SharedPreferences preferences = getUserDetailsPreferences(context);
        if (preferences != null) {
            return preferences.getInt(STORE_PAGE_ID, -1);
        }
        return -1;
    }

    public static void saveStorePageIdPref(@NotNull final Context context, final int pageId) {
        SharedPreferences preferences = getUserDetailsPreferences(context);
        if (preferences != null) {
            SharedPreferences.Editor editor = preferences.edit();
            editor.putInt(STORE_PAGE_ID, pageId);
            editor.apply();
        }
    }

    /**
     * An unset key reads as 0, while a null preferences object yields -1, so the two fallbacks
     * differ.
     */
    public static int getStorePageNumberNextPref(@NotNull final Context context) {
        SharedPreferences preferences = getUserDetailsPreferences(context);
        if (preferences != null) {
            return preferences.getInt(STORE_PAGE_NUMBER_NEXT, 0);
        }
        return -1;
    }

    /**
     * Reads the protected UPDATE_STORES_KEYS key as a string, empty when unset.
     */
    public static String getStoreUpdateKey(@NotNull final Context context) {
        SharedPreferences preferences = getUserDetailsPreferences(context);
        if (preferences != null) {
            return preferences.getString(UPDATE_STORES_KEYS, "");
        }
        return "";
    }


    /**
     * Returns 0 when unset; updateConfig reads it twice while computing the next group ID.
     */
    public static int getGroupIdPref(@NotNull final Context context) {
        SharedPreferences preferences = getUserDetailsPreferences(context);
        if (preferences != null) {
            return preferences.getInt(GROUP_ID, 0);
        }
        return 0;
    }

    /**
     * Uses commit rather than apply, so the value is written to disk on the calling thread before
     * the method returns; the boolean result of commit is dropped.
     */
    public static void saveGroupIdPref(@NotNull final Context context, final int groupId) {
        SharedPreferences preferences = getUserDetailsPreferences(context);
        if (preferences != null) {
            SharedPreferences.Editor editor = preferences.edit();
            editor.putInt(GROUP_ID, groupId);
            editor.commit();
        }
    }

    public static boolean getCategoryFlagPref(@NotNull final Context context) {
        SharedPreferences preferences = getUserDetailsPreferences(context);
        return null != preferences && preferences.getBoolean(CATEGORY_FLAG, false);
    }

    public static void saveCategoryFlagPref(@NotNull final Context context, final boolean categoryFlag) {
        SharedPreferences preferences = getUserDetailsPreferences(context);
        if (preferences != null) {
            SharedPreferences.Editor editor = preferences.edit();
            editor.putBoolean(CATEGORY_FLAG, categoryFlag);
            editor.apply();
        }
    }

    public static boolean getLocalLoadPref(@NotNull final Context context) {
        SharedPreferences preferences = getUserDetailsPreferences(context);
        return null != preferences && preferences.getBoolean(LOCAL_LOAD, false);
    }


    /**
     * Stores the local load flag that getLocalLoadPref reads with a default of false.
     */
    public static void saveLocalLoadFlagPref(@NotNull final Context context, final boolean localLoad) {
        SharedPreferences preferences = getUserDetailsPreferences(context);
        if (preferences != null) {
            SharedPreferences.Editor editor = preferences.edit();
            editor.putBoolean(LOCAL_LOAD, localLoad);
            editor.apply();
        }
    }

    public static boolean getIsSyncViewNeededPref(@NotNull final Context context) {
        SharedPreferences preferences = getUserDetailsPreferences(context);
        return null != preferences && preferences.getBoolean(IS_SYNC_VIEW_NEEDED, false);
    }

    /**
     * The is_model_service_scheduled parameter is stored under IS_SYNC_VIEW_NEEDED.
     */
    public static void saveIsSyncViewNeededPref(@NotNull final Context context, final boolean is_model_service_scheduled) {
        SharedPreferences preferences = getUserDetailsPreferences(context);
        if (preferences != null) {
            SharedPreferences.Editor editor = preferences.edit();
            editor.putBoolean(IS_SYNC_VIEW_NEEDED, is_model_service_scheduled);
            editor.apply();
        }
    }

    /**
     * Defaults to 0 when the upload count was never saved.
     */
    public static int getUploadCountPref(@NotNull final Context context) {
        SharedPreferences preferences = getUserDetailsPreferences(context);
        if (preferences != null) {
            return preferences.getInt(UPLOAD_COUNT, 0);
        }
        return 0;
    }

    /**
     * Replaces the stored count with the given value; this class offers no increment, so callers
     * compute the new count themselves.
     */
    public static void saveUploadCountPref(@NotNull final Context context, final int count) {
        SharedPreferences preferences = getUserDetailsPreferences(context);
        if (preferences != null) {
            SharedPreferences.Editor editor = preferences.edit();
            editor.putInt(UPLOAD_COUNT, count);
            editor.apply();
        }
    }

    /**
     * Defaults to 0 like the upload count, and is written only through saveNotUploadCountPref.
     */
    public static int getNotUploadCountPref(@NotNull final Context context) {
        SharedPreferences preferences = getUserDetailsPreferences(context);
        if (preferences != null) {
            return preferences.getInt(NOT_UPLOAD_COUNT, 0);
        }
        return 0;
    }

    public static void saveNotUploadCountPref(@NotNull final Context context, final int count) {
        SharedPreferences preferences = getUserDetailsPreferences(context);
        if (preferences != null) {
            SharedPreferences.Editor editor = preferences.edit();
            editor.putInt(NOT_UPLOAD_COUNT, count);
            editor.apply();
        }
    }

    /**
     * updateConfig and setSyncUserData store 20 here when the server's max zoom is 0 or below.
     */
    public static void saveZoomLevel(@NotNull final Context context, final int zoom) {
        SharedPreferences preferences = getUserDetailsPreferences(context);
        if (preferences != null) {
            SharedPreferences.Editor editor = preferences.edit();
            editor.putInt(ZOOM_LEVEL, zoom);
            editor.apply();
        }
    }

    /**
     * Returns 0 when unset, which is below the fallback of 20 that the config methods write.
     */
    public static int getZoomLevel(@NotNull final Context context) {
        SharedPreferences preferences = getUserDetailsPreferences(context);
        if (preferences != null) {
            return preferences.getInt(ZOOM_LEVEL, 0);
        }
        return 0;
    }

    /**
     * Filled from the config's image width in updateConfig, or from the midpoint of the min and
     * max widths in setSyncUserData.
     */
    public static void saveRequiredWidth(@NotNull final Context context, final int width) {
        SharedPreferences preferences = getUserDetailsPreferences(context);
        if (preferences != null) {
            SharedPreferences.Editor editor = preferences.edit();
            editor.putInt(REQUIRED_WIDTH, width);
            editor.apply();
        }
    }

    /**
     * The parameter named width is stored as the required height under REQUIRED_HEIGHT.
     */
    public static void saveRequiredHeight(@NotNull final Context context, final int width) {
        SharedPreferences preferences = getUserDetailsPreferences(context);
        if (preferences != null) {
            SharedPreferences.Editor editor = preferences.edit();
            editor.putInt(REQUIRED_HEIGHT, width);
            editor.apply();
        }
    }

    /**
     * Both dimension getters return 0 until a config response has been applied.
     */
    public static int getRequiredWidth(@NotNull final Context context) {
        SharedPreferences preferences = getUserDetailsPreferences(context);
        if (preferences != null) {
            return preferences.getInt(REQUIRED_WIDTH, 0);
        }
        return 0;
    }

    public static int getRequiredHeight(@NotNull final Context context) {
        SharedPreferences preferences = getUserDetailsPreferences(context);
        if (preferences != null) {
            return preferences.getInt(REQUIRED_HEIGHT, 0);
        }
        return 0;
    }

    /**
     * Written by updateConfig and setSyncUserData from the server's flash-allowed flag.
     */
    public static void saveIsFlashAllowed(@NotNull final Context context, final boolean isFlash) {
        SharedPreferences preferences = getUserDetailsPreferences(context);
        if (preferences != null) {
            SharedPreferences.Editor editor = preferences.edit();
            editor.putBoolean(IS_FLASH_PREF, isFlash);
            editor.apply();
        }
    }

    /**
     * @param context                   app context
     * @param isStoreLeveActionsEnabled store level actions enabled/disabled
     */
    public static void saveIsStoreLevelActionsEnabled(@NotNull final Context context, final boolean isStoreLeveActionsEnabled) {
        SharedPreferences preferences = getUserDetailsPreferences(context);
        if (preferences != null) {
            SharedPreferences.Editor editor = preferences.edit();
            editor.putBoolean(MODIFIED_ACTIONS_STORE_LEVEL_ENABLED, isStoreLeveActionsEnabled);
            editor.apply();
        }
    }

    /**
     * Reads the flag that updateConfig copies from the store-level-actions field of the server
     * data; false when unset.
     */
    public static boolean getIsStoreLevelActionsEnabled(@NotNull final Context context) {
        SharedPreferences preferences = getUserDetailsPreferences(context);
        if (preferences != null) {
            return preferences.getBoolean(MODIFIED_ACTIONS_STORE_LEVEL_ENABLED, false);
        }
        return false;
    }

    /**
     * @param context                        app context
     * @param kpiNameListOptionalForAccuracy actions KPI name list for optional accuracy, stored as JSON
     */
    public static void saveKpiNameListOptionalForAccuracy(@NotNull final Context context, final String[] kpiNameListOptionalForAccuracy) {
        SharedPreferences preferences = getUserDetailsPreferences(context);
        if (preferences != null) {
            SharedPreferences.Editor editor = preferences.edit();
            Gson gson = new Gson();
            // Turns the array into JSON text, so an array holding a and b becomes ["a","b"]; Gson
            // writes a null array as the text null.
            String kpiNameListJson = gson.toJson(kpiNameListOptionalForAccuracy);
            editor.putString(MODIFIED_ACTIONS_KPI_NAME_LIST_FOR_OPTIONAL_ACCURACY, kpiNameListJson);
            editor.apply();
        }
    }

    /**
     * Returns the raw JSON text, or an empty string when unset; an empty string is not valid JSON,
     * so a parser fed this value must handle that case.
     */
    public static String getKpiNameListOptionalFOrAccuracy(@NotNull final Context context) {
        SharedPreferences preferences = getUserDetailsPreferences(context);
        if (preferences != null) {
            return preferences.getString(MODIFIED_ACTIONS_KPI_NAME_LIST_FOR_OPTIONAL_ACCURACY, "");
        }
        return "";
    }

    /**
     * Written by updateConfig and setSyncUserData from the server's zoom-allowed flag.
     */
    public static void saveIsZoomAllowed(@NotNull final Context context, final boolean isZoom) {
        SharedPreferences preferences = getUserDetailsPreferences(context);
        if (preferences != null) {
            SharedPreferences.Editor editor = preferences.edit();
            editor.putBoolean(IS_ZOOM_PREF, isZoom);
            editor.apply();
        }
    }

    /**
     * Returns false when the flash flag is unset or the preferences object is null.
     */
    public static boolean getFlashPref(@NotNull final Context context) {
        SharedPreferences preferences = getUserDetailsPreferences(context);
        if (preferences != null) {
            return preferences.getBoolean(IS_FLASH_PREF, false);
        }
        return false;
    }

    public static boolean getZoomPref(@NotNull final Context context) {
        SharedPreferences preferences = getUserDetailsPreferences(context);
        if (preferences != null) {
            return preferences.getBoolean(IS_ZOOM_PREF, false);
        }
        return false;
    }

    public static void saveIsShowReport(@NotNull final Context context, final boolean isShowReports) {
        SharedPreferences preferences = getUserDetailsPreferences(context);
        if (preferences != null) {
            SharedPreferences.Editor editor = preferences.edit();
            editor.putBoolean(IS_SHOW_REPORTS, isShowReports);
            editor.apply();
        }
    }

    /**
     * False until a config or sync-user response sets the show-reports flag.
     */
    public static boolean getIsShowReport(@NotNull final Context context) {
        SharedPreferences preferences = getUserDetailsPreferences(context);
        if (preferences != null) {
            return preferences.getBoolean(IS_SHOW_REPORTS, false);
        }
        return false;
    }

    /**
     * Stores the new-reports flag; unlike show-reports, neither config method in this class writes
     * it.
     */
    public static void saveIsNewReport(@NotNull final Context context, final boolean isNewReports) {
        SharedPreferences preferences = getUserDetailsPreferences(context);
        if (preferences != null) {
            SharedPreferences.Editor editor = preferences.edit();
            editor.putBoolean(IS_NEW_REPORTS, isNewReports);
            editor.apply();
        }
    }

    public static boolean getIsNewReport(@NotNull final Context context) {
        SharedPreferences preferences = getUserDetailsPreferences(context);
        if (preferences != null) {
            return preferences.getBoolean(IS_NEW_REPORTS, false);
        }
        return false;
    }

    public static void saveTaskCompletedPopupAllowed(@NotNull Context context, boolean allow_task_completed_popup) {
        SharedPreferences preferences = getUserDetailsPreferences(context);
        if (preferences != null) {
            SharedPreferences.Editor editor = preferences.edit();
            editor.putBoolean(SHOW_TASK_COMPLETED_POPUP, allow_task_completed_popup);
            editor.apply();
        }
    }

    /**
     * Returns false until saveTaskCompletedPopupAllowed stores true.
     */
    public static boolean isTaskCompletedPopupAllowed(@NotNull Context context) {
        SharedPreferences preferences = getUserDetailsPreferences(context);
        if (preferences != null) {
            return preferences.getBoolean(SHOW_TASK_COMPLETED_POPUP, false);
        }
        return false;
    }

    /**
     * Reads the flag that updateConfig writes through saveGuidelines just before it decides
     * whether to sync last-visit performance.
     */
    public static boolean isGuidelinesEnabled(@NotNull Context context) {
        SharedPreferences preferences = getUserDetailsPreferences(context);
        return preferences.getBoolean(IS_GUIDELINE_ENABLED, false);
    }

    /**
     * The store ID itself is the key, with no prefix, so it shares the namespace with every
     * constant key; a store ID equal to another key's name would overwrite that entry.
     */
    public static void saveTimeStampForStore(@NotNull final Context context, final long time, final String storeId) {
        SharedPreferences preferences = getUserDetailsPreferences(context);
        if (preferences != null) {
            SharedPreferences.Editor editor = preferences.edit();
            editor.putLong(storeId, time);
            editor.apply();
        }
    }

    /**
     * Returns 0 when no timestamp has been saved for the store ID.
     */
    public static long getTimeStampForStore(@NotNull final Context context, final String storeId) {
        SharedPreferences preferences = getUserDetailsPreferences(context);
        if (preferences != null) {
            return preferences.getLong(storeId, 0);
        }
        return 0;
    }

    /**
     * Sets a flag under a fixed literal key and returns false in every case, so the return value
     * carries no information.
     */
    public static boolean afterUpdate() {
        SharedPreferences preferences = getUserDetailsPreferences((App.appInstance));
        if (null != preferences) {
            preferences.edit().putBoolean("2.14.1", true).apply();
        }
        return false;
    }


    /**
     * Applies a server config response on the calling thread and does nothing when getData() is
     * null; a null response throws NullPointerException. Its saves go through apply, so later
     * reads within this method already see the new values.
     */
    public static void updateConfig(final Context context, ConfigResponseBody response) {

        if (response.getData() != null) {

            // Read before any save below, so the database call gets the bay-logic flag from before
            // this response together with the new capture logic int; the new capture logic itself
            // is only stored at the end.
            boolean isOldLogicEnabled = getIsBayLogicEnabled(context);
            int newLogic = response.getData().getCameraCaptureLogic();
            DatabaseWrapper.updateCaptureLogicForUnsyncedSessions(isOldLogicEnabled, newLogic);

            Data data = response.getData();

            AllavioPreferences.saveDeviceTimeChange(context, data.getAllow_device_time_change());
            AllavioPreferences.saveIsSurveyGuidelinesEnabled(context, data.isSurveyGuidelinesEnabled());
            AllavioPreferences.saveClearDatabasePref(context, data.getClear_database_on_logout());
            AllavioPreferences.saveOrientationChangeTempPref(context, data.getOrientation_change_temp());
            AllavioPreferences.saveIsStoreLevelActionsEnabled(context, data.getStoreLevelActionsEnabled());
            AllavioPreferences.saveKpiNameListOptionalForAccuracy(context, data.getOptionalAccuracyForKpi());
            AllavioPreferences.saveAreaOfInterestPref(context, data.getArea_of_interest());
            AllavioPreferences.saveStoreLoginCredPref(context, data.getStore_login_cred());
            AllavioPreferences.saveIsAppProcessingPref(context, data.getIn_app_processing());
            AllavioPreferences.saveIsLandscapePref(context, data.is_landscape());
            // Writes through App.appInstance instead of the passed context; both open the same
            // named file, so the value lands in the same place.
            AllavioPreferences.setNotAllowCaptureWhenPoorQualityDetected(data.getNotAllowCaptureWhenPoorQualityDetected());
            AllavioPreferences.saveOnDeviceAiEnabled(context, data.getOn_device_ai_enabled());
            AllavioPreferences.saveBeforeAfterAllowedPref(context, data.getBefore_after_allowed());
            AllavioPreferences.saveClearDatabasePref(context, data.getClear_database_on_logout());
            DatabaseWrapper.insertFlagsDb(data.getImage_flags());
            DatabaseWrapper.insertPeriodDb(data.getCalender());
            AllavioPreferences.saveIsAppProcessingPref(context, data.getIn_app_processing());
            AllavioPreferences.saveIsFlashAllowed(context, data.getFlash_allowed());
            AllavioPreferences.saveIsZoomAllowed(context, data.getZoom_allowed());
            // A max zoom of 0 or below is replaced by 20: a server value of 0 stores 20, a value
            // of 8 stores 8.
            if (data.getMax_zoom() > 0) {
                AllavioPreferences.saveZoomLevel(context, data.getMax_zoom());
            } else {
                AllavioPreferences.saveZoomLevel(context, 20);
            }

            AllavioPreferences.saveIsShowReport(context, data.getShow_reports());
            AllavioPreferences.setOverlayEnabled(context, data.getOverlay_on_camera_screen());
            saveRequiredHeight(context, data.getImageHeight());
            saveRequiredWidth(context, data.getImageWidth());
            AllavioPreferences.saveIsLandscapePref(context, data.is_landscape());
            AllavioPreferences.saveBeforeAfterAllowedPref(context, data.getBefore_after_allowed());
            AllavioPreferences.saveAreaOfInterestPref(context, data.getArea_of_interest());
            // Takes the larger of the server group ID and the stored one and saves it plus one:
            // server 5 with stored 7 saves 8, server 9 with stored 7 saves 10. The stored value
            // grows by at least one on each call, and at Integer.MAX_VALUE the increment wraps to
            // Integer.MIN_VALUE.
            int group_id = data.getGroup_id() >= getGroupIdPref(context) ?
                    data.getGroup_id() : getGroupIdPref(context);
            saveGroupIdPref(context, ++group_id);
            AllavioPreferences.saveUserNamePref(context, data.getUsername());
            AllavioPreferences.saveIsFlashAllowed(context, data.getFlash_allowed());
            DatabaseWrapper.insertPeriodDb(data.getCalender());
            AllavioPreferences.saveIsZoomAllowed(context, data.getZoom_allowed());
            AllavioPreferences.saveOrientationChangeTempPref(context, data.getOrientation_change_temp());
            AllavioPreferences.saveStoreLoginCredPref(context, data.getStore_login_cred());
            AllavioPreferences.saveIsShowReport(context, data.getShow_reports());
            AllavioPreferences.saveIsAppProcessingPref(context, data.getIn_app_processing());
            if (data.getMax_zoom() > 0) {
                AllavioPreferences.saveZoomLevel(context, data.getMax_zoom());
            } else {
                AllavioPreferences.saveZoomLevel(context, 20);
            }
            AllavioPreferences.saveUserEmailPref(context, data.getEmail());


            AllavioPreferences.saveStartAfter(context, data.getStartAfter());
            AllavioPreferences.saveStopAfter(context, data.getStopAfter());
            AllavioPreferences.savePollOffset(context, data.getPollOffset());
            AllavioPreferences.saveIsTaskDoneAnim(context, data.getTaskDoneAnim());

            // The removal is ordered before the insert; swapping the two would let the removal act
            // on the feature config just inserted.
            DatabaseWrapper.removeResultScreenConfig();
            DatabaseWrapper.insertResultsScreenConfig(data.getFeatureConfig());

            AllavioPreferences.saveOverLayOnCameraScreen(context, data.getOverlay_on_camera_screen());
            AllavioPreferences.saveSurveyQuestions(context, data.getSurvey_questions());
            AllavioPreferences.saveGuidelines(context, data.getGuidelines());

            // saveGuidelines applied its value to the in-memory map, so this check already sees
            // the flag from this response and picks the last-visit sync or the cumulative delete
            // accordingly.
            if (AllavioPreferences.isGuidelinesEnabled(context)) {
                ApiWrapper.syncLastVisitPerformance(context);
            } else {
                DatabaseWrapper.deleteCumulative();
            }

            AllavioPreferences.saveActionScreen(context, data.getActions_screen());
            AllavioPreferences.saveUserWaitForRealTimeActions(context, data.getUser_wait_for_real_time_actions());
            AllavioPreferences.saveRefrenceDirectionOnCameraScreen(context, data.getReference_direction_on_camera());
            AllavioPreferences.saveActionDetailScrrenAddImage(context, data.getAction_detail_screen_add_image());
            AllavioPreferences.saveShowCardsOnGuidelineScreen(context, data.getShow_cards_on_guidelines_screen());
            AllavioPreferences.saveLastVisitPerformanceOnCategoruScreen(context, data.getLast_visit_performance_on_category_screen());
            AllavioPreferences.saveLastVisitPerformanceOnGuidelinesScreen(context, data.getLast_visit_performance_cards_on_guidelines_screen());
            AllavioPreferences.saveActionScreenAddImage(context, data.getAction_screen_add_image());
            AllavioPreferences.saveShowCardsOnTaskCatrgoryScreen(context, data.getShow_cards_on_task_category_screen());
            AllavioPreferences.saveTimeOutForRealTimeActionProcessing(context, data.getTime_out_for_real_time_action_processing());
            AllavioPreferences.saveMinArchivalPeriod(context, data.getMinArchivalPeriod());
            AllavioPreferences.saveMaxArchivalPeriod(context, data.getMaxArchivalPeriod());
            // This isArchiveMetadata overload takes a boolean and is the private saver, not the
            // public getter of the same name.
            AllavioPreferences.isArchiveMetadata(context, data.isArchiveMetaData());
            AllavioPreferences.saveMinThresholdSpace(context, data.getMinThresholdSpace());
            // savePaginationPageSize clamps the server value to at least 10 before storing it.
            AllavioPreferences.savePaginationPageSize(context, data.getPaginationPageSize());
            // Like isArchiveMetadata above, this boolean overload is the private saver for
            // IS_ARCHIVE_PHOTOS.
            AllavioPreferences.isArchivePhotos(context, data.isArchivePhotos());
            AllavioPreferences.saveSelfieAttendanceEnabled(context, data.getSelfieAttendanceEnabled());
            // Selfie settings are updated only when the meta block is present; without it, the
            // values saved from an earlier response stay in place.
            if (data.getSelfieAttendanceMeta() != null) {
                AllavioPreferences.saveSelfieStoreLevelAttendance(context, data.getSelfieAttendanceMeta().getSelfieStoreLevel());
                AllavioPreferences.saveSelfieMultipleTimesAttendance(context, data.getSelfieAttendanceMeta().getSelfieMultipleTime());
                AllavioPreferences.saveSelfieMultipleTimesFrequency(context, data.getSelfieAttendanceMeta().getSelfieMultipleTimeFrequency());
                AllavioPreferences.saveSelfieVerificationTimeout(context, data.getSelfieAttendanceMeta().getSelfieVerificationTimeout());
                // A null mode is replaced by "on_cloud" before saving, because
                // saveSelfieModeOfVerification calls equals on the mode and would throw on null.
                if (data.getSelfieAttendanceMeta().getSelfieModeOfVerification() != null) {
                    AllavioPreferences.saveSelfieModeOfVerification(context, data.getSelfieAttendanceMeta().getSelfieModeOfVerification());
                } else {
                    AllavioPreferences.saveSelfieModeOfVerification(context, "on_cloud");
                }
                AllavioPreferences.saveSelfieRetryCount(context, data.getSelfieAttendanceMeta().getRetrySelfieCount());
                AllavioPreferences.saveCanProceedWithoutSelfieVerification(context, data.getSelfieAttendanceMeta().getCanProceedWithoutVerification());

                AllavioPreferences.saveIsReferenceImageCollection(context, data.getSelfieAttendanceMeta().isReferenceImageCollection());
            }

            // Geolocation keys likewise keep their earlier values when the response has no
            // geolocation block.
            if (data.getGeolocation() != null) {
                AllavioPreferences.saveGeoLocationEnabled(context, data.getGeolocation().getGeoLocationEnabled());
                AllavioPreferences.saveGeoLocationRadius(context, data.getGeolocation().getGeoLocationRadius());
                AllavioPreferences.saveUnverifiedGeoStoreVisit(context, data.getGeolocation().getUnverifiedGeoStoreVisit());
            }

            // initialize on-device AI and the device photos module in the background
            new Thread(new Runnable() {
                @Override
                public void run() {
                    // Runs concurrently with the rest of updateConfig; it reads the base URL and
                    // token from App.appInstance at run time, and updateConfig writes neither, so
                    // they come from earlier saves.
                    OnDeviceAiUtils.init(context);
                    DevicePhotoInstance.Companion.initDevicePhotosModule(App.appInstance,
                            AllavioPreferences.getBaseUrlPref(App.appInstance),
                            AllavioPreferences.getTokenPref(App.appInstance));
                }
            }).start();

            // fetch attendance selfies in the background
            new Thread(new Runnable() {
                @Override
                public void run() {
                    // Separate thread with no ordering against the first one or against the saves
                    // that follow, so the fetch can start before the demo and capture logic keys
                    // are written.
                    GetUserSelfies.Companion.fetch(context);
                }
            }).start();
            AllavioPreferences.saveIsDemoEnabled(context, data.getDemoEnabled());
            // Stores the enum name returned by InfiUtils.Companion.convertIntToEnum for the server
            // int, completing the capture logic switch that began with the database update at the
            // top.
            AllavioPreferences.saveCameraCaptureLogic(context, data.getCameraCaptureLogic());


        }

    }

    /**
     * An unset or zero value becomes 120; any other stored value, negatives included, is returned
     * unchanged. getProcessingFailedTimeout turns this into milliseconds.
     */
    private static int getTimeOutForRealTimeActionProcessing(final Context context) {
        int data = getInt(context, "TIME_OUT_FOR_REALTIME_ACTION_PROCESSING");
        return data == 0 ? 120 : data;
    }

    /**
     * All the screen getters from here down through getOverLayOnCameraScreen delegate to get, so
     * each reports true until updateConfig writes the key.
     */
    public static boolean getShowCardsOnTaskCatrgoryScreen(@NotNull final Context context) {
        return get(context, SHOW_CARDS_ON_TASK_CATEGORY_SCREEN);
    }

    public static boolean getActionScreenAddImage(@NotNull final Context context) {
        return get(context, ACTION_SCREEN_ADD_IMAGE);
    }

    public static boolean getLastVisitPerformanceOnGuidelinesScreen(@NotNull final Context context) {
        return get(context, LAST_VISIT_PERFORMANCE_ON_GUIDELINE_SCREEN);
    }

    public static boolean getLastVisitPerformanceOnCategoruScreen(@NotNull final Context context) {
        return get(context, LAST_VISIT_PERFORMANCE_ON_CATEGORY_SCREEN);
    }

    public static boolean getShowCardsOnGuidelineScreen(@NotNull final Context context) {
        return get(context, SHOW_CARDS_ON_GUIDELINE_SCREEN);
    }

    public static boolean getActionDetailScrrenAddImage(@NotNull final Context context) {
        return get(context, ACTION_DETAIL_SCREEN_ADD_IMAGES);
    }

    public static boolean getRefrenceDirectionOnCameraScreen(@NotNull final Context context) {
        return get(context, REFERENCE_DIRECTION_ON_CAMERA);
    }

    public static boolean getUserWaitForRealTimeActions(@NotNull final Context context) {
        return get(context, USER_WAIT_FOR_REAL_TIME_ACTIONS);
    }

    public static boolean getActionScreen(@NotNull final Context context) {
        return get(context, ACTION_SCREEN);
    }

    /**
     * Same read as the overload above but through App.appInstance, for callers that have no
     * Context at hand.
     */
    public static boolean getActionScreen() {
        return get(App.appInstance, ACTION_SCREEN);
    }

    public static boolean getSurveyQuestions(@NotNull final Context context) {
        return get(context, SURVEY_QUESTIONS);
    }

    public static boolean getOverLayOnCameraScreen(@NotNull final Context context) {
        return get(context, OVERLAY_ON_CAMERA_SCREEN);
    }

    /**
     * Default is true, so a flag never written reads as enabled and only the null-preferences path
     * yields false; getBoolean below reads the same way but defaults to false.
     */
    public static boolean get(@NotNull final Context context, final String screen) {
        SharedPreferences preferences = getUserDetailsPreferences(context);
        if (preferences != null) {
            return preferences.getBoolean(screen, true);
        }
        return false;
    }

    /**
     * Same lookup as get but with false as the default, used by the archive, selfie and
     * geolocation getters.
     */
    public static boolean getBoolean(@NotNull final Context context, final String screen) {
        SharedPreferences preferences = getUserDetailsPreferences(context);
        if (preferences != null) {
            return preferences.getBoolean(screen, false);
        }
        return false;
    }

    /**
     * Returns 0 for an unset key; getters built on it, such as the archival periods, map that 0 to
     * their own fallback.
     */
    private static int getInt(@NotNull final Context context, final String key) {
        SharedPreferences preferences = getUserDetailsPreferences(context);
        if (preferences != null) {
            return preferences.getInt(key, 0);
        }
        return 0;
    }

    /**
     * Lets a getter pick its own default, so a stored 0 stays 0 instead of being mistaken for
     * unset, as in getMinThresholdSpace.
     */
    private static int getInt(@NotNull final Context context, final String key, int defaultValue) {
        SharedPreferences preferences = getUserDetailsPreferences(context);
        if (preferences != null) {
            return preferences.getInt(key, defaultValue);
        }
        return defaultValue;
    }

    /**
     * Returns an empty string for an unset key or a null preferences object.
     */
    public static String getString(@NotNull final Context context, final String screen) {
        SharedPreferences preferences = getUserDetailsPreferences(context);
        if (preferences != null) {
            return preferences.getString(screen, "");
        }
        return "";
    }

    /**
     * Routes through the int save overload, matching the int read in
     * getTimeOutForRealTimeActionProcessing.
     */
    private static void saveTimeOutForRealTimeActionProcessing(final Context context, final int value) {
        save(context, TIME_OUT_FOR_REALTIME_ACTION_PROCESSING, value);
    }

    private static void saveShowCardsOnTaskCatrgoryScreen(final Context context, final boolean value) {
        save(context, SHOW_CARDS_ON_TASK_CATEGORY_SCREEN, value);
    }

    private static void saveActionScreenAddImage(final Context context, final boolean value) {
        save(context, ACTION_SCREEN_ADD_IMAGE, value);
    }

    private static void saveLastVisitPerformanceOnGuidelinesScreen(final Context context, final boolean value) {
        save(context, LAST_VISIT_PERFORMANCE_ON_GUIDELINE_SCREEN, value);
    }

    private static void saveLastVisitPerformanceOnCategoruScreen(final Context context, final boolean value) {
        save(context, LAST_VISIT_PERFORMANCE_ON_CATEGORY_SCREEN, value);
    }

    private static void saveShowCardsOnGuidelineScreen(final Context context, final boolean value) {
        save(context, SHOW_CARDS_ON_GUIDELINE_SCREEN, value);
    }

    private static void saveActionDetailScrrenAddImage(final Context context, final boolean value) {
        save(context, ACTION_DETAIL_SCREEN_ADD_IMAGES, value);
    }

    private static void saveRefrenceDirectionOnCameraScreen(final Context context, final boolean value) {
        save(context, REFERENCE_DIRECTION_ON_CAMERA, value);
    }

    private static void saveUserWaitForRealTimeActions(@NotNull final Context context, final boolean value) {
        save(context, USER_WAIT_FOR_REAL_TIME_ACTIONS, value);
    }

    private static void saveActionScreen(@NotNull final Context context, final boolean value) {
        save(context, ACTION_SCREEN, value);
    }

    private static void saveGuidelines(@NotNull final Context context, final boolean value) {
        save(context, IS_GUIDELINE_ENABLED, value);
    }

    private static void saveSurveyQuestions(@NotNull final Context context, final boolean value) {
        save(context, SURVEY_QUESTIONS, value);
    }

    private static void saveOverLayOnCameraScreen(@NotNull final Context context, final boolean value) {
        save(context, OVERLAY_ON_CAMERA_SCREEN, value);
    }

    /**
     * In these three overloads the parameter named value is the key and overlay is the stored
     * value; Java picks the overload by the third argument's static type, and reading a key later
     * with a getter of another type throws ClassCastException.
     */
    private static void save(@NotNull final Context context, final String value, final boolean overlay) {
        SharedPreferences preferences = getUserDetailsPreferences(context);
        if (preferences != null) {
            SharedPreferences.Editor editor = preferences.edit();
            editor.putBoolean(value, overlay);
            editor.apply();
        }
    }

    private static void save(@NotNull final Context context, final String value, final int overlay) {
        SharedPreferences preferences = getUserDetailsPreferences(context);
        if (preferences != null) {
            SharedPreferences.Editor editor = preferences.edit();
            editor.putInt(value, overlay);
            editor.apply();
        }
    }

    private static void save(@NotNull final Context context, final String value, final String overlay) {
        SharedPreferences preferences = getUserDetailsPreferences(context);
        if (preferences != null) {
            SharedPreferences.Editor editor = preferences.edit();
            editor.putString(value, overlay);
            editor.apply();
        }
    }

    /**
     * Stores a long under PROCESSING_FAILED_TIMEOUT; the getter of the similar name reads a
     * different key.
     */
    public static void saveProcessingFailedTimeout(@NotNull final Context context, long processingFailedTimeout) {
        SharedPreferences preferences = getUserDetailsPreferences(context);
        if (preferences != null) {
            SharedPreferences.Editor editor = preferences.edit();
            editor.putLong(PROCESSING_FAILED_TIMEOUT, processingFailedTimeout);
            editor.apply();
        }
    }

    /**
     * Saves the message that getProcessingFailedMessage returns in place of the string resource
     * default.
     */
    public static void saveProcessingFailedMessage(@NotNull final Context context, @NotNull final String processingFailedMessage) {
        SharedPreferences preferences = getUserDetailsPreferences(context);
        if (preferences != null) {
            SharedPreferences.Editor editor = preferences.edit();
            editor.putString(PROCESSING_FAILED_MESSAGE, processingFailedMessage);
            editor.apply();
        }
    }

    public static long getProcessingFailedTimeout(@NotNull final Context context) {
        // Multiplies the seconds by 1000 in int arithmetic before widening to long: an unset value
        // gives 120 * 1000 = 120000; a stored value above 2147483 overflows before the widening.
        return getTimeOutForRealTimeActionProcessing(context) * 1000;
    }

    @NotNull
    public static String getProcessingFailedMessage(@NotNull final Context context) {
        // The localised default is looked up before the preferences are read, so it is resolved
        // even when a saved message will be returned.
        String defaultProcessingFailedMessage = StringResourceLanguageUtils.getStringForGivenResourceId(R.string.allavio_preferences_default_processing_failed_message);
        SharedPreferences preferences = getUserDetailsPreferences(context);
        if (preferences != null) {
            return preferences.getString(PROCESSING_FAILED_MESSAGE, defaultProcessingFailedMessage);
        }
        return defaultProcessingFailedMessage;
    }

    public static void saveStoreQuestionnaireConfig(@NotNull final Context context, String storeId, boolean value) {
        // The key is the store ID followed by a fixed suffix, so store S12 uses S12surveyConfig; a
        // null store ID becomes the text null plus the suffix.
        String key = storeId + "surveyConfig";
        SharedPreferences preferences = getUserDetailsPreferences(context);
        if (preferences != null) {
            SharedPreferences.Editor editor = preferences.edit();
            editor.putBoolean(key, value);
            editor.apply();
        }
    }

    public static boolean getStoreQuestionnaireConfig(@NotNull final Context context, String storeId) {
        // Builds the same key as the saver; false until a value is saved for that store.
        String key = storeId + "surveyConfig";
        SharedPreferences preferences = getUserDetailsPreferences(context);
        if (preferences != null) {
            return preferences.getBoolean(key, false);
        }
        return false;
    }

    /**
     * Uses App.appInstance instead of a Context, so it can be called from code without one.
     */
    public static boolean getNotAllowCaptureWhenPoorQualityDetected() {
        SharedPreferences preferences = getUserDetailsPreferences((App.appInstance));
        if (null != preferences) {
            return preferences.getBoolean(NotAllowCaptureWhenPoorQualityDetected, false);
        }
        return false;
    }

    /**
     * The only writer of this key here is updateConfig, which passes the server flag.
     */
    public static void setNotAllowCaptureWhenPoorQualityDetected(boolean isNotAllow) {
        SharedPreferences preferences = getUserDetailsPreferences((App.appInstance));
        if (null != preferences) {
            preferences.edit().putBoolean(NotAllowCaptureWhenPoorQualityDetected, isNotAllow).apply();
        }
    }

    public static void saveOnDeviceAiEnabled(@NotNull Context context, boolean onDeviceAiEnabled) {
        SharedPreferences preferences = getUserDetailsPreferences(context);
        if (null != preferences) {
            preferences.edit().putBoolean(IS_ON_DEVICE_AI_ENABLED, onDeviceAiEnabled).apply();
        }
    }

    /**
     * Reads through App.appInstance; the value comes from saveOnDeviceAiEnabled, called by both
     * config methods.
     */
    public static boolean getOnDeviceAiEnabled() {
        SharedPreferences preferences = getUserDetailsPreferences((App.appInstance));
        if (null != preferences) {
            return preferences.getBoolean(IS_ON_DEVICE_AI_ENABLED, false);
        }
        return false;
    }

    public static boolean isDeleteImagesCalledForToday() {
        SharedPreferences preferences = getUserDetailsPreferences((App.appInstance));
        // Encodes today as year times 1000 plus day of year; day of year never exceeds 366, so
        // distinct days give distinct numbers: day 45 of year Y is Y*1000+45. The unset default of
        // -1 never matches.
        return null != preferences && preferences.getInt(DELETE_IMAGE_CALLED, -1) == Calendar.getInstance().get(Calendar.YEAR) * 1000 + Calendar.getInstance().get(Calendar.DAY_OF_YEAR);

    }

    public static void setDeleteImageCalledForToday() {
        SharedPreferences preferences = getUserDetailsPreferences((App.appInstance));
        if (null != preferences) {
            // Uses the device's default Calendar, so the marked day follows the local time zone; a
            // zone change can move which day counts as today.
            int current_date = Calendar.getInstance().get(Calendar.YEAR) * 1000 + Calendar.getInstance().get(Calendar.DAY_OF_YEAR);
            preferences.edit().putInt(DELETE_IMAGE_CALLED, current_date).apply();
        }
    }

    /**
     * Sets the sync-user flag under the prefix plus SYNC_USER and returns false in every case.
     */
    public static boolean afterSyncUserApiCall() {
        SharedPreferences preferences = getUserDetailsPreferences((App.appInstance));
        if (null != preferences) {
            preferences.edit().putBoolean("2.14.1" + SYNC_USER, true).apply();
        }
        return false;
    }

    /**
     * Reads the flag set by afterSyncUserApiCall; false until that has run.
     */
    public static boolean isSyncUserApiCalled() {
        SharedPreferences preferences = getUserDetailsPreferences((App.appInstance));
        if (null != preferences) {
            return preferences.getBoolean("2.14.1" + SYNC_USER, false);
        }
        return false;
    }

    /**
     * False until setTaskApiCalled stores true under the prefix plus TASKS_API.
     */
    public static boolean isTaskApiCalled() {
        SharedPreferences preferences = getUserDetailsPreferences((App.appInstance));
        if (null != preferences) {
            return preferences.getBoolean("2.14.1" + TASKS_API, false);
        }
        return false;
    }

    public static void setTaskApiCalled() {
        SharedPreferences preferences = getUserDetailsPreferences((App.appInstance));
        if (null != preferences) {
            preferences.edit().putBoolean("2.14.1" + TASKS_API, true).apply();
        }
    }

    /**
     * False until setSyncLastVisitPerformanceApiCalled stores its flag.
     */
    public static boolean isSyncLastVisitPerformanceApiCalled() {
        SharedPreferences preferences = getUserDetailsPreferences((App.appInstance));
        if (null != preferences) {
            return preferences.getBoolean("2.14.1" + LAST_VISIT_PERFORMANCE, false);
        }
        return false;
    }

    public static void setSyncLastVisitPerformanceApiCalled() {
        SharedPreferences preferences = getUserDetailsPreferences((App.appInstance));
        if (null != preferences) {
            preferences.edit().putBoolean("2.14.1" + LAST_VISIT_PERFORMANCE, true).apply();
        }
    }


    /**
     * 120 is returned both when the key is unset and when the preferences object is null.
     */
    public static long getStartAfter(@NotNull final Context context) {
        SharedPreferences preferences = getUserDetailsPreferences(context);
        if (preferences != null) {
            return preferences.getLong(START_AFTER, 120L);
        }
        return 120;
    }

    public static void saveStartAfter(@NotNull final Context context, final long startAfter) {
        SharedPreferences preferences = getUserDetailsPreferences(context);
        if (preferences != null) {
            SharedPreferences.Editor editor = preferences.edit();
            editor.putLong(START_AFTER, startAfter);
            editor.apply();
        }
    }


    /**
     * Defaults to 60 in both fallback paths.
     */
    public static long getPollOffSet(@NotNull final Context context) {
        SharedPreferences preferences = getUserDetailsPreferences(context);
        if (preferences != null) {
            return preferences.getLong(POLL_OFFSET, 60L);
        }
        return 60;
    }

    public static void savePollOffset(@NotNull final Context context, final long pollOffset) {
        SharedPreferences preferences = getUserDetailsPreferences(context);
        if (preferences != null) {
            SharedPreferences.Editor editor = preferences.edit();
            editor.putLong(POLL_OFFSET, pollOffset);
            editor.apply();
        }
    }


    /**
     * Defaults to 600 in both fallback paths.
     */
    public static long getStopAfter(@NotNull final Context context) {
        SharedPreferences preferences = getUserDetailsPreferences(context);
        if (preferences != null) {
            return preferences.getLong(STOP_AFTER, 600L);
        }
        return 600;
    }

    public static void saveStopAfter(@NotNull final Context context, final long stopAfter) {
        SharedPreferences preferences = getUserDetailsPreferences(context);
        if (preferences != null) {
            SharedPreferences.Editor editor = preferences.edit();
            editor.putLong(STOP_AFTER, stopAfter);
            editor.apply();
        }
    }

    /**
     * @param context App context
     * @return If Animation on Task Done is enabled or not
     */
    public static boolean isTaskDoneAnim(@NotNull final Context context) {
        SharedPreferences preferences = getUserDetailsPreferences(context);
        if (null != preferences) {
            return preferences.getBoolean(TASK_DONE_ANIM, false);
        }
        return false;
    }

    /**
     * @param context        App context
     * @param isTaskDoneAnim whether Animation on Task Done is enabled
     */
    public static void saveIsTaskDoneAnim(@NotNull final Context context, boolean isTaskDoneAnim) {
        SharedPreferences preferences = getUserDetailsPreferences(context);
        if (null != preferences) {
            SharedPreferences.Editor editor = preferences.edit();
            editor.putBoolean(TASK_DONE_ANIM, isTaskDoneAnim);
            editor.apply();
        }
    }

    /**
     * Reads the same key as getOverLayOnCameraScreen but defaults to false, so before any config
     * the two return different answers.
     */
    public static boolean isOverlayEnabled() {
        SharedPreferences preferences = getUserDetailsPreferences((App.appInstance));
        if (null != preferences) {
            return preferences.getBoolean(OVERLAY_ON_CAMERA_SCREEN, false);
        }
        return false;
    }

    /**
     * Writes the same key as saveOverLayOnCameraScreen; updateConfig calls both with the same
     * server value.
     */
    public static void setOverlayEnabled(@NotNull final Context context, final boolean isOverleyEnabled) {
        SharedPreferences preferences = getUserDetailsPreferences(context);
        if (null != preferences) {
            preferences.edit().putBoolean(OVERLAY_ON_CAMERA_SCREEN, isOverleyEnabled).apply();
        }
    }

    public static void setSyncUserData(Response<SyncUserData> response) {
        // Runs on the calling thread and calls response.body() for each field; a null body throws
        // NullPointerException here before anything is saved.
        saveClearDatabasePref(App.appInstance, response.body().isClear_database_on_logout());
        saveOrientationChangeTempPref(App.appInstance, response.body().isOrientation_change_temp());
        saveAreaOfInterestPref(App.appInstance, response.body().isArea_of_interest());
        saveStoreLoginCredPref(App.appInstance, response.body().isStore_login_cred());
        saveIsAppProcessingPref(App.appInstance, response.body().isIn_app_processing());
        saveIsLandscapePref(App.appInstance, response.body().isIs_landscape());
        setNotAllowCaptureWhenPoorQualityDetected(response.body().isNotAllowCaptureWhenPoorQualityDetected());
        saveOnDeviceAiEnabled(App.appInstance, response.body().isOn_device_ai_enabled());

        // Starts after saveOnDeviceAiEnabled has applied the new flag to memory; unlike
        // updateConfig, it inits the device photos module before OnDeviceAiUtils within the same
        // thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                DevicePhotoInstance.Companion.initDevicePhotosModule(App.appInstance,
                        AllavioPreferences.getBaseUrlPref(App.appInstance),
                        AllavioPreferences.getTokenPref(App.appInstance));
                OnDeviceAiUtils.init(App.appInstance);
            }
        }).start();

        saveBeforeAfterAllowedPref(App.appInstance, response.body().isBefore_after_allowed());
        // Also inserts tasks, which updateConfig does not do.
        DatabaseWrapper.insertTasksDb(response.body().getTasks());
        DatabaseWrapper.insertFlagsDb(response.body().getImage_flags());
        DatabaseWrapper.insertPeriodDb(response.body().getCalender());
        saveIsAppProcessingPref(App.appInstance, response.body().isIn_app_processing());
        saveIsFlashAllowed(App.appInstance, response.body().isFlash_allowed());
        saveIsZoomAllowed(App.appInstance, response.body().isZoom_allowed());
        // Same rule as updateConfig: a max zoom of 0 or below stores 20.
        if (response.body().getMax_zoom() > 0) {
            saveZoomLevel(App.appInstance, response.body().getMax_zoom());
        } else {
            saveZoomLevel(App.appInstance, 20);
        }
        saveIsShowReport(App.appInstance, response.body().isShow_reports());
        // Midpoint with integer division: max 1200 and min 800 give 1000, max 1201 and min 800
        // also give 1000, since the half is dropped.
        int height = (response.body().getMax_height() + response.body().getMin_height()) / 2;
        int width = (response.body().getMax_width() + response.body().getMin_width()) / 2;
        saveRequiredHeight(App.appInstance, height);
        saveRequiredWidth(App.appInstance, width);
        AllavioPreferences.setOverlayEnabled(App.appInstance, response.body().cameraOverlay());
    }

    /**
     * @param isBayLogicEnabled is Bay Logic Enabled
     * @deprecated replaced with camera_capture_logic
     */
    @Deprecated
    public static void saveIsBayLogicEnabled(@NotNull Context context, final boolean isBayLogicEnabled) {
        SharedPreferences preferences = getUserDetailsPreferences(context);
        if (preferences != null) {
            SharedPreferences.Editor editor = preferences.edit();
            editor.putBoolean(IS_BAY_LOGIC_ENABLED, isBayLogicEnabled);
            editor.apply();
        }
    }

    /**
     * @return is bay logic enabled
     * @deprecated replaced with camera_capture_logic
     */
    @Deprecated
    public static boolean getIsBayLogicEnabled(@NotNull Context context) {
        // Read only at the start of updateConfig in this class; false when unset.
        SharedPreferences preferences = getUserDetailsPreferences(context);
        if (preferences != null) {
            return preferences.getBoolean(IS_BAY_LOGIC_ENABLED, false);
        }
        return false;
    }

    private static void saveMinArchivalPeriod(final Context context, final int value) {
        // Stored as an int; getMinArchivalPeriod maps a stored 0 to 7.
        save(context, MIN_ARCHIVAL_PERIOD, value);
    }

    private static void saveMaxArchivalPeriod(final Context context, final int value) {
        save(context, MAX_ARCHIVAL_PERIOD, value);
    }

    /**
     * Private boolean overload used by updateConfig; the public isArchivePhotos with only a
     * Context is the matching getter.
     */
    private static void isArchivePhotos(final Context context, final boolean value) {
        save(context, IS_ARCHIVE_PHOTOS, value);
    }

    private static void isArchiveMetadata(final Context context, final boolean value) {
        save(context, IS_ARCHIVE_METADATA, value);
    }

    public static void savePaginationPageSize(final Context context, final int value) {
        // Values below 10 become 10: 3 gives 10, 0 gives 10, -5 gives 10, 25 stays 25.
        save(context, PAGINATION_PAGE_SIZE, value < 10 ? 10 : value);
    }

    public static void savePaginationPageSizeCached(final Context context, final int value) {
        // Stores an override that getPaginationPageSize prefers over the configured size, with no
        // clamp applied.
        save(context, PAGINATION_PAGE_SIZE_CACHED, value);
    }

    public static void saveTotalStoreItemsCached(final Context context, final int value) {
        save(context, TOTAL_STORE_ITEMS_CACHED, value);
    }

    public static int getTotalStoreItemsCached(final Context context) {
        // Returns 0 when no total has been cached.
        return getInt(context, TOTAL_STORE_ITEMS_CACHED);
    }

    public static int getPaginationPageSize(final Context context) {
        // -1 marks a missing override, so a cached -1 also falls back. With config 25 and no
        // override the result is 25; an override of 15 gives 15; with neither set it is 10.
        if (getInt(context, PAGINATION_PAGE_SIZE_CACHED, -1) == -1) {
            return getInt(context, PAGINATION_PAGE_SIZE, 10);
        } else {
            return getInt(context, PAGINATION_PAGE_SIZE_CACHED, 10);
        }
    }

    public static int getPaginationPageSizeFromConfig(final Context context) {
        // Ignores any cached override and reads only the configured size, 10 when unset.
        return getInt(context, PAGINATION_PAGE_SIZE, 10);
    }

    private static void saveMinThresholdSpace(final Context context, final int minThresholdSpace) {
        save(context, MIN_THRESHOLD_SPACE, minThresholdSpace);
    }

    public static int getMinThresholdSpace(final Context context) {
        // Uses the default-taking getInt, so an unset key gives 1024 but a stored 0 stays 0.
        return getInt(context, MIN_THRESHOLD_SPACE, 1024);
    }

    public static int getMinArchivalPeriod(final Context context) {
        // An unset or zero period becomes 7; any other stored value is returned as is.
        int data = getInt(context, MIN_ARCHIVAL_PERIOD);
        return data == 0 ? 7 : data;
    }

    public static int getMaxArchivalPeriod(final Context context) {
        // Same fallback as the minimum: 0 or unset reads as 7.
        int data = getInt(context, MAX_ARCHIVAL_PERIOD);
        return data == 0 ? 7 : data;
    }

    public static boolean isArchivePhotos(final Context context) {
        return getBoolean(context, IS_ARCHIVE_PHOTOS);
    }

    public static boolean isArchiveMetadata(final Context context) {
        return getBoolean(context, IS_ARCHIVE_METADATA);
    }

    public static boolean isUserLoggedIn(@NotNull final Context context) {
        // True exactly when a token string is stored; the IS_LOGGED_IN flag plays no part.
        return getTokenPref(context) != null;
    }


    private static void saveSelfieAttendanceEnabled(final Context context, final boolean selfieAttendanceEnabled) {
        save(context, SELFIE_ATTENDANCE_ENABLED, selfieAttendanceEnabled);
    }

    private static void saveSelfieStoreLevelAttendance(final Context context, final boolean selfieStoreLevel) {
        save(context, SELFIE_STORE_LEVEL, selfieStoreLevel);
    }

    private static void saveSelfieMultipleTimesAttendance(final Context context, final boolean selfieStoreLevel) {
        save(context, SELFIE_MULTIPLE_TIME, selfieStoreLevel);
    }

    private static void saveSelfieMultipleTimesFrequency(final Context context, final int value) {
        save(context, SELFIE_MULTIPLE_TIME_FREQUENCY, value);
    }

    private static void saveSelfieModeOfVerification(final Context context, final String mode) {
        // Maps "hybrid" to "on_device" and stores any other mode unchanged, so "on_cloud" stays
        // "on_cloud"; a null mode throws NullPointerException on equals.
        save(context, SELFIE_MODE_OF_VERIFICATION, mode.equals("hybrid") ? "on_device" : mode);
    }

    private static void saveSelfieVerificationTimeout(final Context context, final int timeout) {
        save(context, SELFIE_VERIFICATION_TIMEOUT, timeout);
    }

    private static void saveSelfieRetryCount(final Context context, final int count) {
        save(context, SELFIE_RETRY_COUNT, count);
    }

    private static void saveIsReferenceImageCollection(final Context context, final boolean isCollection) {
        save(context, REFERENCE_IMAGE_COLLECTION, isCollection);
    }

    private static void saveCanProceedWithoutSelfieVerification(final Context context, final boolean can) {
        save(context, CAN_PROCEED_WITHOUT_VERIFICATION, can);
    }

    public static boolean getIsReferenceImageCollection(final Context context) {
        return getBoolean(context, REFERENCE_IMAGE_COLLECTION);
    }

    /**
     * Returns 0 until a selfie meta block with a retry count has been applied.
     */
    public static int getSelfieRetryCount(final Context context) {
        return getInt(context, SELFIE_RETRY_COUNT);
    }

    public static boolean isAllowedToProceedWithoutSelfieVerification(final Context context) {
        return getBoolean(context, CAN_PROCEED_WITHOUT_VERIFICATION);
    }

    public static boolean isSelfieAttendanceEnabled(final Context context) {
        return getBoolean(context, SELFIE_ATTENDANCE_ENABLED);
    }

    public static boolean isStoreLevelSelfie() {
        return getBoolean(App.appInstance, SELFIE_STORE_LEVEL);
    }

    public static boolean isMultipleTimesSelfie() {
        return getBoolean(App.appInstance, SELFIE_MULTIPLE_TIME);
    }

    /**
     * Reads through App.appInstance; 0 when unset.
     */
    public static int getSelfieMultiTimeFrequency() {
        return getInt(App.appInstance, SELFIE_MULTIPLE_TIME_FREQUENCY);
    }

    public static String getSelfieModeOfVerification(final Context context) {
        // Returns the stored mode, never "hybrid" since the saver rewrites it, or an empty string
        // when unset.
        return getString(context, SELFIE_MODE_OF_VERIFICATION);
    }

    public static int getSelfieVerificationTimeoutInMillis(final Context context) {
        // Seconds to milliseconds in int arithmetic: 30 gives 30000; unset gives 0; a stored value
        // above 2147483 overflows.
        return getInt(context, SELFIE_VERIFICATION_TIMEOUT) * 1000;
    }


    private static void saveGeoLocationEnabled(final Context context, final boolean geoLocationEnabled) {
        save(context, GEO_LOCATION_ENABLED, geoLocationEnabled);
    }

    /**
     * Stored as an int, read back by getGeoLocationRadius with 0 for unset.
     */
    private static void saveGeoLocationRadius(final Context context, final int radius) {
        save(context, GEO_LOCATION_RADIUS, radius);
    }

    private static void saveUnverifiedGeoStoreVisit(final Context context, final boolean visit) {
        save(context, UNVERIFIED_GEO_STORE_VISIT, visit);
    }

    public static boolean isGeoLocationEnabled() {
        // Reads through App.appInstance; false until a geolocation block enables it.
        return getBoolean(App.appInstance, GEO_LOCATION_ENABLED);
    }

    public static int getGeoLocationRadius() {
        return getInt(App.appInstance, GEO_LOCATION_RADIUS);
    }

    public static boolean isUnverifiedGeoStoreVisitAllowed(final Context context) {
        return getBoolean(context, UNVERIFIED_GEO_STORE_VISIT);
    }

    public static void saveNoneOfTheAboveSelected(@NotNull final Context context, String actionTypeId, String reasonId, String externalSessionId) {
        SharedPreferences preferences = getUserDetailsPreferences(context);
        if (preferences != null) {
            // The key joins the three IDs with underscores, so a, r and s give a_r_s; IDs that
            // themselves contain underscores can produce the same key from different triples.
            String key = actionTypeId + "_" + reasonId + "_" + externalSessionId;
            SharedPreferences.Editor editor = preferences.edit();
            editor.putBoolean(key, true);
            editor.apply();
        }
    }

    /**
     * Returns a boxed Boolean built from the same key as the saver; false when unset.
     */
    public static Boolean isNoneOfTheAboveSelected(@NotNull final Context context, String actionTypeId, String reasonId, String externalSessionId) {
        SharedPreferences preferences = getUserDetailsPreferences(context);
        String key = actionTypeId + "_" + reasonId + "_" + externalSessionId;
        if (preferences != null) {
            return preferences.getBoolean(key, false);
        }
        return false;
    }

    /**
     * Removes the key built exactly as in saveNoneOfTheAboveSelected, so the same three IDs are
     * needed to clear it.
     */
    public static void removeNoneOfTheAboveSelected(@NotNull final Context context, String actionTypeId, String reasonId, String externalSessionId) {
        SharedPreferences preferences = getUserDetailsPreferences(context);
        if (preferences != null) {
            String key = actionTypeId + "_" + reasonId + "_" + externalSessionId;
            SharedPreferences.Editor editor = preferences.edit();
            editor.remove(key);
            editor.apply();
        }
    }

    /**
     * The int position is turned into text by concatenation, so position 2 gives a key ending in
     * _2, and isTabUnlocked must be passed "2" as a String to find it.
     */
    public static void saveTabPositionToUnlock(String actionTypeId, String externalSessionId, int tabPositionToBeUnlocked) {
        SharedPreferences preferences = getUserDetailsPreferences((App.appInstance));
        if (preferences != null) {
            String key = actionTypeId + "_" + externalSessionId + "_" + tabPositionToBeUnlocked;
            SharedPreferences.Editor editor = preferences.edit();
            editor.putBoolean(key, true);
            editor.apply();
        }
    }

    /**
     * Builds the key from the position as given; it only matches when the string equals the
     * decimal text of the int that was saved.
     */
    public static Boolean isTabUnlocked(String actionTypeId, String externalSessionId, String tabPositionToBeUnlocked) {
        SharedPreferences preferences = getUserDetailsPreferences((App.appInstance));
        String key = actionTypeId + "_" + externalSessionId + "_" + tabPositionToBeUnlocked;
        if (preferences != null) {
            return preferences.getBoolean(key, false);
        }
        return false;
    }

    public static boolean isActionAvailable() {
        // Returns true without reading any stored value.
        return true;
    }

    public static boolean isDemoEnabled(final Context context) {
        SharedPreferences preferences = getUserDetailsPreferences(context);
        // False when unset or when the preferences object is null.
        return preferences != null && preferences.getBoolean(IS_DEMO_ENABLED, false);
    }

    /**
     * Written by updateConfig from the server's demo flag.
     */
    public static void saveIsDemoEnabled(@NotNull final Context context, boolean isDemoEnabled) {
        SharedPreferences preferences = getUserDetailsPreferences(context);
        if (preferences != null) {
            SharedPreferences.Editor editor = preferences.edit();
            editor.putBoolean(IS_DEMO_ENABLED, isDemoEnabled);
            editor.apply();
        }
    }

    public static CaptureLogic.LOGIC getCameraCaptureLogic(@NotNull final Context context) {
        SharedPreferences preferences = getUserDetailsPreferences(context);
        if (preferences != null) {
            // valueOf throws IllegalArgumentException when the stored name matches no LOGIC
            // constant, so renaming a constant breaks values already saved; an unset key yields
            // FOUR_DIRECTION_LOGIC.
            return CaptureLogic.LOGIC.valueOf(preferences.getString(CAMERA_CAPTURE_LOGIC, CaptureLogic.LOGIC.FOUR_DIRECTION_LOGIC.name()));
        }
        return CaptureLogic.LOGIC.FOUR_DIRECTION_LOGIC;
    }

    public static void saveCameraCaptureLogic(@NotNull final Context context, final int logic) {
        SharedPreferences preferences = getUserDetailsPreferences(context);
        if (preferences != null) {
            SharedPreferences.Editor editor = preferences.edit();
            // Stores the name of the enum that InfiUtils.Companion.convertIntToEnum returns for
            // the int, which is what getCameraCaptureLogic parses.
            editor.putString(CAMERA_CAPTURE_LOGIC, InfiUtils.Companion.convertIntToEnum(logic).name());
            editor.apply();
        }
    }


    @org.jetbrains.annotations.NotNull
    public static String getPublicUrl(@org.jetbrains.annotations.NotNull final Context context) {
        // Ignores the context and returns the same fixed literal that getBaseUrlPref uses as its
        // fallback.
        return "https://public.example/";
    }

    @NotNull
    public static String getLanguageCodeSelected(@NotNull final Context context) {
        // Returns an empty string until a language code has been selected and saved.
        SharedPreferences preferences = getUserDetailsPreferences(context);
        if (preferences != null) {
            return preferences.getString(LANGUAGE_CODE_SELECTED, "");
        }
        return "";
    }

    /**
     * @param languageCodeSelected is LANGUAGE_CODE selected
     */
    public static void saveLanguageCodeSelected(@NotNull final Context context, final String languageCodeSelected) {
        SharedPreferences preferences = getUserDetailsPreferences(context);
        if (preferences != null) {
            SharedPreferences.Editor editor = preferences.edit();
            editor.putString(LANGUAGE_CODE_SELECTED, languageCodeSelected);
            editor.apply();
        }
    }


    @NotNull
    public static String getPhoneLanguageCode(@NotNull final Context context) {
        // Returns an empty string until savePhoneLanguageCode has stored a code.
        SharedPreferences preferences = getUserDetailsPreferences(context);
        if (preferences != null) {
            return preferences.getString(PHONE_LANGUAGE_CODE, "");
        }
        return "";
    }

    /**
     * @param languageCodeSelected phone LANGUAGE_CODE
     */
    public static void savePhoneLanguageCode(@NotNull final Context context, final String languageCodeSelected) {
        SharedPreferences preferences = getUserDetailsPreferences(context);
        if (preferences != null) {
            SharedPreferences.Editor editor = preferences.edit();
            editor.putString(PHONE_LANGUAGE_CODE, languageCodeSelected);
            editor.apply();
        }
    }


    @NotNull
    public static String getLanguageNameSelected(@NotNull final Context context) {
        // The name is stored under a key whose string differs from the constant's name; an empty
        // string is returned when unset.
        SharedPreferences preferences = getUserDetailsPreferences(context);
        if (preferences != null) {
            return preferences.getString(LANGUAGE_NAME_SELECTED, "");
        }
        return "";
    }

    /**
     * @param languageNameSelected is LANGUAGE_COUNTRY selected
     */
    public static void saveLanguageNameSelected(@NotNull final Context context, final String languageNameSelected) {
        SharedPreferences preferences = getUserDetailsPreferences(context);
        if (preferences != null) {
            SharedPreferences.Editor editor = preferences.edit();
            editor.putString(LANGUAGE_NAME_SELECTED, languageNameSelected);
            editor.apply();
        }
    }

    /**
     * @param shouldShowLanguageSupportRemovedDialog whether the language-support-removed dialog is to be shown
     */
    public static void saveLanguageRemovedStatus(@NotNull final Context context, final Boolean shouldShowLanguageSupportRemovedDialog) {
        SharedPreferences preferences = getUserDetailsPreferences(context);
        if (preferences != null) {
            SharedPreferences.Editor editor = preferences.edit();
            // The Boolean parameter is unboxed for putBoolean, so passing null throws
            // NullPointerException.
            editor.putBoolean(IS_LANGUAGE_SUPPORT_REMOVED_DIALOG_TO_BE_SHOWN, shouldShowLanguageSupportRemovedDialog);
            editor.apply();
        }
    }

    /**
     * @return the stored language-support-removed dialog status
     */
    @NotNull
    public static Boolean getLanguageRemovedDialogShownStatus(@NotNull final Context context) {
        SharedPreferences preferences = getUserDetailsPreferences(context);
        if (preferences != null) {
            // Reads the flag saved by saveLanguageRemovedStatus, false when unset, returned as a
            // boxed Boolean.
            return preferences.getBoolean(IS_LANGUAGE_SUPPORT_REMOVED_DIALOG_TO_BE_SHOWN, false);
        }
        return false;
    }

}
