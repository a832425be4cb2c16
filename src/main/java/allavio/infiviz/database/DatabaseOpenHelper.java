/*
 * Defines and versions the app's SQLite schema. A single shared helper, set by init and read by
 * getInstance, opens the database file at schema version 56. On a new file onCreate builds every
 * table through small create helpers, each running one or more CREATE TABLE IF NOT EXISTS
 * statements. On an older file onUpgrade walks a ladder of version thresholds: it reuses those
 * create helpers for tables added later and appends columns with migrate helpers that run ALTER
 * TABLE. clearDatabase empties a set of tables without touching the schema, and getInstance
 * returns null until an init overload has run.
 */
package allavio.infiviz.database;

import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.newrelic.agent.android.instrumentation.SQLiteInstrumentation;

import allavio.infiviz.App;
import allavio.infiviz.R;
import allavio.infiviz.camera.cameraenums.CaptureMode;
import allavio.infiviz.services.SyncService;
import allavio.infiviz.utils.StringResourceLanguageUtils;

/**
 * Extends SQLiteOpenHelper, so the platform calls onCreate or onUpgrade on the first open of the
 * file, inside a transaction that it commits together with the new version number. An exception
 * that escapes either method leaves the stored version unchanged, and the next open tries the same
 * step again.
 */
public class DatabaseOpenHelper extends SQLiteOpenHelper {

    /**
     * Shared helper for the whole app. It stays null until one of the init overloads runs, and
     * each later init call replaces it with a new helper.
     */
    private static DatabaseOpenHelper sInstance;
    private static final String DATABASE_NAME = "InfiViz.db";
    /**
     * Schema version handed to the platform. Raising it makes the next open of an older file call
     * onUpgrade with the stored number as oldVersion. It equals SSO_IMPL, the highest threshold
     * below.
     */
    private final static int VERSION = 56;
    /**
     * Thresholds for onUpgrade: a block runs when the stored version is lower than its constant.
     * They are declared out of numeric order, for example 24 sits between 36 and 30, so compare
     * values rather than positions when adding one. The checks for versions 10 to 20 use literal
     * numbers instead.
     */
    private final static int DEMO_APP = 45;
    private final static int SURVEY_V2 = 44;
    private final static int ENHANCED_ACTION_WORKFLOW_V3 = 43;
    private final static int ENHANCED_ACTION_WORKFLOW = 42;
    private final static int GEOFENCING = 40;
    private final static int SELFIE_ATTENDANCE = 39;
    private final static int AUTO_ARCHIVE = 37;
    private final static int RESULT_SCREEN = 36;
    private final static int ON_DEVICE_AI_SPRINT = 24;
    private final static int KPI_IMAGE_UPLOAD = 30;
    private final static int OOM_ISSUE_FIX = 29;
    private final static int UPLOAD_REVAMP_SPRINT = 28;
    private final static int ACTIONABLE_INSIGHT_SPRINT = 27;
    private final static int ACTION_RECOMMENDED_VERSION = 48;
    private final static int SESSION_TABLE_CHANGE = 32;
    private final static int ACTION_TABLE_CHANGES = 31;
    private final static int MODIFIED_ACTIONS = 47;
    private final static int PERFECT_SHELVING_VERSION = 49;
    private final static int PERFECT_SHELVING_VERSION_UPGRADE = 50;
    private final static int STORE_LEVEL_OR_OLDER_VERSION = 51;
    private final static int OPPORTUNISTIC_UPLOAD = 52;
    private final static int IMAGE_COMPRESSION = 53;
    private final static int DEMO_CACHING = 54;
    private final static int PAGINATION = 55;
    private final static int SSO_IMPL = 56;
    /**
     * Kept for onUpgrade, which uses it to start SyncService and to show a toast when it rebuilds
     * a file older than 10.
     */
    private final Context context;

    /**
     * Package-private, so other code goes through init. Nothing is opened here: the platform opens
     * the file and compares its stored version with VERSION at the first getReadableDatabase or
     * getWritableDatabase call.
     */
    DatabaseOpenHelper(Context context, String dbName) {
        super(context, dbName, null, VERSION);
        this.context = context;
    }

    /**
     * Returns null until init has run, so callers must not reach it earlier.
     */
    public static DatabaseOpenHelper getInstance() {
        return sInstance;
    }

    /**
     * Uses the default file name InfiViz.db.
     */
    public static void init(final App context) {
        sInstance = new DatabaseOpenHelper(context, DATABASE_NAME);
    }

    /**
     * Same as the other overload but with a caller-chosen file name. Different names give separate
     * databases that share this schema and version.
     */
    public static void init(final App context, String dbName) {
        sInstance = new DatabaseOpenHelper(context, dbName);
    }

    /**
     * Runs for a new database file, with the version then set to VERSION, and onUpgrade is not
     * called afterwards. onUpgrade also calls it for an install below 10. Several helpers here
     * create overlapping sets of tables. Repeats are
     * harmless because every statement uses IF NOT EXISTS.
     */
    @Override
    public void onCreate(final SQLiteDatabase db) {
        // No statement here references another table, so the order of these calls carries no
        // dependency.
        createImageTable(db);
        createStoreTable(db);
        createSyncLogTable(db);
        createStoreWithImageTable(db);
        createSessionTable(db);
        createEndVisitTable(db);
        createTaskTable(db);
        createActionItemTrackTable(db);
        createShotLogTable(db);
        createStoreSkuTable(db);
        createSkuSessionDataTable(db);
        createImageFlagForReportTable(db);
        createClientReportsPeriodTable(db);
        createActionableInsightTables(db);
        createSurveyQuestionnaireTable(db);
        createOnDeviceAiTables(db);
        createSessionSubTable(db);
        createNFallbackTimerTable(db);
        createResultsTable(db);
        createSelfieAttendanceTables(db);
        createRecommendedActionTypesTable(db);
        createActionTableColumnTableHeadingTable(db);
        createActionTableDataTable(db);
        createActionsSubReasonsAnsweredTable(db);
        createPositionalDataOfImageTable(db);
        createSSOTable(db);
    }

    /**
     * Groups the four selfie tables so that onCreate and the version-39 upgrade block create the
     * same set.
     */
    private void createSelfieAttendanceTables(SQLiteDatabase db) {
        createSelfieAttendanceMetadataStoreTable(db);
        createSelfieAttendanceMetadataMultipleTimes(db);
        createSelfieGuidelinesTable(db);
        createSelfieReferenceImagesTable(db);
    }

    /**
     * Adds the retry counter to an image_table that predates it, and rows already stored read 0.
     * SQLite rejects ADD COLUMN for a column that already exists, which is why onUpgrade calls
     * this only for stored versions below 52.
     */
    private void migrateImageTable(SQLiteDatabase db) {
        SQLiteInstrumentation.execSQL(db, "ALTER TABLE image_table ADD COLUMN upload_retry_count INTEGER DEFAULT 0;");
    }

    /**
     * _id is declared INTEGER PRIMARY KEY, so it aliases the rowid and gets the next free value
     * when an insert leaves it null.
     */
    private void createSelfieGuidelinesTable(SQLiteDatabase db) {
        final String selfieGuidelinesTable =
                "CREATE TABLE IF NOT EXISTS selfie_guidelines (_id INTEGER PRIMARY KEY, title TEXT, description TEXT ); ";
        SQLiteInstrumentation.execSQL(db, selfieGuidelinesTable);
    }

    /**
     * Holds one row per selfie check, with its store, location, match result and verification ids.
     * verified starts at 0 until an update sets it.
     */
    private void createSelfieAttendanceMetadataStoreTable(SQLiteDatabase db) {
        final String selfieMetadataStoreTable =
                "CREATE TABLE IF NOT EXISTS selfie_attendance_metadata_store (_id INTEGER PRIMARY KEY, date TEXT, timestamp TEXT, store_id TEXT, difference_from_ref_image TEXT, match_type TEXT, model_version TEXT, latitude REAL, longitude REAL, verified INTEGER DEFAULT 0, internal_verification_id TEXT, external_verification_id TEXT ); ";
        SQLiteInstrumentation.execSQL(db, selfieMetadataStoreTable);
    }

    /**
     * The key is the pair (image_id, _id), so _id here is an ordinary column and not a rowid
     * alias. The same image_id may appear with different _id values, and is_downloaded starts at 0
     * for each new row.
     */
    private void createSelfieReferenceImagesTable(SQLiteDatabase db) {
        final String selfieReferenceImagesTable =
                "CREATE TABLE IF NOT EXISTS selfie_reference_images (_id INTEGER, image_id TEXT, image_url TEXT, is_downloaded INTEGER DEFAULT 0, PRIMARY KEY (image_id,_id) )";
        SQLiteInstrumentation.execSQL(db, selfieReferenceImagesTable);
    }

    /**
     * Has the same columns as selfie_attendance_metadata_store except store_id.
     */
    private void createSelfieAttendanceMetadataMultipleTimes(SQLiteDatabase db) {
        final String selfieMetadataMultipleTimesTable =
                "CREATE TABLE IF NOT EXISTS selfie_attendance_metadata_multiple_times (_id INTEGER PRIMARY KEY, date TEXT, timestamp TEXT, difference_from_ref_image TEXT, match_type TEXT, model_version TEXT, latitude REAL, longitude REAL, verified INTEGER DEFAULT 0, internal_verification_id TEXT, external_verification_id TEXT ); ";
        SQLiteInstrumentation.execSQL(db, selfieMetadataMultipleTimesTable);
    }

    /**
     * LONG is not a type SQLite knows, so session_id gets NUMERIC affinity. Because it is not
     * INTEGER PRIMARY KEY, it is a separate unique key rather than the rowid.
     * is_upload_count_called starts at 0 for each session.
     */
    private void createSessionSubTable(SQLiteDatabase db) {
        final String sessionSubTable =
                "CREATE TABLE IF NOT EXISTS session_sub_new (session_id LONG PRIMARY KEY, is_upload_count_called INTEGER DEFAULT 0); ";
        SQLiteInstrumentation.execSQL(db, sessionSubTable);
    }

    /**
     * sku_data is a BLOB, so SQLite stores whatever bytes the writer passes without conversion.
     * Here both timestamp and str_timestamp are TEXT, unlike image_table, where timestamp is
     * INTEGER.
     */
    private void createSkuSessionDataTable(SQLiteDatabase db) {
        final String skuSessionTable =
                "CREATE TABLE IF NOT EXISTS sku_session_data_table (_id INTEGER PRIMARY KEY, deleted INTEGER, photo_type TEXT, category TEXT, group_id TEXT, sku_data BLOB, latitude REAL, timestamp TEXT, str_timestamp TEXT, store_id TEXT, longitude REAL, uploaded INTEGER, store_name TEXT); ";
        SQLiteInstrumentation.execSQL(db, skuSessionTable);
    }

    /**
     * Holds one row per SKU with its brand and category names and titles, tagged with store_id.
     * There is no key beyond _id, so the same sku_id can be stored more than once.
     */
    private void createStoreSkuTable(SQLiteDatabase db) {
        final String storeSkuTable =
                "CREATE TABLE IF NOT EXISTS store_sku_table (_id INTEGER PRIMARY KEY, brand_name TEXT, brand_title TEXT, category_name TEXT, category_title TEXT, store_id TEXT, sku_id INTEGER, name TEXT, title TEXT); ";
        SQLiteInstrumentation.execSQL(db, storeSkuTable);
    }


    /**
     * task_id is UNIQUE, so a second row with the same task_id conflicts and fails under the
     * default conflict handling. type and survey_type fall back to their defaults when an insert
     * omits them.
     */
    private void createTaskTable(SQLiteDatabase db) {
        final String task =
                "CREATE TABLE IF NOT EXISTS task (_id INTEGER PRIMARY KEY, task_id TEXT UNIQUE, task_name TEXT, task_title TEXT, category_name TEXT, type INTEGER DEFAULT 0, survey_type TEXT DEFAULT '0', desc TEXT, store_id TEXT, store_external_id TEXT, category TEXT, is_survey INTEGER, photo_type TEXT); ";
        SQLiteInstrumentation.execSQL(db, task);
    }

    /**
     * Each row ties task_values to a task_id, and nothing keys on task_id, so one task can have
     * several rows. The version-27 block calls this directly and again through
     * createActionableInsightTables; the second call does nothing.
     */
    private void createGuidelinesTable(SQLiteDatabase db) {
        final String guidelines =
                "CREATE TABLE IF NOT EXISTS guidelines_table_new (_id INTEGER PRIMARY KEY, task_id TEXT, task_values TEXT, mandatory INTEGER, image_url TEXT, show_image INTEGER); ";
        SQLiteInstrumentation.execSQL(db, guidelines);
    }

    /**
     * Has the same shape as guidelines_table_new, but with actions_values in place of task_values.
     */
    private void createOpenActionsFromLastSessionTable(SQLiteDatabase db) {
        final String openActionsFromLastSession =
                "CREATE TABLE IF NOT EXISTS open_actions_from_last_session (_id INTEGER PRIMARY KEY, task_id TEXT, actions_values TEXT, mandatory INTEGER, image_url TEXT, show_image INTEGER); ";
        SQLiteInstrumentation.execSQL(db, openActionsFromLastSession);
    }

    /**
     * date is TEXT while date_val is INTEGER. task_type and survey_type default to 0 when an
     * insert leaves them out.
     */
    private void createActionItemTrackTable(SQLiteDatabase db) {
        final String actionItem =
                "CREATE TABLE IF NOT EXISTS action_item_track (_id INTEGER PRIMARY KEY, store_id TEXT, date TEXT, date_val INTEGER, task_type INTEGER DEFAULT 0, survey_type INTEGER DEFAULT 0, is_survey INTEGER, photo_type TEXT, task_name TEXT, task_id TEXT, visit INTEGER, skipped INTEGER, session_id INTEGER, category TEXT);";
        SQLiteInstrumentation.execSQL(db, actionItem);
    }

    /**
     * Holds store_id and date per row with no uniqueness, so repeated rows for the same store and
     * date are all kept.
     */
    private void createEndVisitTable(SQLiteDatabase db) {
        final String endVisit =
                "CREATE TABLE IF NOT EXISTS end_visit_table (_id INTEGER PRIMARY KEY, store_id TEXT, date TEXT);";
        SQLiteInstrumentation.execSQL(db, endVisit);
    }

    /**
     * store_id carries no constraint here, unlike story_table, so the same store can have several
     * rows.
     */
    private void createStoreWithImageTable(SQLiteDatabase db) {
        final String storeWithImageTable =
                "CREATE TABLE IF NOT EXISTS store_with_image_table (_id INTEGER PRIMARY KEY, store_id TEXT, last_modified TEXT, store_title TEXT ); ";
        SQLiteInstrumentation.execSQL(db, storeWithImageTable);
    }

    /**
     * Holds every session column in its current form. A new column has to be added both here and
     * in a migrate step tested against the version that introduces it; otherwise fresh and
     * upgraded files end up with different columns.
     */
    private void createSessionTable(SQLiteDatabase db) {
        final String sessionTable =
                "CREATE TABLE IF NOT EXISTS session_table (_id INTEGER PRIMARY KEY, store_id TEXT, uploaded INTEGER,stitch_image TEXT, date_val INTEGER, date TEXT, processed INTEGER, deleted INTEGER DEFAULT 0, task_type INTEGER DEFAULT 0, survey_type INTEGER DEFAULT 0, photo_type TEXT, task_name TEXT, task_id TEXT, latitude REAL DEFAULT 0, longitude REAL DEFAULT 0, internal_verification_id TEXT, external_verification_id TEXT, category TEXT, session_upload_time LONG, is_survey INTEGER, orientation INTEGER, status INTEGER, geostatus INTEGER DEFAULT 0, store_level_enabled INTEGER DEFAULT 0, capture_logic TEXT, capture_mode TEXT, is_flash INTEGER DEFAULT 0, session_level_zoom INTEGER DEFAULT 0 ,external_session_id TEXT, survey_uploaded_retry INTEGER DEFAULT 0, retry_for_external_id INTEGER DEFAULT 0, session_report_status INTEGER DEFAULT 0,auto_archived INTEGER DEFAULT 0,generated_actions_view_status INTEGER DEFAULT 1,auto_archived_type INTEGER DEFAULT 0,demo_photo_set_id INTEGER DEFAULT -1,session_id INTEGER ); ";
        SQLiteInstrumentation.execSQL(db, sessionTable);
    }

    /**
     * Each row holds an upload count, a not-uploaded count and an INTEGER timestamp.
     */
    private void createSyncLogTable(SQLiteDatabase db) {
        final String syncLog =
                "CREATE TABLE IF NOT EXISTS sync_log_table (_id INTEGER PRIMARY KEY, not_upload_count INTEGER, upload_count INTEGER, timestamp INTEGER );";
        SQLiteInstrumentation.execSQL(db, syncLog);
    }

    /**
     * store_id is UNIQUE, so a second row for the same store conflicts.
     * migrateStoreTableForPagination also uses this statement when it rebuilds the table.
     */
    private void createStoreTable(SQLiteDatabase db) {
        final String store =
                "CREATE TABLE IF NOT EXISTS story_table (_id INTEGER PRIMARY KEY, route_no TEXT, store_id TEXT UNIQUE, latitude TEXT, longitude TEXT, update_time_stamp TEXT, store_title TEXT );";
        SQLiteInstrumentation.execSQL(db, store);
    }

    /**
     * image_path is NOT NULL, so an insert without a path fails. When an insert leaves them out,
     * deleted, report_processed, auto_archived, upload_retry_count and the compressed sizes start
     * at 0, and demo_image_id starts at -1.
     */
    private void createImageTable(SQLiteDatabase db) {
        final String image =
                "CREATE TABLE IF NOT EXISTS image_table (_id INTEGER PRIMARY KEY, image_path TEXT NOT NULL, timestamp INTEGER, str_timestamp TEXT, store_id TEXT, backend_id INTEGER,direction TEXT,store_name TEXT, activity TEXT, category TEXT, latitude REAL, group_id INTEGER, deleted INTEGER DEFAULT 0, processed INTEGER, height INTEGER, width INTEGER, bay_number INTEGER, stack_number INTEGER, polygon TEXT, uploaded INTEGER, processed_result BLOB, flash TEXT, zoom TEXT, longitude REAL, report_processed INTEGER DEFAULT 0,compressed_height INTEGER DEFAULT 0, compressed_width INTEGER DEFAULT 0, demo_image_id INTEGER DEFAULT -1, auto_archived INTEGER DEFAULT 0,report_result BLOB ,start_day_timestamp INTEGER ,upload_retry_count INTEGER DEFAULT 0, photo_type TEXT); ";
        SQLiteInstrumentation.execSQL(db, image);
    }

    /**
     * flag_key is the primary key, so each flag holds exactly one label and a second insert for
     * the same key conflicts.
     */
    private void createImageFlagForReportTable(SQLiteDatabase db) {
        final String imageFlag =
                "CREATE TABLE IF NOT EXISTS flags_for_image ( flag_key TEXT PRIMARY KEY, label TEXT); ";

        SQLiteInstrumentation.execSQL(db, imageFlag);
    }

    /**
     * _id is the rowid alias. Each row holds auth_url, sso_type, client_id and sso_logo for one
     * entry.
     */
    private void createSSOTable(SQLiteDatabase db) {
        final String imageFlag =
                "CREATE TABLE IF NOT EXISTS sso_table ( _id INTEGER PRIMARY KEY, auth_url TEXT, sso_type TEXT, client_id TEXT, sso_logo TEXT); ";

        SQLiteInstrumentation.execSQL(db, imageFlag);
    }

    /**
     * Keyed on value, so each period value maps to a single label.
     */
    private void createClientReportsPeriodTable(SQLiteDatabase db) {
        final String clientReportPeriodTable =
                "CREATE TABLE IF NOT EXISTS client_report_period ( value TEXT PRIMARY KEY, label TEXT); ";

        SQLiteInstrumentation.execSQL(db, clientReportPeriodTable);
    }

    /**
     * getWritableDatabase opens the file first, which may run onCreate or onUpgrade before any
     * DELETE. Each DELETE removes every row but keeps the table and its schema. No transaction
     * wraps these statements, so if one throws, the tables before it are already empty and the
     * ones after it are untouched.
     */
    public void clearDatabase() {
        SQLiteDatabase db = this.getWritableDatabase();
        SQLiteInstrumentation.execSQL(db, "DELETE FROM image_table");
        SQLiteInstrumentation.execSQL(db, "DELETE FROM session_table");
        SQLiteInstrumentation.execSQL(db, "DELETE FROM sync_log_table");
        SQLiteInstrumentation.execSQL(db, "DELETE FROM story_table");
        SQLiteInstrumentation.execSQL(db, "DELETE FROM store_with_image_table");
        SQLiteInstrumentation.execSQL(db, "DELETE FROM end_visit_table");
        SQLiteInstrumentation.execSQL(db, "DELETE FROM task");
        SQLiteInstrumentation.execSQL(db, "DELETE FROM action_item_track");

        // Runs on the same handle after the eight tables above are emptied.
        clearSurveyQuestionnaireTable(db);
    }

    /**
     * Besides the survey question, option and answer tables, this empties all ten tables made by
     * createActionTable. survey_format_new keeps its rows.
     */
    private void clearSurveyQuestionnaireTable(SQLiteDatabase db) {
        SQLiteInstrumentation.execSQL(db, "DELETE FROM survey_questions_new");
        SQLiteInstrumentation.execSQL(db, "DELETE FROM answer_options_new");
        SQLiteInstrumentation.execSQL(db, "DELETE FROM survey_new");
        SQLiteInstrumentation.execSQL(db, "DELETE FROM action_table_new");
        SQLiteInstrumentation.execSQL(db, "DELETE FROM action_bucket_table_session");
        SQLiteInstrumentation.execSQL(db, "DELETE FROM compliance_metrics_table_new_session");
        SQLiteInstrumentation.execSQL(db, "DELETE FROM feedback_info_table_session");
        SQLiteInstrumentation.execSQL(db, "DELETE FROM action_recommended_table_new_session");
        SQLiteInstrumentation.execSQL(db, "DELETE FROM current_compliance_metrics_table_new_session");
        SQLiteInstrumentation.execSQL(db, "DELETE FROM actions_options_table_session");
        SQLiteInstrumentation.execSQL(db, "DELETE FROM reasons_table_session");
        SQLiteInstrumentation.execSQL(db, "DELETE FROM action_answered_table_session");
        SQLiteInstrumentation.execSQL(db, "DELETE FROM action_answered_image_table_session");
    }


    /**
     * Blocks are tested in ascending order and are not exclusive. An install at version N of 10 or
     * above runs every block whose threshold is above N. One below 10 runs the block for 10 and
     * then only the blocks above 54. For example, version 50 runs the blocks for 51, 52,
     * 53, 54, 56 and 55. Each block has to work on the schema left by all the blocks before it.
     * Every table added here must also be created in onCreate, because a fresh install never
     * reaches onUpgrade.
     */
    @Override
    public void onUpgrade(final SQLiteDatabase db, int oldVersion, int newVersion) {
        // Files older than 10 lose every row in the seven tables dropped below. Those tables are
        // then recreated from the current create statements, with all their present columns.
        if (oldVersion < 10) {
            SQLiteInstrumentation.execSQL(db, "DROP TABLE IF EXISTS session_table");
            SQLiteInstrumentation.execSQL(db, "DROP TABLE IF EXISTS image_table");
            SQLiteInstrumentation.execSQL(db, "DROP TABLE IF EXISTS task");
            SQLiteInstrumentation.execSQL(db, "DROP TABLE IF EXISTS action_item_track");
            SQLiteInstrumentation.execSQL(db, "DROP TABLE IF EXISTS end_visit_table");
            SQLiteInstrumentation.execSQL(db, "DROP TABLE IF EXISTS sync_log_table");
            SQLiteInstrumentation.execSQL(db, "DROP TABLE IF EXISTS store_with_image_table");

            // onCreate repeats these seven calls next, and with IF NOT EXISTS that second round
            // does nothing for these tables.
            createImageTable(db);
            createSyncLogTable(db);
            createStoreWithImageTable(db);
            createSessionTable(db);
            createEndVisitTable(db);
            createTaskTable(db);
            createActionItemTrackTable(db);
            // Every other table is created with its current columns as well, so the steps up to 54
            // have nothing left to add and are skipped.
            onCreate(db);
            oldVersion = DEMO_CACHING;

            // After the rebuild a foreground SyncService is started. ContextCompat calls
            // startForegroundService on API 26 and above and startService below that.
            Intent intent = new Intent(context, SyncService.class);
            ContextCompat.startForegroundService(context, intent);
            // Toast.makeText needs a thread with a Looper, so for files below 10 the first open
            // must happen on such a thread. The message text is looked up from the resource id
            // through StringResourceLanguageUtils.
            Toast.makeText(context,
                    StringResourceLanguageUtils.
                            getStringForGivenResourceId(R.string.store_listing_screen_sync_images_in_back),
                    Toast.LENGTH_LONG).show();
        }
        // A stored version of exactly 10 runs this block and every one after it. The shot log
        // table first appears here.
        if (oldVersion < 11) {
            createShotLogTable(db);
        }
        // is_survey is added with DEFAULT 0, so sessions, tasks and tracked actions saved before
        // 12 all read 0.
        if (oldVersion < 12) {
            createStoreSkuTable(db);
            createSkuSessionDataTable(db);
            SQLiteInstrumentation.execSQL(db, "ALTER TABLE session_table ADD COLUMN is_survey INTEGER DEFAULT 0");
            SQLiteInstrumentation.execSQL(db, "ALTER TABLE task ADD COLUMN is_survey INTEGER DEFAULT 0");
            SQLiteInstrumentation.execSQL(db, "ALTER TABLE action_item_track ADD COLUMN is_survey INTEGER DEFAULT 0");
        }
        // Existing sessions read orientation 0.
        if (oldVersion < 13) {
            SQLiteInstrumentation.execSQL(db, "ALTER TABLE session_table ADD COLUMN orientation INTEGER DEFAULT 0");
        }
        // zoom and flash have no default, so image rows saved before 14 hold null in both columns.
        if (oldVersion < 14) {
            Log.i("DatabaseOpenHelper", "onUpgrade:altering table ");
            SQLiteInstrumentation.execSQL(db, "ALTER TABLE image_table ADD COLUMN zoom TEXT;");
            SQLiteInstrumentation.execSQL(db, "ALTER TABLE image_table ADD COLUMN flash TEXT;");
        }
        // is_flash here, and session_level_zoom in the next block, both read 0 for sessions
        // already stored.
        if (oldVersion < 15) {
            SQLiteInstrumentation.execSQL(db, "ALTER TABLE session_table ADD COLUMN is_flash INTEGER DEFAULT 0;");
        }
        if (oldVersion < 16) {
            SQLiteInstrumentation.execSQL(db, "ALTER TABLE session_table ADD COLUMN session_level_zoom INTEGER DEFAULT 0;");
        }
        // Runs for any stored version below 19, so 16, 17 and 18 all get the flag table and the
        // four report columns. report_result and start_day_timestamp have no default, so older
        // images hold null in them.
        if (oldVersion < 19) {
            createImageFlagForReportTable(db);
            SQLiteInstrumentation.execSQL(db, "ALTER TABLE session_table ADD COLUMN session_report_status INTEGER DEFAULT 0;");
            SQLiteInstrumentation.execSQL(db, "ALTER TABLE image_table ADD COLUMN report_processed INTEGER DEFAULT 0;");
            SQLiteInstrumentation.execSQL(db, "ALTER TABLE image_table ADD COLUMN report_result BLOB ;");
            SQLiteInstrumentation.execSQL(db, "ALTER TABLE image_table ADD COLUMN start_day_timestamp INTEGER ;");
        }
        // Stored versions up to 19 get the report period table.
        if (oldVersion < 20) {
            createClientReportsPeriodTable(db);
        }
        // ON_DEVICE_AI_SPRINT is 24, so stored versions 20 to 23 also reach this block. The
        // image_info_table it creates already has invalid_info_saved_by_user, which matters for
        // the version-29 step.
        if (oldVersion < ON_DEVICE_AI_SPRINT) {
            createOnDeviceAiTables(db);
        }
        // Creates the insight tables first, then adds task_id and related columns to task,
        // action_item_track and session_table. Those three tables come from the older schema,
        // which is what lets the ALTERs succeed.
        if (oldVersion < ACTIONABLE_INSIGHT_SPRINT) {
            createActionableInsightTables(db);
            migrateTableForActionableInsights(db);
            createSessionSubTable(db);
            createGuidelinesTable(db);
            createNFallbackTimerTable(db);
        }
        // Existing sessions get a null external_session_id and a retry_for_external_id of 0.
        if (oldVersion < UPLOAD_REVAMP_SPRINT) {
            migrateSessionTable(db);
        }
        if (oldVersion < OOM_ISSUE_FIX) {
            // For a stored version below 24, the block for 24 has just created image_info_table
            // with invalid_info_saved_by_user, so the ALTER fails on the duplicate column.
            // Catching the error keeps that exception from ending onUpgrade, which would roll back
            // the platform's transaction and leave the old version stored. In that case the UPDATE
            // after the ALTER is skipped as well.
            try {
                migrateImageInfoTable(db);
            } catch (Exception e) {
                // errors from this step are ignored
            }
        }
        // Re-runs the insight table group for stored versions 27 to 30 as well. IF NOT EXISTS only
        // adds tables that are missing and never changes the columns of tables already there.
        if (oldVersion < ACTION_TABLE_CHANGES) {
            createActionableInsightTables(db);
        }
        // Existing sessions read survey_uploaded_retry 0.
        if (oldVersion < SESSION_TABLE_CHANGE) {
            migrateSessionTableForSurveyRetry(db);
        }

        // createKpiImageListTable is also part of the insight group run at 27 and 31, so here it
        // only fills gaps.
        if (oldVersion < RESULT_SCREEN) {
            createResultsTable(db);
            createKpiImageListTable(db);
        }
        // Adds archive flags to sessions and images, and rows already stored read 0 in all three.
        if (oldVersion < AUTO_ARCHIVE) {
            migrateTablesForAutoArchive(db);
        }
        // Creates the four selfie tables, then adds the two verification id columns, which stay
        // null on older sessions.
        if (oldVersion < SELFIE_ATTENDANCE) {
            createSelfieAttendanceTables(db);
            migrateSessionTableForSelfieAttendance(db);
        }
        // Adds latitude and longitude to both session_table, with default 0, and story_table, with
        // no default, plus geostatus on sessions.
        if (oldVersion < GEOFENCING) {
            migrateForGeoFencing(db);
        }
        // The inner guard skips the column ALTERs for files below 27. For those files the
        // version-27 block created the action tables from today's statements, which already hold
        // these columns, and adding them again would fail. For example, stored 30 runs the ALTERs
        // and stored 20 does not, but both get the three new tables.
        if (oldVersion < ENHANCED_ACTION_WORKFLOW) {
            createRecommendedActionTypesTable(db);
            if (oldVersion >= ACTIONABLE_INSIGHT_SPRINT) {
                migrateActionsTableForModifiedWorkflow(db);
            }
            createActionTableColumnTableHeadingTable(db);
            createActionTableDataTable(db);
        }
        // Uses the same guard as the block above, for the same reason. The sub-reason table is
        // created in either case.
        if (oldVersion < ENHANCED_ACTION_WORKFLOW_V3) {
            if (oldVersion >= ACTIONABLE_INSIGHT_SPRINT) {
                migrateActionsTableForModifiedWorkflowV3(db);
            }
            createActionsSubReasonsAnsweredTable(db);
            if (oldVersion >= ACTIONABLE_INSIGHT_SPRINT) {
                migrateActionBucketTableForV3Actions(db);
            }
        }
        // Adds type and survey_type to task, and task_type and survey_type to action_item_track
        // and session_table, all defaulting to 0.
        if (oldVersion < SURVEY_V2) {
            migrateTableForSurveyV2(db);
        }
        // Existing images get bay and stack number 0. Existing sessions get capture_mode set to
        // the name of CaptureMode.MODE.LIVE_MODE and a null capture_logic.
        if (oldVersion < DEMO_APP) {
            migrateTableForDemoApp(db);
        }

        // Both conditions are needed. Below 27 the bucket table was created with these columns
        // already, and a file at 47 or above is past this step. For example, stored 45 runs it,
        // while stored 20 and stored 47 do not.
        if (oldVersion < MODIFIED_ACTIONS && oldVersion >= ACTIONABLE_INSIGHT_SPRINT) {
            migrateActionBucketTableForModifiedActions(db);
        }

        // Uses the same two-sided guard, here for the selectedOption column of the
        // recommended-action table. Stored 47 runs it and stored 48 does not.
        if (oldVersion < ACTION_RECOMMENDED_VERSION && oldVersion >= ACTIONABLE_INSIGHT_SPRINT) {
            migrateActionRecommendedTableForPricing(db);
        }

        // Creates the shelving position table and adds generated_actions_view_status, which reads
        // 1 rather than 0 for sessions already stored.
        if (oldVersion < PERFECT_SHELVING_VERSION) {
            migrateTablesForShelving(db);
        }

        // Existing sessions read store_level_enabled 0.
        if (oldVersion < STORE_LEVEL_OR_OLDER_VERSION) {
            migrateSessionTableForStoreLevelEnabled(db);
        }

        if (oldVersion < OPPORTUNISTIC_UPLOAD) {
            migrateImageTable(db);
        }

        // Images saved before 53 read 0 for both compressed sizes.
        if (oldVersion < IMAGE_COMPRESSION) {
            migrateImageTableForImageCompression(db);
        }

        // Both demo id columns read -1 for existing rows.
        if (oldVersion < DEMO_CACHING) {
            migrateSessionTableForDemoAppCaching(db);
        }

        // For a file from below 10 this does nothing, because onCreate has already made sso_table
        // there.
        if (oldVersion < SSO_IMPL) {
            createSSOTable(db);
        }

        // Runs for every stored version below 55, files from below 10 included, since their
        // oldVersion was reset to 54.
        if (oldVersion < PAGINATION) {
            migrateStoreTableForPagination(db);
        }


    }

    /**
     * Both columns default to -1, the same value the create statements give them.
     */
    private void migrateSessionTableForDemoAppCaching(SQLiteDatabase db) {
        SQLiteInstrumentation.execSQL(db, "ALTER TABLE session_table ADD COLUMN demo_photo_set_id INTEGER DEFAULT -1;");
        SQLiteInstrumentation.execSQL(db, "ALTER TABLE image_table ADD COLUMN demo_image_id INTEGER DEFAULT -1;");
    }

    /**
     * The position table and the session column are independent, so the order of these two steps
     * carries no dependency.
     */
    private void migrateTablesForShelving(SQLiteDatabase db) {
        createPositionalDataOfImageTable(db);
        migrateSessionTableForShelving(db);
    }

    /**
     * SQLite applies each ALTER on its own. If an exception escapes onUpgrade, the platform's
     * transaction rolls back both columns together with everything else.
     */
    private void migrateImageTableForImageCompression(SQLiteDatabase db) {
        SQLiteInstrumentation.execSQL(db, "ALTER TABLE image_table ADD COLUMN compressed_height INTEGER DEFAULT 0;");
        SQLiteInstrumentation.execSQL(db, "ALTER TABLE image_table ADD COLUMN compressed_width INTEGER DEFAULT 0;");
    }

    /**
     * Called only from the version-51 block.
     */
    private void migrateSessionTableForStoreLevelEnabled(SQLiteDatabase db) {
        SQLiteInstrumentation.execSQL(db, "ALTER TABLE session_table ADD COLUMN store_level_enabled INTEGER DEFAULT 0;");

    }

    /**
     * Uses DEFAULT 1, so existing sessions read 1 here, unlike the other flags added by these
     * migrations.
     */
    private void migrateSessionTableForShelving(SQLiteDatabase db) {
        SQLiteInstrumentation.execSQL(db, "ALTER TABLE session_table ADD COLUMN generated_actions_view_status INTEGER DEFAULT 1;");
    }

    /**
     * Adds six bucket columns. The flag and the timestamp read 0 for existing rows, and the four
     * text columns read null.
     */
    private void migrateActionBucketTableForModifiedActions(SQLiteDatabase db) {
        SQLiteInstrumentation.execSQL(db, "ALTER TABLE action_bucket_table_session ADD COLUMN kpi_type_name TEXT;");
        SQLiteInstrumentation.execSQL(db, "ALTER TABLE action_bucket_table_session ADD COLUMN selection_config TEXT;");
        SQLiteInstrumentation.execSQL(db, "ALTER TABLE action_bucket_table_session ADD COLUMN kpi_type_title TEXT;");
        SQLiteInstrumentation.execSQL(db, "ALTER TABLE action_bucket_table_session ADD COLUMN kpi_icon TEXT;");
        SQLiteInstrumentation.execSQL(db, "ALTER TABLE action_bucket_table_session ADD COLUMN is_accuracy_submitted INTEGER DEFAULT 0;");
        SQLiteInstrumentation.execSQL(db, "ALTER TABLE action_bucket_table_session ADD COLUMN created_time_stamp INTEGER DEFAULT 0;");
    }

    /**
     * Existing recommendations read null in selectedOption.
     */
    private void migrateActionRecommendedTableForPricing(SQLiteDatabase db) {
        SQLiteInstrumentation.execSQL(db, "ALTER TABLE action_recommended_table_new_session ADD COLUMN selectedOption TEXT;");
    }

    /**
     * Adds the image columns first, then the session columns; the two steps are independent.
     */
    private void migrateTableForDemoApp(SQLiteDatabase db) {
        migrateImageTableForStackBayInfo(db);
        migrateSessionTableForDemoApp(db);
    }

    private void migrateImageTableForStackBayInfo(SQLiteDatabase db) {
        SQLiteInstrumentation.execSQL(db, "ALTER TABLE image_table ADD COLUMN bay_number INTEGER DEFAULT 0;");
        SQLiteInstrumentation.execSQL(db, "ALTER TABLE image_table ADD COLUMN stack_number INTEGER DEFAULT 0;");
    }

    /**
     * The default is spliced into the SQL as a quoted literal built from the enum constant's
     * name(). Renaming that constant changes the value that later upgrades write into existing
     * sessions, but leaves rows that were already migrated as they are.
     */
    private void migrateSessionTableForDemoApp(SQLiteDatabase db) {
        String captureModeColQuery = "ALTER TABLE session_table ADD COLUMN capture_mode TEXT default '"
                + CaptureMode.MODE.LIVE_MODE.name() + "'";
        SQLiteInstrumentation.execSQL(db, captureModeColQuery);
        SQLiteInstrumentation.execSQL(db, "ALTER TABLE session_table ADD COLUMN capture_logic TEXT;");
    }

    /**
     * Groups the three ALTER pairs of the version-44 block.
     */
    private void migrateTableForSurveyV2(SQLiteDatabase db) {
        migrateTaskTable(db);
        migrateActionItemTable(db);
        migrateSessionTableForSurvey(db);
    }

    private void migrateTaskTable(SQLiteDatabase db) {
        SQLiteInstrumentation.execSQL(db, "ALTER TABLE task ADD COLUMN type INTEGER DEFAULT 0;");
        SQLiteInstrumentation.execSQL(db, "ALTER TABLE task ADD COLUMN survey_type INTEGER DEFAULT 0;");
    }

    private void migrateSessionTableForSurvey(SQLiteDatabase db) {
        SQLiteInstrumentation.execSQL(db, "ALTER TABLE session_table ADD COLUMN task_type INTEGER DEFAULT 0;");
        SQLiteInstrumentation.execSQL(db, "ALTER TABLE session_table ADD COLUMN survey_type INTEGER DEFAULT 0;");
    }

    private void migrateActionItemTable(SQLiteDatabase db) {
        SQLiteInstrumentation.execSQL(db, "ALTER TABLE action_item_track ADD COLUMN task_type INTEGER DEFAULT 0;");
        SQLiteInstrumentation.execSQL(db, "ALTER TABLE action_item_track ADD COLUMN survey_type INTEGER DEFAULT 0;");
    }

    /**
     * Changes only the recommended-action table. The bucket table's my_last_step is added by
     * migrateActionBucketTableForV3Actions in the same onUpgrade block.
     */
    private void migrateActionsTableForModifiedWorkflowV3(SQLiteDatabase db) {
        migrateActionRecommendedTableForActionsV3(db);

    }

    /**
     * Alters four of the action tables created at version 27. onUpgrade runs it only for files at
     * 27 or above, because newer files got these columns from createActionTable.
     */
    private void migrateActionsTableForModifiedWorkflow(SQLiteDatabase db) {
        migrateReasonsTable(db);
        migrateActionsOptionsTable(db);
        migrateActionRecommendedTable(db);
        migrateActionBucketTable(db);
    }

    /**
     * reasons_id has no default, so existing reasons hold null, while action_type_id and order_id
     * read 0.
     */
    private void migrateReasonsTable(SQLiteDatabase db) {
        SQLiteInstrumentation.execSQL(db, "ALTER TABLE reasons_table_session ADD COLUMN action_type_id INTEGER DEFAULT 0;");
        SQLiteInstrumentation.execSQL(db, "ALTER TABLE reasons_table_session ADD COLUMN reasons_id TEXT;");
        SQLiteInstrumentation.execSQL(db, "ALTER TABLE reasons_table_session ADD COLUMN order_id INTEGER DEFAULT 0;");
    }

    private void migrateActionBucketTable(SQLiteDatabase db) {
        SQLiteInstrumentation.execSQL(db, "ALTER TABLE action_bucket_table_session ADD COLUMN workflow_version TEXT;");
    }

    /**
     * Existing buckets read my_last_step 0.
     */
    private void migrateActionBucketTableForV3Actions(SQLiteDatabase db) {
        SQLiteInstrumentation.execSQL(db, "ALTER TABLE action_bucket_table_session ADD COLUMN my_last_step INTEGER DEFAULT 0;");
    }

    private void migrateActionsOptionsTable(SQLiteDatabase db) {
        SQLiteInstrumentation.execSQL(db, "ALTER TABLE actions_options_table_session ADD COLUMN action_type_id INTEGER DEFAULT 0;");
    }

    private void migrateActionRecommendedTable(SQLiteDatabase db) {
        SQLiteInstrumentation.execSQL(db, "ALTER TABLE action_recommended_table_new_session ADD COLUMN action_type_id INTEGER DEFAULT 0;");
        // answer_reason_selected_id has no default, so existing rows hold null in it, while
        // action_type_id reads 0.
        SQLiteInstrumentation.execSQL(db, "ALTER TABLE action_recommended_table_new_session ADD COLUMN answer_reason_selected_id TEXT ;");
    }

    private void migrateActionRecommendedTableForActionsV3(SQLiteDatabase db) {
        // Existing recommendations read is_action_completed 0.
        SQLiteInstrumentation.execSQL(db, "ALTER TABLE action_recommended_table_new_session ADD COLUMN is_action_completed INTEGER DEFAULT 0;");
    }

    private void migrateStoreTableForPagination(SQLiteDatabase db) {
        SQLiteInstrumentation.execSQL(db, "ALTER TABLE story_table ADD COLUMN update_time_stamp TEXT ;");
        // Dropping the table discards every stored store row, including the column added just
        // before. createStoreTable then rebuilds story_table empty, with its current columns and
        // the UNIQUE store_id.
        SQLiteInstrumentation.execSQL(db, "DROP TABLE story_table");
        createStoreTable(db);

    }


    private void migrateSessionTableForSurveyRetry(SQLiteDatabase db) {
        SQLiteInstrumentation.execSQL(db, "ALTER TABLE session_table ADD COLUMN survey_uploaded_retry INTEGER DEFAULT 0;");
    }

    /**
     * Adds the flag with default 0, then sets it to 1 on every row present at upgrade time. For
     * example, three existing rows read 1 afterwards, while rows inserted later read 0 unless the
     * insert sets the flag.
     */
    private void migrateImageInfoTable(SQLiteDatabase db) {
        SQLiteInstrumentation.execSQL(db, "ALTER TABLE image_info_table ADD COLUMN invalid_info_saved_by_user INTEGER DEFAULT 0;");
        String updated = "UPDATE image_info_table SET invalid_info_saved_by_user = 1";
        SQLiteInstrumentation.execSQL(db, updated);
    }

    /**
     * Adds the session columns first, then the store columns.
     */
    private void migrateForGeoFencing(SQLiteDatabase db) {
        migrateSessionTableForGeoFencing(db);
        migrateStoreForGeoFencing(db);
    }

    private void migrateSessionTableForGeoFencing(SQLiteDatabase db) {
        SQLiteInstrumentation.execSQL(db, "ALTER TABLE session_table ADD COLUMN latitude REAL DEFAULT 0;");
        SQLiteInstrumentation.execSQL(db, "ALTER TABLE session_table ADD COLUMN longitude REAL DEFAULT 0;");
        SQLiteInstrumentation.execSQL(db, "ALTER TABLE session_table ADD COLUMN geostatus INTEGER DEFAULT 0;");
    }

    private void migrateStoreForGeoFencing(SQLiteDatabase db) {
        // These columns have no default, so existing stores read null until they are updated.
        SQLiteInstrumentation.execSQL(db, "ALTER TABLE story_table ADD COLUMN latitude REAL;");
        SQLiteInstrumentation.execSQL(db, "ALTER TABLE story_table ADD COLUMN longitude REAL;");
    }

    /**
     * All three columns read 0 for rows already stored.
     */
    private void migrateTablesForAutoArchive(SQLiteDatabase db) {
        SQLiteInstrumentation.execSQL(db, "ALTER TABLE session_table ADD COLUMN auto_archived INTEGER DEFAULT 0;");
        SQLiteInstrumentation.execSQL(db, "ALTER TABLE session_table ADD COLUMN auto_archived_type INTEGER DEFAULT 0;");
        SQLiteInstrumentation.execSQL(db, "ALTER TABLE image_table ADD COLUMN auto_archived INTEGER DEFAULT 0;");
    }

    /**
     * cumulative_table_main is keyed on (store_id, task_id), so it holds one row per store and
     * task. cumulative_table uses AUTOINCREMENT, so _id values are never reused, even after rows
     * are deleted.
     */
    private void createCumulativeTable(SQLiteDatabase db) {
        final String cumulativeTableMain =
                "CREATE TABLE IF NOT EXISTS cumulative_table_main ( store_id TEXT , task_id TEXT , updated_date TEXT , cumulative_ids TEXT ,  PRIMARY KEY (store_id, task_id ));";
        SQLiteInstrumentation.execSQL(db, cumulativeTableMain);
        final String cumulativeTableWay =
                "CREATE TABLE IF NOT EXISTS cumulative_table ( _id INTEGER PRIMARY KEY AUTOINCREMENT , color TEXT , user_current_performance_percentage TEXT , target_percentage TEXT , compliances_name TEXT , compliances_title TEXT , store_id TEXT , task_id TEXT , last_visit_performance_date TEXT , user_total_performance_percentage TEXT , user_total_performance TEXT )";
        SQLiteInstrumentation.execSQL(db, cumulativeTableWay);
    }

    /**
     * Shared by onCreate and the version-24 block, so both produce the same two tables.
     */
    private void createOnDeviceAiTables(SQLiteDatabase db) {
        createImageInfoTable(db);
        createImageAnalyticsTable(db);
    }

    private void createImageInfoTable(SQLiteDatabase db) {
        // Keyed on image_path, so it holds one row per image path.
        final String imageInfoTable =
                "CREATE TABLE IF NOT EXISTS image_info_table ( image_path TEXT , invalid_info TEXT , invalid_info_saved_by_user INTEGER DEFAULT 0 , poor_quality_info TEXT ,  PRIMARY KEY (image_path ));";
        SQLiteInstrumentation.execSQL(db, imageInfoTable);
    }

    private void createImageAnalyticsTable(SQLiteDatabase db) {
        // Keyed on session_id, which is stored as TEXT here.
        final String imageAnalyticsTable =
                "CREATE TABLE IF NOT EXISTS image_analytics_table ( session_id TEXT , result_count TEXT , photos_uri TEXT ,  PRIMARY KEY (session_id ));";
        SQLiteInstrumentation.execSQL(db, imageAnalyticsTable);
    }

    /**
     * session_id is INTEGER here, and rows have no uniqueness beyond _id.
     */
    private void createShotLogTable(SQLiteDatabase db) {
        final String shotLogTable =
                "CREATE TABLE IF NOT EXISTS shot_log_table (_id INTEGER PRIMARY KEY, action_type INTEGER, timestamp INTEGER, uploaded INTEGER, photo_type TEXT,session_id INTEGER, is_survey INTEGER, category TEXT, latitude REAL, longitude REAL, store_id TEXT); ";
        SQLiteInstrumentation.execSQL(db, shotLogTable);
    }

    /**
     * Seven create calls yield 21 tables, because createKpiImageListTable also makes
     * kpi_image_table_5, createSurveyQuestionnaireTable makes four tables, createActionTable ten
     * and createCumulativeTable two. onCreate and the blocks for 27 and 31 all call this.
     */
    private void createActionableInsightTables(SQLiteDatabase db) {
        createKpiImageListTable(db);
        createActionTable(db);
        createSurveyQuestionnaireTable(db);
        createStoreTimeSpentTable(db);
        createGuidelinesTable(db);
        createOpenActionsFromLastSessionTable(db);
        createCumulativeTable(db);
    }

    /**
     * Creates six tables for the result screen. onCreate and the version-36 block call it.
     */
    private void createResultsTable(final SQLiteDatabase db) {
        createResultScreenConfigTable(db);
        createSkuTable(db);
        createAnalyticsTable(db);
        createAnalyticsColumnTable(db);
        createAnalyticsBrandsTable(db);
        createAnalyticsDatasetTable(db);
    }

    private void createAnalyticsDatasetTable(final SQLiteDatabase db) {
        // Every column besides the AUTOINCREMENT _id is TEXT.
        final String analyticsDatasetTable =
                "CREATE TABLE IF NOT EXISTS analytics_dataset_table ( _id INTEGER PRIMARY KEY AUTOINCREMENT, brand TEXT, sku TEXT, facings TEXT, promotion TEXT, price TEXT, linear_length TEXT, value TEXT );";
        SQLiteInstrumentation.execSQL(db, analyticsDatasetTable);
    }

    private void createAnalyticsBrandsTable(final SQLiteDatabase db) {
        final String analyticsBrandsTable =
                "CREATE TABLE IF NOT EXISTS analytics_brands_table ( _id INTEGER PRIMARY KEY AUTOINCREMENT, colour_code TEXT, brand_id TEXT, title TEXT );";
        SQLiteInstrumentation.execSQL(db, analyticsBrandsTable);
    }

    /**
     * Keyed on (group_id, chart_id), so the same chart id can appear in different groups. is_table
     * is an INTEGER flag.
     */
    private void createAnalyticsTable(final SQLiteDatabase db) {
        final String analyticsTable =
                "CREATE TABLE IF NOT EXISTS analytics_table ( group_id TEXT, sub_heading_value TEXT, chart_id TEXT, is_table INTEGER, dataset_ids TEXT, column_chart_ids TEXT,  PRIMARY KEY (group_id,chart_id ));";
        SQLiteInstrumentation.execSQL(db, analyticsTable);
    }

    private void createAnalyticsColumnTable(final SQLiteDatabase db) {
        final String analyticsColumnTable =
                "CREATE TABLE IF NOT EXISTS analytics_column_table ( _id INTEGER PRIMARY KEY AUTOINCREMENT, col_id TEXT, is_sortable INTEGER, title TEXT );";
        SQLiteInstrumentation.execSQL(db, analyticsColumnTable);
    }

    private void createResultScreenConfigTable(final SQLiteDatabase db) {
        final String resultScreenConfigTable =
                "CREATE TABLE IF NOT EXISTS result_screen_configs ( screen_id TEXT PRIMARY KEY, sequence_number TEXT, meta_data TEXT );";
        SQLiteInstrumentation.execSQL(db, resultScreenConfigTable);
    }

    /**
     * The key column is named id, not _id as in most tables here, and is AUTOINCREMENT.
     */
    private void createSkuTable(final SQLiteDatabase db) {
        final String skuTable =
                "CREATE TABLE IF NOT EXISTS sku_table ( id INTEGER PRIMARY KEY AUTOINCREMENT, bbox TEXT, meta_data TEXT, img_id TEXT );";
        SQLiteInstrumentation.execSQL(db, skuTable);
    }

    /**
     * image_uri is the key, so it holds one row per image. The column name image_backedn_id is
     * used as spelled. This also creates kpi_image_table_5.
     */
    private void createKpiImageListTable(final SQLiteDatabase db) {
        final String kpiImageList =
                "CREATE TABLE IF NOT EXISTS kpi_image_list_new_4 ( image_uri TEXT PRIMARY KEY, synced INTEGER, image_backedn_id INTEGER, session_id TEXT, store_id TEXT, task_id TEXT, image_details TEXT );";
        SQLiteInstrumentation.execSQL(db, kpiImageList);
        createKpiImageTable(db);
    }

    private void createKpiImageTable(SQLiteDatabase db) {
        // Holds one row per session_id. captured_on is declared LONG, which gives it NUMERIC
        // affinity.
        final String kpiImage =
                "CREATE TABLE IF NOT EXISTS kpi_image_table_5 ( session_id TEXT PRIMARY KEY, synced INTEGER, is_landscape INTEGER, store_id TEXT, captured_on LONG, image_details TEXT );";
        SQLiteInstrumentation.execSQL(db, kpiImage);
    }

    /**
     * Called only from the version-27 block. The tables it alters come from the older schema,
     * which lacks these columns.
     */
    private void migrateTableForActionableInsights(SQLiteDatabase db) {
        // Modifying task table
        SQLiteInstrumentation.execSQL(db, "ALTER TABLE task ADD COLUMN task_id TEXT;");
        SQLiteInstrumentation.execSQL(db, "ALTER TABLE task ADD COLUMN task_title TEXT;");
        SQLiteInstrumentation.execSQL(db, "ALTER TABLE task ADD COLUMN category_name TEXT;");
        SQLiteInstrumentation.execSQL(db, "ALTER TABLE task ADD COLUMN desc TEXT;");
        SQLiteInstrumentation.execSQL(db, "ALTER TABLE task ADD COLUMN store_id TEXT;");
        SQLiteInstrumentation.execSQL(db, "ALTER TABLE task ADD COLUMN store_external_id TEXT;");

        SQLiteInstrumentation.execSQL(db, "ALTER TABLE action_item_track ADD COLUMN task_id TEXT;");

        SQLiteInstrumentation.execSQL(db, "ALTER TABLE session_table ADD COLUMN task_id TEXT;");
        SQLiteInstrumentation.execSQL(db, "ALTER TABLE session_table ADD COLUMN session_upload_time TEXT;");
    }

    /**
     * Called only from the version-28 block.
     */
    private void migrateSessionTable(SQLiteDatabase db) {
        SQLiteInstrumentation.execSQL(db, "ALTER TABLE session_table ADD COLUMN external_session_id TEXT;");
        SQLiteInstrumentation.execSQL(db, "ALTER TABLE session_table ADD COLUMN retry_for_external_id INTEGER DEFAULT 0;");

    }

    private void migrateSessionTableForSelfieAttendance(SQLiteDatabase db) {
        SQLiteInstrumentation.execSQL(db, "ALTER TABLE session_table ADD COLUMN internal_verification_id TEXT;");
        SQLiteInstrumentation.execSQL(db, "ALTER TABLE session_table ADD COLUMN external_verification_id TEXT;");
    }

    /**
     * Creates four tables. onCreate and createActionableInsightTables both call it.
     */
    private void createSurveyQuestionnaireTable(SQLiteDatabase db) {
        createSurveyQuestionsTable(db);
        createAnswerOptionsTable(db);
        createSurveyTable(db);
        createSurveyFormatTable(db);
    }

    /**
     * Creates the ten action tables. Eight of them use a composite key with a session column, so
     * the same action or bucket id can appear once per session. The later workflow, V3 and pricing
     * columns are already in these statements, which is why onUpgrade guards its ALTERs on these
     * tables.
     */
    private void createActionTable(SQLiteDatabase db) {

        SQLiteInstrumentation.execSQL(db,
                "CREATE TABLE IF NOT EXISTS action_table_new ( merchandiser_id TEXT , merchandiser_task_id TEXT , session_id TEXT , user_name TEXT , category_id TEXT , store_id TEXT , visit_time TEXT , photo_type TEXT , lat FLOAT , lon FLOAT , status INTEGER , actions_buckets_ids TEXT ,  PRIMARY KEY (store_id , merchandiser_task_id, session_id ));");

        // Holds one answer per (action_id, session_id), and synced_status starts at 0.
        SQLiteInstrumentation.execSQL(db,
                "CREATE TABLE IF NOT EXISTS action_answered_table_session ( merchandiser_id TEXT , merchandiser_task_id TEXT , session_id TEXT , synced_status INTEGER DEFAULT 0, action_id TEXT , store_id TEXT , json_details TEXT , PRIMARY KEY (action_id, session_id ));");

        // Keyed on image_uri alone, so each image has exactly one row here.
        SQLiteInstrumentation.execSQL(db,
                "CREATE TABLE IF NOT EXISTS action_answered_image_table_session ( image_uri TEXT PRIMARY KEY, merchandiser_id TEXT , merchandiser_task_id TEXT , action_bucket_id TEXT, session_id TEXT, synced_status INTEGER DEFAULT 0 , store_id TEXT , json_details TEXT );");

        SQLiteInstrumentation.execSQL(db,
                "CREATE TABLE IF NOT EXISTS action_bucket_table_session ( _id TEXT , session_external_id TEXT , logo_url TEXT , name TEXT , type TEXT , value TEXT , title TEXT , description TEXT , kpi_type_name TEXT , kpi_type_title TEXT , kpi_icon TEXT , selection_config TEXT , is_accuracy_submitted INTEGER DEFAULT 0, created_time_stamp INTEGER DEFAULT 0, workflow_version TEXT , desired_compliance_percentage FLOAT , current_compliance_percentage FLOAT , is_optional INTEGER DEFAULT 0 , my_last_step INTEGER DEFAULT 0 , num_actions TEXT , compliance_metrics_ids TEXT , feedback_info TEXT , actions_recommended_ids TEXT ,  PRIMARY KEY (session_external_id , _id ));");

        // compliance_metrics_table_new_session uses an AUTOINCREMENT _id instead of a composite
        // key, so repeated metrics for a session become separate rows.
        SQLiteInstrumentation.execSQL(db,
                "CREATE TABLE IF NOT EXISTS compliance_metrics_table_new_session ( _id INTEGER PRIMARY KEY AUTOINCREMENT , session_external_id TEXT , summary_title TEXT , card_title TEXT , value TEXT , value_type TEXT , color TEXT , summary TEXT );");
        SQLiteInstrumentation.execSQL(db,
                "CREATE TABLE IF NOT EXISTS feedback_info_table_session ( _id TEXT, session_external_id TEXT , title TEXT,  PRIMARY KEY ( _id , session_external_id ));");

        SQLiteInstrumentation.execSQL(db,
                "CREATE TABLE IF NOT EXISTS action_recommended_table_new_session ( _id INTEGER , session_external_id TEXT , answer_type TEXT , selectedOption TEXT , action_type_id INTEGER , answer_reason_selected_id TEXT , title TEXT , description TEXT , is_optional INTEGER DEFAULT 0 , is_action_completed INTEGER DEFAULT 0 , action_options_ids_session TEXT ,  PRIMARY KEY ( _id , session_external_id ));");

        SQLiteInstrumentation.execSQL(db,
                "CREATE TABLE IF NOT EXISTS current_compliance_metrics_table_new_session ( _id INTEGER , session_external_id TEXT , name TEXT , value FLOAT , percentage FLOAT,  PRIMARY KEY ( _id , session_external_id ));");
        SQLiteInstrumentation.execSQL(db,
                "CREATE TABLE IF NOT EXISTS actions_options_table_session ( _id TEXT , session_external_id TEXT , name TEXT , title TEXT , action_type_id INTEGER , description TEXT , reason_ids TEXT,  PRIMARY KEY ( _id , session_external_id ));");
        SQLiteInstrumentation.execSQL(db,
                "CREATE TABLE IF NOT EXISTS reasons_table_session ( _id TEXT , session_external_id TEXT , reasons_id TEXT , name TEXT , title TEXT , action_type_id INTEGER , order_id INTEGER , description TEXT,  PRIMARY KEY ( _id , session_external_id ));");

    }

    private void createSurveyQuestionsTable(SQLiteDatabase db) {
        final String bayImageTable =
                "CREATE TABLE IF NOT EXISTS survey_questions_new (_id INTEGER PRIMARY KEY, question_id INTEGER,name TEXT,description TEXT,title TEXT,is_optional INTEGER,answer_type TEXT,merchandiser_task_id TEXT,store_id TEXT,category_id TEXT,session_id TEXT); ";
        SQLiteInstrumentation.execSQL(db, bayImageTable);
    }

    private void createAnswerOptionsTable(SQLiteDatabase db) {
        // Links each option to its question through survey_questions_id, and nothing enforces that
        // the question row exists.
        final String shelfConfigTable =
                "CREATE TABLE IF NOT EXISTS answer_options_new (_id INTEGER PRIMARY KEY, answer_options_id INTEGER,survey_questions_id INTEGER,name TEXT,description TEXT,title TEXT); ";
        SQLiteInstrumentation.execSQL(db, shelfConfigTable);
    }

    private void createSurveyTable(SQLiteDatabase db) {
        // survey_questions_and_answers is a BLOB holding the bytes the writer passes. is_uploaded
        // has no default here.
        SQLiteInstrumentation.execSQL(db,
                "CREATE TABLE IF NOT EXISTS survey_new (_id INTEGER PRIMARY KEY, is_uploaded INTEGER,session_id INTEGER,date INTEGER,latitude REAL,longitude REAL,survey_questions_and_answers BLOB,show_after_every_photo INTEGER,show_per_photo INTEGER,image_uri TEXT); ");

    }

    private void createSurveyFormatTable(SQLiteDatabase db) {
        // Holds display settings per task and store in show_after_every_photo and show_per_photo.
        SQLiteInstrumentation.execSQL(db,
                "CREATE TABLE IF NOT EXISTS survey_format_new (_id INTEGER PRIMARY KEY, show_after_every_photo INTEGER,show_per_photo INTEGER,merchandiser_task_id TEXT,store_id TEXT); ");
    }

    private void createStoreTimeSpentTable(SQLiteDatabase db) {
        final String kpiTimeTable =
                "CREATE TABLE IF NOT EXISTS store_time_spent_table_new (_id INTEGER PRIMARY KEY, store_id TEXT,date TEXT,is_uploaded INTEGER DEFAULT 0 , time_in_sec INTEGER );";
        SQLiteInstrumentation.execSQL(db, kpiTimeTable);
    }

    private void createNFallbackTimerTable(SQLiteDatabase db) {
        final String imageInfoTable =
                "CREATE TABLE IF NOT EXISTS n_fallback_timer_table (_id INTEGER PRIMARY KEY, session_id TEXT,timer_polled_count INTEGER,timer_started INTEGER,timer_request_code INTEGER); ";
        SQLiteInstrumentation.execSQL(db, imageInfoTable);
    }

    private void createRecommendedActionTypesTable(final SQLiteDatabase db) {
        // onCreate and the version-42 block create this table.
        final String recommendedActionRequiredTable =
                "CREATE TABLE IF NOT EXISTS recommended_action_types ( _id INTEGER PRIMARY KEY, action_type_id INTEGER,merchandiser_task_id TEXT , session_id TEXT , title TEXT , store_id TEXT , action_text TEXT, action_options_ids_session TEXT, kpi_id TEXT) ";
        SQLiteInstrumentation.execSQL(db, recommendedActionRequiredTable);
    }

    private void createActionTableColumnTableHeadingTable(final SQLiteDatabase db) {
        // Keyed on (column_id, action_type_id), so _id is an ordinary column and can repeat.
        final String actionTableColumns =
                "CREATE TABLE IF NOT EXISTS action_table_column_headings ( _id INTEGER, column_id INTEGER,column_title TEXT , action_type_id INTEGER ,  PRIMARY KEY ( column_id , action_type_id ));";
        SQLiteInstrumentation.execSQL(db, actionTableColumns);
    }

    private void createActionTableDataTable(final SQLiteDatabase db) {
        // Keyed on (column_id, action_sku_id). action_type_id is not part of the key, so two rows
        // with the same column and SKU pair conflict even when their types differ.
        final String actionTableData =
                "CREATE TABLE IF NOT EXISTS action_table_data ( _id INTEGER, column_id INTEGER,column_data TEXT , action_type_id INTEGER , action_sku_id INTEGER ,  PRIMARY KEY ( column_id , action_sku_id ));";
        SQLiteInstrumentation.execSQL(db, actionTableData);
    }

    private void createActionsSubReasonsAnsweredTable(final SQLiteDatabase db) {
        final String actionsAnsweredSubReasonsTable =
                "CREATE TABLE IF NOT EXISTS action_sub_reason_answered_table ( _id INTEGER PRIMARY KEY, merchandiser_task_id TEXT , session_id TEXT , store_id TEXT , kpi_id TEXT , action_id TEXT , reason_id TEXT ) ";
        SQLiteInstrumentation.execSQL(db, actionsAnsweredSubReasonsTable);
    }

    private void createPositionalDataOfImageTable(SQLiteDatabase db) {
        final String positionalDataShelvingTable =
                "CREATE TABLE IF NOT EXISTS positional_data_shelving_table ( sku_packshot TEXT , sequence_number INTEGER DEFAULT 0 , bbox_state INTEGER DEFAULT 1 , image_id TEXT , coordinates TEXT , action_id LONG  PRIMARY KEY ) ";
        SQLiteInstrumentation.execSQL(db, positionalDataShelvingTable);
    }
}
