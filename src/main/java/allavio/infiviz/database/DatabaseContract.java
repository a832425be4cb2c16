/*
 * Declares only string constants naming database tables and their columns; nothing here holds
 * state or runs code. Each nested class stands for one table: its TABLE_NAME holds the table's
 * name and its other constants hold column names. Because every nested class implements
 * BaseColumns, each also inherits the standard _ID ("_id") and _COUNT ("_count") constants. Many
 * constant names differ from the strings they hold, and several strings such as store_id and
 * session_id recur across tables, so code that builds queries should refer to these constants
 * rather than retype the literals.
 */
package allavio.infiviz.database;

import android.provider.BaseColumns;

/**
 * The outer type declares no fields or methods of its own. Everything lives in nested static
 * classes, so references take the form DatabaseContract.SomeTable.SOME_COLUMN.
 */
public class DatabaseContract {

    /**
     * Names for sso_table: four data columns, plus the _ID and _COUNT names inherited from
     * BaseColumns in the same way as every other nested class here.
     */
    public static final class SSOTable implements BaseColumns {
        public static final String TABLE_NAME = "sso_table";
        public static final String AUTH_URL = "auth_url";
        public static final String CLIENT_ID = "client_id";
        public static final String SSO_LOGO = "sso_logo";
        public static final String SSO_TYPE = "sso_type";
    }

    /*Positional data of SKUs within shelving images*/
    public static final class PositionalDataShelvingTable implements BaseColumns {
        /**
         * IMAGE_ID here holds image_id, while SKUTable.IMAGE_ID holds img_id. Two constants with
         * the same Java name therefore address differently named columns, depending on the class
         * they are read through.
         */
        public static final String TABLE_NAME = "positional_data_shelving_table";
        public static final String COORDINATES = "coordinates";
        public static final String SKU_PACKSHOT = "sku_packshot";
        /**
         * sequence_number is also the string held by ResultScreenConfig.SEQUENCE_NUMBER.
         */
        public static final String SEQUENCE_NUMBER = "sequence_number";
        public static final String IMAGE_ID = "image_id";
        public static final String ACTION_ID = "action_id";
        public static final String BBOX_STATE = "bbox_state";
    }
    /*Contains the reason id list for reason based action type*/
    public static final class ActionSubReasonsAnsweredTable implements BaseColumns {
        /**
         * The session, KPI, merchandiser task and store column strings (session_id, kpi_id,
         * merchandiser_task_id, store_id) are identical to those in RecommendedActionTypes.
         * action_id also appears in ActionAnsweredTable and PositionalDataShelvingTable.
         */
        public static final String TABLE_NAME = "action_sub_reason_answered_table";
        public static final String S_SESSION_ID = "session_id";
        public static final String S_KPI_ID = "kpi_id";
        public static final String S_MERCHANDISER_TASK_ID = "merchandiser_task_id";
        public static final String S_STORE_ID = "store_id";
        public static final String S_REASON_ID = "reason_id";// Actual reason id selected for the action
        public static final String S_ACTION_ID = "action_id";
    }
    /*Contains live action table data user made changes*/
    public static final class ActionTableData implements BaseColumns {

        /**
         * action_type_id and column_id are the same strings as in ActionTableColumnHeadings; no
         * other class here declares a column_id column. AnalyticsColumnTable uses col_id instead.
         */
        public static final String TABLE_NAME = "action_table_data";
        public static final String I_ACTION_TYPE_ID = "action_type_id";
        public static final String I_COLUMN_ID = "column_id";
        public static final String I_ACTION_SKU_ID = "action_sku_id";
        public static final String S_COLUMN_DATA = "column_data";
    }
    /*Action column headings for table view*/
    public static final class ActionTableColumnHeadings implements BaseColumns {
        /**
         * Shares its I_ACTION_TYPE_ID and I_COLUMN_ID strings with ActionTableData. S_COLUMN_TITLE
         * (column_title) is the only column of its own.
         */
        public static final String TABLE_NAME = "action_table_column_headings";
        public static final String I_ACTION_TYPE_ID = "action_type_id";
        public static final String I_COLUMN_ID = "column_id";
        public static final String S_COLUMN_TITLE = "column_title";
    }
    /*List of Additional Selfie Images*/
    public static final class SelfieReferenceImages implements BaseColumns {
        /**
         * IMAGE_ID holds image_id, the same string as PositionalDataShelvingTable.IMAGE_ID and
         * unlike SKUTable's img_id.
         */
        public static final String TABLE_NAME = "selfie_reference_images";
        public static final String IMAGE_URL = "image_url";
        public static final String IMAGE_ID = "image_id";
        public static final String IS_DOWNLOADED = "is_downloaded";
    }
    /*Selfie Guidelines, not store based*/
    public static final class SelfieGuidelines implements BaseColumns {
        /**
         * Besides the BaseColumns names, selfie_guidelines has only title and description. Unlike
         * the two attendance metadata tables, it carries no store_id or date column.
         */
        public static final String TABLE_NAME = "selfie_guidelines";
        public static final String TITLE = "title";
        public static final String DESCRIPTION = "description";
    }
    /*Selfie Metadata Multiple Times*/
    public static final class SelfieAttendanceMetadataMultipleTimes implements BaseColumns {
        /**
         * Its ten column strings equal those of SelfieAttendanceMetadataStore, except that this
         * table has no store_id. The two verification-id strings also appear as columns of
         * SessionTable.
         */
        public static final String TABLE_NAME = "selfie_attendance_metadata_multiple_times";
        public static final String DATE = "date";
        public static final String INTERNAL_VERIFICATION_ID = "internal_verification_id";
        public static final String EXTERNAL_VERIFICATION_ID = "external_verification_id";
        public static final String LATITUDE = "latitude";
        public static final String LONGITUDE = "longitude";
        public static final String TIMESTAMP = "timestamp";
        public static final String DIFFERENCE_FROM_REF_IMAGE = "difference_from_ref_image";
        public static final String MODEL_VERSION = "model_version";
        public static final String VERIFIED = "verified";
        public static final String MATCH_TYPE = "match_type";
    }
    /*Selfie Metadata per Store*/
    public static final class SelfieAttendanceMetadataStore implements BaseColumns {
        /**
         * The only column beyond the multiple-times table is store_id, declared second. The rest
         * repeat the same ten strings in the same order.
         */
        public static final String TABLE_NAME = "selfie_attendance_metadata_store";
        public static final String DATE = "date";
        public static final String STORE_ID = "store_id";
        public static final String INTERNAL_VERIFICATION_ID = "internal_verification_id";
        public static final String EXTERNAL_VERIFICATION_ID = "external_verification_id";
        public static final String LATITUDE = "latitude";
        public static final String LONGITUDE = "longitude";
        public static final String TIMESTAMP = "timestamp";
        public static final String DIFFERENCE_FROM_REF_IMAGE = "difference_from_ref_image";
        public static final String MODEL_VERSION = "model_version";
        public static final String VERIFIED = "verified";
        public static final String MATCH_TYPE = "match_type";
    }

    /**
     * Each of the seven column strings is the lower-case form of its constant name. VALUE's string
     * value is also used by CurrentComplianceMetrics and ComplianceMetrics.
     */
    public static final class AnalyticsDatasetTable implements BaseColumns {
        public static final String TABLE_NAME = "analytics_dataset_table";
        public static final String VALUE = "value";
        public static final String SKU = "sku";
        public static final String BRAND = "brand";
        public static final String LINEAR_LENGTH = "linear_length";
        public static final String PROMOTION = "promotion";
        public static final String FACINGS = "facings";
        public static final String PRICE = "price";
    }

    /**
     * COLOR_CODE holds colour_code, so the constant's spelling and the column's spelling differ.
     */
    public static final class AnalyticsBrandsTable implements BaseColumns {
        public static final String TABLE_NAME = "analytics_brands_table";
        public static final String TITLE = "title";
        public static final String BRAND_ID = "brand_id";
        /**
         * Looking up this column by the literal color_code would not match the string held here.
         */
        public static final String COLOR_CODE = "colour_code";
    }

    /**
     * COL_ID holds col_id, not the column_id used by ActionTableData and
     * ActionTableColumnHeadings.
     */
    public static final class AnalyticsColumnTable implements BaseColumns {
        public static final String TABLE_NAME = "analytics_column_table";
        public static final String TITLE = "title";
        public static final String COL_ID = "col_id";
        public static final String IS_SORTABLE = "is_sortable";
    }

    /**
     * DATA_SET_IDS holds dataset_ids and BRAND_COLUMN_IDS holds column_chart_ids. In both, the
     * string departs from the constant name.
     */
    public static final class AnalyticsTable implements BaseColumns {
        public static final String TABLE_NAME = "analytics_table";
        public static final String GROUP_ID = "group_id";
        public static final String IS_TABLE = "is_table";
        public static final String SUB_HEADING_VALUE = "sub_heading_value";
        public static final String CHART_ID = "chart_id";
        public static final String DATA_SET_IDS = "dataset_ids";
        /**
         * The string column_chart_ids does not contain the word brand that the constant name does.
         */
        public static final String BRAND_COLUMN_IDS = "column_chart_ids";
    }

    /*SKU stores meta information table from bbox images*/
    public static final class SKUTable implements BaseColumns {
        /**
         * META_DATA_JSON holds meta_data, the same string as ResultScreenConfig.META_DATA_JSON.
         * B_BOX_JSON holds bbox.
         */
        public static final String TABLE_NAME = "sku_table";
        public static final String META_DATA_JSON = "meta_data";
        public static final String B_BOX_JSON = "bbox";
        /**
         * ID holds id, a different string from the inherited _ID (_id), so the two name different
         * columns.
         */
        public static final String ID = "id";
        public static final String IMAGE_ID = "img_id";

    }

    public static final class ResultScreenConfig implements BaseColumns {
        /**
         * result_screen_configs shares meta_data with SKUTable and sequence_number with
         * PositionalDataShelvingTable.
         */
        public static final String TABLE_NAME = "result_screen_configs";
        public static final String META_DATA_JSON = "meta_data";
        public static final String SEQUENCE_NUMBER = "sequence_number";
        public static final String SCREEN_ID = "screen_id";
    }

    public static final class OpenActionsFromLastSession implements BaseColumns {
        /**
         * The constant names match those of GuidelinesTable one for one. The strings also match
         * except VALUES, which holds actions_values here and task_values there.
         */
        public static final String TABLE_NAME = "open_actions_from_last_session";
        public static final String TASK_ID = "task_id";
        public static final String VALUES = "actions_values";
        public static final String MANDATORY = "mandatory";
        public static final String SHOW_IMAGE = "show_image";
        public static final String IMAGE_URL = "image_url";
    }

    public static final class NFallbackTimerTable implements BaseColumns {
        /**
         * TIMER_STARTED_TIME holds timer_started. The other three columns use the lower-case form
         * of their constant names.
         */
        public static final String TABLE_NAME = "n_fallback_timer_table";
        public static final String TIMER_STARTED_TIME = "timer_started";
        public static final String SESSION_ID = "session_id";
        public static final String TIMER_REQUEST_CODE = "timer_request_code";
        public static final String TIMER_POLLED_COUNT = "timer_polled_count";
    }

    /**
     * TABLE_NAME is declared after the columns here; for static final constants the order has no
     * effect. L_ACTION_OPTIONS_IDS holds action_options_ids_session, the same string as
     * ActionRecommended.L_ACTION_OPTIONS_IDS.
     */
    public static final class RecommendedActionTypes implements BaseColumns {
        public static final String S_SESSION_ID = "session_id";
        public static final String S_KPI_ID = "kpi_id";
        public static final String S_MERCHANDISER_TASK_ID = "merchandiser_task_id";
        public static final String S_STORE_ID = "store_id";
        public static final String I_ACTION_TYPE_ID = "action_type_id";
        public static final String S_TITLE = "title";
        public static final String S_ACTION_TEXT = "action_text";
        public static final String L_ACTION_OPTIONS_IDS = "action_options_ids_session";
        public static final String TABLE_NAME = "recommended_action_types";
    }

    /**
     * IS_UPLOADED holds is_uploaded, matching Survey.IS_UPLOADED. Other upload flags here use
     * uploaded, synced or synced_status.
     */
    public static final class StoreTimeSpentTable implements BaseColumns {
        public static final String TABLE_NAME = "store_time_spent_table_new";
        public static final String DATE = "date";
        public static final String TIME_IN_SEC = "time_in_sec";
        public static final String STORE_ID = "store_id";
        public static final String IS_UPLOADED = "is_uploaded";
    }

    /**
     * session_id and session_external_id are two separate columns in this table.
     * S_JSON_IMAGE_DATAS and I_SYNCED hold json_details and synced_status, the same strings as
     * ActionAnsweredTable's S_JSON_RESPONSE and I_SYNCED.
     */
    public static final class ActionAnsweredImageTable implements BaseColumns {
        public static final String TABLE_NAME = "action_answered_image_table_session";
        public static final String S_SESSION_ID = "session_id";
        public static final String S_EXTERNAL_ID = "session_external_id";
        public static final String S_STORE_ID = "store_id";
        public static final String S_MERCHANDISER_TASK_ID = "merchandiser_task_id";
        public static final String S_MERCHANDISER_ID = "merchandiser_id";
        public static final String S_IMAGE_URI = "image_uri";// uri
        public static final String S_JSON_IMAGE_DATAS = "json_details";// Json Data
        /**
         * action_bucket_id occurs only in this class.
         */
        public static final String S_ACTION_BUCKET_ID = "action_bucket_id";
        public static final String I_SYNCED = "synced_status";
    }

    /**
     * Unlike ActionAnsweredImageTable, this table declares session_id but no session_external_id
     * column, and no image column.
     */
    public static final class ActionAnsweredTable implements BaseColumns {
        public static final String TABLE_NAME = "action_answered_table_session";
        public static final String S_SESSION_ID = "session_id";
        public static final String S_STORE_ID = "store_id";
        public static final String S_ACTION_ID = "action_id";
        public static final String S_MERCHANDISER_TASK_ID = "merchandiser_task_id";
        public static final String S_MERCHANDISER_ID = "merchandiser_id";
        public static final String S_JSON_RESPONSE = "json_details";// Json Data
        public static final String I_SYNCED = "synced_status";
    }

    /**
     * S_REASONS_ID holds reasons_id, while ActionSubReasonsAnsweredTable.S_REASON_ID holds
     * reason_id. The two strings differ by one letter.
     */
    public static final class Reasons implements BaseColumns {
        public static final String TABLE_NAME = "reasons_table_session";
        public static final String I_ORDER_ID = "order_id";
        public static final String I_ACTION_TYPE_ID = "action_type_id";
        public static final String S_REASONS_ID = "reasons_id";
        /**
         * The constant is named S_SESSION_EXTERNAL_ID here, although most other classes call the
         * same session_external_id string S_EXTERNAL_ID.
         */
        public static final String S_SESSION_EXTERNAL_ID = "session_external_id";
        public static final String S_TITLE = "title";
        public static final String S_DESCRIPTION = "description";
        public static final String S_NAME = "name";
    }

    /**
     * L_REASON_IDS holds reason_ids. Title, description and name use the same strings as in
     * Reasons.
     */
    public static final class ActionsOptions implements BaseColumns {
        public static final String TABLE_NAME = "actions_options_table_session";
        public static final String S_EXTERNAL_ID = "session_external_id";
        public static final String I_ACTION_TYPE_ID = "action_type_id";
        public static final String L_REASON_IDS = "reason_ids";
        public static final String S_TITLE = "title";
        public static final String S_DESCRIPTION = "description";
        public static final String S_NAME = "name";
    }

    /**
     * Its value and name columns reuse strings found in several analytics and compliance classes.
     * F_PERCENTAGE holds plain percentage.
     */
    public static final class CurrentComplianceMetrics implements BaseColumns {
        public static final String TABLE_NAME = "current_compliance_metrics_table_new_session";
        public static final String S_EXTERNAL_ID = "session_external_id";
        public static final String F_PERCENTAGE = "percentage";
        public static final String F_VALUE = "value";
        public static final String S_NAME = "name";
    }

    /**
     * SELECTED_OPTIONS holds selectedOption, the only camel-case column string in this file. It is
     * also singular, while the constant name is plural.
     */
    public static final class ActionRecommended implements BaseColumns {
        public static final String TABLE_NAME = "action_recommended_table_new_session";
        public static final String S_TITLE = "title";
        public static final String S_DESCRIPTION = "description";
        public static final String I_ACTION_TYPE_ID = "action_type_id";
        public static final String S_EXTERNAL_ID = "session_external_id";
        public static final String S_ANSWER_TYPE = "answer_type";
        public static final String SELECTED_OPTIONS = "selectedOption";
        public static final String S_ANSWER_REASON_SELECTED_ID = "answer_reason_selected_id";
        public static final String B_OPTIONAL = "is_optional";
        public static final String B_IS_ACTION_COMPLETED = "is_action_completed";
        /**
         * Same string as RecommendedActionTypes.L_ACTION_OPTIONS_IDS.
         */
        public static final String L_ACTION_OPTIONS_IDS = "action_options_ids_session";
    }

    /**
     * feedback_info_table_session has only session_external_id and title. ActionBucketTable's
     * L_FEEDBACK_INFO_IDS column is named feedback_info.
     */
    public static final class FeedbackInfo implements BaseColumns {
        public static final String TABLE_NAME = "feedback_info_table_session";
        public static final String S_EXTERNAL_ID = "session_external_id";
        public static final String S_TITLE = "title";
    }

    /**
     * S_VALUE and S_VALUE_TYPE hold value and value_type. S_SUMMARY_TITLE and S_CARD_TITLE are
     * separate title columns.
     */
    public static final class ComplianceMetrics implements BaseColumns {
        public static final String TABLE_NAME = "compliance_metrics_table_new_session";
        public static final String S_EXTERNAL_ID = "session_external_id";
        public static final String S_SUMMARY_TITLE = "summary_title";
        public static final String S_COLOR = "color";
        public static final String S_CARD_TITLE = "card_title";
        public static final String S_VALUE = "value";
        public static final String S_SUMMARY = "summary";
        public static final String S_VALUE_TYPE = "value_type";
    }

    /**
     * Declares twenty-two column strings. Several differ from their constant names:
     * L_ACTION_RECOMMENDED_IDS holds actions_recommended_ids, L_FEEDBACK_INFO_IDS holds
     * feedback_info, S_KPI_ICON_URL holds kpi_icon, and S_KPI_WORKFLOW_VERSION holds
     * workflow_version.
     */
    public static final class ActionBucketTable implements BaseColumns {
        public static final String TABLE_NAME = "action_bucket_table_session";
        public static final String S_TITLE = "title";
        public static final String S_NAME = "name";
        public static final String S_TYPE = "type";
        public static final String S_DESCRIPTION = "description";
        public static final String L_COMPLIANCE_METRICS_IDS = "compliance_metrics_ids";
        public static final String L_ACTION_RECOMMENDED_IDS = "actions_recommended_ids";
        public static final String S_EXTERNAL_ID = "session_external_id";
        public static final String F_CURRENT_COMPLIANCE_PERCENTAGE = "current_compliance_percentage";
        public static final String F_DESIRED_COMPLIANCE_PERCENTAGE = "desired_compliance_percentage";
        public static final String B_OPTIONAL = "is_optional";
        public static final String I_MY_LAST_STEP = "my_last_step";
        public static final String I_NUM_ACTIONS = "num_actions";
        /**
         * The string drops the _ids suffix that the constant name carries.
         */
        public static final String L_FEEDBACK_INFO_IDS = "feedback_info";
        public static final String S_SELECTION_CONFIG = "selection_config";
        public static final String S_LOGO_URL = "logo_url";
        public static final String I_CREATED_TIME_STAMP = "created_time_stamp";
        public static final String S_VALUE = "value";
        public static final String S_KPI_TYPE_TITLE = "kpi_type_title";
        public static final String S_KPI_TYPE_NAME = "kpi_type_name";
        public static final String S_KPI_ICON_URL = "kpi_icon";
        public static final String S_KPI_WORKFLOW_VERSION = "workflow_version";
        public static final String B_IS_ACCURACY_SUBMITTED = "is_accuracy_submitted";

    }

    /**
     * S_EXTERNAL_ID holds session_id here. The S_EXTERNAL_ID constants of
     * ActionAnsweredImageTable, ActionsOptions, CurrentComplianceMetrics, ActionRecommended,
     * FeedbackInfo, ComplianceMetrics and ActionBucketTable all hold session_external_id instead.
     */
    public static final class ActionTable implements BaseColumns {
        public static final String TABLE_NAME = "action_table_new";
        public static final String S_MERCHANDISER_ID = "merchandiser_id";
        public static final String S_MERCHANDISER_TASK_ID = "merchandiser_task_id";
        public static final String S_USER_NAME = "user_name";
        public static final String S_VISIT_TIME = "visit_time";
        public static final String S_STORE_ID = "store_id";
        public static final String S_CATEGORY_ID = "category_id";
        /**
         * The coordinate columns are lat and lon, shorter than the latitude and longitude strings
         * used by the other tables here.
         */
        public static final String F_LATITUDE = "lat";
        public static final String F_LONGITUDE = "lon";
        public static final String I_STATUS = "status";
        public static final String S_PHOTO_TYPE = "photo_type";
        public static final String S_EXTERNAL_ID = "session_id";
        public static final String L_ACTION_BUCKET_IDS = "actions_buckets_ids";
    }

    /*Different KPI Table With Individual Link Multiple Images and Meta Data*/
    public static final class KPIImagesTable implements BaseColumns {
        /**
         * IMAGE_URIS holds image_details and TIME_STAMP holds captured_on; neither string follows
         * its constant name.
         */
        public static final String TABLE_NAME = "kpi_image_table_5";
        public static final String SESSION_ID = "session_id";
        public static final String STORE_ID = "store_id";
        public static final String IMAGE_URIS = "image_details";
        public static final String IS_LANDSCAPE = "is_landscape";
        public static final String TIME_STAMP = "captured_on";
        public static final String I_SYNCED = "synced";
    }

    /**
     * IMAGE_DETAILS holds image_details, the same string as KPIImagesTable.IMAGE_URIS. IMAGE_URI
     * (image_uri) is a separate column.
     */
    public static final class KPIImagesListTable implements BaseColumns {
        public static final String TABLE_NAME = "kpi_image_list_new_4";
        public static final String SESSION_ID = "session_id";
        public static final String STORE_ID = "store_id";
        public static final String TASK_ID = "task_id";/*Not in kpi table*/
        public static final String IMAGE_BACKEND_ID = "image_backedn_id";
        public static final String IMAGE_URI = "image_uri";
        public static final String IMAGE_DETAILS = "image_details";
        public static final String I_SYNCED = "synced";
    }

    /*Survey Tables*/
    public static final class SurveyFormat implements BaseColumns {
        /**
         * SHOW_PER_PHOTO and SHOW_AFTER_EVERY_PHOTO hold the same strings as the like-named
         * constants in Survey.
         */
        public static final String TABLE_NAME = "survey_format_new";
        public static final String STORE_ID = "store_id";
        public static final String MERCHANDISER_TASK_ID = "merchandiser_task_id";
        public static final String SHOW_PER_PHOTO = "show_per_photo";
        public static final String SHOW_AFTER_EVERY_PHOTO = "show_after_every_photo";
    }

    /**
     * SURVEY_QUESTIONS_ID holds survey_questions_id, while SurveyQuestions' own question column is
     * question_id.
     */
    public static final class SurveyAnswerOptions implements BaseColumns {
        public static final String TABLE_NAME = "answer_options_new";
        public static final String ANSWER_OPTIONS_ID = "answer_options_id";
        public static final String SURVEY_QUESTIONS_ID = "survey_questions_id";
        public static final String NAME = "name";
        public static final String TITLE = "title";
        public static final String DESCRIPTION = "description";
    }

    /**
     * IS_UPLOADED_COUNT_B holds is_upload_count_called. The string and the constant name differ in
     * wording.
     */
    public static final class SessionTrackUploadTable implements BaseColumns {
        public static final String TABLE_NAME = "session_sub_new";
        public static final String SESSION_ID = "session_id";
        public static final String IS_UPLOADED_COUNT_B = "is_upload_count_called";
    }

    public static final class Survey implements BaseColumns {
        /**
         * QUESTION_ID holds question_id, as in SurveyQuestions. USER_ANSWER_ID is user_answer_id,
         * distinct from SurveyAnswerOptions' answer_options_id.
         */
        public static final String TABLE_NAME = "survey_new";
        public static final String QUESTION_ID = "question_id";
        public static final String USER_ANSWER_ID = "user_answer_id";
        public static final String IMAGE_URI = "image_uri";
        public static final String DATE = "date";
        public static final String SESSION_ID = "session_id";
        public static final String IS_UPLOADED = "is_uploaded";
        public static final String LATITUDE = "latitude";
        public static final String LONGITUDE = "longitude";
        public static final String SHOW_PER_PHOTO = "show_per_photo";
        public static final String SHOW_AFTER_EVERY_PHOTO = "show_after_every_photo";
        public static final String SURVEY_QUESTIONS_AND_ANSWERS = "survey_questions_and_answers";
    }

    public static final class SurveyQuestions implements BaseColumns {
        /**
         * Carries store_id, merchandiser_task_id and session_id together with question_id.
         * IS_OPTIONAL holds is_optional, the same string as the B_OPTIONAL constants in
         * ActionRecommended and ActionBucketTable.
         */
        public static final String TABLE_NAME = "survey_questions_new";
        public static final String QUESTION_ID = "question_id";
        public static final String DESCRIPTION = "description";
        public static final String TITLE = "title";
        public static final String CATEGORY_ID = "category_id";
        public static final String NAME = "name";
        public static final String ANSWER_TYPE = "answer_type";
        public static final String STORE_ID = "store_id";
        public static final String MERCHANDISER_TASK_ID = "merchandiser_task_id";
        public static final String SESSION_ID = "session_id";
        public static final String IS_OPTIONAL = "is_optional";

    }

    public static final class GuidelinesTable implements BaseColumns {
        /**
         * VALUES holds task_values. The other four columns use the same strings as
         * OpenActionsFromLastSession.
         */
        public static final String TABLE_NAME = "guidelines_table_new";
        public static final String TASK_ID = "task_id";
        public static final String VALUES = "task_values";
        public static final String MANDATORY = "mandatory";
        public static final String SHOW_IMAGE = "show_image";
        public static final String IMAGE_URL = "image_url";
    }

    public static final class CumulativeTable implements BaseColumns {/*SUMMARY Table*/
        /**
         * COMPLIANCE_TITLE holds compliances_title and COMPALIANCES_NAME holds compliances_name.
         * Code must use these constants exactly as spelled.
         */
        public static final String TABLE_NAME = "cumulative_table";
        public static final String COMPLIANCE_TITLE = "compliances_title";
        public static final String COLOR = "color";
        public static final String USER_TOTAL_PERFORMANCE = "user_total_performance";
        public static final String TARGET_PERCENTAGE = "target_percentage";
        public static final String USER_CURRENT_PERFORMANCE_PERCENTAGE = "user_current_performance_percentage";
        public static final String USER_TOTAL_PERFORMANCE_PERCENTAGE = "user_total_performance_percentage";
        public static final String LAST_VISIT_PERFORMANCE_DATE = "last_visit_performance_date";
        public static final String STORE_ID = "store_id";
        public static final String COMPALIANCES_NAME = "compliances_name";
        public static final String TASK_ID = "task_id";
    }

    /**
     * Shares store_id and task_id with CumulativeTable. CUMULATIVE_IDS and UPDATED_DATE are its
     * own columns.
     */
    public static final class CumulativeTableMain implements BaseColumns {/*SUMMARY Table*/
        public static final String TABLE_NAME = "cumulative_table_main";
        public static final String STORE_ID = "store_id";
        public static final String TASK_ID = "task_id";
        public static final String CUMULATIVE_IDS = "cumulative_ids";
        public static final String UPDATED_DATE = "updated_date";
    }

    /**
     * Only value and label. LABEL's string is the same as ImageFlagForReport.LABEL.
     */
    public static final class ClientReportPeriod implements BaseColumns {
        public static final String TABLE_NAME = "client_report_period";
        public static final String VALUE = "value";
        public static final String LABEL = "label";
    }

    /**
     * The table is flags_for_image and KEY holds flag_key; neither string follows the class or
     * constant name.
     */
    public static final class ImageFlagForReport implements BaseColumns {
        public static final String TABLE_NAME = "flags_for_image";
        public static final String KEY = "flag_key";
        public static final String LABEL = "label";
    }

    /**
     * TASK_NAME and TASK_TITLE are separate columns, as are STORE_ID and STORE_EXTERNAL_ID. DESC
     * holds desc.
     */
    public static final class Task implements BaseColumns {
        public static final String TABLE_NAME = "task";
        public static final String TASK_NAME = "task_name";
        public static final String STORE_ID = "store_id";
        public static final String TYPE = "type";
        public static final String CATEGORY = "category";
        public static final String CATEGORY_NAME = "category_name";
        public static final String DESC = "desc";
        public static final String STORE_EXTERNAL_ID = "store_external_id";
        public static final String TASK_ID = "task_id";
        public static final String PHOTO_TYPE = "photo_type";
        public static final String IS_SURVEY = "is_survey";
        public static final String SURVEY_TYPE = "survey_type";
        public static final String TASK_TITLE = "task_title";

    }

    /**
     * This class is declared static but not final, unlike the other nested classes, so it alone
     * can be subclassed.
     */
    public static class ShotLogTable implements BaseColumns {
        public static final String TABLE_NAME = "shot_log_table";
        public static final String STORE_ID = "store_id";
        public static final String SESSION_ID = "session_id";
        public static final String ACTION_TYPE = "action_type";
        public static final String TIMESTAMP = "timestamp";
        public static final String UPLOADED = "uploaded";
        public static final String CATEGORY = "category";
        public static final String LATITUDE = "latitude";
        public static final String LONGITUDE = "longitude";
        public static final String IS_SURVEY = "is_survey";
        public static final String PHOTO_TYPE = "photo_type";
    }

    /**
     * DATE and DATE_VAL hold the same date and date_val strings as SessionTable. VISITED holds
     * visit.
     */
    public static final class ActionItemTrackTable implements BaseColumns {
        public static final String TABLE_NAME = "action_item_track";
        public static final String TASK_NAME = "task_name";
        public static final String STORE_ID = "store_id";
        public static final String TASK_TYPE = "task_type";
        public static final String CATEGORY = "category";
        public static final String TASK_ID = "task_id";
        public static final String PHOTO_TYPE = "photo_type";
        public static final String IS_SURVEY = "is_survey";
        public static final String SURVEY_TYPE = "survey_type";
        public static final String SKIPPED = "skipped";
        public static final String DATE = "date";
        public static final String DATE_VAL = "date_val";
        public static final String SESSION_ID = "session_id";
        public static final String VISITED = "visit";

    }

    /**
     * image_analytics_table has session_id, result_count and photos_uri.
     */
    public static final class ImageAnalyticsTable implements BaseColumns {
        public static final String TABLE_NAME = "image_analytics_table";
        public static final String SESSION_ID = "session_id";
        public static final String RESULT_COUNT = "result_count";
        public static final String PHOTOS_URI = "photos_uri";
    }

    /**
     * IMAGE_PATH holds image_path, the same string as ImageTable.IMAGE_PATH.
     */
    public static final class ImageInfoTable implements BaseColumns {
        public static final String TABLE_NAME = "image_info_table";
        public static final String INVALID_INFO = "invalid_info";
        public static final String POOR_QUALITY_INFO = "poor_quality_info";
        public static final String IMAGE_PATH = "image_path";
        public static final String INVALID_INFO_SAVED_BY_USER = "invalid_info_saved_by_user";
    }

    /**
     * Every column except sku_data has a constant with the same name and string in ImageTable, for
     * example STR_TIMESTAMP and DELETED.
     */
    public static final class SkuSessionDataTable implements BaseColumns {
        public static final String TABLE_NAME = "sku_session_data_table";
        public static final String STORE_ID = "store_id";
        public static final String GROUP_ID = "group_id";
        public static final String TIMESTAMP = "timestamp";
        public static final String STORE_NAME = "store_name";
        public static final String UPLOADED = "uploaded";
        public static final String CATEGORY = "category";
        public static final String PHOTO_TYPE = "photo_type";
        public static final String SKU_DATA = "sku_data";
        public static final String LATITUDE = "latitude";
        public static final String LONGITUDE = "longitude";
        public static final String STR_TIMESTAMP = "str_timestamp";
        public static final String DELETED = "deleted";
    }

    /**
     * Declares thirty-two column strings, the most after SessionTable.
     */
    public static final class ImageTable implements BaseColumns {

        public static final String TABLE_NAME = "image_table";
        public static final String STORE_ID = "store_id";
        public static final String GROUP_ID = "group_id";
        public static final String PHOTO_TYPE = "photo_type";
        public static final String TIMESTAMP = "timestamp";
        public static final String START_DAY_TIMESTAMP = "start_day_timestamp";
        public static final String STORE_NAME = "store_name";
        public static final String STACK_NUMBER = "stack_number";
        public static final String BAY_NUMBER = "bay_number";
        public static final String DEMO_IMAGE_ID = "demo_image_id";
        public static final String UPLOADED = "uploaded";
        public static final String UPLOAD_RETRY_COUNT = "upload_retry_count";
        public static final String BACKEND_ID = "backend_id";
        public static final String PROCESSED = "processed";
        public static final String PROCESSED_RESULT = "processed_result";
        public static final String REPORT_RESULT = "report_result";
        public static final String REPORT_PROCESSED = "report_processed";
        public static final String CATEGORY = "category";
        public static final String IMAGE_PATH = "image_path";
        /**
         * COMPRESSED_WIDTH and COMPRESSED_HEIGHT are separate columns from the plain WIDTH and
         * HEIGHT declared at the end.
         */
        public static final String COMPRESSED_WIDTH = "compressed_width";
        public static final String COMPRESSED_HEIGHT = "compressed_height";
        public static final String STR_TIMESTAMP = "str_timestamp";
        public static final String DELETED = "deleted";
        public static final String LATITUDE = "latitude";
        public static final String LONGITUDE = "longitude";
        public static final String ZOOM = "zoom";
        public static final String FLASH = "flash";
        public static final String DIRECTION = "direction";
        public static final String ACTIVITY = "activity";
        public static final String POLYGON = "polygon";
        public static final String AUTO_ARCHIVED = "auto_archived";
        public static final String HEIGHT = "height";
        public static final String WIDTH = "width";
    }


    /**
     * Holds a timestamp with not_upload_count and upload_count.
     */
    public static final class SyncLogTable implements BaseColumns {
        public static final String TABLE_NAME = "sync_log_table";
        public static final String TIMESTAMP = "timestamp";
        public static final String NOT_UPLOAD_COUNT = "not_upload_count";
        public static final String UPLOAD_COUNT = "upload_count";
    }

    /**
     * end_visit_table has store_id and date, the same strings used by
     * SelfieAttendanceMetadataStore among others.
     */
    public static final class EndVisitTable implements BaseColumns {
        public static final String TABLE_NAME = "end_visit_table";
        public static final String STORE_ID = "store_id";
        public static final String DATE = "date";
    }

    /**
     * Declares thirty-six column strings. SESSION_ID holds session_id and EXTERNAL_SESSION_ID
     * holds external_session_id, a word order that differs from the session_external_id used
     * elsewhere.
     */
    public static final class SessionTable implements BaseColumns {
        public static final String TABLE_NAME = "session_table";
        public static final String TASK_ID = "task_id";
        public static final String TASK_NAME = "task_name";
        public static final String STORE_ID = "store_id";
        public static final String TASK_TYPE = "task_type";
        public static final String CATEGORY = "category";
        public static final String PHOTO_TYPE = "photo_type";
        public static final String SESSION_ID = "session_id";
        public static final String SESSION_REPORT_STATUS = "session_report_status";
        public static final String SESSION_LEVEL_ZOOM = "session_level_zoom";
        public static final String DATE = "date";
        public static final String DATE_VAL = "date_val";
        public static final String LATITUDE = "latitude";
        public static final String LONGITUDE = "longitude";
        public static final String IS_SURVEY = "is_survey";
        public static final String SURVEY_TYPE = "survey_type";
        public static final String STATUS = "status";
        public static final String UPLOADED = "uploaded";
        public static final String PROCESSED = "processed";
        public static final String AUTO_ARCHIVED_TYPE = "auto_archived_type";
        public static final String AUTO_ARCHIVED = "auto_archived";
        /**
         * GEO_STATUS holds geostatus, SURVEY_UPLOAD_RETRY holds survey_uploaded_retry, and RETRY
         * holds retry_for_external_id.
         */
        public static final String GEO_STATUS = "geostatus";
        public static final String SURVEY_UPLOAD_RETRY = "survey_uploaded_retry";
        public static final String RETRY = "retry_for_external_id";
        public static final String CAPTURE_MODE = "capture_mode";
        public static final String CAPTURE_LOGIC = "capture_logic";
        public static final String ORIENTATION = "orientation";
        public static final String IS_FLASH = "is_flash";
        public static final String DEMO_PHOTO_SET_ID = "demo_photo_set_id";
        public static final String EXTERNAL_SESSION_ID = "external_session_id";
        public static final String GENERATED_ACTIONS_VIEW_STATUS = "generated_actions_view_status";
        public static final String STITCH_IMAGE = "stitch_image";
        public static final String SESSION_UPLOAD_TIME = "session_upload_time";
        public static final String DELETED = "deleted";
        public static final String B_STORE_LEVEL_ENABLED = "store_level_enabled";
        public static final String EXTERNAL_VERIFICATION_ID = "external_verification_id";
        public static final String INTERNAL_VERIFICATION_ID = "internal_verification_id";

    }

    /**
     * LAST_UPDATED holds last_modified, so the constant name and the column string differ.
     */
    public static final class StoreWithImageTable implements BaseColumns {
        public static final String TABLE_NAME = "store_with_image_table";
        public static final String STORE_ID = "store_id";
        public static final String STORE_TITLE = "store_title";
        public static final String LAST_UPDATED = "last_modified";
    }

    /**
     * Category and brand each have a name column and a title column, and the SKU itself has name,
     * title and sku_id.
     */
    public static final class StoreSkuTable implements BaseColumns {
        public static final String TABLE_NAME = "store_sku_table";
        public static final String STORE_ID = "store_id";
        public static final String CATEGORY_NAME = "category_name";
        public static final String CATEGORY_TITLE = "category_title";
        public static final String BRAND_NAME = "brand_name";
        public static final String BRAND_TITLE = "brand_title";
        public static final String NAME = "name";
        public static final String TITLE = "title";
        public static final String SKU_ID = "sku_id";
    }

    /**
     * TABLE_NAME holds story_table; as elsewhere, the constant rather than the class name fixes
     * the table's name.
     */
    public static final class StoreTable implements BaseColumns {
        public static final String TABLE_NAME = "story_table";
        public static final String STORE_ID = "store_id";
        public static final String STORE_TITLE = "store_title";
        public static final String UPDATE_TIME_STAMP = "update_time_stamp";
        public static final String ROUTE_NO = "route_no";
        public static final String LATITUDE = "latitude";
        public static final String LONGITUDE = "longitude";
    }
}
