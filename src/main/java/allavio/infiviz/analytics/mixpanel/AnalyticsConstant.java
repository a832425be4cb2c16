/*
 * Holds shared string constants that serve as fixed keys or text fragments; the class has no state
 * or methods, so callers read its static fields directly.
 */
package allavio.infiviz.analytics.mixpanel;

public class AnalyticsConstant {

    /**
     * Each value is a literal string, so changing a value changes what every user of that field
     * receives, even though the field name stays the same.
     */
    public static final String SCREEN_NAME = "SCREEN_NAME";
    public static final String TASK_NAME = "TASK_NAME";
    public static final String CATEGORY_NAME = "CATEGORY_NAME";
    public static final String STORE_ID = "STORE_ID";
    public static final String CATEGORY_LIST = "CATEGORY_LIST";
    public static final String CATEGORY = "CATEGORY";
    public static final String RESPONSE = "RESPONSE";
    public static final String LATITUDE = "LATITUDE";
    public static final String LONGITUDE = "LONGITUDE";
    public static final String IMAGE_SEQUENCE_NUMBER = "IMAGE_SEQUENCE_NUMBER";
    public static final String PHOTO_TYPE = "PHOTO_TYPE";
    public static final String IMAGE_RESOLUTION = "IMAGE_RESOLUTION";
    public static final String DOWNLOAD_SPEED_KBPS = "DOWNLOAD_SPEED_KBPS";
    public static final String UPLOAD_SPEED_KBPS = "UPLOAD_SPEED_KBPS";
    public static final String ORIGINAL_SIZE_IN_KB = "ORIGINAL_SIZE_IN_KB";
    public static final String IMAGE_NAME = "IMAGE_NAME";
    /**
     * BEFORE and AFTER begin with a space, so their values differ from the bare words; keep the
     * space when editing.
     */
    public static final String BEFORE = " BEFORE";
    public static final String AFTER = " AFTER";
    public static final String TASK_ID = "TASK_ID";
    public static final String GLOBAL_SESSION_ID = "GLOBAL_SESSION_ID";
    public static final String LOCAL_SESSION_ID = "LOCAL_SESSION_ID";
    /**
     * BANDWIDTH has a space on both sides, unlike the other keys.
     */
    public static final String BANDWIDTH = " BANDWIDTH ";
    /**
     * EXCEPTION_MESSAGE also begins with a space.
     */
    public static final String EXCEPTION_MESSAGE = " EXCEPTION_MESSAGE";
    public static final String RIGHT_BUTTON = "RIGHT_BUTTON";
    public static final String LEFT_BUTTON = "LEFT_BUTTON";
    public static final String IS_ACTION_CHANGED = "IS_ACTION_CHANGED";
    public static final String IS_ACTION_SUBMITTED = "IS_ACTION_SUBMITTED";
    public static final String IS_STORE_LEVEL_ENABLED = "IS_STORE_LEVEL_ENABLED";
    public static final String KPI_TYPE_NAME = "KPI_TYPE_NAME";
    public static final String BUTTON_NAME = "BUTTON_NAME";
    public static final String IS_ACCURACY_SUBMITTED = "IS_ACCURACY_SUBMITTED";
    public static final String ACCURACY = "ACCURACY";
    public static final String FAB_BUTTON_LEFT = "FAB_BUTTON_LEFT";
    public static final String FAB_BUTTON_RIGHT = "FAB_BUTTON_RIGHT";
    /**
     * Unlike most keys here, the values of IS_SUCCESS_RESPONSE and NAME are not upper-case copies
     * of their field names.
     */
    public static final String IS_SUCCESS_RESPONSE = "isSuccessResponse";
    public static final String NAME = "name";
    public static final String API_END_POINT = "API_END_POINT";
    public static final String API_RESPONSE = "API_RESPONSE";
    /**
     * REQUEST and ERROR_BODY also use lower or camel case.
     */
    public static final String REQUEST = "request";
    public static final String ERROR_BODY = "errorBody";
    /**
     * CODE_AND_COLON ends with a space and MESSAGE_AND_COLON begins with one, so each carries its
     * own separator.
     */
    public static final String CODE_AND_COLON = "code: ";
    public static final String MESSAGE_AND_COLON = " message:";
    public static final String USER_NAME = "USER_NAME";
    public static final String CLIENT = "CLIENT";
    public static final String WORKFLOW_VERSION = "WORKFLOW_VERSION";
    /**
     * These two values are mixed case, not the upper-case pattern used by most keys.
     */
    public static final String NETWORK_LOG = "NetworkLog";
    public static final String MODIFIED_ACTIONS_V3 = "ModifiedActionsV3";
    public static final String UPLOAD_API_VERSION = "UPLOAD_API_VERSION";
    /**
     * The V1 and V2 values are distinct strings, separate from the UPLOAD_API_VERSION key itself.
     */
    public static final String UPLOAD_API_VERSION_V1 = "UPLOAD_API_VERSION_V1";
    public static final String UPLOAD_API_VERSION_V2 = "UPLOAD_API_VERSION_V2";
    public static final String TIMESTAMP = "TIMESTAMP";
    public static final String NOTIFICATION_FALLBACK = "NOTIFICATION_FALLBACK";
}
