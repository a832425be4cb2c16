/*
 * Wraps the reads and writes of the app's SQLite tables in static methods, so callers mostly pass
 * plain ids and models; only fetchImageCurser and fetchImageCursor hand out a cursor, which the
 * caller must close. The private helpers near the top turn cursor columns into values with
 * null-safe defaults and run single-value queries that close their cursor in finally. Session rows
 * carry a sync status that the sync methods move between SessionSyncStatus values, and most
 * session lookups accept either the local group id or the server's id. Parent rows keep the ids of
 * their child rows as JSON arrays (charts, action buckets, options, compliance cards), and the
 * readers rebuild the models by following those ids one row at a time.
 */
package allavio.infiviz.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import com.allavio.ondeviceai.sdkcallbacks.ClassifiedItem;
import com.allavio.ondeviceai.tensor.TensorObjectDetectionML;

import allavio.infiviz.App;
import allavio.infiviz.CameraActivity.Utils;
import allavio.infiviz.Report.data.model.ImageFlags;
import allavio.infiviz.Report.data.model.PeriodCalendar;
import allavio.infiviz.actionflow.versionone.models.StepProgressStatusModel;
import allavio.infiviz.autoarchive.utils.ArchivalStatus;
import allavio.infiviz.camera.cameraenums.CaptureLogic;
import allavio.infiviz.camera.cameraenums.CaptureMode;
import allavio.infiviz.constants.SessionSyncStatus;
import allavio.infiviz.constants.ShotLogChoice;
import allavio.infiviz.data.utils.DatabaseInsertUtilsKt;
import allavio.infiviz.database.actions.ActionAnswered;
import allavio.infiviz.database.actions.ActionAnsweredSyncStatus;
import allavio.infiviz.database.actions.ActionData;
import allavio.infiviz.database.actions.ActionResponseBody;
import allavio.infiviz.database.actions.ActionTypes;
import allavio.infiviz.database.actions.ActionsBucket;
import allavio.infiviz.database.actions.ActionsOption;
import allavio.infiviz.database.actions.ActionsRecommended;
import allavio.infiviz.database.actions.ComplianceMetric;
import allavio.infiviz.database.actions.FeedbackInfo;
import allavio.infiviz.database.actions.PositionalData;
import allavio.infiviz.database.actions.Reason;
import allavio.infiviz.database.models.ImageAnalytics;
import allavio.infiviz.database.models.ImageTable;
import allavio.infiviz.database.models.SessionStoreId;
import allavio.infiviz.database.models.StoreTable;
import allavio.infiviz.guidelines.models.GuidelineModel;
import allavio.infiviz.guidelines.models.OpenActionLastSession;
import allavio.infiviz.guidelines.models.OpenActionLastSessionRespBody;
import allavio.infiviz.helperIntentModels.ImageDetails;
import allavio.infiviz.helperIntentModels.Session;
import allavio.infiviz.image.models.ImageInfo;
import allavio.infiviz.image.models.InvalidImageModel;
import allavio.infiviz.models.ExternalAndInternalSessionModel;
import allavio.infiviz.network.pojo.req.SessionCountReqBody;
import allavio.infiviz.network.pojo.req.ShotLogReqBody;
import allavio.infiviz.network.pojo.req.UploadSurveyReqBody;
import allavio.infiviz.network.pojo.req.uploadv2.ImageUploadReqModel;
import allavio.infiviz.network.pojo.req.uploadv2.SessionCountReqModel;
import allavio.infiviz.network.pojo.req.uploadv2.UploadReqModelsKt;
import allavio.infiviz.network.pojo.res.FeatureConfig;
import allavio.infiviz.network.pojo.res.RealTimeScreen;
import allavio.infiviz.network.pojo.res.compliance_details.ComplianceDetails;
import allavio.infiviz.network.pojo.res.compliance_details.ComplianceRes;
import allavio.infiviz.network.pojo.res.compliance_details.CumulativeCompliances;
import allavio.infiviz.network.pojo.res.compliance_details.StoreCompliance;
import allavio.infiviz.network.pojo.res.compliance_details.TaskCompilance;
import allavio.infiviz.network.pojo.res.instntresults.AnalyticsScreen;
import allavio.infiviz.network.pojo.res.instntresults.Bbox;
import allavio.infiviz.network.pojo.res.instntresults.Image;
import allavio.infiviz.network.pojo.res.instntresults.InstantResults;
import allavio.infiviz.network.pojo.res.selfieattendance.GetUserSelfieResponse;
import allavio.infiviz.networkModels.NetworkTaskModel.NetworkGuidelines;
import allavio.infiviz.networkModels.NetworkTaskModel.NetworkTask;
import allavio.infiviz.networkModels.Task;
import allavio.infiviz.selfieattendance.data.models.SelfieAttendanceModel;
import allavio.infiviz.starttour.createSession.models.ActionItem;
import allavio.infiviz.stateprogress.StepProgressStatus;
import allavio.infiviz.surveyquestionnaire.data.model.SurveyAnswerOptions;
import allavio.infiviz.surveyquestionnaire.data.model.SurveyAnswered;
import allavio.infiviz.surveyquestionnaire.data.model.SurveyQuestion;
import allavio.infiviz.surveyquestionnaire.v2.SurveyFlow;
import allavio.infiviz.surveyquestionnaire.v2.TaskType;
import allavio.infiviz.surveyquestionnaire.v2.utils.ConvertEnumToInt;
import allavio.infiviz.surveyquestionnaire.v2.utils.ConvertIntToEnum;

import java.lang.reflect.Type;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;

/**
 * Static access to the app database (InfiViz.db, see DatabaseContract and DatabaseOpenHelper).
 * init must run once, from App.onCreate, before any other call. Every value that comes from outside
 * goes in as a selection argument or through ContentValues.
 */
public class DatabaseWrapper {

    private static final String SESSION_TABLE = "session_table";
    private static final String IMAGE_TABLE = "image_table";
    /**
     * Session date text, the same "dd MMM,yyyy" form the action read utils compare with "=".
     */
    private static final String SESSION_DATE_FORMAT = "dd MMM,yyyy";
    /**
     * End-visit date text, the "yyyy.MM.dd" form DatabaseReadUtils looks up.
     */
    private static final String END_VISIT_DATE_FORMAT = "yyyy.MM.dd";
    /**
     * Screen ids under which the result and analytics screen configs are stored in
     * result_screen_configs.
     */
    private static final String SURVEY_CONFIG_RESULTS_SCREEN = "results_screen";
    private static final String SURVEY_CONFIG_ANALYTICS_SCREEN = "analytics_screen";
    /**
     * kpi_type_name of the action bucket that carries the shelving actions; see
     * getKpiIdForPlanogram.
     */
    private static final String KPI_TYPE_PLANOGRAM = "planogram";
    /**
     * Boolean columns are stored as these integers; readers compare with TRUE, so any other value
     * reads as false, for example is_action_completed written as 2 by
     * updateActionsRecommendedCompleted reads as not performed.
     */
    private static final int TRUE = 1;
    private static final int FALSE = 0;

    /**
     * One shared Gson for every JSON column read and written here.
     */
    private static final Gson gson = new Gson();

    /**
     * Static-only; never instantiated.
     */
    private DatabaseWrapper() {
    }

    /**
     * Opens the helper once. Later calls keep the helper already made.
     */
    public static void init(Context context) {
        // Repeat calls return here, so only the first caller's context is used.
        if (DatabaseOpenHelper.getInstance() != null) {
            return;
        }
        // The application context is preferred so the helper does not keep an activity alive; when
        // it is not an App, the given context itself is cast.
        Context appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        if (appContext instanceof App) {
            DatabaseOpenHelper.init((App) appContext);
        } else {
            DatabaseOpenHelper.init((App) context);
        }
    }

    /**
     * Both accessors rely on init having run; before it, getInstance returns null and the call
     * fails.
     */
    public static SQLiteDatabase getReadableDatabase() {
        return DatabaseOpenHelper.getInstance().getReadableDatabase();
    }

    public static SQLiteDatabase getWritableDatabase() {
        return DatabaseOpenHelper.getInstance().getWritableDatabase();
    }

    /**
     * Empties the tables DatabaseOpenHelper.clearDatabase lists, then the tables that hold per-user
     * data it leaves alone.
     */
    public static void clearDb() {
        // The helper clears its own list first; the loop then empties the per-user tables. delete
        // with a null where clause removes every row but keeps each table and its schema.
        DatabaseOpenHelper.getInstance().clearDatabase();
        SQLiteDatabase db = getWritableDatabase();
        String[] tables = {"shot_log_table", "store_sku_table", "sku_session_data_table", "flags_for_image",
                "client_report_period", "image_info_table", "image_analytics_table", "session_sub_new",
                "guidelines_table_new", "open_actions_from_last_session", "cumulative_table",
                "cumulative_table_main", "store_time_spent_table_new", "kpi_image_list_new_4",
                "kpi_image_table_5", "survey_format_new", "n_fallback_timer_table", "result_screen_configs",
                "sku_table", "analytics_table", "analytics_column_table", "analytics_brands_table",
                "analytics_dataset_table", "selfie_attendance_metadata_store",
                "selfie_attendance_metadata_multiple_times", "selfie_guidelines", "selfie_reference_images",
                "recommended_action_types", "action_table_column_headings", "action_table_data",
                "action_sub_reason_answered_table", "positional_data_shelving_table"};
        for (String table : tables) {
            db.delete(table, null, null);
        }
    }

    // ---------------------------------------------------------------------------------------------
    // Small helpers
    // ---------------------------------------------------------------------------------------------

    private static String[] args(Object... values) {
        // Turns each value into a selection argument; null becomes the empty string, so a null id
        // only matches rows holding '' and never rows where the column is NULL. For example
        // args(null, 5) gives {"", "5"}.
        String[] result = new String[values.length];
        for (int i = 0; i < values.length; i++) {
            result[i] = values[i] == null ? "" : String.valueOf(values[i]);
        }
        return result;
    }

    /**
     * Each column reader returns its type's default (null, 0, 0L or 0.0) both when the column is
     * NULL and when the cursor has no such column, so one reader serves queries that select only
     * some columns.
     */
    private static String str(Cursor cursor, String column) {
        int index = cursor.getColumnIndex(column);
        return index < 0 || cursor.isNull(index) ? null : cursor.getString(index);
    }

    private static int integer(Cursor cursor, String column) {
        int index = cursor.getColumnIndex(column);
        return index < 0 || cursor.isNull(index) ? 0 : cursor.getInt(index);
    }

    private static long lng(Cursor cursor, String column) {
        int index = cursor.getColumnIndex(column);
        return index < 0 || cursor.isNull(index) ? 0L : cursor.getLong(index);
    }

    private static double dbl(Cursor cursor, String column) {
        int index = cursor.getColumnIndex(column);
        return index < 0 || cursor.isNull(index) ? 0.0 : cursor.getDouble(index);
    }

    /**
     * Columns written as UTF-8 byte arrays (sku_data, processed_result, survey answers) come back
     * as text; a column stored as text is returned unchanged.
     */
    private static String blobText(Cursor cursor, String column) {
        int index = cursor.getColumnIndex(column);
        if (index < 0 || cursor.isNull(index)) {
            return null;
        }
        if (cursor.getType(index) == Cursor.FIELD_TYPE_BLOB) {
            return new String(cursor.getBlob(index), StandardCharsets.UTF_8);
        }
        return cursor.getString(index);
    }

    /**
     * First column of the first row as text, or null when there is no row.
     */
    private static String firstString(String sql, String... selectionArgs) {
        // The cursor is closed in finally, also when reading throws; a NULL first column counts
        // like no row.
        Cursor cursor = getReadableDatabase().rawQuery(sql, selectionArgs);
        try {
            return cursor.moveToFirst() && !cursor.isNull(0) ? cursor.getString(0) : null;
        } finally {
            cursor.close();
        }
    }

    /**
     * fallback covers both no row and a NULL value; COUNT(*) queries always have a row, so they
     * give the count itself, 0 included.
     */
    private static int firstInt(String sql, int fallback, String... selectionArgs) {
        Cursor cursor = getReadableDatabase().rawQuery(sql, selectionArgs);
        try {
            return cursor.moveToFirst() && !cursor.isNull(0) ? cursor.getInt(0) : fallback;
        } finally {
            cursor.close();
        }
    }

    private static long firstLong(String sql, long fallback, String... selectionArgs) {
        Cursor cursor = getReadableDatabase().rawQuery(sql, selectionArgs);
        try {
            return cursor.moveToFirst() && !cursor.isNull(0) ? cursor.getLong(0) : fallback;
        } finally {
            cursor.close();
        }
    }

    /**
     * True as soon as one row matches; nothing is read from it.
     */
    private static boolean exists(String sql, String... selectionArgs) {
        Cursor cursor = getReadableDatabase().rawQuery(sql, selectionArgs);
        try {
            return cursor.moveToFirst();
        } finally {
            cursor.close();
        }
    }

    /**
     * Collects the first column of every row, skipping NULLs, so the list can be shorter than the
     * row count.
     */
    private static ArrayList<String> stringColumn(String sql, String... selectionArgs) {
        ArrayList<String> list = new ArrayList<>();
        Cursor cursor = getReadableDatabase().rawQuery(sql, selectionArgs);
        try {
            while (cursor.moveToNext()) {
                if (!cursor.isNull(0)) {
                    list.add(cursor.getString(0));
                }
            }
        } finally {
            cursor.close();
        }
        return list;
    }

    /**
     * Locale.ENGLISH keeps month names in English whatever the device language, so stored date
     * text matches the text the readers compare with.
     */
    private static String formatDate(String pattern, long millis) {
        return new SimpleDateFormat(pattern, Locale.ENGLISH).format(new Date(millis));
    }

    /**
     * Uses the device's default time zone.
     */
    private static Calendar calendarOf(long millis) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(millis);
        return calendar;
    }

    /**
     * Null or empty text gives an empty list, and text Gson cannot parse is logged and also gives
     * an empty list; "[3,7]" gives [3, 7].
     */
    private static ArrayList<Integer> intList(String json) {
        ArrayList<Integer> list = new ArrayList<>();
        if (json == null || json.isEmpty()) {
            return list;
        }
        try {
            Type type = new TypeToken<ArrayList<Integer>>() {
            }.getType();
            ArrayList<Integer> parsed = gson.fromJson(json, type);
            if (parsed != null) {
                list.addAll(parsed);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return list;
    }

    /**
     * Same rules as intList, for string ids: ["a","b"] gives [a, b].
     */
    private static ArrayList<String> stringList(String json) {
        ArrayList<String> list = new ArrayList<>();
        if (json == null || json.isEmpty()) {
            return list;
        }
        try {
            Type type = new TypeToken<ArrayList<String>>() {
            }.getType();
            ArrayList<String> parsed = gson.fromJson(json, type);
            if (parsed != null) {
                list.addAll(parsed);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return list;
    }

    /**
     * Reads the first of the given keys that the object holds as a plain value.
     */
    private static String jsonText(JsonObject object, String... keys) {
        // Keys are tried in order and the first one present and not JSON null wins; a primitive
        // comes back as its string form, an object or array as its JSON text. With
        // {"id":5,"name":null} and keys ("name", "id") the result is "5".
        if (object == null) {
            return null;
        }
        for (String key : keys) {
            JsonElement element = object.get(key);
            if (element != null && !element.isJsonNull()) {
                return element.isJsonPrimitive() ? element.getAsString() : element.toString();
            }
        }
        return null;
    }

    /**
     * Serializes a model through Gson so its fields can be read by their JSON names; anything that
     * is not a JSON object becomes an empty object, on which jsonText returns null.
     */
    private static JsonObject toJsonObject(Object value) {
        JsonElement element = gson.toJsonTree(value);
        return element != null && element.isJsonObject() ? element.getAsJsonObject() : new JsonObject();
    }

    /**
     * Runs one of the suspend writers of DatabaseInsertUtils to its end on this thread. They hold
     * no suspension point, so this never waits on another thread.
     */
    private static void runInsert(kotlin.jvm.functions.Function2<kotlinx.coroutines.CoroutineScope, kotlin.coroutines.Continuation<? super Unit>, Object> block) {
        // runBlocking runs the writer on the calling thread; any exception is logged and
        // swallowed, so the caller is not told that the insert failed.
        try {
            BuildersKt.<Unit>runBlocking(EmptyCoroutineContext.INSTANCE, block);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns the number of rows changed, and 0 when the update throws; the upsert callers below
     * treat 0 as "insert a new row".
     */
    private static int update(String table, ContentValues values, String where, String... whereArgs) {
        try {
            return getWritableDatabase().update(table, values, where, whereArgs);
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }

    private static int updateSession(ContentValues values, String where, String... whereArgs) {
        return update(SESSION_TABLE, values, where, whereArgs);
    }

    /**
     * Sets the status by group id only, whatever status the row had.
     */
    private static int setSessionStatus(String sessionId, int status) {
        ContentValues values = new ContentValues();
        values.put("status", status);
        return updateSession(values, "session_id=?", sessionId);
    }

    /**
     * Changes the status only while the row still has currentStatus, so a session that has
     * meanwhile moved on is left alone; returns the rows changed.
     */
    private static int setSessionStatusIf(String sessionId, int newStatus, int currentStatus) {
        ContentValues values = new ContentValues();
        values.put("status", newStatus);
        return updateSession(values, "session_id=? AND status=?", sessionId, String.valueOf(currentStatus));
    }

    /**
     * Moves every session in fromStatus to toStatus in one update.
     */
    private static int changeAllStatus(int fromStatus, int toStatus) {
        ContentValues values = new ContentValues();
        values.put("status", toStatus);
        return updateSession(values, "status=?", String.valueOf(fromStatus));
    }

    /**
     * A session id handed in may be the local group id or the id the server gave; both match.
     */
    private static final String ANY_SESSION_ID = "(session_id=? OR external_session_id=?)";

    /**
     * Either id matches, since ANY_SESSION_ID binds the same value twice; when several rows match,
     * the newest (highest _id) is used.
     */
    private static Cursor sessionCursor(String anySessionId) {
        return getReadableDatabase().rawQuery("SELECT * FROM session_table WHERE " + ANY_SESSION_ID
                + " ORDER BY _id DESC LIMIT 1", args(anySessionId, anySessionId));
    }

    /**
     * Null when no session matches or the column is NULL.
     */
    private static String sessionColumn(String anySessionId, String column) {
        Cursor cursor = sessionCursor(anySessionId);
        try {
            return cursor.moveToFirst() ? str(cursor, column) : null;
        } finally {
            cursor.close();
        }
    }

    /**
     * fallback when no session matches, or the column is missing or NULL.
     */
    private static int sessionIntColumn(String anySessionId, String column, int fallback) {
        Cursor cursor = sessionCursor(anySessionId);
        try {
            return cursor.moveToFirst() && cursor.getColumnIndex(column) >= 0 && !cursor.isNull(cursor.getColumnIndex(column))
                    ? cursor.getInt(cursor.getColumnIndex(column)) : fallback;
        } finally {
            cursor.close();
        }
    }

    // ---------------------------------------------------------------------------------------------
    // Sessions: rows and lookups
    // ---------------------------------------------------------------------------------------------

    private static ContentValues sessionValues(Session session) {
        // Status, upload flags, processed and the server id are not written here, so updateSession
        // leaves them untouched.
        ContentValues values = new ContentValues();
        values.put("store_id", session.getStoreId());
        values.put("session_id", session.getGroupId());
        values.put("task_id", session.getTaskId());
        values.put("task_name", session.getTaskName());
        values.put("category", session.getCategory());
        values.put("photo_type", session.getPhotoType());
        // A session without a date gets the current time, and its date text is derived from that
        // value when none is set.
        long dateVal = session.getDateVal() != 0 ? session.getDateVal() : System.currentTimeMillis();
        values.put("date_val", dateVal);
        values.put("date", session.getDate() != null ? session.getDate() : formatDate(SESSION_DATE_FORMAT, dateVal));
        values.put("stitch_image", session.getStitchImage());
        values.put("latitude", session.getLatitude());
        values.put("longitude", session.getLongitude());
        values.put("is_survey", session.isSurvey() ? TRUE : FALSE);
        values.put("orientation", session.isLandscape() ? TRUE : FALSE);
        values.put("is_flash", session.isFlash() ? TRUE : FALSE);
        values.put("session_level_zoom", session.getZoomLevel());
        values.put("geostatus", session.isGeo_status_verified() ? TRUE : FALSE);
        values.put("internal_verification_id", session.getInternalVerificationId());
        values.put("external_verification_id", session.getExternalVerificationId());
        values.put("demo_photo_set_id", session.getDemoPhotoSetId());
        // Enum columns are written only when set, so updating a session whose field is null keeps
        // the stored value.
        if (session.getCaptureMode() != null) {
            values.put("capture_mode", session.getCaptureMode().name());
        }
        if (session.getCaptureLogic() != null) {
            values.put("capture_logic", session.getCaptureLogic().name());
        }
        if (session.getTaskType() != null) {
            values.put("task_type", ConvertEnumToInt.Companion.getIntTaskType(session.getTaskType()));
        }
        if (session.getSurveyFlow() != null) {
            values.put("survey_type", ConvertEnumToInt.Companion.getIntSurveyType(session.getSurveyFlow()));
        }
        return values;
    }

    /**
     * Fills the given session (or a new one) from the current row of a session_table cursor.
     */
    private static Session sessionFromCursor(Cursor cursor, Session session) {
        // A null target gets a new Session; otherwise the given object is overwritten field by
        // field.
        if (session == null) {
            session = new Session();
        }
        session.setSessionDbId(lng(cursor, "_id"));
        session.setGroupId(integer(cursor, "session_id"));
        session.setStoreId(str(cursor, "store_id"));
        session.setTaskId(str(cursor, "task_id"));
        session.setTaskName(str(cursor, "task_name"));
        session.setCategory(str(cursor, "category"));
        session.setPhotoType(str(cursor, "photo_type"));
        session.setDate(str(cursor, "date"));
        session.setDateVal(lng(cursor, "date_val"));
        session.setStitchImage(str(cursor, "stitch_image"));
        session.setStatus(integer(cursor, "status"));
        session.setSessionUploaded(integer(cursor, "uploaded") == TRUE);
        session.setLatitude(dbl(cursor, "latitude"));
        session.setLongitude(dbl(cursor, "longitude"));
        session.setSurvey(integer(cursor, "is_survey") == TRUE);
        session.setLandscape(integer(cursor, "orientation") == TRUE);
        session.setFlash(integer(cursor, "is_flash") == TRUE);
        session.setZoomLevel(integer(cursor, "session_level_zoom"));
        session.setGeo_status_verified(integer(cursor, "geostatus") == TRUE);
        session.setExternalId(str(cursor, "external_session_id"));
        session.setInternalVerificationId(str(cursor, "internal_verification_id"));
        session.setExternalVerificationId(str(cursor, "external_verification_id"));
        // A NULL demo_photo_set_id reads as -1, unlike other integer columns, which read as 0.
        session.setDemoPhotoSetId(cursor.getColumnIndex("demo_photo_set_id") >= 0
                && !cursor.isNull(cursor.getColumnIndex("demo_photo_set_id")) ? integer(cursor, "demo_photo_set_id") : -1);
        // Unknown or missing names fall back to LIVE_MODE and FOUR_DIRECTION_LOGIC (see
        // captureModeOf and captureLogicOf).
        session.setCaptureMode(captureModeOf(str(cursor, "capture_mode")));
        session.setCaptureLogic(captureLogicOf(str(cursor, "capture_logic")));
        session.setTaskType(ConvertIntToEnum.Companion.getEnumTaskType(integer(cursor, "task_type")));
        session.setSurveyFlow(ConvertIntToEnum.Companion.getEnumSurveyType(integer(cursor, "survey_type")));
        return session;
    }

    /**
     * Compares with each constant's name; null or an unknown name gives LIVE_MODE.
     */
    private static CaptureMode.MODE captureModeOf(String name) {
        if (name != null) {
            for (CaptureMode.MODE mode : CaptureMode.MODE.values()) {
                if (mode.name().equals(name)) {
                    return mode;
                }
            }
        }
        return CaptureMode.MODE.LIVE_MODE;
    }

    /**
     * Same match as captureModeOf; null or an unknown name gives FOUR_DIRECTION_LOGIC.
     */
    private static CaptureLogic.LOGIC captureLogicOf(String name) {
        if (name != null) {
            for (CaptureLogic.LOGIC logic : CaptureLogic.LOGIC.values()) {
                if (logic.name().equals(name)) {
                    return logic;
                }
            }
        }
        return CaptureLogic.LOGIC.FOUR_DIRECTION_LOGIC;
    }

    /**
     * Images are loaded by the row's own group id, so a lookup by server id still finds the
     * photos, in capture order.
     */
    private static Session findSession(String anySessionId, Session into) {
        Cursor cursor = sessionCursor(anySessionId);
        try {
            if (cursor.moveToFirst()) {
                Session session = sessionFromCursor(cursor, into);
                session.setImageDirections(imagesOfSession(String.valueOf(session.getGroupId())));
                return session;
            }
        } finally {
            cursor.close();
        }
        return null;
    }

    public static boolean isSessionExist(String sessionId) {
        // Matches the group id only, not the server id.
        return exists("SELECT _id FROM session_table WHERE session_id=?", sessionId);
    }

    /**
     * A session that never had a status is stored as not synced.
     */
    public static void insertSession(Session session) {
        ContentValues values = sessionValues(session);
        // A status of 0 is stored as NOT_SYNCED; processed always starts false.
        values.put("status", session.getStatus() == 0 ? SessionSyncStatus.NOT_SYNCED : session.getStatus());
        values.put("uploaded", session.isSessionUploaded() ? TRUE : FALSE);
        values.put("processed", FALSE);
        // insert returns -1 on failure, so the row id is copied back to the session only when a
        // row was made.
        long rowId = getWritableDatabase().insert(SESSION_TABLE, null, values);
        if (rowId > 0) {
            session.setSessionDbId(rowId);
        }
    }

    /**
     * Rewrites the session's own fields. Status and upload flags belong to the sync code and stay.
     */
    public static void updateSession(Session session) {
        updateSession(sessionValues(session), "session_id=?", String.valueOf(session.getGroupId()));
    }

    /**
     * Stores a survey (SKU) session with its SKU list and reserves it under its group id.
     */
    public static void insertDb(Session session, double latitude, double longitude) {
        session.setLatitude(latitude);
        session.setLongitude(longitude);
        session.setSurvey(true);
        // The session row is made only once per group id, but a SKU row is added on every call.
        if (!isSessionExist(String.valueOf(session.getGroupId()))) {
            insertSession(session);
        }
        ContentValues values = new ContentValues();
        long now = System.currentTimeMillis();
        values.put("group_id", String.valueOf(session.getGroupId()));
        values.put("store_id", session.getStoreId());
        values.put("store_name", session.getStoreTitle());
        values.put("category", session.getCategory());
        values.put("photo_type", session.getPhotoType());
        // Same form SurveyEditActivity writes: SKU name to counted number.
        JsonObject skuCounts = new JsonObject();
        // Each SKU is read through its JSON form; one without a name is skipped, a repeated name
        // overwrites the earlier count, and the count is truncated, so "3.0" or "3.9" stores 3 and
        // a missing count stores 0.
        if (session.getSkuList() != null) {
            for (Object sku : session.getSkuList()) {
                JsonObject json = toJsonObject(sku);
                String name = jsonText(json, "name");
                if (name != null) {
                    skuCounts.addProperty(name, (int) parseDouble(jsonText(json, "count")));
                }
            }
        }
        // Stored as UTF-8 bytes; blobText reads it back as JSON text.
        values.put("sku_data", gson.toJson(skuCounts).getBytes(StandardCharsets.UTF_8));
        values.put("latitude", latitude);
        values.put("longitude", longitude);
        values.put("timestamp", String.valueOf(now));
        values.put("str_timestamp", formatDate(SESSION_DATE_FORMAT, now));
        values.put("uploaded", FALSE);
        values.put("deleted", FALSE);
        getWritableDatabase().insert("sku_session_data_table", null, values);
    }

    public static Session fetchCurrentSession(int groupId) {
        // Never null: a missing session gives an empty Session.
        Session session = findSession(String.valueOf(groupId), null);
        return session != null ? session : new Session();
    }

    /**
     * Reloads the session with this group id into the given object (a new one when it is null).
     * When no row matches, the given object comes back unchanged.
     */
    public static Session fetchCurrentSession(long sessionId, Session currentSession) {
        Session session = findSession(String.valueOf(sessionId), currentSession);
        if (session != null) {
            return session;
        }
        return currentSession != null ? currentSession : new Session();
    }

    /**
     * The session row with this group id, or null.
     */
    public static Session fetchFailedSessionData(long sessionId) {
        return findSession(String.valueOf(sessionId), null);
    }

    /**
     * Copies the store's title and position into the session, reading the store by the given args
     * (its store id).
     */
    public static void updateCurrentSession(Session session, String storeId, String[] storeArgs) {
        // The store id is set even when the store is not found; the stored latitude and longitude
        // are text, and unparsable or missing values become 0.0.
        Cursor cursor = getReadableDatabase().query("story_table", null, "store_id=?", storeArgs, null, null, null);
        try {
            session.setStoreId(storeId);
            if (cursor.moveToFirst()) {
                session.setStoreTitle(str(cursor, "store_title"));
                session.setStoreRouteNo(str(cursor, "route_no"));
                session.setStoreDbId(lng(cursor, "_id"));
                session.setStoreLatitude(parseDouble(str(cursor, "latitude")));
                session.setStoreLongitude(parseDouble(str(cursor, "longitude")));
            }
        } finally {
            cursor.close();
        }
    }

    /**
     * Null or unparsable text gives 0.0.
     */
    private static double parseDouble(String text) {
        try {
            return text == null ? 0.0 : Double.parseDouble(text);
        } catch (NumberFormatException e) {
            return 0.0;
        }
    }

    public static String getExternalSessionId(String internalSessionId) {
        // Null while the server has not given the session an id; the lookup is by group id only.
        return firstString("SELECT external_session_id FROM session_table WHERE session_id=? AND external_session_id IS NOT NULL", internalSessionId);
    }

    /**
     * The group id of the session the server knows by this id. Sessions sent without a server id
     * are known by their group id, so an unknown id comes back as it was given.
     */
    public static String getInternalSessionIdFromExternalId(String externalSessionId) {
        String internal = firstString("SELECT session_id FROM session_table WHERE external_session_id=?", externalSessionId);
        return internal != null ? internal : externalSessionId;
    }

    public static void addExternalId(long sessionId, String externalSessionId) {
        // Storing the server id also clears the retry flag that addRetry set.
        ContentValues values = new ContentValues();
        values.put("external_session_id", externalSessionId);
        values.put("retry_for_external_id", FALSE);
        updateSession(values, "session_id=?", String.valueOf(sessionId));
    }

    /**
     * Marks that creating the session on the server failed, so its images wait for a server id.
     */
    public static void addRetry(long sessionId) {
        ContentValues values = new ContentValues();
        values.put("retry_for_external_id", TRUE);
        updateSession(values, "session_id=?", String.valueOf(sessionId));
    }

    public static boolean checkRetry(long sessionId) {
        // False when the session is missing or the flag is unset.
        return firstInt("SELECT retry_for_external_id FROM session_table WHERE session_id=?", 0, String.valueOf(sessionId)) == TRUE;
    }

    public static String getStoreIdFromGroupId(Object groupId) {
        // These sessionColumn lookups accept the group id or the server id.
        return sessionColumn(String.valueOf(groupId), "store_id");
    }

    public static String fetchCategoryFromGroupId(String groupId) {
        return sessionColumn(groupId, "category");
    }

    public static String fetchPhotoTypeFromGroupId(String groupId) {
        return sessionColumn(groupId, "photo_type");
    }

    /**
     * The title of the session's task, falling back to the task name the session keeps.
     */
    public static String fetchTaskTitleFromGroupId(String groupId) {
        String taskId = sessionColumn(groupId, "task_id");
        // Title chain: the task table's title, then the session's own task name, then an empty
        // string.
        String title = taskId == null ? null
                : firstString("SELECT task_title FROM task WHERE task_id=? AND task_title IS NOT NULL", taskId);
        if (title == null) {
            title = sessionColumn(groupId, "task_name");
        }
        return title != null ? title : "";
    }

    public static String fetchTaskName(String externalSessionId) {
        String name = sessionColumn(externalSessionId, "task_name");
        return name != null ? name : "";
    }

    public static String fetchTaskNameWithGroupId(String sessionId) {
        // Matches the group id only; a missing session or name gives an empty string.
        String name = firstString("SELECT task_name FROM session_table WHERE session_id=?", sessionId);
        return name != null ? name : "";
    }

    public static String fetchStoreName(String externalSessionId) {
        // The store is found through either session id; see storeTitle for the fallbacks.
        String storeId = sessionColumn(externalSessionId, "store_id");
        return storeTitle(storeId);
    }

    public static String fetchStoreNameWithInternalId(String sessionId) {
        String storeId = firstString("SELECT store_id FROM session_table WHERE session_id=?", sessionId);
        return storeTitle(storeId);
    }

    private static String storeTitle(String storeId) {
        // Fallbacks in order: story_table, then store_with_image_table, then the store id itself;
        // a null store id gives an empty string.
        if (storeId == null) {
            return "";
        }
        String title = firstString("SELECT store_title FROM story_table WHERE store_id=?", storeId);
        if (title == null) {
            title = firstString("SELECT store_title FROM store_with_image_table WHERE store_id=?", storeId);
        }
        return title != null ? title : storeId;
    }

    /**
     * The category name of the task, or null when the task is not stored.
     */
    public static String fetchCategoryName(String taskId) {
        return taskId == null ? null : firstString("SELECT category_name FROM task WHERE task_id=? AND category_name IS NOT NULL", taskId);
    }

    public static Calendar fetchSessionDate(String externalSessionId) {
        // Null when no session matches or its date_val is 0.
        Cursor cursor = sessionCursor(externalSessionId);
        try {
            return cursor.moveToFirst() && lng(cursor, "date_val") != 0 ? calendarOf(lng(cursor, "date_val")) : null;
        } finally {
            cursor.close();
        }
    }

    /**
     * When the session was captured; the evidence screen shows it as its captured-on date.
     */
    public static Calendar fetchEvidenceCapturedOn(String externalSessionId) {
        // The evidence row's captured_on wins; when it is missing or 0, the session date is used
        // instead.
        long capturedOn = firstLong("SELECT captured_on FROM kpi_image_table_5 WHERE session_id=?", 0, externalSessionId);
        if (capturedOn != 0) {
            return calendarOf(capturedOn);
        }
        return fetchSessionDate(externalSessionId);
    }

    public static boolean isOnSameDay(String externalSessionId) {
        Calendar date = fetchSessionDate(externalSessionId);
        if (date == null) {
            return false;
        }
        Calendar today = Calendar.getInstance();
        // Same day means the same year and day of year in the device's time zone.
        return date.get(Calendar.YEAR) == today.get(Calendar.YEAR)
                && date.get(Calendar.DAY_OF_YEAR) == today.get(Calendar.DAY_OF_YEAR);
    }

    public static CaptureLogic.LOGIC getSessionCaptureLogic(int groupId) {
        // Missing or unknown logic reads as FOUR_DIRECTION_LOGIC, and a missing mode below as
        // LIVE_MODE.
        return captureLogicOf(firstString("SELECT capture_logic FROM session_table WHERE session_id=?", String.valueOf(groupId)));
    }

    public static CaptureMode.MODE getSessionCaptureMode(int groupId) {
        return captureModeOf(firstString("SELECT capture_mode FROM session_table WHERE session_id=?", String.valueOf(groupId)));
    }

    public static boolean fetchOrientation(long groupId) {
        // True only when orientation is stored as 1; a missing session reads as not landscape.
        return firstInt("SELECT orientation FROM session_table WHERE session_id=?", 0, String.valueOf(groupId)) == TRUE;
    }

    public static int getSessionDemoImageSetId(String externalSessionId) {
        // -1 when the session is missing or has no demo set.
        return sessionIntColumn(externalSessionId, "demo_photo_set_id", -1);
    }

    /**
     * Deletes every older row that repeats a group id, keeping the newest row of each session.
     */
    public static void deleteDuplicateSessions() {
        // Keeps MAX(_id) per session_id; for rows 4 and 9 sharing a group id, row 4 is deleted.
        getWritableDatabase().execSQL("DELETE FROM session_table WHERE _id NOT IN "
                + "(SELECT MAX(_id) FROM session_table GROUP BY session_id)");
    }

    /**
     * Removes unsynced sessions that hold no photo. Sessions of the survey flow without images
     * and survey (SKU) sessions keep their rows.
     */
    public static void deleteUnsyncedEmptySessions() {
        // A photo counts only if not deleted; a row whose survey_type or is_survey is NULL fails
        // the != tests in SQL and is kept as well.
        getWritableDatabase().delete(SESSION_TABLE, "status=? AND survey_type!=? AND is_survey!=? "
                        + "AND session_id NOT IN (SELECT group_id FROM image_table WHERE deleted=0 AND group_id IS NOT NULL)",
                args(SessionSyncStatus.NOT_SYNCED, 1, TRUE));
    }

    /**
     * Used by the time-spent timer fallback for older sessions: stamps now as the upload time when
     * none is stored.
     */
    public static void updateSessionSyncedTime(int groupId) {
        ContentValues values = new ContentValues();
        values.put("session_upload_time", System.currentTimeMillis());
        // The condition keeps an upload time already stored.
        updateSession(values, "session_id=? AND (session_upload_time IS NULL OR session_upload_time=0)", String.valueOf(groupId));
    }

    public static Calendar getSessionUploadedTime(int groupId) {
        long time = firstLong("SELECT session_upload_time FROM session_table WHERE session_id=?", 0, String.valueOf(groupId));
        // Null when no upload time is stored.
        return time > 0 ? calendarOf(time) : null;
    }

    /**
     * Applies the bay-logic setting to sessions not yet synced: with the old logic on they capture
     * bay by bay, otherwise they take the logic the server names (1 bay/stack, 2 next bay, else
     * four directions).
     */
    public static void updateCaptureLogicForUnsyncedSessions(boolean isOldLogicEnabled, int newLogic) {
        CaptureLogic.LOGIC logic;
        if (isOldLogicEnabled) {
            logic = CaptureLogic.LOGIC.NEXT_BAY_LOGIC;
        } else if (newLogic == 1) {
            logic = CaptureLogic.LOGIC.BAY_STACK_LOGIC;
        } else if (newLogic == 2) {
            logic = CaptureLogic.LOGIC.NEXT_BAY_LOGIC;
        } else {
            logic = CaptureLogic.LOGIC.FOUR_DIRECTION_LOGIC;
        }
        ContentValues values = new ContentValues();
        values.put("capture_logic", logic.name());
        // Only sessions without a recorded logic change, so a logic already chosen is never
        // overwritten.
        updateSession(values, "status IN (?,?,?) AND capture_logic IS NULL",
                args(SessionSyncStatus.NOT_SYNCED, SessionSyncStatus.FAILED, SessionSyncStatus.LOCK_FOR_SYNCING));
    }

    /**
     * Synced sessions stored before capture logic was recorded get the logic the setting implies.
     */
    public static void updateSyncedSessionCaptureLogic(Context context, boolean isOldLogicEnabled) {
        ContentValues values = new ContentValues();
        values.put("capture_logic", (isOldLogicEnabled ? CaptureLogic.LOGIC.NEXT_BAY_LOGIC : CaptureLogic.LOGIC.FOUR_DIRECTION_LOGIC).name());
        // Same NULL-only rule, for sessions past the pending states.
        updateSession(values, "capture_logic IS NULL AND status NOT IN (?,?,?)",
                args(SessionSyncStatus.NOT_SYNCED, SessionSyncStatus.FAILED, SessionSyncStatus.LOCK_FOR_SYNCING));
    }

    /**
     * Old survey sessions updated through ContentValues built by MultipleSyncSessionService.
     */
    public static void updateSessionDb(ContentValues values, long sessionId) {
        updateSession(values, "session_id=?", String.valueOf(sessionId));
    }

    // ---------------------------------------------------------------------------------------------
    // Sessions: sync states (see SessionSyncStatus)
    // ---------------------------------------------------------------------------------------------

    public static int getSessionState(String sessionId) {
        // 0 when no session matches; either id is accepted.
        return sessionIntColumn(sessionId, "status", 0);
    }

    public static int getSessionState(int sessionId) {
        return getSessionState(String.valueOf(sessionId));
    }

    public static int getSessionStatus(String sessionId) {
        // Alias of getSessionState, as is fetchSessionStatus below.
        return getSessionState(sessionId);
    }

    public static int fetchSessionStatus(String sessionId) {
        return getSessionState(sessionId);
    }

    public static int fetchCurrentSessionStatus(long sessionDbId) {
        // Looks up by the row's _id, not by a session id.
        return firstInt("SELECT status FROM session_table WHERE _id=?", 0, String.valueOf(sessionDbId));
    }

    public static void markSessionSyncing(long sessionId) {
        setSessionStatus(String.valueOf(sessionId), SessionSyncStatus.SYNCING);
    }

    public static void putSynStatusSuncing(long sessionId) {
        // Same effect as markSessionSyncing.
        setSessionStatus(String.valueOf(sessionId), SessionSyncStatus.SYNCING);
    }

    public static void markSessionFailed(String sessionId) {
        ContentValues values = new ContentValues();
        values.put("status", SessionSyncStatus.FAILED);
        // Failing also clears the uploaded flag.
        values.put("uploaded", FALSE);
        updateSession(values, "session_id=?", sessionId);
    }

    public static void markPendingUploadedConfirmation(String sessionId) {
        setSessionStatus(sessionId, SessionSyncStatus.PENDING_CONFIRMATION);
    }

    public static ArrayList<String> getFailedSessionIds() {
        return stringColumn("SELECT session_id FROM session_table WHERE status=?", String.valueOf(SessionSyncStatus.FAILED));
    }

    /**
     * True when the session has photos and every one of them has reached the server.
     */
    public static boolean checkIfSessionIsSynced(String sessionId) {
        // Deleted photos are left out of both counts and a session with no photos is not synced; 3
        // photos with 2 uploaded give false.
        int total = firstInt("SELECT COUNT(*) FROM image_table WHERE group_id=? AND deleted=0", 0, sessionId);
        int uploaded = firstInt("SELECT COUNT(*) FROM image_table WHERE group_id=? AND deleted=0 AND uploaded=1", 0, sessionId);
        return total > 0 && total == uploaded;
    }

    /**
     * After the server confirmed the photos: a session whose photos are all up is marked synced,
     * stamped with its upload time and counted as uploaded.
     */
    public static void checkAndMarkSessionSynced(String sessionId) {
        if (!checkIfSessionIsSynced(sessionId)) {
            return;
        }
        ContentValues values = new ContentValues();
        values.put("status", SessionSyncStatus.SYNCED);
        values.put("uploaded", TRUE);
        values.put("session_upload_time", System.currentTimeMillis());
        // A processed or processing-failed session keeps its status, so a late confirmation cannot
        // move it back to synced.
        updateSession(values, "session_id=? AND status NOT IN (?,?)", args(sessionId, SessionSyncStatus.PROCESSED, SessionSyncStatus.PROCESSING_FAILED));
    }

    /**
     * Photo ids the server gave the session's photos, for confirm-upload. Null while a photo has
     * no server id yet, or when the session has none.
     */
    public static ArrayList<Integer> fetchALLImageDbIds(String sessionId) {
        ArrayList<Integer> ids = new ArrayList<>();
        Cursor cursor = getReadableDatabase().rawQuery("SELECT uploaded, backend_id FROM image_table WHERE group_id=? AND deleted=0", args(sessionId));
        try {
            while (cursor.moveToNext()) {
                // One photo without a server id or not uploaded ends the scan with null; for ids
                // 11, 12 and a missing one the result is null, not [11, 12].
                if (cursor.getInt(0) != TRUE || cursor.isNull(1) || cursor.getLong(1) == 0) {
                    return null;
                }
                ids.add(cursor.getInt(1));
            }
        } finally {
            cursor.close();
        }
        // A session with no photos gives null as well.
        return ids.isEmpty() ? null : ids;
    }

    /**
     * Photos whose server id the confirm call rejected are set back to not uploaded.
     */
    public static void markIfImageMismatched(String sessionId, ArrayList<Integer> misMatchingIds) {
        if (misMatchingIds == null || misMatchingIds.isEmpty()) {
            return;
        }
        for (Integer backendId : misMatchingIds) {
            // Each rejected id is cleared from its photo so the next run sends it again; then the
            // whole session fails, which puts it back in the sync queries.
            ContentValues values = new ContentValues();
            values.put("uploaded", FALSE);
            values.putNull("backend_id");
            update(IMAGE_TABLE, values, "group_id=? AND backend_id=?", args(sessionId, backendId));
        }
        setSessionStatus(sessionId, SessionSyncStatus.FAILED);
    }

    /**
     * Pending sessions of a sync-all run are locked so new captures stay out of it.
     */
    public static void markAllNotSyncedToLockForSyncingState() {
        // Only NOT_SYNCED sessions move; markAllLockForSyncingStateToNotSynced is the reverse
        // move.
        changeAllStatus(SessionSyncStatus.NOT_SYNCED, SessionSyncStatus.LOCK_FOR_SYNCING);
    }

    public static void markAllLockForSyncingStateToNotSynced() {
        changeAllStatus(SessionSyncStatus.LOCK_FOR_SYNCING, SessionSyncStatus.NOT_SYNCED);
    }

    /**
     * Sessions still marked syncing once the upload service ends had no upload left running, so
     * they go back to not synced. Survey sessions without images are uploaded by the questionnaire
     * service and keep their state.
     */
    public static void releaseLockForSyncing() {
        ContentValues values = new ContentValues();
        values.put("status", SessionSyncStatus.NOT_SYNCED);
        // Rows with survey_type 1, the value checkIfSessionIsSurveyWithoutImage tests, keep
        // SYNCING.
        updateSession(values, "status=? AND survey_type!=?", args(SessionSyncStatus.SYNCING, 1));
    }

    /**
     * At app start no upload runs, so sessions left syncing failed.
     */
    public static void resetSyncingToFailed() {
        changeAllStatus(SessionSyncStatus.SYNCING, SessionSyncStatus.FAILED);
    }

    public static void markAutoUploadingToUnsynced() {
        // Sessions left auto uploading go back to not synced; those still to be uploaded become
        // failed below.
        changeAllStatus(SessionSyncStatus.AUTO_UPLOADING, SessionSyncStatus.NOT_SYNCED);
    }

    public static void markToBeUploadedToFailed() {
        changeAllStatus(SessionSyncStatus.TO_BE_UPLOADED, SessionSyncStatus.FAILED);
    }

    public static void markSessionAsAutoUploading(String sessionId) {
        setSessionStatus(sessionId, SessionSyncStatus.AUTO_UPLOADING);
    }

    public static void markSessionAsToBeUploaded(String sessionId) {
        setSessionStatus(sessionId, SessionSyncStatus.TO_BE_UPLOADED);
    }

    public static void markSessionUnsyncedIfAutoUploading(String sessionId) {
        // Conditional: only while the session is still auto uploading; the next method does the
        // same for to be uploaded.
        setSessionStatusIf(sessionId, SessionSyncStatus.NOT_SYNCED, SessionSyncStatus.AUTO_UPLOADING);
    }

    public static void markSessionUnsyncedIftoBeUploaded(String sessionId) {
        setSessionStatusIf(sessionId, SessionSyncStatus.NOT_SYNCED, SessionSyncStatus.TO_BE_UPLOADED);
    }

    public static ArrayList<Integer> fetchAutoUplodedAndToBeUploadedSessions() {
        ArrayList<Integer> ids = new ArrayList<>();
        // Group ids are read as text and turned into Integers.
        for (String id : stringColumn("SELECT session_id FROM session_table WHERE status IN (?,?)",
                args(SessionSyncStatus.AUTO_UPLOADING, SessionSyncStatus.TO_BE_UPLOADED))) {
            ids.add(Integer.valueOf(id));
        }
        return ids;
    }

    /**
     * Processing failed: only a session still waiting for its results (synced) is changed. The
     * id may be the group id or the server id. Returns whether a row changed.
     */
    public static boolean updateSessionStatusProcessingFailed(String sessionId) {
        ContentValues values = new ContentValues();
        values.put("status", SessionSyncStatus.PROCESSING_FAILED);
        // Both id placeholders take the same value, so either the group id or the server id works;
        // a session in any other status is left as it is.
        return updateSession(values, ANY_SESSION_ID + " AND status=?", args(sessionId, sessionId, SessionSyncStatus.SYNCED)) > 0;
    }

    public static boolean updateSessionStatusProcessingFailed(int groupId) {
        return updateSessionStatusProcessingFailed(String.valueOf(groupId));
    }

    /**
     * Old survey flow: the session and its survey rows were accepted.
     */
    public static void updateSessionDbSyncUploadedStatusSynced(long sessionDbId, String sessionId) {
        ContentValues values = new ContentValues();
        values.put("status", SessionSyncStatus.SYNCED);
        values.put("uploaded", TRUE);
        values.put("session_upload_time", System.currentTimeMillis());
        // Matches by row _id or by group id, whichever the caller has.
        updateSession(values, "_id=? OR session_id=?", args(sessionDbId, sessionId));
    }

    public static void updateSessionDbStatusFailedUpdate(long sessionDbId, String sessionId) {
        ContentValues values = new ContentValues();
        values.put("status", SessionSyncStatus.FAILED);
        values.put("uploaded", FALSE);
        updateSession(values, "_id=? OR session_id=?", args(sessionDbId, sessionId));
    }

    /**
     * Old per-image upload: a photo whose file is gone counts as sent, the session is synced.
     */
    public static void updateSynced(long groupId) {
        ContentValues values = new ContentValues();
        values.put("status", SessionSyncStatus.SYNCED);
        values.put("uploaded", TRUE);
        values.put("session_upload_time", System.currentTimeMillis());
        updateSession(values, "session_id=?", String.valueOf(groupId));
    }

    /**
     * Also clears the uploaded flag, unlike a plain status change.
     */
    public static void updateFailed(long groupId) {
        ContentValues values = new ContentValues();
        values.put("status", SessionSyncStatus.FAILED);
        values.put("uploaded", FALSE);
        updateSession(values, "session_id=?", String.valueOf(groupId));
    }

    /**
     * Step state the session screens draw. Photos up to processing come from the session status;
     * a processed session continues with its actions and their evidence.
     */
    public static StepProgressStatus getSessionStatusForUi(String sessionId) {
        Cursor cursor = sessionCursor(sessionId);
        int status;
        String externalId;
        try {
            // A missing session draws as not synced.
            if (!cursor.moveToFirst()) {
                return StepProgressStatus.NOT_SYNCED;
            }
            status = integer(cursor, "status");
            externalId = str(cursor, "external_session_id");
        } finally {
            cursor.close();
        }
        switch (status) {
            // All in-flight states (syncing, locked, auto uploading, to be uploaded) draw as one
            // syncing step.
            case SessionSyncStatus.SYNCING:
            case SessionSyncStatus.LOCK_FOR_SYNCING:
            case SessionSyncStatus.AUTO_UPLOADING:
            case SessionSyncStatus.TO_BE_UPLOADED:
                return StepProgressStatus.SYNCING;
            case SessionSyncStatus.SYNCED:
                return StepProgressStatus.SYNCED;
            case SessionSyncStatus.FAILED:
                return StepProgressStatus.FAILED;
            case SessionSyncStatus.PROCESSING_FAILED:
                return StepProgressStatus.PROCESSING_FAILED;
            case SessionSyncStatus.PENDING_CONFIRMATION:
                return StepProgressStatus.PENDING_CONFIRMATION;
            case SessionSyncStatus.PROCESSED:
                // A processed session's step depends on its actions; see actionStatusForUi.
                return actionStatusForUi(externalId);
            default:
                return StepProgressStatus.NOT_SYNCED;
        }
    }

    private static StepProgressStatus actionStatusForUi(String externalId) {
        // Without a server id or an actions record the step is decided here, before any bucket is
        // looked at.
        if (externalId == null || !exists("SELECT session_id FROM action_table_new WHERE session_id=?", externalId)) {
            return externalId != null && hasActionsFromMasterFallbackExternalId(externalId)
                    ? StepProgressStatus.ACTION_FETCH_FAILED : StepProgressStatus.PROCESSED;
        }
        // An actions record exists but holds no bucket: the server sent no actions.
        if (!hasActionsExternalId(externalId)) {
            return StepProgressStatus.ACTION_EMPTY;
        }
        // pending counts rows still NOT_SYNCED; when there is no row or all are pending, nothing
        // has been submitted and the step stays processed. Two rows both pending give processed,
        // while one of two sent goes on to the evidence check.
        int pending = firstInt("SELECT COUNT(*) FROM action_answered_table_session WHERE session_id=? AND synced_status=?", 0,
                externalId, String.valueOf(ActionAnsweredSyncStatus.NOT_SYNCED));
        int answered = firstInt("SELECT COUNT(*) FROM action_answered_table_session WHERE session_id=?", 0, externalId);
        if (answered == 0 || pending == answered) {
            return StepProgressStatus.PROCESSED;
        }
        int evidenceStatus = getKpiImagesSyncedStatus(externalId);
        boolean hasEvidence = hasKpiImages(externalId);
        // Submitted actions without evidence photos count as uploaded.
        if (!hasEvidence) {
            return StepProgressStatus.ACTION_UPLOADED;
        }
        // Evidence status decides the rest: synced is uploaded, syncing is uploading, failed or
        // waiting for confirmation is failed, anything else pending.
        switch (evidenceStatus) {
            case SessionSyncStatus.SYNCED:
                return StepProgressStatus.ACTION_UPLOADED;
            case SessionSyncStatus.SYNCING:
                return StepProgressStatus.ACTION_UPLOADING;
            case SessionSyncStatus.FAILED:
            case SessionSyncStatus.PENDING_CONFIRMATION:
                return StepProgressStatus.ACTION_UPLOAD_FAILED;
            default:
                return StepProgressStatus.ACTION_UPLOAD_PENDING;
        }
    }

    /**
     * A session with no server id was sent the old way; once processed it has no action step.
     */
    public static boolean isSessionProcessedNotHavingExternalId(int groupId) {
        // Both conditions apply: processed status and no server id.
        return exists("SELECT _id FROM session_table WHERE session_id=? AND status=? AND external_session_id IS NULL",
                args(groupId, SessionSyncStatus.PROCESSED));
    }

    /**
     * Sessions still holding a survey the server has not received, once their own upload has
     * started or they were flagged for a retry.
     */
    public static ArrayList<String> fetchSessionsWhoseSurveyNotUploaded() {
        // DISTINCT because one session can have several unsent survey rows; a session qualifies by
        // its upload having started (any of the five statuses) or by its retry flag.
        return stringColumn("SELECT DISTINCT s.session_id FROM survey_new s JOIN session_table t ON t.session_id=s.session_id "
                        + "WHERE s.is_uploaded=0 AND (t.status IN (?,?,?,?,?) OR t.survey_uploaded_retry=1)",
                args(SessionSyncStatus.SYNCING, SessionSyncStatus.SYNCED, SessionSyncStatus.PROCESSED,
                        SessionSyncStatus.PROCESSING_FAILED, SessionSyncStatus.PENDING_CONFIRMATION));
    }

    public static void markSessionUploadSurveyRetry(String sessionId, boolean retry) {
        ContentValues values = new ContentValues();
        values.put("survey_uploaded_retry", retry ? TRUE : FALSE);
        updateSession(values, "session_id=?", sessionId);
    }

    public static boolean checkIfSessionIsSurvey(String sessionId) {
        // The session counts when its task_type column is 1; a missing session reads 0 and gives
        // false.
        return sessionIntColumn(sessionId, "task_type", 0) == TRUE;
    }

    public static boolean checkIfSessionIsSurveyWithoutImage(String sessionId) {
        // Both task_type and survey_type must be 1.
        return checkIfSessionIsSurvey(sessionId) && sessionIntColumn(sessionId, "survey_type", 0) == 1;
    }

    /**
     * This and the next two methods change the status only for survey sessions without images.
     */
    public static void markSessionSyncingIfSurveySessionWithoutImage(String sessionId) {
        if (checkIfSessionIsSurveyWithoutImage(sessionId)) {
            setSessionStatus(sessionId, SessionSyncStatus.SYNCING);
        }
    }

    public static void markSessionSyncedIfSurveySessionWithoutImage(String sessionId) {
        if (checkIfSessionIsSurveyWithoutImage(sessionId)) {
            ContentValues values = new ContentValues();
            values.put("status", SessionSyncStatus.SYNCED);
            values.put("uploaded", TRUE);
            values.put("session_upload_time", System.currentTimeMillis());
            updateSession(values, "session_id=?", sessionId);
        }
    }

    public static void markSessionUnsyncedIfSurveySessionWithoutImage(String sessionId) {
        if (checkIfSessionIsSurveyWithoutImage(sessionId)) {
            setSessionStatus(sessionId, SessionSyncStatus.NOT_SYNCED);
        }
    }

    // ---------------------------------------------------------------------------------------------
    // Sessions: archival
    // ---------------------------------------------------------------------------------------------

    /**
     * Sessions captured before the cut-off that are not archived with their metadata yet.
     */
    public static HashSet<Integer> fetchSessionInArchivalWindow(long archivalPeriod) {
        HashSet<Integer> ids = new HashSet<>();
        // date_val must be before the cut-off; auto_archived_type holds the ArchivalState ordinal,
        // so every other state still qualifies, and reordering ArchivalState would change what
        // stored rows mean.
        for (String id : stringColumn("SELECT session_id FROM session_table WHERE date_val<? AND auto_archived_type!=?",
                args(archivalPeriod, ArchivalStatus.ArchivalState.ARCHIVED_PHOTO_AND_METADATA.ordinal()))) {
            ids.add(Integer.valueOf(id));
        }
        return ids;
    }

    public static void markSessionAsArchived(int sessionId, ArchivalStatus.ArchivalState state) {
        ContentValues values = new ContentValues();
        // The session row gets the state; its photos only get the archived flag.
        values.put("auto_archived", TRUE);
        values.put("auto_archived_type", state.ordinal());
        updateSession(values, "session_id=?", String.valueOf(sessionId));
        ContentValues imageValues = new ContentValues();
        imageValues.put("auto_archived", TRUE);
        update(IMAGE_TABLE, imageValues, "group_id=?", String.valueOf(sessionId));
    }

    public static ArchivalStatus.ArchivalState fetchSessionArchivalState(int sessionId) {
        int type = firstInt("SELECT auto_archived_type FROM session_table WHERE session_id=?", 0, String.valueOf(sessionId));
        ArchivalStatus.ArchivalState[] states = ArchivalStatus.ArchivalState.values();
        // A missing row reads 0, the first state; values outside the enum give NOT_ARCHIVED.
        return type >= 0 && type < states.length ? states[type] : ArchivalStatus.ArchivalState.NOT_ARCHIVED;
    }

    // ---------------------------------------------------------------------------------------------
    // Sessions: logs, counts and the sync log
    // ---------------------------------------------------------------------------------------------

    private static void addShotLog(String storeId, int actionType, long sessionId, String category, String photoType,
                                   boolean isSurvey, double latitude, double longitude, long timestamp) {
        // Each log row starts not uploaded and is returned by fetchLogs until updateLogDb marks
        // it.
        ContentValues values = new ContentValues();
        values.put("store_id", storeId);
        values.put("action_type", actionType);
        values.put("session_id", sessionId);
        values.put("category", category);
        values.put("photo_type", photoType);
        values.put("is_survey", isSurvey ? TRUE : FALSE);
        values.put("latitude", latitude);
        values.put("longitude", longitude);
        values.put("timestamp", timestamp);
        values.put("uploaded", FALSE);
        getWritableDatabase().insert("shot_log_table", null, values);
    }

    public static void addVisitLog(String storeId, double latitude, double longitude, long timestamp) {
        // Visit logs carry session id 0 and no category or photo type.
        addShotLog(storeId, ShotLogChoice.VISIT, 0, null, null, false, latitude, longitude, timestamp);
    }

    /**
     * Ends the visit: logs it and records the store's visit as ended today.
     */
    public static void addEndLog(String storeId, double latitude, double longitude, long timestamp) {
        addShotLog(storeId, ShotLogChoice.END_VISIT, 0, null, null, false, latitude, longitude, timestamp);
        // The end-visit day is the log's own timestamp formatted as yyyy.MM.dd, so it matches the
        // day the log records.
        updateDateSession(args(storeId, formatDate(END_VISIT_DATE_FORMAT, timestamp)), storeId);
    }

    public static void addResumeLog(String storeId, String category, String photoType, int groupId,
                                    double latitude, double longitude, long timestamp) {
        addShotLog(storeId, ShotLogChoice.RESUME, groupId, category, photoType, false, latitude, longitude, timestamp);
    }

    public static void addSessionEndLog(String storeId, double latitude, double longitude, long timestamp,
                                        boolean sessionCompleted, Session session) {
        // A null session logs session id 0, no category or photo type, and not a survey.
        addShotLog(storeId, ShotLogChoice.END_SESSION, session != null ? session.getGroupId() : 0,
                session != null ? session.getCategory() : null, session != null ? session.getPhotoType() : null,
                session != null && session.isSurvey(), latitude, longitude, timestamp);
    }

    /**
     * Records in end_visit_table that the store's visit ended on the day given in the args
     * ({store id, "yyyy.MM.dd"}), once per day.
     */
    public static void updateDateSession(String[] storeAndDate, String storeId) {
        // The lookup binds the array as given, store id then date; the insert takes the date from
        // the second entry, or today when there is only one.
        if (exists("SELECT _id FROM end_visit_table WHERE store_id=? AND date=?", storeAndDate)) {
            return;
        }
        ContentValues values = new ContentValues();
        values.put("store_id", storeId);
        values.put("date", storeAndDate.length > 1 ? storeAndDate[1] : formatDate(END_VISIT_DATE_FORMAT, System.currentTimeMillis()));
        getWritableDatabase().insert("end_visit_table", null, values);
    }

    public static List<ShotLogReqBody> fetchLogs() {
        List<ShotLogReqBody> logs = new ArrayList<>();
        // Unsent rows in insertion order; the stored millis go through Utils.fetchUtcTime before
        // sending.
        Cursor cursor = getReadableDatabase().rawQuery("SELECT * FROM shot_log_table WHERE uploaded=0 OR uploaded IS NULL ORDER BY _id", null);
        try {
            while (cursor.moveToNext()) {
                ShotLogReqBody log = new ShotLogReqBody();
                log.setDbId(lng(cursor, "_id"));
                log.setStoreId(str(cursor, "store_id"));
                log.setAction_type(integer(cursor, "action_type"));
                log.setCategory(str(cursor, "category"));
                log.setPhoto_type(str(cursor, "photo_type"));
                log.setSession_id(lng(cursor, "session_id"));
                log.setLatitude(dbl(cursor, "latitude"));
                log.setLongitude(dbl(cursor, "longitude"));
                log.setTimestamp(Utils.fetchUtcTime(lng(cursor, "timestamp")));
                log.setIs_survey(integer(cursor, "is_survey") == TRUE);
                logs.add(log);
            }
        } finally {
            cursor.close();
        }
        return logs;
    }

    public static void updateLogDb(long dbId) {
        ContentValues values = new ContentValues();
        values.put("uploaded", TRUE);
        // Marks one log row sent by its _id.
        update("shot_log_table", values, "_id=?", String.valueOf(dbId));
    }

    public static void updateLogs(int uploadCount, int notUploadCount) {
        ContentValues values = new ContentValues();
        values.put("upload_count", uploadCount);
        values.put("not_upload_count", notUploadCount);
        values.put("timestamp", System.currentTimeMillis());
        // Each call adds a new sync_log_table row; nothing is overwritten.
        getWritableDatabase().insert("sync_log_table", null, values);
    }

    /**
     * Photos of sessions waiting to be sent, for the settings screen.
     */
    public static int getUploadImageCount() {
        // Counts not-deleted, unsent photos whose session is in any of the six pending or
        // in-flight states; photos of synced or processed sessions are left out.
        return firstInt("SELECT COUNT(*) FROM image_table i JOIN session_table s ON s.session_id=i.group_id "
                        + "WHERE i.deleted=0 AND (i.uploaded IS NULL OR i.uploaded=0) AND s.status IN (?,?,?,?,?,?)", 0,
                args(SessionSyncStatus.SYNCING, SessionSyncStatus.NOT_SYNCED, SessionSyncStatus.FAILED,
                        SessionSyncStatus.LOCK_FOR_SYNCING, SessionSyncStatus.AUTO_UPLOADING, SessionSyncStatus.TO_BE_UPLOADED));
    }

    public static boolean checkIfUploadCountCalled(long sessionId) {
        // False when no record exists for the session.
        return firstInt("SELECT is_upload_count_called FROM session_sub_new WHERE session_id=?", 0, String.valueOf(sessionId)) == TRUE;
    }

    public static void putUploadCountCalled(long sessionId) {
        ContentValues values = new ContentValues();
        values.put("session_id", sessionId);
        values.put("is_upload_count_called", TRUE);
        // Written with CONFLICT_REPLACE, so a clash with an existing row replaces it.
        getWritableDatabase().insertWithOnConflict("session_sub_new", null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }

    public static int fetchImageCount(String sessionId) {
        // Deleted photos are not counted; the next three methods return this same count.
        return firstInt("SELECT COUNT(*) FROM image_table WHERE group_id=? AND deleted=0", 0, sessionId);
    }

    public static int fetchTotalImageCountForSession(long sessionId) {
        return fetchImageCount(String.valueOf(sessionId));
    }

    /**
     * Photos of the session, sent in the background or not.
     */
    public static int fetchImageCountOpportunistic(String sessionId) {
        return fetchImageCount(sessionId);
    }

    public static int fetchTotalCount(long sessionId) {
        return fetchImageCount(String.valueOf(sessionId));
    }

    public static int fetchUploadedCount(long sessionId) {
        // Only photos with uploaded = 1 that are not deleted.
        return firstInt("SELECT COUNT(*) FROM image_table WHERE group_id=? AND deleted=0 AND uploaded=1", 0, String.valueOf(sessionId));
    }

    /**
     * Synced or processed sessions whose report has not been fetched yet, each under the id that
     * the server knows it by (its own id once it gave one).
     */
    public static ArrayList<SessionStoreId> fetchSessionSyncedAndDate() {
        ArrayList<SessionStoreId> list = new ArrayList<>();
        Cursor cursor = getReadableDatabase().rawQuery("SELECT * FROM session_table WHERE status IN (?,?) AND "
                + "(session_report_status IS NULL OR session_report_status=0)", args(SessionSyncStatus.SYNCED, SessionSyncStatus.PROCESSED));
        try {
            while (cursor.moveToNext()) {
                // The server id when one exists, else the group id.
                String serverId = str(cursor, "external_session_id") != null ? str(cursor, "external_session_id") : str(cursor, "session_id");
                // uploaded is passed on as the raw integer column.
                SessionStoreId item = new SessionStoreId(serverId, str(cursor, "store_id"), integer(cursor, "uploaded"));
                item.setDbId(lng(cursor, "_id"));
                item.setLandscape(integer(cursor, "orientation") == TRUE);
                list.add(item);
            }
        } finally {
            cursor.close();
        }
        return list;
    }

    public static void updateSessionTableSynced(long sessionId) {
        ContentValues values = new ContentValues();
        values.put("session_report_status", TRUE);
        // The id is bound to both placeholders, so the group id or the server id works.
        updateSession(values, ANY_SESSION_ID, String.valueOf(sessionId), String.valueOf(sessionId));
    }

    /**
     * Report pushed for one session: the session's report is in, and each photo (keyed by its
     * server id under "data") gets its report.
     */
    public static void updateSessionAndStore(String internalSessionId, JsonObject body) {
        ContentValues values = new ContentValues();
        values.put("session_report_status", TRUE);
        // The session is flagged even when the body is null.
        updateSession(values, "session_id=?", internalSessionId);
        if (body == null) {
            return;
        }
        // Photo reports may sit under a "data" object or directly in the body; entries that are
        // not objects are skipped, so {"data":{"4512":{...}}} stores that object for the photo
        // whose server id is 4512.
        JsonObject data = body.has("data") && body.get("data").isJsonObject() ? body.getAsJsonObject("data") : body;
        for (Map.Entry<String, JsonElement> entry : data.entrySet()) {
            if (entry.getValue().isJsonObject()) {
                updateImageTable(entry.getKey(), entry.getValue().getAsJsonObject());
            }
        }
    }

    // ---------------------------------------------------------------------------------------------
    // Images
    // ---------------------------------------------------------------------------------------------

    private static ImageDetails imageFromCursor(Cursor cursor) {
        // The constructor takes direction, path, position, timestamps and size; the remaining
        // columns are set one by one.
        ImageDetails image = new ImageDetails(str(cursor, "direction"), str(cursor, "image_path"),
                dbl(cursor, "latitude"), dbl(cursor, "longitude"), lng(cursor, "timestamp"),
                str(cursor, "str_timestamp"), integer(cursor, "height"), integer(cursor, "width"));
        image.setDbId(lng(cursor, "_id"));
        image.setGroupId(integer(cursor, "group_id"));
        image.setBackendId(lng(cursor, "backend_id"));
        image.setStoreId(str(cursor, "store_id"));
        image.setPolygon(str(cursor, "polygon"));
        image.setBayNumber(integer(cursor, "bay_number"));
        image.setStackNumber(integer(cursor, "stack_number"));
        String flash = str(cursor, "flash");
        // flash "1" or "true" in any case reads true, NULL reads null and any other text false.
        image.setFLASH(flash == null ? null : ("1".equals(flash) || "true".equalsIgnoreCase(flash)));
        // zoom is kept as text and truncated, so "2.0" gives 2.
        image.setZOOM((int) parseDouble(str(cursor, "zoom")));
        image.setUploaded(integer(cursor, "uploaded") == TRUE);
        image.setProcessed(integer(cursor, "processed") == TRUE);
        image.setProcessedResult(blobText(cursor, "processed_result"));
        image.setPhotoType(str(cursor, "photo_type"));
        // A NULL demo_image_id reads as -1.
        image.setDemoImageId(cursor.getColumnIndex("demo_image_id") >= 0 && !cursor.isNull(cursor.getColumnIndex("demo_image_id"))
                ? integer(cursor, "demo_image_id") : -1);
        return image;
    }

    private static ArrayList<ImageDetails> imagesOfSession(String sessionId) {
        ArrayList<ImageDetails> images = new ArrayList<>();
        // Deleted photos are skipped; _id order is capture order.
        Cursor cursor = getReadableDatabase().rawQuery("SELECT * FROM image_table WHERE group_id=? AND deleted=0 ORDER BY _id", args(sessionId));
        try {
            while (cursor.moveToNext()) {
                images.add(imageFromCursor(cursor));
            }
        } finally {
            cursor.close();
        }
        return images;
    }

    /**
     * Photos of the session in capture order (used by FetchSessionPhotos too).
     */
    public static ArrayList<ImageDetails> fetchImages(String sessionId) {
        return imagesOfSession(sessionId);
    }

    public static ArrayList<ImageDetails> fetchImagesPathForSession(int sessionId) {
        return imagesOfSession(String.valueOf(sessionId));
    }

    public static void deleteImage(long dbId) {
        // Removes only the row; the on-device findings stay unless deleteImageP is used.
        getWritableDatabase().delete(IMAGE_TABLE, "_id=?", args(dbId));
    }

    /**
     * Deletes a photo the user threw away from the preview, with its on-device findings.
     */
    public static void deleteImageP(long dbId) {
        // The path is read first because the row is gone after deleteImage.
        String path = firstString("SELECT image_path FROM image_table WHERE _id=?", String.valueOf(dbId));
        deleteImage(dbId);
        if (path != null) {
            deleteImageInfoTable(path);
        }
    }

    public static void updateImageTable(long dbId, String polygon) {
        ContentValues values = new ContentValues();
        values.put("polygon", polygon);
        // The polygon is updated by row _id.
        update(IMAGE_TABLE, values, "_id=?", String.valueOf(dbId));
    }

    /**
     * Stores the report of the photo with this server id.
     */
    public static void updateImageTable(String backendId, JsonObject report) {
        ContentValues values = new ContentValues();
        // Stored as UTF-8 bytes; a null report stores NULL but still marks the report processed,
        // and every row with this server id is changed.
        values.put("report_result", report == null ? null : report.toString().getBytes(StandardCharsets.UTF_8));
        values.put("report_processed", TRUE);
        update(IMAGE_TABLE, values, "backend_id=?", backendId);
    }

    public static void updateImageDb(ContentValues values, long imageId) {
        update(IMAGE_TABLE, values, "_id=?", String.valueOf(imageId));
    }

    public static void updateCompressedHeight(String filePath, int height) {
        ContentValues values = new ContentValues();
        values.put("compressed_height", height);
        // Keyed by file path; the width below works the same way, and the readers give 0 when
        // nothing is stored.
        update(IMAGE_TABLE, values, "image_path=?", filePath);
    }

    public static void updateCompressedWidth(String filePath, int width) {
        ContentValues values = new ContentValues();
        values.put("compressed_width", width);
        update(IMAGE_TABLE, values, "image_path=?", filePath);
    }

    public static int fetchCompressedImageHeight(String imagePath) {
        return firstInt("SELECT compressed_height FROM image_table WHERE image_path=?", 0, imagePath);
    }

    public static int fetchCompressedImageWidth(String imagePath) {
        return firstInt("SELECT compressed_width FROM image_table WHERE image_path=?", 0, imagePath);
    }

    public static void updateImageBayStackInfo(int groupId, String imageUri, int bayNumber, int stackNumber, String direction) {
        ContentValues values = new ContentValues();
        values.put("bay_number", bayNumber);
        values.put("stack_number", stackNumber);
        values.put("direction", direction);
        // Matched by group and path, so the same file in another session is not touched.
        update(IMAGE_TABLE, values, "group_id=? AND image_path=?", String.valueOf(groupId), imageUri);
    }

    /**
     * Photos of the session ordered by bay and stack.
     */
    public static ArrayList<ImageDetails> getBaysAndStackInfo(int sessionId) {
        ArrayList<ImageDetails> images = new ArrayList<>();
        Cursor cursor = getReadableDatabase().rawQuery("SELECT * FROM image_table WHERE group_id=? AND deleted=0 "
                + "ORDER BY bay_number, stack_number, _id", args(sessionId));
        try {
            while (cursor.moveToNext()) {
                images.add(imageFromCursor(cursor));
            }
        } finally {
            cursor.close();
        }
        return images;
    }

    /**
     * Server id of the photo stored under this path, 0 when it has none.
     */
    public static long fetchImageBackendId(String imageUri) {
        // 0 also when the path is not stored.
        return firstLong("SELECT backend_id FROM image_table WHERE image_path=?", 0, imageUri);
    }

    /**
     * Stitched image of the session, the first photo when none is kept.
     */
    public static String fetchImageSA(int sessionId) {
        // The stitched image wins; otherwise the oldest not-deleted photo, or null when there is
        // none.
        String stitch = firstString("SELECT stitch_image FROM session_table WHERE session_id=?", String.valueOf(sessionId));
        if (stitch != null) {
            return stitch;
        }
        return firstString("SELECT image_path FROM image_table WHERE group_id=? AND deleted=0 ORDER BY _id LIMIT 1", String.valueOf(sessionId));
    }

    /**
     * Copies what the database knows of each photo (server id, upload and processing results)
     * into the given objects.
     */
    public static void updateImageResults(ArrayList<ImageDetails> images) {
        if (images == null) {
            return;
        }
        for (ImageDetails image : images) {
            // Matched by row _id, or by path plus group for objects without a db id; the first
            // match wins and objects with no match are left unchanged.
            Cursor cursor = getReadableDatabase().rawQuery("SELECT * FROM image_table WHERE _id=? OR (image_path=? AND group_id=?) LIMIT 1",
                    args(image.getDbId(), image.getImageUri(), image.getGroupId()));
            try {
                if (cursor.moveToFirst()) {
                    image.setBackendId(lng(cursor, "backend_id"));
                    image.setUploaded(integer(cursor, "uploaded") == TRUE);
                    image.setProcessed(integer(cursor, "processed") == TRUE);
                    image.setProcessedResult(blobText(cursor, "processed_result"));
                }
            } finally {
                cursor.close();
            }
        }
    }

    /**
     * Old upload (v1): the photos of the session still to be sent.
     */
    public static List<ImageTable> fetchALLImage(long sessionId) {
        List<ImageTable> list = new ArrayList<>();
        // Only photos not deleted and not uploaded, oldest first; numeric columns are read as text
        // to fill ImageTable.
        Cursor cursor = getReadableDatabase().rawQuery("SELECT * FROM image_table WHERE group_id=? AND deleted=0 "
                + "AND (uploaded IS NULL OR uploaded=0) ORDER BY _id", args(sessionId));
        try {
            while (cursor.moveToNext()) {
                ImageTable image = new ImageTable();
                image.setImageId(lng(cursor, "_id"));
                image.setImage_path(str(cursor, "image_path"));
                image.setTimestamp(str(cursor, "timestamp"));
                image.setStr_timestamp(str(cursor, "str_timestamp"));
                image.setLatitude(dbl(cursor, "latitude"));
                image.setLongitude(dbl(cursor, "longitude"));
                image.setBackend_id(str(cursor, "backend_id"));
                image.setDirection(str(cursor, "direction"));
                image.setGroup_id(lng(cursor, "group_id"));
                image.setStore_name(str(cursor, "store_name"));
                image.setPolygon(str(cursor, "polygon"));
                image.setPhoto_type(str(cursor, "photo_type"));
                image.setProcessed(str(cursor, "processed"));
                image.setUploaded(str(cursor, "uploaded"));
                image.setHeight(str(cursor, "height"));
                image.setWidth(str(cursor, "width"));
                image.setCategory(str(cursor, "category"));
                image.setActivity(str(cursor, "activity"));
                image.setDeleted(str(cursor, "deleted"));
                image.setFlash(str(cursor, "flash"));
                image.setZoom(str(cursor, "zoom"));
                list.add(image);
            }
        } finally {
            cursor.close();
        }
        return list;
    }

    /**
     * Cursor on the photo's row, for the v1 upload that reads its columns. The caller closes it.
     */
    public static Cursor fetchImageCurser(ImageTable imageModel) {
        Cursor cursor = getReadableDatabase().rawQuery("SELECT * FROM image_table WHERE _id=?", args(imageModel.getImageId()));
        // Moved to the first row; when no row matches, the cursor is empty and moveToFirst has
        // returned false.
        cursor.moveToFirst();
        return cursor;
    }

    /**
     * Cursor on the photo stored under this path, positioned before its first row.
     */
    public static Cursor fetchImageCursor(String imagePath) {
        // Unlike fetchImageCurser this cursor is not moved; the caller moves and closes it.
        return getReadableDatabase().rawQuery("SELECT * FROM image_table WHERE image_path=?", args(imagePath));
    }

    /**
     * Marks the photo sent with the id the server gave it. Returns true when that was the last
     * photo of its session to go up.
     */
    public static boolean markImageUploaded(ImageUploadReqModel item, int backendId) {
        ContentValues values = new ContentValues();
        values.put("uploaded", TRUE);
        values.put("backend_id", backendId);
        // Matched by path and group id.
        update(IMAGE_TABLE, values, "image_path=? AND group_id=?", item.getImagePath(), item.getGroupId());
        // A null group id skips the session check and returns false.
        return item.getGroupId() != null && checkIfSessionIsSynced(item.getGroupId());
    }

    public static void incrementImageRetry(String imagePath) {
        // The increment happens in SQL, so the current count does not have to be read first.
        getWritableDatabase().execSQL("UPDATE image_table SET upload_retry_count=upload_retry_count+1 WHERE image_path=?", new Object[]{imagePath});
    }

    private static ArrayList<ImageUploadReqModel> imagesToUpload(String sessionId, String externalSessionId) {
        ArrayList<ImageUploadReqModel> list = new ArrayList<>();
        // Photos not deleted and not uploaded, oldest first; each row becomes an upload model
        // tagged with the server session id, which may be null.
        Cursor cursor = getReadableDatabase().rawQuery("SELECT * FROM image_table WHERE group_id=? AND deleted=0 "
                + "AND (uploaded IS NULL OR uploaded=0) ORDER BY _id", args(sessionId));
        try {
            while (cursor.moveToNext()) {
                list.add(UploadReqModelsKt.getImageReqModel(externalSessionId, cursor));
            }
        } finally {
            cursor.close();
        }
        return list;
    }

    /**
     * Photos still to send for one session, keyed by its server id (its group id while it has
     * none). The key is always present, with an empty list when nothing is left.
     */
    public static HashMap<String, ArrayList<ImageUploadReqModel>> fetchSessionsToUpload(long sessionId) {
        HashMap<String, ArrayList<ImageUploadReqModel>> map = new HashMap<>();
        String id = String.valueOf(sessionId);
        String externalId = getExternalSessionId(id);
        map.put(externalId != null ? externalId : id, imagesToUpload(id, externalId));
        return map;
    }

    /**
     * Photos still to send for every session in a sync run (locked, failed or not synced),
     * skipping sessions the opportunistic upload holds.
     */
    public static HashMap<String, ArrayList<ImageUploadReqModel>> fetchUnSyncedSessionsToUpload() {
        HashMap<String, ArrayList<ImageUploadReqModel>> map = new HashMap<>();
        // DISTINCT session ids with at least one photo still to send; each goes under its server
        // id, or its group id while it has none, and sessions whose list comes back empty are left
        // out.
        for (String id : stringColumn("SELECT DISTINCT s.session_id FROM session_table s JOIN image_table i ON i.group_id=s.session_id "
                        + "WHERE s.status IN (?,?,?) AND i.deleted=0 AND (i.uploaded IS NULL OR i.uploaded=0)",
                args(SessionSyncStatus.LOCK_FOR_SYNCING, SessionSyncStatus.FAILED, SessionSyncStatus.NOT_SYNCED))) {
            String externalId = getExternalSessionId(id);
            ArrayList<ImageUploadReqModel> images = imagesToUpload(id, externalId);
            if (!images.isEmpty()) {
                map.put(externalId != null ? externalId : id, images);
            }
        }
        return map;
    }

    private static ArrayList<SessionCountReqModel> sessionsWithoutServerId(String where, String... whereArgs) {
        ArrayList<SessionCountReqModel> list = new ArrayList<>();
        // where is appended after the no-server-id condition; a row the model builder turns into
        // null is skipped.
        Cursor cursor = getReadableDatabase().rawQuery("SELECT * FROM session_table WHERE external_session_id IS NULL AND " + where, whereArgs);
        try {
            while (cursor.moveToNext()) {
                SessionCountReqModel model = UploadReqModelsKt.getSessionCountReqModel(cursor);
                if (model != null) {
                    list.add(model);
                }
            }
        } finally {
            cursor.close();
        }
        return list;
    }

    /**
     * The session, when the server has not given it an id yet (it must be created first).
     */
    public static ArrayList<SessionCountReqModel> fetchUnSyncedSessions(String sessionId) {
        return sessionsWithoutServerId("session_id=?", sessionId);
    }

    /**
     * Every session of a sync run that the server does not know yet.
     */
    public static ArrayList<SessionCountReqModel> fetchUnSyncedSessionsAll() {
        return sessionsWithoutServerId("status IN (?,?,?)",
                args(SessionSyncStatus.LOCK_FOR_SYNCING, SessionSyncStatus.FAILED, SessionSyncStatus.NOT_SYNCED));
    }

    /**
     * Group ids of sessions not synced yet (not synced, failed, or locked for a sync run).
     */
    public static ArrayList<Long> fetchUnSyncedSessions() {
        ArrayList<Long> ids = new ArrayList<>();
        // Group ids are read as text and turned into Longs.
        for (String id : stringColumn("SELECT session_id FROM session_table WHERE status IN (?,?,?)",
                args(SessionSyncStatus.LOCK_FOR_SYNCING, SessionSyncStatus.FAILED, SessionSyncStatus.NOT_SYNCED))) {
            ids.add(Long.valueOf(id));
        }
        return ids;
    }

    private static ArrayList<ExternalAndInternalSessionModel> pendingConfirmation(String where, String... whereArgs) {
        ArrayList<ExternalAndInternalSessionModel> list = new ArrayList<>();
        // The first argument is always the pending-confirmation status; callers append further
        // conditions starting with AND.
        Cursor cursor = getReadableDatabase().rawQuery("SELECT external_session_id, session_id FROM session_table WHERE status=? " + where,
                whereArgs);
        try {
            while (cursor.moveToNext()) {
                list.add(new ExternalAndInternalSessionModel(str(cursor, "external_session_id"), str(cursor, "session_id")));
            }
        } finally {
            cursor.close();
        }
        return list;
    }

    public static ArrayList<ExternalAndInternalSessionModel> fetchSessionsPendingUploadConfirmation() {
        return pendingConfirmation("", String.valueOf(SessionSyncStatus.PENDING_CONFIRMATION));
    }

    public static ArrayList<ExternalAndInternalSessionModel> fetchSessionsPendingUploadConfirmation(long sessionId) {
        return pendingConfirmation("AND session_id=?", String.valueOf(SessionSyncStatus.PENDING_CONFIRMATION), String.valueOf(sessionId));
    }

    // ---------------------------------------------------------------------------------------------
    // Images: on-device findings and counts
    // ---------------------------------------------------------------------------------------------

    public static ImageInfo fetchImageInfo(String imagePath) {
        // A null path gives null, as does a path with no stored findings.
        if (imagePath == null) {
            return null;
        }
        Cursor cursor = getReadableDatabase().rawQuery("SELECT * FROM image_info_table WHERE image_path=?", args(imagePath));
        try {
            if (!cursor.moveToFirst()) {
                return null;
            }
            ImageInfo info = new ImageInfo(imagePath);
            String invalid = str(cursor, "invalid_info");
            // Each JSON list is parsed on its own; one that cannot be parsed is logged and left
            // unset while the other is still read.
            if (invalid != null) {
                Type type = new TypeToken<ArrayList<TensorObjectDetectionML.DetectionResult>>() {
                }.getType();
                try {
                    info.setRecognitions(gson.fromJson(invalid, type));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            String poorQuality = str(cursor, "poor_quality_info");
            if (poorQuality != null) {
                Type type = new TypeToken<ArrayList<ClassifiedItem>>() {
                }.getType();
                try {
                    info.setClassifiedItems(gson.fromJson(poorQuality, type));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // 1 when the user kept the photo despite its findings.
            info.setMarked(integer(cursor, "invalid_info_saved_by_user"));
            return info;
        } finally {
            cursor.close();
        }
    }

    private static void upsertImageInfo(String imagePath, ContentValues values) {
        // Update first; when no row has this path, a new one is inserted with it, and
        // CONFLICT_IGNORE keeps an existing row if the insert clashes.
        if (update("image_info_table", values, "image_path=?", imagePath) == 0) {
            values.put("image_path", imagePath);
            getWritableDatabase().insertWithOnConflict("image_info_table", null, values, SQLiteDatabase.CONFLICT_IGNORE);
        }
    }

    /**
     * The objects found on the photo by on-device detection.
     */
    public static void updateImageInfoTableWithObjDetection(ImageDetails image, ArrayList<TensorObjectDetectionML.DetectionResult> recognitions) {
        ContentValues values = new ContentValues();
        // A null list is stored as an empty JSON array.
        values.put("invalid_info", gson.toJson(recognitions != null ? recognitions : new ArrayList<>()));
        upsertImageInfo(image.getImageUri(), values);
    }

    /**
     * The user kept a photo flagged invalid: its findings are stored as the user saved them.
     */
    public static void updateImageInfoTable(InvalidImageModel model) {
        ContentValues values = new ContentValues();
        // Same null-to-empty rule, and the row is flagged as kept by the user.
        values.put("invalid_info", gson.toJson(model.getResponse() != null ? model.getResponse() : new ArrayList<>()));
        values.put("invalid_info_saved_by_user", TRUE);
        upsertImageInfo(model.getItem().getImageUri(), values);
    }

    public static void deleteImageInfoTable(String imagePath) {
        getWritableDatabase().delete("image_info_table", "image_path=?", args(imagePath));
    }

    /**
     * Adds the photo's detected labels to the per-session label counts that go up with the
     * session (photo_count_analytics).
     */
    public static void updateImageAnalytics(int groupId, String imageUri, ArrayList<TensorObjectDetectionML.DetectionResult> results) {
        String sessionId = String.valueOf(groupId);
        HashMap<String, Integer> counts = new HashMap<>();
        HashSet<String> photos = new HashSet<>();
        Cursor cursor = getReadableDatabase().rawQuery("SELECT * FROM image_analytics_table WHERE session_id=?", args(sessionId));
        // The stored counts and the set of already counted photos are loaded first; without a row
        // both start empty.
        try {
            if (cursor.moveToFirst()) {
                ImageAnalytics stored = ImageAnalytics.fromJson(str(cursor, "result_count"));
                counts.putAll(stored.getHashMap());
                photos.addAll(stringList(str(cursor, "photos_uri")));
            }
        } finally {
            cursor.close();
        }
        // A photo already counted is not counted again, so calling twice for one photo leaves the
        // counts unchanged.
        if (photos.contains(imageUri)) {
            return;
        }
        photos.add(imageUri);
        if (results != null) {
            // Each detection adds one to its label's count, so two detections with the same label
            // add two; detections without a label are skipped.
            for (TensorObjectDetectionML.DetectionResult result : results) {
                if (result.getLabel() == null) {
                    continue;
                }
                String label = result.getLabel().getLabel();
                Integer count = counts.get(label);
                counts.put(label, count == null ? 1 : count + 1);
            }
        }
        ContentValues values = new ContentValues();
        values.put("session_id", sessionId);
        values.put("result_count", gson.toJson(counts));
        values.put("photos_uri", gson.toJson(new ArrayList<>(photos)));
        // The whole row is written back with CONFLICT_REPLACE, carrying the updated counts and
        // photo list.
        getWritableDatabase().insertWithOnConflict("image_analytics_table", null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }

    public static ImageAnalytics getImageCountAnalytics(long sessionId) {
        String counts = firstString("SELECT result_count FROM image_analytics_table WHERE session_id=?", String.valueOf(sessionId));
        // Null when nothing has been counted for the session.
        return counts == null ? null : ImageAnalytics.fromJson(counts);
    }

    public static void deleteImageAnalyticsTable(int sessionId) {
        getWritableDatabase().delete("image_analytics_table", "session_id=?", args(sessionId));
    }

    // ---------------------------------------------------------------------------------------------
    // Report flags and periods from login
    // ---------------------------------------------------------------------------------------------

    public static void insertFlagsDb(ArrayList<ImageFlags> flags) {
        if (flags == null) {
            // A null list keeps the stored flags; a non-null one replaces them all, even when
            // empty.
            return;
        }
        SQLiteDatabase db = getWritableDatabase();
        db.delete("flags_for_image", null, null);
        for (ImageFlags flag : flags) {
            JsonObject json = toJsonObject(flag);
            // The key and label are taken from whichever field name the model serializes; a flag
            // without any key field is skipped.
            String key = jsonText(json, "key", "flag_key", "flag", "name", "id");
            if (key == null) {
                continue;
            }
            ContentValues values = new ContentValues();
            values.put("flag_key", key);
            values.put("label", jsonText(json, "label", "title", "value", "display_name"));
            db.insertWithOnConflict("flags_for_image", null, values, SQLiteDatabase.CONFLICT_REPLACE);
        }
    }

    public static void insertPeriodDb(ArrayList<PeriodCalendar> periods) {
        // Same replace-all rule as insertFlagsDb; a period with no value field is skipped.
        if (periods == null) {
            return;
        }
        SQLiteDatabase db = getWritableDatabase();
        db.delete("client_report_period", null, null);
        for (PeriodCalendar period : periods) {
            JsonObject json = toJsonObject(period);
            String value = jsonText(json, "value", "key", "id");
            if (value == null) {
                continue;
            }
            ContentValues values = new ContentValues();
            values.put("value", value);
            values.put("label", jsonText(json, "label", "title", "name"));
            db.insertWithOnConflict("client_report_period", null, values, SQLiteDatabase.CONFLICT_REPLACE);
        }
    }

    // ---------------------------------------------------------------------------------------------
    // Result screen, analytics and their configuration
    // ---------------------------------------------------------------------------------------------

    public static void removeResultScreenConfig() {
        getWritableDatabase().delete("result_screen_configs", null, null);
    }

    public static void insertResultsScreenConfig(FeatureConfig featureConfig) {
        if (featureConfig == null || featureConfig.getRealTimeScreens() == null) {
            return;
        }
        // When a screen has no id or sequence number, its index in the list is used, so a second
        // screen without either is stored as screen "1", sequence "1".
        int position = 0;
        for (RealTimeScreen screen : featureConfig.getRealTimeScreens()) {
            JsonObject json = toJsonObject(screen);
            String screenId = jsonText(json, "screen_id", "id", "screen", "name", "type");
            String sequence = jsonText(json, "sequence_number", "sequence", "order", "position", "seq");
            ContentValues values = new ContentValues();
            values.put("screen_id", screenId != null ? screenId : String.valueOf(position));
            values.put("sequence_number", sequence != null ? sequence : String.valueOf(position));
            // The screen's whole JSON is kept so screenConfig can rebuild it with Gson.
            values.put("meta_data", json.toString());
            getWritableDatabase().insertWithOnConflict("result_screen_configs", null, values, SQLiteDatabase.CONFLICT_REPLACE);
            position++;
        }
    }

    private static RealTimeScreen screenConfig(String screenId) {
        // Null when the screen is not stored or its JSON cannot be parsed.
        String json = firstString("SELECT meta_data FROM result_screen_configs WHERE screen_id=?", screenId);
        try {
            return json == null ? null : gson.fromJson(json, RealTimeScreen.class);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public static RealTimeScreen fetchResultScreenConfigData() {
        return screenConfig(SURVEY_CONFIG_RESULTS_SCREEN);
    }

    public static RealTimeScreen fetchAnalyticsSecondScreenConfigData() {
        return screenConfig(SURVEY_CONFIG_ANALYTICS_SCREEN);
    }

    /**
     * The screen configured to open first (lowest sequence), or null when none is stored.
     */
    public static String isFirstScreenResultScreen() {
        // CAST makes the sort numeric, so sequence "10" comes after "2".
        return firstString("SELECT screen_id FROM result_screen_configs ORDER BY CAST(sequence_number AS INTEGER) LIMIT 1");
    }

    /**
     * True while the session's processed results are not stored yet, so they must be fetched.
     */
    public static boolean isOldResultScreen(int sessionId) {
        // True when no photo of the session is flagged processed, deleted ones included.
        return !exists("SELECT _id FROM image_table WHERE group_id=? AND processed=1", String.valueOf(sessionId));
    }

    /**
     * Stores a finished report: the photos' SKU results, the analytics charts, the photos as
     * processed and the session as processed. Returns false when there was nothing to store.
     */
    public static boolean updateInstantReport(String sessionId, InstantResults results) {
        // Nothing is written when the response or its data is missing.
        if (results == null || results.getData() == null) {
            return false;
        }
        // SKU results, photos and the session row use the group id, while analytics charts are
        // stored under the id passed in.
        String internalId = getInternalSessionIdFromExternalId(sessionId);
        SQLiteDatabase db = getWritableDatabase();
        // One transaction: any exception rolls back every write and returns false.
        db.beginTransaction();
        try {
            if (results.getData().getResultsScreen() != null && results.getData().getResultsScreen().getImages() != null) {
                // Old SKU results of the session are removed only when new ones arrived.
                deleteResultsOfSession(internalId);
                for (Image image : results.getData().getResultsScreen().getImages()) {
                    JsonObject json = toJsonObject(image);
                    String imageId = jsonText(json, "id", "image_id", "img_id", "photo_id");
                    ContentValues values = new ContentValues();
                    // Keyed by the image's id; an image without one is stored under "session:"
                    // plus the group id, which fetchResultScreenData also reads.
                    values.put("img_id", imageId != null ? imageId : "session:" + internalId);
                    values.put("meta_data", json.toString());
                    // The SKU list is taken from "skus", else from "bbox".
                    JsonElement bbox = json.has("skus") ? json.get("skus") : json.get("bbox");
                    values.put("bbox", bbox != null ? bbox.toString() : null);
                    db.insert("sku_table", null, values);
                }
            }
            if (results.getData().getAnalyticsScreen() != null) {
                // Old charts are removed only when the response carries analytics.
                deleteAnalyticsOf(sessionId);
                for (AnalyticsScreen chart : results.getData().getAnalyticsScreen()) {
                    insertAnalyticsChart(db, sessionId, chart);
                }
            }
            ContentValues imageValues = new ContentValues();
            imageValues.put("processed", TRUE);
            // Every photo of the session, deleted ones included, is flagged processed.
            db.update(IMAGE_TABLE, imageValues, "group_id=?", args(internalId));
            ContentValues sessionValues = new ContentValues();
            sessionValues.put("status", SessionSyncStatus.PROCESSED);
            sessionValues.put("processed", TRUE);
            db.update(SESSION_TABLE, sessionValues, "session_id=?", args(internalId));
            db.setTransactionSuccessful();
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        } finally {
            db.endTransaction();
        }
    }

    private static void insertAnalyticsChart(SQLiteDatabase db, String groupId, AnalyticsScreen chart) {
        JsonObject json = toJsonObject(chart);
        ArrayList<Long> datasetIds = new ArrayList<>();
        // Missing arrays count as empty; non-object entries become empty objects and still get a
        // row.
        JsonArray datasets = json.has("datasets") && json.get("datasets").isJsonArray() ? json.getAsJsonArray("datasets") : new JsonArray();
        for (JsonElement element : datasets) {
            JsonObject dataset = element.isJsonObject() ? element.getAsJsonObject() : new JsonObject();
            ContentValues values = new ContentValues();
            values.put("brand", jsonText(dataset, "brand"));
            values.put("sku", jsonText(dataset, "sku"));
            values.put("facings", jsonText(dataset, "facings"));
            values.put("promotion", jsonText(dataset, "promotion"));
            values.put("price", jsonText(dataset, "price"));
            values.put("linear_length", jsonText(dataset, "linear_length"));
            // The dataset's full JSON is kept in value; the other columns repeat some of its
            // fields.
            values.put("value", element.toString());
            // Row ids are collected in order so the chart row can list its datasets.
            datasetIds.add(db.insert("analytics_dataset_table", null, values));
        }
        ArrayList<Long> columnIds = new ArrayList<>();
        JsonArray columns = json.has("columns") && json.get("columns").isJsonArray() ? json.getAsJsonArray("columns") : new JsonArray();
        for (JsonElement element : columns) {
            JsonObject column = element.isJsonObject() ? element.getAsJsonObject() : new JsonObject();
            ContentValues values = new ContentValues();
            values.put("col_id", jsonText(column, "col_id", "id"));
            values.put("title", jsonText(column, "title", "name"));
            String sortable = jsonText(column, "is_sortable", "sortable", "isSortable");
            // Sortable when the field is "true" in any case or "1".
            values.put("is_sortable", "true".equalsIgnoreCase(sortable) || "1".equals(sortable) ? TRUE : FALSE);
            columnIds.add(-db.insert("analytics_column_table", null, values));
        }
        JsonArray brands = json.has("brands") && json.get("brands").isJsonArray() ? json.getAsJsonArray("brands") : new JsonArray();
        for (JsonElement element : brands) {
            JsonObject brand = element.isJsonObject() ? element.getAsJsonObject() : new JsonObject();
            ContentValues values = new ContentValues();
            values.put("brand_id", jsonText(brand, "brand_id", "id"));
            values.put("title", jsonText(brand, "title", "name"));
            values.put("colour_code", jsonText(brand, "colour_code", "color_code", "color", "colour"));
            // Brand row ids go into the same list unchanged.
            columnIds.add(db.insert("analytics_brands_table", null, values));
        }
        ContentValues values = new ContentValues();
        values.put("group_id", groupId);
        // A chart without an id gets System.nanoTime() as its id, so such charts get different
        // ids.
        values.put("chart_id", chart.getChartID() != null ? chart.getChartID() : String.valueOf(System.nanoTime()));
        values.put("sub_heading_value", chart.getSubHeadingValue());
        // A chart with at least one column is a table.
        values.put("is_table", columns.size() > 0 ? TRUE : FALSE);
        values.put("dataset_ids", gson.toJson(datasetIds));
        // Column ids are stored negated and brand ids as they are, so one list keeps both.
        values.put("column_chart_ids", gson.toJson(columnIds));
        db.insertWithOnConflict("analytics_table", null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }

    /**
     * The analytics charts stored for the session (by the id its report was stored under).
     */
    public static ArrayList<AnalyticsScreen> fetchImageAnalyticsTable(String sessionId) {
        ArrayList<AnalyticsScreen> charts = new ArrayList<>();
        // Each chart row is rebuilt as JSON from its child rows and then read with Gson.
        Cursor cursor = getReadableDatabase().rawQuery("SELECT * FROM analytics_table WHERE group_id=?", args(sessionId));
        try {
            while (cursor.moveToNext()) {
                JsonObject chart = new JsonObject();
                chart.addProperty("chart_id", str(cursor, "chart_id"));
                chart.addProperty("sub_heading_value", str(cursor, "sub_heading_value"));
                JsonArray datasets = new JsonArray();
                for (Long id : longList(str(cursor, "dataset_ids"))) {
                    String dataset = firstString("SELECT value FROM analytics_dataset_table WHERE _id=?", String.valueOf(id));
                    // A dataset row that is gone is skipped.
                    if (dataset != null) {
                        datasets.add(gson.fromJson(dataset, JsonElement.class));
                    }
                }
                chart.add("datasets", datasets);
                JsonArray columns = new JsonArray();
                JsonArray brands = new JsonArray();
                for (Long id : longList(str(cursor, "column_chart_ids"))) {
                    // A negative id is a column row stored as -id, a positive one a brand row; id
                    // -12 reads column row 12.
                    if (id < 0) {
                        columns.add(analyticsRow("SELECT * FROM analytics_column_table WHERE _id=?", -id, false));
                    } else {
                        brands.add(analyticsRow("SELECT * FROM analytics_brands_table WHERE _id=?", id, true));
                    }
                }
                chart.add("columns", columns);
                chart.add("brands", brands);
                charts.add(gson.fromJson(chart, AnalyticsScreen.class));
            }
        } finally {
            cursor.close();
        }
        return charts;
    }

    /**
     * A stored column or brand as JSON, under each name the models may read it by.
     */
    private static JsonObject analyticsRow(String sql, long id, boolean brand) {
        // Each value goes under every field name the models may read it by; a missing row gives an
        // empty object.
        JsonObject row = new JsonObject();
        Cursor cursor = getReadableDatabase().rawQuery(sql, args(id));
        try {
            if (cursor.moveToFirst()) {
                row.addProperty("title", str(cursor, "title"));
                row.addProperty("name", str(cursor, "title"));
                if (brand) {
                    row.addProperty("brand_id", str(cursor, "brand_id"));
                    row.addProperty("id", str(cursor, "brand_id"));
                    row.addProperty("colour_code", str(cursor, "colour_code"));
                    row.addProperty("color_code", str(cursor, "colour_code"));
                    row.addProperty("color", str(cursor, "colour_code"));
                } else {
                    row.addProperty("col_id", str(cursor, "col_id"));
                    row.addProperty("id", str(cursor, "col_id"));
                    row.addProperty("is_sortable", integer(cursor, "is_sortable") == TRUE);
                    row.addProperty("sortable", integer(cursor, "is_sortable") == TRUE);
                }
            }
        } finally {
            cursor.close();
        }
        return row;
    }

    private static ArrayList<Long> longList(String json) {
        ArrayList<Long> list = new ArrayList<>();
        // Null gives an empty list; unparsable text is logged and also gives an empty list.
        if (json == null) {
            return list;
        }
        try {
            Type type = new TypeToken<ArrayList<Long>>() {
            }.getType();
            ArrayList<Long> parsed = gson.fromJson(json, type);
            if (parsed != null) {
                list.addAll(parsed);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return list;
    }

    /**
     * SKU results of the session's photos, one entry per photo.
     */
    public static ArrayList<Image> fetchResultScreenData(String groupId) {
        ArrayList<Image> images = new ArrayList<>();
        // Keys are the server ids of the session's photos plus the session key used for images
        // without an id.
        ArrayList<String> keys = stringColumn("SELECT backend_id FROM image_table WHERE group_id=? AND deleted=0 AND backend_id IS NOT NULL", groupId);
        keys.add("session:" + groupId);
        for (String key : keys) {
            Cursor cursor = getReadableDatabase().rawQuery("SELECT meta_data FROM sku_table WHERE img_id=? ORDER BY id", args(key));
            try {
                while (cursor.moveToNext()) {
                    try {
                        // An entry that cannot be parsed is logged and skipped; the rest are still
                        // returned.
                        images.add(gson.fromJson(cursor.getString(0), Image.class));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            } finally {
                cursor.close();
            }
        }
        return images;
    }

    private static void deleteResultsOfSession(String internalSessionId) {
        SQLiteDatabase db = getWritableDatabase();
        // All photos with a server id, deleted ones included, then the session key.
        for (String backendId : stringColumn("SELECT backend_id FROM image_table WHERE group_id=? AND backend_id IS NOT NULL", internalSessionId)) {
            db.delete("sku_table", "img_id=?", args(backendId));
        }
        db.delete("sku_table", "img_id=?", args("session:" + internalSessionId));
    }

    private static void deleteAnalyticsOf(String groupId) {
        SQLiteDatabase db = getWritableDatabase();
        // Child rows are deleted by the ids each chart lists, negative ones from the column table,
        // before the charts themselves.
        Cursor cursor = db.rawQuery("SELECT dataset_ids, column_chart_ids FROM analytics_table WHERE group_id=?", args(groupId));
        try {
            while (cursor.moveToNext()) {
                for (Long id : longList(cursor.getString(0))) {
                    db.delete("analytics_dataset_table", "_id=?", args(id));
                }
                for (Long id : longList(cursor.getString(1))) {
                    if (id < 0) {
                        db.delete("analytics_column_table", "_id=?", args(-id));
                    } else {
                        db.delete("analytics_brands_table", "_id=?", args(id));
                    }
                }
            }
        } finally {
            cursor.close();
        }
        db.delete("analytics_table", "group_id=?", args(groupId));
    }

    /**
     * Removes the session's stored results: SKU results and analytics charts.
     */
    public static void deleteAnalyticsData(int internalSessionId) {
        String id = String.valueOf(internalSessionId);
        // Charts may be stored under either id, so both are cleared.
        deleteResultsOfSession(id);
        deleteAnalyticsOf(id);
        String externalId = getExternalSessionId(id);
        if (externalId != null) {
            deleteAnalyticsOf(externalId);
        }
    }

    public static void deleteRealTimeResultData(long imageBackendId) {
        // Removes the SKU results stored for one photo by its server id.
        getWritableDatabase().delete("sku_table", "img_id=?", args(imageBackendId));
    }

    // ---------------------------------------------------------------------------------------------
    // Stores, SKUs, tasks, guidelines
    // ---------------------------------------------------------------------------------------------

    public static void deleteStoreTable() {
        getWritableDatabase().delete("story_table", null, null);
    }

    public static void deleteSkuTable() {
        getWritableDatabase().delete("store_sku_table", null, null);
    }

    /**
     * The store whose id is the first arg, or null.
     */
    public static StoreTable fetchStoreTable(String[] storeArgs) {
        // Only the first entry of the args is bound.
        Cursor cursor = getReadableDatabase().query("story_table", null, "store_id=?", storeArgs, null, null, null);
        try {
            if (!cursor.moveToFirst()) {
                return null;
            }
            StoreTable store = new StoreTable();
            store.setId(integer(cursor, "_id"));
            // The table name itself is set on the model.
            store.setStory_table("story_table");
            store.setStore_id(str(cursor, "store_id"));
            store.setStore_title(str(cursor, "store_title"));
            store.setRoute_no(str(cursor, "route_no"));
            return store;
        } finally {
            cursor.close();
        }
    }

    public static void updateSkuData(int groupId, byte[] skuData) {
        ContentValues values = new ContentValues();
        values.put("sku_data", skuData);
        // Upsert by group id: an existing row gets the new data, else a new unsent row is added.
        if (update("sku_session_data_table", values, "group_id=?", String.valueOf(groupId)) == 0) {
            values.put("group_id", String.valueOf(groupId));
            values.put("uploaded", FALSE);
            values.put("deleted", FALSE);
            values.put("timestamp", String.valueOf(System.currentTimeMillis()));
            getWritableDatabase().insert("sku_session_data_table", null, values);
        }
    }

    /**
     * Login tasks replace the stored ones with the same task id.
     */
    public static void insertTasksDb(ArrayList<Task> tasks) {
        if (tasks == null) {
            return;
        }
        SQLiteDatabase db = getWritableDatabase();
        for (Task task : tasks) {
            JsonObject json = toJsonObject(task);
            ContentValues values = new ContentValues();
            String name = jsonText(json, "name", "task_name");
            String taskId = jsonText(json, "task_id", "id");
            // A task without an id is stored under its name.
            values.put("task_id", taskId != null ? taskId : name);
            values.put("task_name", name);
            values.put("task_title", jsonText(json, "title", "task_title"));
            values.put("category", jsonText(json, "category"));
            values.put("category_name", jsonText(json, "category_name"));
            values.put("photo_type", jsonText(json, "photo_type"));
            values.put("desc", jsonText(json, "desc", "description"));
            String isSurvey = jsonText(json, "is_survey");
            // Survey when the field is "true" in any case or "1".
            values.put("is_survey", "true".equalsIgnoreCase(isSurvey) || "1".equals(isSurvey) ? TRUE : FALSE);
            db.insertWithOnConflict("task", null, values, SQLiteDatabase.CONFLICT_REPLACE);
        }
    }

    public static ArrayList<Task> fetchTask() {
        ArrayList<Task> tasks = new ArrayList<>();
        Cursor cursor = getReadableDatabase().rawQuery("SELECT * FROM task ORDER BY _id", null);
        try {
            while (cursor.moveToNext()) {
                // Each row is turned back into JSON under the model's field names and read with
                // Gson.
                JsonObject json = new JsonObject();
                json.addProperty("name", str(cursor, "task_name"));
                json.addProperty("category", str(cursor, "category"));
                json.addProperty("photo_type", str(cursor, "photo_type"));
                json.addProperty("is_survey", integer(cursor, "is_survey") == TRUE);
                json.addProperty("task_id", str(cursor, "task_id"));
                json.addProperty("title", str(cursor, "task_title"));
                tasks.add(gson.fromJson(json, Task.class));
            }
        } finally {
            cursor.close();
        }
        return tasks;
    }

    public static void clearTaskDb() {
        getWritableDatabase().delete("task", null, null);
    }

    public static void clearGuidelinesDb() {
        getWritableDatabase().delete("guidelines_table_new", null, null);
    }

    public static void insertNewTaskDb(ArrayList<NetworkTask> tasks, String storeId, String storeExternalId) {
        if (tasks == null) {
            return;
        }
        // A null list writes nothing; the Kotlin writer runs to its end on this thread.
        runInsert((scope, continuation) -> DatabaseInsertUtilsKt.insertNewTasksDb(tasks, storeId, storeExternalId, continuation));
    }

    public static void insertGuidelines(ArrayList<NetworkGuidelines> guidelines, String taskId) {
        // Run through runInsert, so a failure is only logged.
        runInsert((scope, continuation) -> DatabaseInsertUtilsKt.insertGuidelines(guidelines, taskId, continuation));
    }

    public static void insertOpenActionsFromLastSession(ArrayList<OpenActionLastSessionRespBody> openActions, String taskId) {
        runInsert((scope, continuation) -> DatabaseInsertUtilsKt.insertOpenActionsFromLastSession(openActions, taskId, continuation));
    }

    public static ArrayList<GuidelineModel> fetchGuidelines(String taskId) {
        ArrayList<GuidelineModel> list = new ArrayList<>();
        Cursor cursor = getReadableDatabase().rawQuery("SELECT * FROM guidelines_table_new WHERE task_id=? ORDER BY _id", args(taskId));
        try {
            while (cursor.moveToNext()) {
                String imageUrl = str(cursor, "image_url");
                // NULL text and image url become empty strings.
                list.add(new GuidelineModel(taskId, str(cursor, "task_values") == null ? "" : str(cursor, "task_values"),
                        integer(cursor, "mandatory") == TRUE, imageUrl == null ? "" : imageUrl, integer(cursor, "show_image") == TRUE));
            }
        } finally {
            cursor.close();
        }
        return list;
    }

    public static ArrayList<OpenActionLastSession> fetchOpenActionFromLastSession(String taskId) {
        ArrayList<OpenActionLastSession> list = new ArrayList<>();
        Cursor cursor = getReadableDatabase().rawQuery("SELECT * FROM open_actions_from_last_session WHERE task_id=? ORDER BY _id", args(taskId));
        try {
            while (cursor.moveToNext()) {
                String imageUrl = str(cursor, "image_url");
                list.add(new OpenActionLastSession(taskId, str(cursor, "actions_values") == null ? "" : str(cursor, "actions_values"),
                        integer(cursor, "mandatory") == TRUE, integer(cursor, "show_image") == TRUE, imageUrl == null ? "" : imageUrl));
            }
        } finally {
            cursor.close();
        }
        return list;
    }

    // ---------------------------------------------------------------------------------------------
    // Cumulative compliance (last visit performance)
    // ---------------------------------------------------------------------------------------------

    public static void deleteCumulative() {
        SQLiteDatabase db = getWritableDatabase();
        db.delete("cumulative_table", null, null);
        db.delete("cumulative_table_main", null, null);
    }

    public static void updateCumulative(ComplianceRes response) {
        if (response == null || response.getData() == null) {
            return;
        }
        // Both tables are emptied only after a response with data arrives.
        deleteCumulative();
        for (allavio.infiviz.network.pojo.res.compliance_details.Data data : response.getData()) {
            ComplianceDetails details = data.getCompliance_details();
            if (details == null) {
                continue;
            }
            StoreCompliance store = details.getStore_compliance();
            if (store != null) {
                // Store cards are stored with a store id and no task id, task cards the other way
                // round.
                insertCumulative(store.getId(), null, store.getLast_visit_performance_date(), store.getCumulative_compliances());
            }
            if (details.getTask_compilance() != null) {
                for (TaskCompilance task : details.getTask_compilance()) {
                    insertCumulative(null, task.getId(), task.getLast_visit_performance_date(), task.getCumulative_compliances());
                }
            }
        }
    }

    private static void insertCumulative(String storeId, String taskId, String lastVisitDate, List<CumulativeCompliances> compliances) {
        SQLiteDatabase db = getWritableDatabase();
        ArrayList<Long> ids = new ArrayList<>();
        if (compliances != null) {
            for (CumulativeCompliances compliance : compliances) {
                ContentValues values = new ContentValues();
                values.put("color", compliance.getColor());
                values.put("user_current_performance_percentage", compliance.getUser_current_performance_percentage());
                values.put("target_percentage", compliance.getTarget_percentage());
                values.put("compliances_name", compliance.getCompliances_name());
                values.put("compliances_title", compliance.getCompliances_title());
                values.put("user_total_performance_percentage", compliance.getUser_total_performance_percentage());
                values.put("user_total_performance", compliance.getUser_total_performance());
                values.put("store_id", storeId);
                values.put("task_id", taskId);
                values.put("last_visit_performance_date", lastVisitDate);
                // Card row ids are collected for the main row's cumulative_ids list.
                ids.add(db.insert("cumulative_table", null, values));
            }
        }
        ContentValues main = new ContentValues();
        // Null ids become empty strings in the main row, while the card rows keep NULL.
        main.put("store_id", storeId == null ? "" : storeId);
        main.put("task_id", taskId == null ? "" : taskId);
        main.put("updated_date", lastVisitDate);
        main.put("cumulative_ids", gson.toJson(ids));
        db.insertWithOnConflict("cumulative_table_main", null, main, SQLiteDatabase.CONFLICT_REPLACE);
    }

    /**
     * Compliance cards of the store (storeId given) or of the task (taskId given).
     */
    public static List<CumulativeCompliances> fetchCumulative(String storeId, String taskId) {
        List<CumulativeCompliances> list = new ArrayList<>();
        // A store id takes precedence; the task id is used only when the store id is null.
        Cursor cursor = storeId != null
                ? getReadableDatabase().rawQuery("SELECT * FROM cumulative_table WHERE store_id=? ORDER BY _id", args(storeId))
                : getReadableDatabase().rawQuery("SELECT * FROM cumulative_table WHERE task_id=? ORDER BY _id", args(taskId));
        try {
            while (cursor.moveToNext()) {
                // Missing text columns become empty strings.
                list.add(new CumulativeCompliances(nonNull(str(cursor, "color")), nonNull(str(cursor, "user_current_performance_percentage")),
                        nonNull(str(cursor, "target_percentage")), nonNull(str(cursor, "compliances_name")),
                        nonNull(str(cursor, "user_total_performance_percentage")), nonNull(str(cursor, "user_total_performance")),
                        nonNull(str(cursor, "compliances_title"))));
            }
        } finally {
            cursor.close();
        }
        return list;
    }

    private static String nonNull(String text) {
        return text == null ? "" : text;
    }

    public static String getLastVisitPerformanceDateOfStore(String storeId) {
        // Empty string when no date is stored.
        return nonNull(firstString("SELECT updated_date FROM cumulative_table_main WHERE store_id=?", storeId));
    }

    public static String getLastVisitPerformanceDateOfTask(String taskId) {
        return nonNull(firstString("SELECT updated_date FROM cumulative_table_main WHERE task_id=?", taskId));
    }

    // ---------------------------------------------------------------------------------------------
    // Time spent in store
    // ---------------------------------------------------------------------------------------------

    /**
     * Seconds spent in the store on the given day; the stored value is the day's running total.
     */
    public static long getTimeSpentInStore(String storeId, String date) {
        // The newest row for that store and day; 0 when none.
        return firstLong("SELECT time_in_sec FROM store_time_spent_table_new WHERE store_id=? AND date=? ORDER BY _id DESC LIMIT 1",
                0, storeId, date);
    }

    public static void saveTimeSpentInStore(String storeId, String date, long timeInSec) {
        ContentValues values = new ContentValues();
        values.put("time_in_sec", timeInSec);
        values.put("is_uploaded", FALSE);
        // Upsert by store and day; every save also marks the day's value as not uploaded.
        if (update("store_time_spent_table_new", values, "store_id=? AND date=?", storeId, date) == 0) {
            values.put("store_id", storeId);
            values.put("date", date);
            getWritableDatabase().insert("store_time_spent_table_new", null, values);
        }
    }

    /**
     * Seconds of the store's latest recorded day.
     */
    public static long getTimeSpentByStore(String storeId) {
        // The newest row of the store, whatever its day; 0 when none.
        return firstLong("SELECT time_in_sec FROM store_time_spent_table_new WHERE store_id=? ORDER BY _id DESC LIMIT 1", 0, storeId);
    }

    // ---------------------------------------------------------------------------------------------
    // Selfie attendance
    // ---------------------------------------------------------------------------------------------

    private static ContentValues selfieValues(SelfieAttendanceModel model) {
        ContentValues values = new ContentValues();
        values.put("date", model.getDate());
        // The timestamp is stored as text; selfieFromCursor parses it back.
        values.put("timestamp", String.valueOf(model.getTimestamp()));
        values.put("difference_from_ref_image", model.getDiffFromRef());
        values.put("match_type", model.getMatchType());
        values.put("model_version", model.getModelVersion());
        values.put("latitude", model.getLatitude());
        values.put("longitude", model.getLongitude());
        values.put("verified", model.getVerified() ? TRUE : FALSE);
        values.put("internal_verification_id", model.getInternalVerificationId());
        return values;
    }

    public static void insertSelfieAttendanceForStoreVisit(SelfieAttendanceModel model) {
        ContentValues values = selfieValues(model);
        values.put("store_id", model.getStoreId());
        getWritableDatabase().insert("selfie_attendance_metadata_store", null, values);
    }

    public static void insertSelfieAttendanceForMultipleTimes(SelfieAttendanceModel model) {
        getWritableDatabase().insert("selfie_attendance_metadata_multiple_times", null, selfieValues(model));
    }

    public static void updateTheExternalVerificationId(String internalVerificationId, String externalVerificationId) {
        ContentValues values = new ContentValues();
        values.put("external_verification_id", externalVerificationId);
        // The server id is written to both selfie tables and to any session carrying the same
        // internal verification id.
        update("selfie_attendance_metadata_store", values, "internal_verification_id=?", internalVerificationId);
        update("selfie_attendance_metadata_multiple_times", values, "internal_verification_id=?", internalVerificationId);
        updateSession(values, "internal_verification_id=?", internalVerificationId);
    }

    private static SelfieAttendanceModel selfieFromCursor(Cursor cursor) {
        // Text NULLs become empty strings; the timestamp text is parsed and truncated to a long.
        return new SelfieAttendanceModel(nonNull(str(cursor, "difference_from_ref_image")), nonNull(str(cursor, "match_type")),
                nonNull(str(cursor, "model_version")), dbl(cursor, "latitude"), dbl(cursor, "longitude"),
                integer(cursor, "verified") == TRUE, nonNull(str(cursor, "internal_verification_id")),
                nonNull(str(cursor, "store_id")), (long) parseDouble(str(cursor, "timestamp")), nonNull(str(cursor, "date")));
    }

    /**
     * Selfies the server has not acknowledged yet (no external verification id).
     */
    public static ArrayList<SelfieAttendanceModel> getSelfiesToPushToCloud() {
        ArrayList<SelfieAttendanceModel> list = new ArrayList<>();
        String[] tables = {"selfie_attendance_metadata_store", "selfie_attendance_metadata_multiple_times"};
        // Store-visit selfies come first, then the repeated ones, each in insertion order; an
        // empty id counts like a missing one.
        for (String table : tables) {
            Cursor cursor = getReadableDatabase().rawQuery("SELECT * FROM " + table
                    + " WHERE external_verification_id IS NULL OR external_verification_id='' ORDER BY _id", null);
            try {
                while (cursor.moveToNext()) {
                    list.add(selfieFromCursor(cursor));
                }
            } finally {
                cursor.close();
            }
        }
        return list;
    }

    public static boolean isStoreVerifiedToday(String storeId) {
        // The stored date text must equal Utils.getTodaysDate exactly, and only verified rows
        // count.
        return exists("SELECT _id FROM selfie_attendance_metadata_store WHERE store_id=? AND date=? AND verified=1",
                storeId, Utils.getTodaysDate());
    }

    /**
     * Time of the latest selfie check, "0" when there is none.
     */
    public static String getLastVerificationTimestamp() {
        String timestamp = firstString("SELECT timestamp FROM selfie_attendance_metadata_multiple_times "
                + "ORDER BY CAST(timestamp AS INTEGER) DESC LIMIT 1");
        return timestamp != null ? timestamp : "0";
    }

    public static String getLatestInternalVerificationId() {
        // Same ordering; null when no selfie is stored.
        return firstString("SELECT internal_verification_id FROM selfie_attendance_metadata_multiple_times "
                + "ORDER BY CAST(timestamp AS INTEGER) DESC LIMIT 1");
    }

    public static ArrayList<GetUserSelfieResponse.UserImages> getReferenceLinksToDownload() {
        ArrayList<GetUserSelfieResponse.UserImages> list = new ArrayList<>();
        // Only reference images not yet downloaded.
        Cursor cursor = getReadableDatabase().rawQuery("SELECT * FROM selfie_reference_images WHERE is_downloaded=0", null);
        try {
            while (cursor.moveToNext()) {
                GetUserSelfieResponse.UserImages image = new GetUserSelfieResponse.UserImages();
                image.setImageId(str(cursor, "image_id"));
                image.setImageUrl(str(cursor, "image_url"));
                list.add(image);
            }
        } finally {
            cursor.close();
        }
        return list;
    }

    public static void markTheUserSelfieDownloaded(String imageId) {
        ContentValues values = new ContentValues();
        values.put("is_downloaded", TRUE);
        update("selfie_reference_images", values, "image_id=?", imageId);
    }

    public static ArrayList<GetUserSelfieResponse.Guidelines> getSelfieGuidelines() {
        ArrayList<GetUserSelfieResponse.Guidelines> list = new ArrayList<>();
        Cursor cursor = getReadableDatabase().rawQuery("SELECT * FROM selfie_guidelines ORDER BY _id", null);
        try {
            while (cursor.moveToNext()) {
                GetUserSelfieResponse.Guidelines guideline = new GetUserSelfieResponse.Guidelines();
                guideline.setTitle(str(cursor, "title"));
                guideline.setDescription(str(cursor, "description"));
                list.add(guideline);
            }
        } finally {
            cursor.close();
        }
        return list;
    }

    // ---------------------------------------------------------------------------------------------
    // Notification fallback timers
    // ---------------------------------------------------------------------------------------------

    public static void insertSessionNFallbackTrace(String sessionId, long timerStarted, int requestCode, int polledCount) {
        // Any earlier timer row of the session is deleted first, so one row remains.
        getWritableDatabase().delete("n_fallback_timer_table", "session_id=?", args(sessionId));
        ContentValues values = new ContentValues();
        values.put("session_id", sessionId);
        values.put("timer_started", timerStarted);
        values.put("timer_request_code", requestCode);
        values.put("timer_polled_count", polledCount);
        getWritableDatabase().insert("n_fallback_timer_table", null, values);
    }

    public static int fetchRequestCodeForSession(String sessionId) {
        // 0 when no timer is stored; the start time below reads 0 likewise.
        return firstInt("SELECT timer_request_code FROM n_fallback_timer_table WHERE session_id=? ORDER BY _id DESC LIMIT 1", 0, sessionId);
    }

    public static long fetchStartTimeForTimer(String sessionId) {
        return firstLong("SELECT timer_started FROM n_fallback_timer_table WHERE session_id=? ORDER BY _id DESC LIMIT 1", 0, sessionId);
    }

    public static void deleteSessionDataFromNFallbackDb(String sessionId) {
        getWritableDatabase().delete("n_fallback_timer_table", "session_id=?", args(sessionId));
    }

    // ---------------------------------------------------------------------------------------------
    // Questionnaire surveys
    // ---------------------------------------------------------------------------------------------

    public static void clearQuestionsAndOptions() {
        SQLiteDatabase db = getWritableDatabase();
        db.delete("survey_questions_new", null, null);
        db.delete("answer_options_new", null, null);
    }

    public static void clearQuestionnaireFormat() {
        getWritableDatabase().delete("survey_format_new", null, null);
    }

    public static void saveQuestionnaireFormat(String storeId, String taskId, boolean showPerPhoto, boolean showAfterEveryPhoto) {
        SQLiteDatabase db = getWritableDatabase();
        // One row per store and task: an existing one is deleted before the new one goes in.
        db.delete("survey_format_new", "store_id=? AND merchandiser_task_id=?", args(storeId, taskId));
        ContentValues values = new ContentValues();
        values.put("store_id", storeId);
        values.put("merchandiser_task_id", taskId);
        values.put("show_per_photo", showPerPhoto ? TRUE : FALSE);
        values.put("show_after_every_photo", showAfterEveryPhoto ? TRUE : FALSE);
        db.insert("survey_format_new", null, values);
    }

    public static boolean isShowPerPhoto(String storeId, String taskId) {
        // False when nothing is stored.
        return firstInt("SELECT show_per_photo FROM survey_format_new WHERE store_id=? AND merchandiser_task_id=?", 0, storeId, taskId) == TRUE;
    }

    public static boolean isShowAfterEveryPhoto(String storeId, String taskId) {
        return firstInt("SELECT show_after_every_photo FROM survey_format_new WHERE store_id=? AND merchandiser_task_id=?", 0, storeId, taskId) == TRUE;
    }

    public static void saveQuestionsForQuestionnaire(ArrayList<SurveyQuestion> questions, String taskId, String storeId, String categoryId) {
        if (questions == null) {
            return;
        }
        SQLiteDatabase db = getWritableDatabase();
        for (SurveyQuestion question : questions) {
            ContentValues values = new ContentValues();
            values.put("question_id", question.getQuestionId());
            values.put("name", question.getName());
            values.put("title", question.getTitle());
            values.put("description", question.getDescription());
            values.put("is_optional", question.isOptional() ? TRUE : FALSE);
            values.put("answer_type", question.getAnswerType());
            values.put("merchandiser_task_id", taskId);
            values.put("store_id", storeId);
            values.put("category_id", categoryId);
            // Options are linked to the question's row id, not its question_id.
            long rowId = db.insert("survey_questions_new", null, values);
            // A question without options stores just its own row.
            if (question.getAnswerOptions() == null) {
                continue;
            }
            for (SurveyAnswerOptions option : question.getAnswerOptions()) {
                ContentValues optionValues = new ContentValues();
                optionValues.put("answer_options_id", option.getAnswerId());
                optionValues.put("survey_questions_id", rowId);
                optionValues.put("name", option.getName());
                optionValues.put("title", option.getTitle());
                optionValues.put("description", option.getDescription());
                db.insert("answer_options_new", null, optionValues);
            }
        }
    }

    public static ArrayList<SurveyQuestion> getQuestionsFromDb(String storeId, String taskId) {
        ArrayList<SurveyQuestion> questions = new ArrayList<>();
        Cursor cursor = getReadableDatabase().rawQuery("SELECT * FROM survey_questions_new WHERE store_id=? AND merchandiser_task_id=? ORDER BY _id",
                args(storeId, taskId));
        try {
            while (cursor.moveToNext()) {
                ArrayList<SurveyAnswerOptions> options = new ArrayList<>();
                // Options of each question in insertion order; the question's answers list starts
                // empty.
                Cursor optionCursor = getReadableDatabase().rawQuery("SELECT * FROM answer_options_new WHERE survey_questions_id=? ORDER BY _id",
                        args(lng(cursor, "_id")));
                try {
                    while (optionCursor.moveToNext()) {
                        options.add(new SurveyAnswerOptions(integer(optionCursor, "answer_options_id"), nonNull(str(optionCursor, "name")),
                                nonNull(str(optionCursor, "title")), nonNull(str(optionCursor, "description"))));
                    }
                } finally {
                    optionCursor.close();
                }
                questions.add(new SurveyQuestion(integer(cursor, "question_id"), nonNull(str(cursor, "name")), nonNull(str(cursor, "title")),
                        nonNull(str(cursor, "description")), integer(cursor, "is_optional") == TRUE, nonNull(str(cursor, "answer_type")),
                        options, new ArrayList<>()));
            }
        } finally {
            cursor.close();
        }
        return questions;
    }

    public static void saveAnsweredSurvey(SurveyAnswered answered) {
        ContentValues values = new ContentValues();
        values.put("is_uploaded", FALSE);
        values.put("session_id", answered.getSessionId());
        values.put("date", answered.getDate());
        values.put("latitude", answered.getLatitude());
        values.put("longitude", answered.getLongitude());
        // The questions and answers are stored as UTF-8 JSON bytes.
        values.put("survey_questions_and_answers", gson.toJson(answered.getSurveyQuestionAndAnswers()).getBytes(StandardCharsets.UTF_8));
        values.put("show_per_photo", answered.getShow_per_photo() ? TRUE : FALSE);
        values.put("show_after_every_photo", answered.getShow_after_every_photo() ? TRUE : FALSE);
        values.put("image_uri", answered.getImageUri());
        getWritableDatabase().insert("survey_new", null, values);
    }

    private static ArrayList<SurveyAnswered> surveys(String where, String... whereArgs) {
        ArrayList<SurveyAnswered> list = new ArrayList<>();
        Type type = new TypeToken<ArrayList<SurveyQuestion>>() {
        }.getType();
        // where comes from the callers in this class; values are bound as arguments.
        Cursor cursor = getReadableDatabase().rawQuery("SELECT * FROM survey_new WHERE " + where + " ORDER BY _id", whereArgs);
        try {
            while (cursor.moveToNext()) {
                ArrayList<SurveyQuestion> questions = null;
                try {
                    // Answers that cannot be parsed give an empty question list; the row is still
                    // returned.
                    questions = gson.fromJson(blobText(cursor, "survey_questions_and_answers"), type);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                list.add(new SurveyAnswered(integer(cursor, "session_id"), lng(cursor, "date"), dbl(cursor, "latitude"),
                        dbl(cursor, "longitude"), questions != null ? questions : new ArrayList<>(), str(cursor, "image_uri"),
                        integer(cursor, "show_per_photo") == TRUE, integer(cursor, "show_after_every_photo") == TRUE));
            }
        } finally {
            cursor.close();
        }
        return list;
    }

    public static ArrayList<SurveyAnswered> getSurveyAnswer(int groupId) {
        return surveys("session_id=?", String.valueOf(groupId));
    }

    /**
     * The session's answers still to send, as one group.
     */
    public static ArrayList<ArrayList<SurveyAnswered>> getSurveyAnsweredToUpload(String sessionId) {
        ArrayList<ArrayList<SurveyAnswered>> groups = new ArrayList<>();
        // An empty result when nothing is pending, else a single group holding all pending
        // answers.
        ArrayList<SurveyAnswered> answers = surveys("session_id=? AND (is_uploaded IS NULL OR is_uploaded=0)", sessionId);
        if (!answers.isEmpty()) {
            groups.add(answers);
        }
        return groups;
    }

    public static void clearSurveyForSession(int groupId) {
        getWritableDatabase().delete("survey_new", "session_id=?", args(groupId));
    }

    public static void clearSurveyForImage(String imageUri) {
        getWritableDatabase().delete("survey_new", "image_uri=?", args(imageUri));
    }

    /**
     * The answers given for a photo follow it when a retaken photo takes its place.
     */
    public static void moveSurveyToImage(String oldImageUri, String newImageUri) {
        ContentValues values = new ContentValues();
        values.put("image_uri", newImageUri);
        // Every answer stored under the old path moves to the new one.
        update("survey_new", values, "image_uri=?", oldImageUri);
    }

    public static void markSurveyQuestionnaireUploaded(String sessionId) {
        ContentValues values = new ContentValues();
        values.put("is_uploaded", TRUE);
        update("survey_new", values, "session_id=?", sessionId);
    }

    public static boolean isSurveyUploadedForSession(String sessionId) {
        int total = firstInt("SELECT COUNT(*) FROM survey_new WHERE session_id=?", 0, sessionId);
        int pending = firstInt("SELECT COUNT(*) FROM survey_new WHERE session_id=? AND (is_uploaded IS NULL OR is_uploaded=0)", 0, sessionId);
        // A session with no answers does not count as uploaded.
        return total > 0 && pending == 0;
    }

    // ---------------------------------------------------------------------------------------------
    // SKU survey sessions (old survey flow)
    // ---------------------------------------------------------------------------------------------

    private static final String SKU_SURVEY_PENDING = "is_survey=1 AND (uploaded IS NULL OR uploaded=0) AND status IN (?,?,?,?)";

    /**
     * Argument order matches the four status placeholders of SKU_SURVEY_PENDING.
     */
    private static String[] skuSurveyPendingArgs() {
        return args(SessionSyncStatus.NOT_SYNCED, SessionSyncStatus.FAILED, SessionSyncStatus.SYNCING, SessionSyncStatus.LOCK_FOR_SYNCING);
    }

    public static int getSessionCount() {
        // Survey sessions not uploaded and in a pending or in-flight status; updateSyncing below
        // moves exactly this set to SYNCING.
        return firstInt("SELECT COUNT(*) FROM session_table WHERE " + SKU_SURVEY_PENDING, 0, skuSurveyPendingArgs());
    }

    public static void updateSyncing() {
        ContentValues values = new ContentValues();
        values.put("status", SessionSyncStatus.SYNCING);
        updateSession(values, SKU_SURVEY_PENDING, skuSurveyPendingArgs());
    }

    public static ArrayList<SessionCountReqBody> getSessionCountReqList() {
        ArrayList<SessionCountReqBody> list = new ArrayList<>();
        Cursor cursor = getReadableDatabase().rawQuery("SELECT * FROM session_table WHERE " + SKU_SURVEY_PENDING, skuSurveyPendingArgs());
        try {
            while (cursor.moveToNext()) {
                long sessionId = lng(cursor, "session_id");
                SessionCountReqBody body = new SessionCountReqBody();
                body.setSession_id(sessionId);
                body.setSessionDbId(lng(cursor, "_id"));
                body.setStore_id(str(cursor, "store_id"));
                body.setIs_survey(true);
                body.setIs_landscape(integer(cursor, "orientation") == TRUE);
                // image_count is the number of the session's SKU rows that are not deleted.
                body.setImage_count(firstInt("SELECT COUNT(*) FROM sku_session_data_table WHERE group_id=? AND (deleted IS NULL OR deleted=0)",
                        0, String.valueOf(sessionId)));
                list.add(body);
            }
        } finally {
            cursor.close();
        }
        return list;
    }

    public static List<UploadSurveyReqBody> fetchSurvey(long sessionId) {
        List<UploadSurveyReqBody> list = new ArrayList<>();
        Cursor cursor = getReadableDatabase().rawQuery("SELECT * FROM sku_session_data_table WHERE group_id=? AND (deleted IS NULL OR deleted=0) "
                + "AND (uploaded IS NULL OR uploaded=0) ORDER BY _id", args(sessionId));
        try {
            while (cursor.moveToNext()) {
                UploadSurveyReqBody body = new UploadSurveyReqBody();
                body.setImageDbId(lng(cursor, "_id"));
                body.setGroupId(sessionId);
                body.setGroup_id(String.valueOf(sessionId));
                body.setSku_data(blobText(cursor, "sku_data"));
                body.setStore_id(str(cursor, "store_id"));
                body.setCategory(str(cursor, "category"));
                body.setPhoto_type(str(cursor, "photo_type"));
                // The text timestamp is parsed and converted with Utils.fetchUtcTime.
                body.setTimestamp(Utils.fetchUtcTime((long) parseDouble(str(cursor, "timestamp"))));
                list.add(body);
            }
        } finally {
            cursor.close();
        }
        return list;
    }

    public static void updateSDKUploaded(long skuDataId, int uploaded) {
        ContentValues values = new ContentValues();
        values.put("uploaded", uploaded);
        update("sku_session_data_table", values, "_id=?", String.valueOf(skuDataId));
    }

    // ---------------------------------------------------------------------------------------------
    // Evidence (KPI) photos
    // ---------------------------------------------------------------------------------------------

    private static ImageDetails kpiImage(Cursor cursor) {
        ImageDetails image = null;
        try {
            // The stored JSON gives the details; if it is missing or unparsable, a bare image with
            // the path is made.
            image = gson.fromJson(str(cursor, "image_details"), ImageDetails.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (image == null) {
            image = new ImageDetails(0, 0, str(cursor, "image_uri"));
        }
        // Path, server id and sync flag come from the columns and override anything in the JSON.
        image.setImageUri(str(cursor, "image_uri"));
        image.setBackendId(lng(cursor, "image_backedn_id"));
        image.setUploaded(integer(cursor, "synced") == TRUE);
        return image;
    }

    public static ArrayList<ImageDetails> getKpiImages(String externalSessionId) {
        ArrayList<ImageDetails> images = new ArrayList<>();
        // rowid order is insertion order.
        Cursor cursor = getReadableDatabase().rawQuery("SELECT * FROM kpi_image_list_new_4 WHERE session_id=? ORDER BY rowid", args(externalSessionId));
        try {
            while (cursor.moveToNext()) {
                images.add(kpiImage(cursor));
            }
        } finally {
            cursor.close();
        }
        return images;
    }

    public static ArrayList<ImageDetails> fetchImagesPathForEvidence(String externalSessionId) {
        return getKpiImages(externalSessionId);
    }

    public static boolean hasKpiImages(String externalSessionId) {
        return exists("SELECT image_uri FROM kpi_image_list_new_4 WHERE session_id=?", externalSessionId);
    }

    /**
     * Sync state of the session's evidence photos (a SessionSyncStatus value; not synced when the
     * session has none stored).
     */
    public static int getKpiImagesSyncedStatus(String externalSessionId) {
        // Reads the session's evidence row; NOT_SYNCED when none exists.
        return firstInt("SELECT synced FROM kpi_image_table_5 WHERE session_id=?", SessionSyncStatus.NOT_SYNCED, externalSessionId);
    }

    /**
     * Replaces the session's evidence photos with the selection; photos kept keep their upload
     * state, new ones wait to be sent.
     */
    public static void updateInsertKpiImages(String storeId, String externalSessionId, ArrayList<ImageDetails> selectedImages) {
        SQLiteDatabase db = getWritableDatabase();
        HashSet<String> selected = new HashSet<>();
        boolean added = false;
        // The task id is read once from the session, found by either id.
        String taskId = sessionColumn(externalSessionId, "task_id");
        for (ImageDetails image : selectedImages) {
            if (image.getImageUri() == null) {
                continue;
            }
            selected.add(image.getImageUri());
            ContentValues values = new ContentValues();
            values.put("image_details", gson.toJson(image));
            // Photos are matched by path; a new path is inserted unsent and marks that something
            // was added. With A and B stored and B and C selected, B is updated, C inserted and A
            // deleted below.
            if (update("kpi_image_list_new_4", values, "image_uri=?", image.getImageUri()) == 0) {
                values.put("image_uri", image.getImageUri());
                values.put("session_id", externalSessionId);
                values.put("store_id", storeId);
                values.put("task_id", taskId);
                values.put("synced", FALSE);
                db.insert("kpi_image_list_new_4", null, values);
                added = true;
            }
        }
        for (String uri : stringColumn("SELECT image_uri FROM kpi_image_list_new_4 WHERE session_id=?", externalSessionId)) {
            // Stored paths of the session that were not selected are removed.
            if (!selected.contains(uri)) {
                db.delete("kpi_image_list_new_4", "image_uri=?", args(uri));
            }
        }
        ContentValues session = new ContentValues();
        session.put("store_id", storeId);
        session.put("image_details", gson.toJson(selectedImages));
        // The evidence status returns to not synced only when a photo was added; removing or
        // re-saving photos keeps it.
        if (added) {
            session.put("synced", SessionSyncStatus.NOT_SYNCED);
        }
        // A session with no evidence row yet gets one, stamped with the current time as
        // captured_on and the session's orientation.
        if (update("kpi_image_table_5", session, "session_id=?", externalSessionId) == 0) {
            session.put("session_id", externalSessionId);
            session.put("synced", SessionSyncStatus.NOT_SYNCED);
            session.put("captured_on", System.currentTimeMillis());
            session.put("is_landscape", sessionIntColumn(externalSessionId, "orientation", 0));
            db.insert("kpi_image_table_5", null, session);
        }
    }

    public static void updateBayStackInfoKpiImageTable(String storeId, String externalSessionId, String imageUri, ImageDetails image) {
        ContentValues values = new ContentValues();
        values.put("image_details", gson.toJson(image));
        values.put("store_id", storeId);
        // Matched by path and session.
        update("kpi_image_list_new_4", values, "image_uri=? AND session_id=?", imageUri, externalSessionId);
    }

    /**
     * Action photos not yet sent whose bucket answer row has a synced_status other than 0; used
     * both to list them and to count them.
     */
    private static final String SUBMITTED_ACTION_IMAGES_TO_SEND = " FROM action_answered_image_table_session i JOIN action_answered_table_session a "
            + "ON a.session_id=i.session_id AND a.action_id=i.action_bucket_id WHERE i.session_id=? "
            + "AND (i.synced_status IS NULL OR i.synced_status=0) AND a.synced_status!=0";

    private static ArrayList<ImageUploadReqModel> kpiImagesToUpload(String externalSessionId) {
        ArrayList<ImageUploadReqModel> list = new ArrayList<>();
        // Evidence photos of the session not yet synced.
        Cursor cursor = getReadableDatabase().rawQuery("SELECT * FROM kpi_image_list_new_4 WHERE session_id=? AND (synced IS NULL OR synced=0)",
                args(externalSessionId));
        try {
            while (cursor.moveToNext()) {
                list.add(UploadReqModelsKt.getImageReqModel(externalSessionId, kpiImage(cursor)));
            }
        } finally {
            cursor.close();
        }
        // The photos picked on a submitted action go up as evidence too.
        for (String json : stringColumn("SELECT i.json_details" + SUBMITTED_ACTION_IMAGES_TO_SEND, externalSessionId)) {
            // Each JSON is read with Gson and tagged with the session's server id.
            list.add(UploadReqModelsKt.getImageReqModel(externalSessionId, gson.fromJson(json, ImageDetails.class)));
        }
        return list;
    }

    public static HashMap<String, ArrayList<ImageUploadReqModel>> fetchKpiImageForUploadPhoto(String externalSessionId) {
        HashMap<String, ArrayList<ImageUploadReqModel>> map = new HashMap<>();
        ArrayList<ImageUploadReqModel> images = kpiImagesToUpload(externalSessionId);
        // A session with nothing to send is left out, so the map may be empty.
        if (!images.isEmpty()) {
            map.put(externalSessionId, images);
        }
        return map;
    }

    /**
     * Evidence photos still to send, for every session whose actions were submitted.
     */
    public static HashMap<String, ArrayList<ImageUploadReqModel>> fetchKpiImageForUploadPhoto() {
        HashMap<String, ArrayList<ImageUploadReqModel>> map = new HashMap<>();
        // Candidates are sessions with unsynced evidence and a submitted answer, plus sessions
        // with unsynced action photos; each is then listed and empty ones are left out.
        for (String sessionId : stringColumn("SELECT DISTINCT session_id FROM kpi_image_list_new_4 WHERE (synced IS NULL OR synced=0) "
                + "AND session_id IN (SELECT session_id FROM action_answered_table_session WHERE synced_status!=0) "
                + "UNION SELECT session_id FROM action_answered_image_table_session WHERE synced_status IS NULL OR synced_status=0")) {
            ArrayList<ImageUploadReqModel> images = kpiImagesToUpload(sessionId);
            if (!images.isEmpty()) {
                map.put(sessionId, images);
            }
        }
        return map;
    }

    public static ArrayList<String> fetchKpiImagesForConfirmPhoto() {
        // Sessions whose evidence waits for the confirm call.
        return stringColumn("SELECT session_id FROM kpi_image_table_5 WHERE synced=?", String.valueOf(SessionSyncStatus.PENDING_CONFIRMATION));
    }

    /**
     * Server ids of the session's evidence photos; null while one is not sent, empty when the
     * session has none.
     */
    public static ArrayList<Integer> fetchALLKpiImageDbIds(String externalSessionId) {
        ArrayList<Integer> ids = new ArrayList<>();
        // An action photo still to send also makes the result null.
        if (firstInt("SELECT COUNT(*)" + SUBMITTED_ACTION_IMAGES_TO_SEND, 0, externalSessionId) > 0) {
            return null;
        }
        Cursor cursor = getReadableDatabase().rawQuery("SELECT synced, image_backedn_id FROM kpi_image_list_new_4 WHERE session_id=?",
                args(externalSessionId));
        try {
            while (cursor.moveToNext()) {
                // A photo not flagged 1 or without a server id gives null at once.
                if (cursor.getInt(0) != TRUE || cursor.isNull(1) || cursor.getLong(1) == 0) {
                    return null;
                }
                ids.add(cursor.getInt(1));
            }
        } finally {
            cursor.close();
        }
        return ids;
    }

    private static void setKpiSessionStatus(String externalSessionId, int status) {
        ContentValues values = new ContentValues();
        values.put("synced", status);
        update("kpi_image_table_5", values, "session_id=?", externalSessionId);
    }

    public static void checkAndMarkKPIImagesSyncing(String externalSessionId) {
        // Evidence goes to syncing, and buckets waiting for their images move to image uploading.
        setKpiSessionStatus(externalSessionId, SessionSyncStatus.SYNCING);
        setActionEvidenceStatus(externalSessionId, ActionAnsweredSyncStatus.PENDING_IMAGE_UPLOAD, ActionAnsweredSyncStatus.IMAGE_UPLOADING);
    }

    public static void markKpiImagesFailed(String externalSessionId) {
        // The reverse: evidence fails and uploading buckets go back to waiting for images.
        setKpiSessionStatus(externalSessionId, SessionSyncStatus.FAILED);
        setActionEvidenceStatus(externalSessionId, ActionAnsweredSyncStatus.IMAGE_UPLOADING, ActionAnsweredSyncStatus.PENDING_IMAGE_UPLOAD);
    }

    private static void setActionEvidenceStatus(String externalSessionId, int from, int to) {
        ContentValues values = new ContentValues();
        values.put("synced_status", to);
        // Only rows still in the from status change.
        update("action_answered_table_session", values, "session_id=? AND synced_status=?", externalSessionId, String.valueOf(from));
    }

    public static void markKpiImagesConfirmUpload(String externalSessionId) {
        setKpiSessionStatus(externalSessionId, SessionSyncStatus.PENDING_CONFIRMATION);
    }

    public static void setKPIImagesSynced(ImageUploadReqModel item, int backendId) {
        ContentValues values = new ContentValues();
        values.put("synced", TRUE);
        values.put("image_backedn_id", backendId);
        // The same path is marked in the evidence list and among the action photos, whichever
        // holds it.
        update("kpi_image_list_new_4", values, "image_uri=?", item.getImagePath());
        ContentValues answered = new ContentValues();
        answered.put("synced_status", TRUE);
        update("action_answered_image_table_session", answered, "image_uri=?", item.getImagePath());
    }

    /**
     * After the evidence confirm call: rejected photos go back to be sent again and the session
     * fails (false); otherwise the evidence and the session's submitted actions are complete.
     */
    public static boolean checkAndMarkKPIImagesSynced(String externalSessionId, ArrayList<Integer> misMatchingIds) {
        if (misMatchingIds != null && !misMatchingIds.isEmpty()) {
            for (Integer id : misMatchingIds) {
                ContentValues values = new ContentValues();
                values.put("synced", FALSE);
                values.putNull("image_backedn_id");
                update("kpi_image_list_new_4", values, "session_id=? AND image_backedn_id=?", externalSessionId, String.valueOf(id));
            }
            markKpiImagesFailed(externalSessionId);
            return false;
        }
        // Without rejections the evidence is synced and buckets waiting for or uploading images
        // are complete.
        setKpiSessionStatus(externalSessionId, SessionSyncStatus.SYNCED);
        ContentValues answered = new ContentValues();
        answered.put("synced_status", ActionAnsweredSyncStatus.SYNC_COMPLETED);
        update("action_answered_table_session", answered, "session_id=? AND synced_status IN (?,?)", externalSessionId,
                String.valueOf(ActionAnsweredSyncStatus.PENDING_IMAGE_UPLOAD), String.valueOf(ActionAnsweredSyncStatus.IMAGE_UPLOADING));
        return true;
    }

    /**
     * Sent and total evidence photos of the session.
     */
    public static StepProgressStatusModel fetchActionImageProgress(String externalSessionId) {
        // Evidence photos and action photos are added together; sent counts evidence flagged 1 and
        // action photos with a non-zero status, so 3 photos with 1 sent give the model 1, 2 and 3.
        int total = firstInt("SELECT COUNT(*) FROM kpi_image_list_new_4 WHERE session_id=?", 0, externalSessionId)
                + firstInt("SELECT COUNT(*) FROM action_answered_image_table_session WHERE session_id=?", 0, externalSessionId);
        int uploaded = firstInt("SELECT COUNT(*) FROM kpi_image_list_new_4 WHERE session_id=? AND synced=1", 0, externalSessionId)
                + firstInt("SELECT COUNT(*) FROM action_answered_image_table_session WHERE session_id=? AND synced_status!=0", 0, externalSessionId);
        return new StepProgressStatusModel(uploaded, total - uploaded, total);
    }

    // ---------------------------------------------------------------------------------------------
    // Actions: storing the actions the server sent for a session
    // ---------------------------------------------------------------------------------------------

    private static int parseInt(String text) {
        try {
            // Trimmed text is parsed as an int; failing that it is parsed as a double and
            // truncated, so "3.7" gives 3, and null or unparsable text gives 0.
            return text == null ? 0 : Integer.parseInt(text.trim());
        } catch (NumberFormatException e) {
            return (int) parseDouble(text);
        }
    }

    public static void insertOrUpdateActionsTable(ActionResponseBody body) {
        // Needs a server session id; without it nothing is stored.
        if (body == null || body.getData() == null || body.getData().getSessionId() == null) {
            return;
        }
        ActionData data = body.getData();
        String externalId = data.getSessionId();
        SQLiteDatabase db = getWritableDatabase();
        // Buckets and the session record are written in one transaction, and the child inserts use
        // the same db so they take part in it.
        db.beginTransaction();
        try {
            ArrayList<String> bucketIds = new ArrayList<>();
            if (data.getActionsBuckets() != null) {
                for (ActionsBucket bucket : data.getActionsBuckets()) {
                    bucketIds.add(bucket.getId());
                    insertBucket(db, externalId, data, bucket);
                }
            }
            ContentValues values = new ContentValues();
            values.put("session_id", externalId);
            // Missing store and task ids are stored as empty strings, a missing status as 0.
            values.put("store_id", data.getStoreId() != null ? data.getStoreId() : "");
            values.put("merchandiser_task_id", data.getMerchandiserTaskId() != null ? data.getMerchandiserTaskId() : "");
            values.put("user_name", data.getUsername());
            values.put("category_id", data.getCategoryId());
            values.put("visit_time", data.getVisitTime());
            values.put("photo_type", data.getPhotoType());
            if (data.getGeolocation() != null) {
                JsonObject geo = toJsonObject(data.getGeolocation());
                // Latitude and longitude are read from whichever field names the geolocation model
                // serializes; missing values become 0.0.
                values.put("lat", parseDouble(jsonText(geo, "latitude", "lat")));
                values.put("lon", parseDouble(jsonText(geo, "longitude", "lon", "lng")));
            }
            values.put("status", data.getStatus() != null ? data.getStatus() : 0);
            values.put("actions_buckets_ids", gson.toJson(bucketIds));
            // The bucket ids are kept in order so fetchActionDetail rebuilds the buckets in the
            // server's order.
            db.insertWithOnConflict("action_table_new", null, values, SQLiteDatabase.CONFLICT_REPLACE);
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    private static void insertBucket(SQLiteDatabase db, String externalId, ActionData data, ActionsBucket bucket) {
        ArrayList<Integer> metricIds = new ArrayList<>();
        String oldMetricIds = null;
        // The bucket's previous metric rows are deleted by their stored ids, since the new rows
        // get new ids.
        Cursor old = db.rawQuery("SELECT compliance_metrics_ids FROM action_bucket_table_session WHERE session_external_id=? AND _id=?",
                args(externalId, bucket.getId()));
        try {
            if (old.moveToFirst()) {
                oldMetricIds = old.getString(0);
            }
        } finally {
            old.close();
        }
        for (Integer oldId : intList(oldMetricIds)) {
            db.delete("compliance_metrics_table_new_session", "_id=?", args(oldId));
        }
        if (bucket.getComplianceMetrics() != null) {
            for (ComplianceMetric metric : bucket.getComplianceMetrics()) {
                ContentValues values = new ContentValues();
                values.put("session_external_id", externalId);
                values.put("summary_title", metric.getSummaryTitle());
                values.put("card_title", metric.getCardTitle());
                values.put("value", metric.getValue());
                values.put("value_type", metric.getValueType());
                values.put("color", metric.getProgressColor());
                values.put("summary", gson.toJson(metric.getSummary()));
                // Metric row ids are recorded in order for compliance_metrics_ids.
                metricIds.add((int) db.insert("compliance_metrics_table_new_session", null, values));
            }
        }
        ArrayList<String> feedbackIds = new ArrayList<>();
        if (bucket.getFeedbackItems() != null) {
            for (FeedbackInfo feedback : bucket.getFeedbackItems()) {
                ContentValues values = new ContentValues();
                values.put("_id", feedback.getId());
                values.put("session_external_id", externalId);
                values.put("title", feedback.getTitle());
                // Feedback rows are keyed by their own id and replaced on repeat.
                db.insertWithOnConflict("feedback_info_table_session", null, values, SQLiteDatabase.CONFLICT_REPLACE);
                feedbackIds.add(feedback.getId());
            }
        }
        ArrayList<Integer> actionIds = new ArrayList<>();
        if (bucket.getActionsRecommended() != null) {
            for (ActionsRecommended action : bucket.getActionsRecommended()) {
                actionIds.add(action.getId());
                insertRecommendedAction(db, externalId, action);
            }
        }
        if (bucket.getActionTypes() != null) {
            // Action types of this KPI are replaced only when the server sent a list.
            db.delete("recommended_action_types", "session_id=? AND kpi_id=?", args(externalId, bucket.getId()));
            for (ActionTypes type : bucket.getActionTypes()) {
                insertActionType(db, externalId, data, bucket.getId(), type);
            }
        }
        ContentValues values = new ContentValues();
        values.put("logo_url", bucket.getLogoUrl());
        values.put("name", bucket.getName());
        values.put("type", bucket.getType());
        values.put("value", bucket.getValue());
        values.put("title", bucket.getTitle());
        values.put("description", bucket.getDescription());
        values.put("kpi_type_name", bucket.getKpiTypeName());
        values.put("kpi_type_title", bucket.getKpiTypeTitle());
        values.put("kpi_icon", bucket.getLogoUrl());
        // Selection configs are stored as JSON, empty when absent.
        String selectionConfig = bucket.getKpiConfigsModel() != null && bucket.getKpiConfigsModel().getSelectionConfigs() != null
                ? gson.toJson(bucket.getKpiConfigsModel().getSelectionConfigs()) : "";
        values.put("selection_config", selectionConfig);
        // The user workflow version from the KPI configs wins over the bucket's own version.
        values.put("workflow_version", bucket.getKpiConfigsModel() != null && bucket.getKpiConfigsModel().getKpiUserWorkFlowVersion() != null
                ? bucket.getKpiConfigsModel().getKpiUserWorkFlowVersion() : bucket.getKpiWorkFlowVersion());
        values.put("desired_compliance_percentage", bucket.getDesiredCompliancePercentage());
        values.put("current_compliance_percentage", bucket.getCurrentCompliancePercentage());
        values.put("is_optional", bucket.isOptionalInt());
        values.put("num_actions", String.valueOf(bucket.getNumActions()));
        values.put("compliance_metrics_ids", gson.toJson(metricIds));
        values.put("feedback_info", gson.toJson(feedbackIds));
        values.put("actions_recommended_ids", gson.toJson(actionIds));
        // Upsert by session and bucket id; the creation time is set only when the row is new.
        if (db.update("action_bucket_table_session", values, "session_external_id=? AND _id=?", args(externalId, bucket.getId())) == 0) {
            values.put("_id", bucket.getId());
            values.put("session_external_id", externalId);
            values.put("created_time_stamp", System.currentTimeMillis());
            db.insert("action_bucket_table_session", null, values);
        }
    }

    private static void insertRecommendedAction(SQLiteDatabase db, String externalId, ActionsRecommended action) {
        // The action type id is parsed once and stored on the action, its options and its reasons.
        int actionTypeId = parseInt(action.getActionTypeId());
        ArrayList<String> optionIds = new ArrayList<>();
        if (action.getActionsOptions() != null) {
            for (ActionsOption option : action.getActionsOptions()) {
                optionIds.add(option.getId());
                insertOption(db, externalId, actionTypeId, option);
            }
        }
        ContentValues values = new ContentValues();
        values.put("answer_type", action.getAnswerType());
        values.put("action_type_id", actionTypeId);
        values.put("title", action.getTitle());
        values.put("description", action.getDescription());
        values.put("is_optional", action.isOptionalInt());
        values.put("action_options_ids_session", gson.toJson(optionIds));
        // Upsert by action id and session.
        if (db.update("action_recommended_table_new_session", values, "_id=? AND session_external_id=?", args(action.getId(), externalId)) == 0) {
            values.put("_id", action.getId());
            values.put("session_external_id", externalId);
            db.insert("action_recommended_table_new_session", null, values);
        }
        // Table cells and shelf position are written only when present, each with
        // CONFLICT_REPLACE.
        if (action.getActionTable() != null && action.getActionTable().getColumnMeta() != null) {
            for (allavio.infiviz.database.actions.ColumnTableMeta column : action.getActionTable().getColumnMeta()) {
                ContentValues cell = new ContentValues();
                cell.put("column_id", parseInt(column.getId()));
                cell.put("column_data", column.getTitle());
                cell.put("action_type_id", actionTypeId);
                cell.put("action_sku_id", action.getId());
                db.insertWithOnConflict("action_table_data", null, cell, SQLiteDatabase.CONFLICT_REPLACE);
            }
        }
        PositionalData positional = action.getPositionalData();
        if (positional != null) {
            ContentValues position = new ContentValues();
            position.put("sku_packshot", positional.getSkuPackShot());
            position.put("sequence_number", parseInt(positional.getSequenceNumber()));
            // The image id is stored as text; positionalFromCursor parses it back.
            position.put("image_id", String.valueOf(positional.getImageId()));
            position.put("coordinates", gson.toJson(positional.getCoordinates()));
            position.put("action_id", action.getId());
            db.insertWithOnConflict("positional_data_shelving_table", null, position, SQLiteDatabase.CONFLICT_REPLACE);
        }
    }

    private static void insertOption(SQLiteDatabase db, String externalId, int actionTypeId, ActionsOption option) {
        ArrayList<String> reasonIds = new ArrayList<>();
        if (option.getReasons() != null) {
            // order_id is the reason's index in the server's list: 0, 1, 2 and so on.
            int order = 0;
            for (Reason reason : option.getReasons()) {
                reasonIds.add(reason.getId());
                ContentValues values = new ContentValues();
                values.put("_id", reason.getId());
                values.put("session_external_id", externalId);
                values.put("reasons_id", reason.getId());
                values.put("name", reason.getName());
                values.put("title", reason.getTitle());
                values.put("description", reason.getDescription());
                values.put("action_type_id", actionTypeId);
                values.put("order_id", order++);
                db.insertWithOnConflict("reasons_table_session", null, values, SQLiteDatabase.CONFLICT_REPLACE);
            }
        }
        // The option keeps its reason ids in order, for optionFromCursor.
        ContentValues values = new ContentValues();
        values.put("_id", option.getId());
        values.put("session_external_id", externalId);
        values.put("name", option.getName());
        values.put("title", option.getTitle());
        values.put("description", option.getDescription());
        values.put("action_type_id", actionTypeId);
        values.put("reason_ids", gson.toJson(reasonIds));
        db.insertWithOnConflict("actions_options_table_session", null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }

    private static void insertActionType(SQLiteDatabase db, String externalId, ActionData data, String kpiId, ActionTypes type) {
        ArrayList<String> optionIds = new ArrayList<>();
        if (type.getAssociatedReasons() != null) {
            for (ActionsOption option : type.getAssociatedReasons()) {
                optionIds.add(option.getId());
                insertOption(db, externalId, type.getId(), option);
            }
        }
        ContentValues values = new ContentValues();
        values.put("action_type_id", type.getId());
        values.put("merchandiser_task_id", data.getMerchandiserTaskId());
        values.put("session_id", externalId);
        values.put("title", type.getTitle());
        values.put("store_id", data.getStoreId());
        values.put("action_text", type.getTemplateText());
        values.put("action_options_ids_session", gson.toJson(optionIds));
        values.put("kpi_id", kpiId);
        // A plain insert; insertBucket deletes the KPI's old types before calling this.
        db.insert("recommended_action_types", null, values);
        if (type.getActionTable() != null && type.getActionTable().getColumnMeta() != null) {
            for (allavio.infiviz.database.actions.ColumnTableMeta column : type.getActionTable().getColumnMeta()) {
                ContentValues heading = new ContentValues();
                heading.put("column_id", parseInt(column.getId()));
                heading.put("column_title", column.getTitle());
                heading.put("action_type_id", type.getId());
                db.insertWithOnConflict("action_table_column_headings", null, heading, SQLiteDatabase.CONFLICT_REPLACE);
            }
        }
    }

    /**
     * Removes everything stored about the session's actions (used when a session is archived).
     */
    public static void deleteActionsMetaData(String externalSessionId) {
        // A null id deletes nothing.
        if (externalSessionId == null) {
            return;
        }
        SQLiteDatabase db = getWritableDatabase();
        String[] id = args(externalSessionId);
        db.delete("action_table_new", "session_id=?", id);
        db.delete("action_bucket_table_session", "session_external_id=?", id);
        db.delete("compliance_metrics_table_new_session", "session_external_id=?", id);
        db.delete("feedback_info_table_session", "session_external_id=?", id);
        db.delete("action_recommended_table_new_session", "session_external_id=?", id);
        db.delete("current_compliance_metrics_table_new_session", "session_external_id=?", id);
        db.delete("actions_options_table_session", "session_external_id=?", id);
        db.delete("reasons_table_session", "session_external_id=?", id);
        db.delete("recommended_action_types", "session_id=?", id);
        db.delete("action_sub_reason_answered_table", "session_id=?", id);
        db.delete("action_answered_table_session", "session_id=?", id);
        db.delete("action_answered_image_table_session", "session_id=?", id);
        db.delete("kpi_image_list_new_4", "session_id=?", id);
        db.delete("kpi_image_table_5", "session_id=?", id);
    }

    // ---------------------------------------------------------------------------------------------
    // Actions: reading them back
    // ---------------------------------------------------------------------------------------------

    /**
     * Options of an action in the given order, each with its reasons.
     */
    public static ArrayList<ActionsOption> fetchActionOptions(String externalSessionId, List<String> optionIds, SQLiteDatabase db) {
        ArrayList<ActionsOption> options = new ArrayList<>();
        // Options come back in the order of the ids; ids without a row are skipped.
        if (optionIds == null) {
            return options;
        }
        for (String optionId : optionIds) {
            Cursor cursor = db.rawQuery("SELECT * FROM actions_options_table_session WHERE _id=? AND session_external_id=?",
                    args(optionId, externalSessionId));
            try {
                if (cursor.moveToFirst()) {
                    options.add(optionFromCursor(db, externalSessionId, cursor));
                }
            } finally {
                cursor.close();
            }
        }
        return options;
    }

    private static ActionsOption optionFromCursor(SQLiteDatabase db, String externalSessionId, Cursor cursor) {
        ActionsOption option = new ActionsOption();
        option.setId(str(cursor, "_id"));
        option.setName(str(cursor, "name"));
        option.setTitle(str(cursor, "title"));
        option.setDescription(str(cursor, "description"));
        ArrayList<Reason> reasons = new ArrayList<>();
        // Reasons follow the option's stored id list; missing ones are skipped.
        for (String reasonId : stringList(str(cursor, "reason_ids"))) {
            Cursor reasonCursor = db.rawQuery("SELECT * FROM reasons_table_session WHERE _id=? AND session_external_id=?",
                    args(reasonId, externalSessionId));
            try {
                if (reasonCursor.moveToFirst()) {
                    Reason reason = new Reason();
                    reason.setId(str(reasonCursor, "_id"));
                    reason.setName(str(reasonCursor, "name"));
                    reason.setTitle(str(reasonCursor, "title"));
                    reason.setDescription(str(reasonCursor, "description"));
                    reason.setOrderId(integer(reasonCursor, "order_id"));
                    reasons.add(reason);
                }
            } finally {
                reasonCursor.close();
            }
        }
        option.setReasons(reasons);
        return option;
    }

    private static ActionsRecommended actionFromCursor(SQLiteDatabase db, String externalSessionId, Cursor cursor) {
        ActionsRecommended action = new ActionsRecommended();
        action.setId(integer(cursor, "_id"));
        action.setTitle(str(cursor, "title"));
        action.setDescription(str(cursor, "description"));
        action.setAnswerType(str(cursor, "answer_type"));
        action.setActionTypeId(String.valueOf(integer(cursor, "action_type_id")));
        action.setOptional(integer(cursor, "is_optional"));
        action.setIsActionCompleted(integer(cursor, "is_action_completed"));
        // is_action_completed 1 means performed; 0 and 2 do not.
        action.setIs_performed(integer(cursor, "is_action_completed") == TRUE);
        ArrayList<ActionsOption> options = fetchActionOptions(externalSessionId, stringList(str(cursor, "action_options_ids_session")), db);
        action.setActionsOptions(options);
        String selectedJson = str(cursor, "answer_reason_selected_id");
        // A stored selection JSON is copied onto the matching option, which is checked and set as
        // the selected one.
        if (selectedJson != null && !selectedJson.isEmpty()) {
            try {
                ActionsOption stored = gson.fromJson(selectedJson, ActionsOption.class);
                for (ActionsOption option : options) {
                    if (stored != null && option.getId() != null && option.getId().equals(stored.getId())) {
                        option.copy(stored);
                        option.setChecked(true);
                        action.setSelectedFromNewFlow(option);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        String selected = str(cursor, "selectedOption");
        // The older selectedOption id is used only when the JSON gave no selection.
        if (selected != null && action.getSelectedItem() == null) {
            for (ActionsOption option : options) {
                if (selected.equals(option.getId())) {
                    option.setChecked(true);
                    action.setSelectedFromNewFlow(option);
                }
            }
        }
        // A shelf position stored for the action is attached.
        PositionalData positional = positionalOfAction(db, action.getId());
        if (positional != null) {
            action.setPositionalData(positional);
        }
        return action;
    }

    /**
     * The recommended actions with these ids, in that order, with options and shelf positions.
     */
    public static List<ActionsRecommended> fetchActionsRecommended(String externalSessionId, List<Integer> actionIds, SQLiteDatabase db) {
        List<ActionsRecommended> actions = new ArrayList<>();
        // Actions in the order of the ids; ids without a row are skipped.
        if (actionIds == null) {
            return actions;
        }
        for (Integer actionId : actionIds) {
            Cursor cursor = db.rawQuery("SELECT * FROM action_recommended_table_new_session WHERE _id=? AND session_external_id=?",
                    args(actionId, externalSessionId));
            try {
                if (cursor.moveToFirst()) {
                    actions.add(actionFromCursor(db, externalSessionId, cursor));
                }
            } finally {
                cursor.close();
            }
        }
        return actions;
    }

    public static List<ActionsRecommended> fetchActionsRecommendedForActionType(String externalSessionId, String actionTypeId) {
        return fetchActionsRecommendedForActionType(externalSessionId, actionTypeId, false);
    }

    /**
     * Recommended actions of one action type; for the action screen only the mandatory ones
     * come first, then the optional ones.
     */
    public static List<ActionsRecommended> fetchActionsRecommendedForActionType(String externalSessionId, String actionTypeId, boolean isActionFragment) {
        SQLiteDatabase db = getReadableDatabase();
        List<ActionsRecommended> actions = new ArrayList<>();
        Cursor cursor = db.rawQuery("SELECT * FROM action_recommended_table_new_session WHERE session_external_id=? AND action_type_id=? ORDER BY "
                + (isActionFragment ? "is_optional, _id" : "_id"), args(externalSessionId, actionTypeId));
        try {
            while (cursor.moveToNext()) {
                actions.add(actionFromCursor(db, externalSessionId, cursor));
            }
        } finally {
            cursor.close();
        }
        return actions;
    }

    private static PositionalData positionalOfAction(SQLiteDatabase db, int actionId) {
        Cursor cursor = db.rawQuery("SELECT * FROM positional_data_shelving_table WHERE action_id=?", args(actionId));
        try {
            // Null when the action has no shelf position.
            return cursor.moveToFirst() ? positionalFromCursor(cursor) : null;
        } finally {
            cursor.close();
        }
    }

    private static PositionalData positionalFromCursor(Cursor cursor) {
        Bbox bbox = null;
        try {
            // Coordinates that cannot be parsed leave the box null; the rest is still filled.
            bbox = gson.fromJson(str(cursor, "coordinates"), Bbox.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        PositionalData data = new PositionalData(nonNull(str(cursor, "sku_packshot")), String.valueOf(integer(cursor, "sequence_number")),
                (long) parseDouble(str(cursor, "image_id")), bbox);
        data.setActionId(lng(cursor, "action_id"));
        data.setBBoxState(integer(cursor, "bbox_state"));
        return data;
    }

    public static List<PositionalData> fetchPositionalData(long imageBackendId) {
        List<PositionalData> list = new ArrayList<>();
        // Positions on one photo, by its server id, in sequence order.
        Cursor cursor = getReadableDatabase().rawQuery("SELECT * FROM positional_data_shelving_table WHERE image_id=? ORDER BY sequence_number",
                args(imageBackendId));
        try {
            while (cursor.moveToNext()) {
                list.add(positionalFromCursor(cursor));
            }
        } finally {
            cursor.close();
        }
        return list;
    }

    public static void updatePositionalDataUIState(String actionId, int bboxState, int imageBackendId) {
        ContentValues values = new ContentValues();
        values.put("bbox_state", bboxState);
        // Matched by action and photo server id.
        update("positional_data_shelving_table", values, "action_id=? AND image_id=?", actionId, String.valueOf(imageBackendId));
    }

    /**
     * The session's actions as the server sent them, or null when none are stored.
     */
    public static ActionData fetchActionDetail(String externalSessionId) {
        // Null when no record exists; buckets that can no longer be found are left out.
        Cursor cursor = getReadableDatabase().rawQuery("SELECT * FROM action_table_new WHERE session_id=? LIMIT 1", args(externalSessionId));
        ActionData data = new ActionData();
        ArrayList<String> bucketIds;
        try {
            if (!cursor.moveToFirst()) {
                return null;
            }
            data.setSessionId(externalSessionId);
            data.setStoreId(str(cursor, "store_id"));
            data.setMerchandiserTaskId(str(cursor, "merchandiser_task_id"));
            data.setUsername(str(cursor, "user_name"));
            data.setCategoryId(str(cursor, "category_id"));
            data.setVisitTime(str(cursor, "visit_time"));
            data.setPhotoType(str(cursor, "photo_type"));
            data.setStatus(integer(cursor, "status"));
            bucketIds = stringList(str(cursor, "actions_buckets_ids"));
        } finally {
            cursor.close();
        }
        List<ActionsBucket> buckets = new ArrayList<>();
        for (String bucketId : bucketIds) {
            ActionsBucket bucket = fetchBucket(externalSessionId, bucketId);
            if (bucket != null) {
                buckets.add(bucket);
            }
        }
        data.setActionsBuckets(buckets);
        return data;
    }

    private static ActionsBucket fetchBucket(String externalSessionId, String bucketId) {
        SQLiteDatabase db = getReadableDatabase();
        Cursor cursor = db.rawQuery("SELECT * FROM action_bucket_table_session WHERE session_external_id=? AND _id=?", args(externalSessionId, bucketId));
        try {
            if (!cursor.moveToFirst()) {
                return null;
            }
            ActionsBucket bucket = new ActionsBucket();
            bucket.setId(str(cursor, "_id"));
            bucket.setLogoUrl(str(cursor, "logo_url"));
            bucket.setName(str(cursor, "name"));
            bucket.setType(str(cursor, "type"));
            bucket.setValue(str(cursor, "value"));
            bucket.setTitle(str(cursor, "title"));
            bucket.setDescription(str(cursor, "description"));
            bucket.setKpiTypeName(str(cursor, "kpi_type_name"));
            bucket.setKpiTypeTitle(str(cursor, "kpi_type_title"));
            // A NULL workflow version keeps the model's default.
            if (str(cursor, "workflow_version") != null) {
                bucket.setKpiWorkFlowVersion(str(cursor, "workflow_version"));
            }
            bucket.setDesiredCompliancePercentage((float) dbl(cursor, "desired_compliance_percentage"));
            bucket.setCurrentCompliancePercentage((float) dbl(cursor, "current_compliance_percentage"));
            bucket.setOptional(integer(cursor, "is_optional"));
            bucket.setNumActions(parseInt(str(cursor, "num_actions")));
            List<ComplianceMetric> metrics = new ArrayList<>();
            // Metrics, feedback and actions are read by the ids stored in the bucket row; missing
            // metrics are skipped, while feedback without a row still appears with a null title.
            for (Integer metricId : intList(str(cursor, "compliance_metrics_ids"))) {
                Cursor metricCursor = db.rawQuery("SELECT * FROM compliance_metrics_table_new_session WHERE _id=?", args(metricId));
                try {
                    if (metricCursor.moveToFirst()) {
                        ComplianceMetric metric = new ComplianceMetric();
                        metric.setObj(metricCursor);
                        metrics.add(metric);
                    }
                } finally {
                    metricCursor.close();
                }
            }
            bucket.setComplianceMetrics(metrics);
            List<FeedbackInfo> feedbackItems = new ArrayList<>();
            for (String feedbackId : stringList(str(cursor, "feedback_info"))) {
                String title = firstString("SELECT title FROM feedback_info_table_session WHERE _id=? AND session_external_id=?", feedbackId, externalSessionId);
                feedbackItems.add(new FeedbackInfo(feedbackId, title));
            }
            bucket.setFeedbackItems(feedbackItems);
            bucket.setActionsRecommended(fetchActionsRecommended(externalSessionId, intList(str(cursor, "actions_recommended_ids")), db));
            return bucket;
        } finally {
            cursor.close();
        }
    }

    /**
     * One answered-action row per bucket of each session, created before the user answers.
     */
    public static void insertActionAnswered(String externalSessionId, String storeId, String taskId) {
        ActionData data = fetchActionDetail(externalSessionId);
        if (data == null || data.getActionsBuckets() == null) {
            return;
        }
        for (ActionsBucket bucket : data.getActionsBuckets()) {
            ContentValues values = new ContentValues();
            values.put("session_id", externalSessionId);
            values.put("action_id", bucket.getId());
            values.put("store_id", storeId);
            values.put("merchandiser_task_id", taskId);
            values.put("synced_status", ActionAnsweredSyncStatus.NOT_SYNCED);
            values.put("json_details", gson.toJson(bucket));
            // Written with CONFLICT_IGNORE, so a row that clashes with a stored one is not
            // written.
            getWritableDatabase().insertWithOnConflict("action_answered_table_session", null, values, SQLiteDatabase.CONFLICT_IGNORE);
        }
    }

    public static ActionAnswered fetchActionAnswered(String actionBucketId, String externalSessionId, String storeId, String taskId) {
        Cursor cursor = getReadableDatabase().rawQuery("SELECT * FROM action_answered_table_session WHERE action_id=? AND session_id=?",
                args(actionBucketId, externalSessionId));
        ActionAnswered answered = new ActionAnswered();
        try {
            // A stored row is returned with its photos.
            if (cursor.moveToFirst()) {
                answered.setSessionId(str(cursor, "session_id"));
                answered.setStoreId(str(cursor, "store_id"));
                answered.setMerchandiserTaskId(str(cursor, "merchandiser_task_id"));
                answered.setMerchandiserId(str(cursor, "merchandiser_id"));
                answered.setSynced(integer(cursor, "synced_status"));
                answered.setJsonResponse(str(cursor, "json_details"));
                answered.setImageUri(answeredImages(externalSessionId, actionBucketId));
                return answered;
            }
        } finally {
            cursor.close();
        }
        // With no row yet, rows for all buckets are created and a fresh answer is built from the
        // bucket itself, unsent and without photos.
        insertActionAnswered(externalSessionId, storeId, taskId);
        ActionsBucket bucket = fetchBucket(externalSessionId, actionBucketId);
        answered.setSessionId(externalSessionId);
        answered.setStoreId(storeId);
        answered.setMerchandiserTaskId(taskId);
        answered.setSynced(ActionAnsweredSyncStatus.NOT_SYNCED);
        if (bucket != null) {
            answered.setJsonResponse(gson.toJson(bucket));
        }
        answered.setImageUri(new ArrayList<>());
        return answered;
    }

    private static ArrayList<ImageDetails> answeredImages(String externalSessionId, String bucketId) {
        ArrayList<ImageDetails> images = new ArrayList<>();
        Cursor cursor = getReadableDatabase().rawQuery("SELECT * FROM action_answered_image_table_session WHERE session_id=? AND action_bucket_id=?",
                args(externalSessionId, bucketId));
        try {
            while (cursor.moveToNext()) {
                ImageDetails image = null;
                try {
                    image = gson.fromJson(str(cursor, "json_details"), ImageDetails.class);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Unparsable JSON gives a bare image with the stored path.
                if (image == null) {
                    image = new ImageDetails(0, 0, str(cursor, "image_uri"));
                }
                images.add(image);
            }
        } finally {
            cursor.close();
        }
        return images;
    }

    /**
     * Saves the user's answers of one bucket and the evidence photos picked for it.
     */
    public static void updateActionAnswered(ActionAnswered answered) {
        if (answered == null || answered.getActionBucket() == null) {
            // Nothing is saved without a bucket.
            return;
        }
        String bucketId = answered.getActionBucket().getId();
        ContentValues values = new ContentValues();
        values.put("json_details", gson.toJson(answered.getActionBucket()));
        values.put("synced_status", answered.getSyncedStatus());
        // Upsert by bucket and session.
        if (update("action_answered_table_session", values, "action_id=? AND session_id=?", bucketId, answered.getSessionId()) == 0) {
            values.put("action_id", bucketId);
            values.put("session_id", answered.getSessionId());
            values.put("store_id", answered.getStoreId());
            values.put("merchandiser_task_id", answered.getMerchandiserTaskId());
            values.put("merchandiser_id", answered.getMerchandiserId());
            getWritableDatabase().insert("action_answered_table_session", null, values);
        }
        if (answered.getSelectedImages() != null) {
            for (ImageDetails image : answered.getSelectedImages()) {
                if (image.getImageUri() == null) {
                    continue;
                }
                ContentValues imageValues = new ContentValues();
                imageValues.put("image_uri", image.getImageUri());
                imageValues.put("session_id", answered.getSessionId());
                imageValues.put("store_id", answered.getStoreId());
                imageValues.put("merchandiser_task_id", answered.getMerchandiserTaskId());
                imageValues.put("action_bucket_id", bucketId);
                imageValues.put("json_details", gson.toJson(image));
                // CONFLICT_IGNORE: a photo row that clashes with a stored one is not written
                // again.
                getWritableDatabase().insertWithOnConflict("action_answered_image_table_session", null, imageValues, SQLiteDatabase.CONFLICT_IGNORE);
            }
        }
    }

    public static int getActionBucketStatus(String externalSessionId, String actionBucketId) {
        // 0 when no answer row exists.
        return firstInt("SELECT synced_status FROM action_answered_table_session WHERE session_id=? AND action_id=?", 0,
                externalSessionId, actionBucketId);
    }

    /**
     * The bucket's answers reached the server; it waits for its evidence photos while any is
     * still to be sent.
     */
    public static void setActionAnsweredSynced(String externalSessionId, String actionBucketId) {
        ContentValues values = new ContentValues();
        // Photos still unsent keep the bucket waiting for images; with none left it is complete.
        values.put("synced_status", actionAnsweredImagesCount(externalSessionId, actionBucketId) > 0
                ? ActionAnsweredSyncStatus.PENDING_IMAGE_UPLOAD : ActionAnsweredSyncStatus.SYNC_COMPLETED);
        update("action_answered_table_session", values, "session_id=? AND action_id=?", externalSessionId, actionBucketId);
    }

    public static boolean isActionSynced(String externalSessionId, String kpiId) {
        // Any status other than NOT_SYNCED counts as submitted, waiting for images included.
        return getActionBucketStatus(externalSessionId, kpiId) != ActionAnsweredSyncStatus.NOT_SYNCED;
    }

    public static int fetchActionAnsweredImagesCount(String actionBucketId) {
        // Counts across every session with that bucket id.
        return firstInt("SELECT COUNT(*) FROM action_answered_image_table_session WHERE action_bucket_id=? AND (synced_status IS NULL OR synced_status=0)",
                0, actionBucketId);
    }

    public static int actionAnsweredImagesCount(String externalSessionId, String actionBucketId) {
        return firstInt("SELECT COUNT(*) FROM action_answered_image_table_session WHERE session_id=? AND action_bucket_id=? "
                + "AND (synced_status IS NULL OR synced_status=0)", 0, externalSessionId, actionBucketId);
    }

    public static void checkAndMarkActionImagesSynced(String externalSessionId, String actionBucketId) {
        // Unsent photos leave the status unchanged.
        if (actionAnsweredImagesCount(externalSessionId, actionBucketId) > 0) {
            return;
        }
        ContentValues values = new ContentValues();
        values.put("synced_status", ActionAnsweredSyncStatus.SYNC_COMPLETED);
        // A bucket never submitted stays NOT_SYNCED.
        update("action_answered_table_session", values, "session_id=? AND action_id=? AND synced_status!=?",
                externalSessionId, actionBucketId, String.valueOf(ActionAnsweredSyncStatus.NOT_SYNCED));
    }

    /**
     * True when every bucket of the session is answered and fully sent.
     */
    public static boolean fetchActionAllUploaded(String externalSessionId) {
        int total = firstInt("SELECT COUNT(*) FROM action_answered_table_session WHERE session_id=?", 0, externalSessionId);
        int done = firstInt("SELECT COUNT(*) FROM action_answered_table_session WHERE session_id=? AND synced_status=?", 0,
                externalSessionId, String.valueOf(ActionAnsweredSyncStatus.SYNC_COMPLETED));
        // A session without answer rows gives false.
        return total > 0 && total == done;
    }

    /**
     * True once every mandatory bucket of the session has its answers sent, so evidence can be
     * captured.
     */
    public static boolean isEvidenceHasSynced(String externalSessionId) {
        // Mandatory buckets are those with is_optional 0; one not submitted gives false.
        for (String bucketId : stringColumn("SELECT _id FROM action_bucket_table_session WHERE session_external_id=? AND is_optional=0", externalSessionId)) {
            if (!isActionSynced(externalSessionId, bucketId)) {
                return false;
            }
        }
        // With every mandatory bucket submitted, the session must still have at least one bucket.
        return hasActionsExternalId(externalSessionId);
    }

    public static boolean isSessionPendingToSubmittedForSpecificKPI(allavio.infiviz.actionflow.data.model.StoreLevelKpi storeLevelKpi) {
        for (allavio.infiviz.actionflow.data.model.SessionsWithActionIds session : storeLevelKpi.getSessions()) {
            // True as soon as one session's bucket is not submitted.
            if (!isActionSynced(session.getSessionId(), String.valueOf(session.getActionBucketId()))) {
                return true;
            }
        }
        return false;
    }

    /**
     * The session has at least one bucket of actions (looked up by group id or server id).
     */
    public static boolean hasActions(String sessionId) {
        String externalId = getExternalSessionId(sessionId);
        // The server id is used when known, else the given id.
        return hasActionsExternalId(externalId != null ? externalId : sessionId);
    }

    public static boolean hasActionsExternalId(String externalSessionId) {
        return exists("SELECT _id FROM action_bucket_table_session WHERE session_external_id=?", externalSessionId);
    }

    /**
     * The actions of the session were asked for and the server answered without any: the
     * actions-fetched record exists but holds no bucket.
     */
    public static boolean hasActionsFromMasterFallbackExternalId(String externalSessionId) {
        // Both checks use the server id.
        return exists("SELECT session_id FROM action_table_new WHERE session_id=?", externalSessionId) && !hasActionsExternalId(externalSessionId);
    }

    /**
     * Actions for the session were already fetched (by group id or server id).
     */
    public static boolean hasActionsCheckFromMasterFallback(String sessionId) {
        String externalId = getExternalSessionId(sessionId);
        // Same id resolution as hasActions.
        return exists("SELECT session_id FROM action_table_new WHERE session_id=?", externalId != null ? externalId : sessionId);
    }

    public static List<ActionTypes> fetchActionTypes(String kpiId, String externalSessionId) {
        List<ActionTypes> types = new ArrayList<>();
        SQLiteDatabase db = getReadableDatabase();
        Cursor cursor = db.rawQuery("SELECT * FROM recommended_action_types WHERE kpi_id=? AND session_id=? ORDER BY _id", args(kpiId, externalSessionId));
        try {
            while (cursor.moveToNext()) {
                int typeId = integer(cursor, "action_type_id");
                List<ActionsOption> options = fetchActionOptions(externalSessionId, stringList(str(cursor, "action_options_ids_session")), db);
                ArrayList<allavio.infiviz.database.actions.ColumnTableMeta> columns = new ArrayList<>();
                // Column headings of each type in column order.
                Cursor headings = db.rawQuery("SELECT * FROM action_table_column_headings WHERE action_type_id=? ORDER BY column_id", args(typeId));
                try {
                    while (headings.moveToNext()) {
                        columns.add(new allavio.infiviz.database.actions.ColumnTableMeta(nonNull(str(headings, "column_title")),
                                String.valueOf(integer(headings, "column_id"))));
                    }
                } finally {
                    headings.close();
                }
                types.add(new ActionTypes(typeId, nonNull(str(cursor, "title")), nonNull(str(cursor, "action_text")), options,
                        new allavio.infiviz.database.actions.ColumnMeta(columns)));
            }
        } finally {
            cursor.close();
        }
        return types;
    }

    public static List<String> fetchActionTableHeading(int actionTypeId) {
        return stringColumn("SELECT column_title FROM action_table_column_headings WHERE action_type_id=? ORDER BY column_id", String.valueOf(actionTypeId));
    }

    public static Map<Integer, String> fetchColumnDataForAction(int actionTypeId, int actionId) {
        Map<Integer, String> data = new HashMap<>();
        Cursor cursor = getReadableDatabase().rawQuery("SELECT column_id, column_data FROM action_table_data WHERE action_type_id=? AND action_sku_id=? "
                + "ORDER BY column_id", args(actionTypeId, actionId));
        try {
            while (cursor.moveToNext()) {
                // column_id to its cell text, for one action.
                data.put(cursor.getInt(0), cursor.getString(1));
            }
        } finally {
            cursor.close();
        }
        return data;
    }

    public static int fetchMandatoryActionsRecommendedCount(String externalSessionId, String actionTypeId) {
        return firstInt("SELECT COUNT(*) FROM action_recommended_table_new_session WHERE session_external_id=? AND action_type_id=? AND is_optional=0",
                0, externalSessionId, actionTypeId);
    }

    public static int fetchMandatoryActionsAnsweredCount(String externalSessionId, String actionTypeId) {
        // Answered means a non-zero completed flag, 2 included, or a non-empty stored selection.
        return firstInt("SELECT COUNT(*) FROM action_recommended_table_new_session WHERE session_external_id=? AND action_type_id=? AND is_optional=0 "
                + "AND (is_action_completed!=0 OR (answer_reason_selected_id IS NOT NULL AND answer_reason_selected_id!=''))", 0, externalSessionId, actionTypeId);
    }

    /**
     * Mandatory actions of the type answered with this reason.
     */
    public static int fetchMandatoryActionsAnsweredCount(String externalSessionId, String actionTypeId, String reasonId) {
        int count = 0;
        for (String json : stringColumn("SELECT answer_reason_selected_id FROM action_recommended_table_new_session WHERE session_external_id=? "
                + "AND action_type_id=? AND is_optional=0 AND answer_reason_selected_id!=''", externalSessionId, actionTypeId)) {
            try {
                ActionsOption option = gson.fromJson(json, ActionsOption.class);
                if (option == null) {
                    continue;
                }
                for (Reason reason : option.getSelectedReasons()) {
                    if (reasonId.equals(reason.getId())) {
                        count++;
                        break;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return count;
    }

    /**
     * Options offered for the action type (the master reasons) with their sub reasons.
     */
    public static List<ActionsOption> fetchMasterReasonsAndSubReasons(String externalSessionId, String actionTypeId) {
        String optionIds = firstString("SELECT action_options_ids_session FROM recommended_action_types WHERE session_id=? AND action_type_id=?",
                externalSessionId, actionTypeId);
        // The type's stored option list wins; otherwise every option of that type in the session,
        // in insertion order.
        if (optionIds != null) {
            return fetchActionOptions(externalSessionId, stringList(optionIds), getReadableDatabase());
        }
        return fetchActionOptions(externalSessionId, stringColumn("SELECT _id FROM actions_options_table_session WHERE session_external_id=? "
                + "AND action_type_id=? ORDER BY rowid", externalSessionId, actionTypeId), getReadableDatabase());
    }

    /**
     * The option picked for the action: the stored selection, else the option of the first
     * reason recorded for it, else its first option.
     */
    public static String fetchMasterReasonIdForV3(String actionId, String externalSessionId) {
        String json = firstString("SELECT answer_reason_selected_id FROM action_recommended_table_new_session WHERE _id=? AND session_external_id=?",
                actionId, externalSessionId);
        try {
            // The stored selection wins; otherwise the first recorded reason picks the option
            // whose reason list contains it, and failing that the first option, or null when the
            // action has none.
            ActionsOption option = json == null || json.isEmpty() ? null : gson.fromJson(json, ActionsOption.class);
            if (option != null && option.getId() != null) {
                return option.getId();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        List<String> optionIds = stringList(firstString("SELECT action_options_ids_session FROM action_recommended_table_new_session "
                + "WHERE _id=? AND session_external_id=?", actionId, externalSessionId));
        ArrayList<String> reasons = fetchReasonsForAction(actionId, externalSessionId, null, null, null);
        if (!reasons.isEmpty()) {
            for (String optionId : optionIds) {
                List<String> reasonIds = stringList(firstString("SELECT reason_ids FROM actions_options_table_session WHERE _id=? AND session_external_id=?",
                        optionId, externalSessionId));
                if (reasonIds.contains(reasons.get(0))) {
                    return optionId;
                }
            }
        }
        return optionIds.isEmpty() ? null : optionIds.get(0);
    }

    /**
     * Reason ids recorded for the action in the session (store, task and KPI narrow it when given).
     */
    public static ArrayList<String> fetchReasonsForAction(String actionId, String externalSessionId, String storeId, String taskId, String kpiId) {
        StringBuilder where = new StringBuilder("action_id=? AND session_id=?");
        ArrayList<String> whereArgs = new ArrayList<>();
        whereArgs.add(actionId);
        whereArgs.add(externalSessionId);
        // kpiId narrows only when given, the store id only when not empty.
        if (kpiId != null) {
            where.append(" AND kpi_id=?");
            whereArgs.add(kpiId);
        }
        if (storeId != null && !storeId.isEmpty()) {
            where.append(" AND store_id=?");
            whereArgs.add(storeId);
        }
        return stringColumn("SELECT DISTINCT reason_id FROM action_sub_reason_answered_table WHERE " + where + " ORDER BY _id",
                whereArgs.toArray(new String[0]));
    }

    /**
     * The "no action" option of an action: the option without reasons (the first option when all
     * have reasons). The reason id "-1" stands for no reason.
     */
    public static String fetchNoActionIdForAction(int actionId, String noReasonId) {
        // Looks the action up by id alone and reads its session from the row.
        Cursor cursor = getReadableDatabase().rawQuery("SELECT session_external_id, action_options_ids_session FROM action_recommended_table_new_session "
                + "WHERE _id=? LIMIT 1", args(actionId));
        String externalId;
        List<String> optionIds;
        try {
            if (!cursor.moveToFirst()) {
                // noReasonId is returned when the action is not stored or has no options.
                return noReasonId;
            }
            externalId = cursor.getString(0);
            optionIds = stringList(cursor.getString(1));
        } finally {
            cursor.close();
        }
        for (String optionId : optionIds) {
            List<String> reasonIds = stringList(firstString("SELECT reason_ids FROM actions_options_table_session WHERE _id=? AND session_external_id=?",
                    optionId, externalId));
            // The first option with an empty reason list wins.
            if (reasonIds.isEmpty()) {
                return optionId;
            }
        }
        return optionIds.isEmpty() ? noReasonId : optionIds.get(0);
    }

    /**
     * Action ids the user marked with this reason in the session's KPI.
     */
    public static ArrayList<Integer> fetchSkusMarkedWithReason(int reasonId, String taskId, String externalSessionId, String kpiId) {
        ArrayList<Integer> ids = new ArrayList<>();
        for (String id : stringColumn("SELECT DISTINCT action_id FROM action_sub_reason_answered_table WHERE reason_id=? AND session_id=? AND kpi_id=?",
                String.valueOf(reasonId), externalSessionId, kpiId)) {
            // Action ids are stored as text and parsed back.
            ids.add(parseInt(id));
        }
        return ids;
    }

    /**
     * Records (checked) or removes (unchecked) one reason given for an action.
     */
    public static void updateActionsRecommendedAnswered(int actionId, int reasonId, String storeId, String taskId, String externalSessionId,
                                                        String kpiId, boolean isChecked) {
        SQLiteDatabase db = getWritableDatabase();
        // The matching record is deleted first, so checking twice leaves one row and unchecking
        // removes it.
        db.delete("action_sub_reason_answered_table", "action_id=? AND reason_id=? AND session_id=? AND kpi_id=?",
                args(actionId, reasonId, externalSessionId, kpiId));
        if (!isChecked) {
            return;
        }
        ContentValues values = new ContentValues();
        values.put("action_id", String.valueOf(actionId));
        values.put("reason_id", String.valueOf(reasonId));
        values.put("store_id", storeId);
        values.put("merchandiser_task_id", taskId);
        values.put("session_id", externalSessionId);
        values.put("kpi_id", kpiId);
        db.insert("action_sub_reason_answered_table", null, values);
    }

    public static void updateActionsRecommendedCompleted(int actionId, String externalSessionId, boolean isActionCompleted) {
        ContentValues values = new ContentValues();
        // Unchecking stores 2, not 0.
        values.put("is_action_completed", isActionCompleted ? TRUE : 2);
        update("action_recommended_table_new_session", values, "_id=? AND session_external_id=?", String.valueOf(actionId), externalSessionId);
    }

    public static void updateActionsRecommendedCompleted(int actionId, String externalSessionId, int actionTypeId, boolean isActionCompleted) {
        ContentValues values = new ContentValues();
        values.put("is_action_completed", isActionCompleted ? TRUE : 2);
        // Same, limited to one action type.
        update("action_recommended_table_new_session", values, "_id=? AND session_external_id=? AND action_type_id=?",
                String.valueOf(actionId), externalSessionId, String.valueOf(actionTypeId));
    }

    /**
     * Stores the option picked for an action (as JSON; empty clears the answer).
     */
    public static void updateReasonSelectedForAction(String selectedOptionJson, int actionTypeId, int actionId, String externalSessionId) {
        ContentValues values = new ContentValues();
        values.put("answer_reason_selected_id", selectedOptionJson);
        // An empty or null selection clears the completed flag.
        values.put("is_action_completed", selectedOptionJson == null || selectedOptionJson.isEmpty() ? FALSE : TRUE);
        update("action_recommended_table_new_session", values, "_id=? AND session_external_id=? AND action_type_id=?",
                String.valueOf(actionId), externalSessionId, String.valueOf(actionTypeId));
    }

    public static void updateSelectedActionsOptions(int actionId, String externalSessionId, String selectedValues) {
        ContentValues values = new ContentValues();
        // Stores the option id text that actionFromCursor uses when no JSON selection is stored.
        values.put("selectedOption", selectedValues);
        update("action_recommended_table_new_session", values, "_id=? AND session_external_id=?", String.valueOf(actionId), externalSessionId);
    }

    public static String getNameForReasonId(String reasonId, String externalSessionId) {
        // Null when the reason is not stored; its order id below reads 0.
        return firstString("SELECT name FROM reasons_table_session WHERE _id=? AND session_external_id=?", reasonId, externalSessionId);
    }

    public static int getOrderIdForReasonId(String reasonId, String externalSessionId) {
        return firstInt("SELECT order_id FROM reasons_table_session WHERE _id=? AND session_external_id=?", 0, reasonId, externalSessionId);
    }

    public static int getMyLastStep(String externalSessionId, int kpiId) {
        // 0 when no step is stored.
        return firstInt("SELECT my_last_step FROM action_bucket_table_session WHERE session_external_id=? AND _id=?", 0,
                externalSessionId, String.valueOf(kpiId));
    }

    public static void updateMyLastStep(String externalSessionId, int kpiId, int step) {
        ContentValues values = new ContentValues();
        values.put("my_last_step", step);
        update("action_bucket_table_session", values, "session_external_id=? AND _id=?", externalSessionId, String.valueOf(kpiId));
    }

    public static boolean fetchIsKpiOptional(int kpiId, String externalSessionId) {
        // True only when is_optional is 1.
        return firstInt("SELECT is_optional FROM action_bucket_table_session WHERE session_external_id=? AND _id=?", 0,
                externalSessionId, String.valueOf(kpiId)) == TRUE;
    }

    public static int getKpiIdForPlanogram(String externalSessionId) {
        // -1 when the session has no planogram bucket.
        return firstInt("SELECT _id FROM action_bucket_table_session WHERE session_external_id=? AND kpi_type_name=?", -1,
                externalSessionId, KPI_TYPE_PLANOGRAM);
    }

    public static ArrayList<Integer> getActionRecommendedIdsForShelving(String externalSessionId) {
        // Empty when the session has no planogram bucket.
        return intList(firstString("SELECT actions_recommended_ids FROM action_bucket_table_session WHERE session_external_id=? AND kpi_type_name=?",
                externalSessionId, KPI_TYPE_PLANOGRAM));
    }

    /**
     * First look at a session's shelving actions moves it from unvisited (1) to visited (2).
     */
    public static void markSessionVisitedIfUnvisited(String externalSessionId) {
        ContentValues values = new ContentValues();
        values.put("generated_actions_view_status", 2);
        updateSession(values, "external_session_id=? AND generated_actions_view_status=1", externalSessionId);
    }

    /**
     * Today's processed sessions of the store that carry shelving (planogram) actions; with a
     * session id given, only that session.
     */
    public static List<ActionItem> fetchShelvingSessionsHavingActions(String storeId, String externalSessionId) {
        List<ActionItem> items = new ArrayList<>();
        // A given server id selects that session only; otherwise today's processed sessions of the
        // store, matched by the date text written with SESSION_DATE_FORMAT.
        Cursor cursor = externalSessionId != null && !externalSessionId.isEmpty()
                ? getReadableDatabase().rawQuery("SELECT * FROM session_table WHERE external_session_id=?", args(externalSessionId))
                : getReadableDatabase().rawQuery("SELECT * FROM session_table WHERE store_id=? AND status=? AND date=? AND external_session_id IS NOT NULL",
                args(storeId, SessionSyncStatus.PROCESSED, formatDate(SESSION_DATE_FORMAT, System.currentTimeMillis())));
        try {
            while (cursor.moveToNext()) {
                String externalId = str(cursor, "external_session_id");
                // Sessions without a server id or without a planogram bucket are skipped.
                if (externalId == null || getKpiIdForPlanogram(externalId) == -1) {
                    continue;
                }
                ActionItem item = new ActionItem();
                item.setCategory(str(cursor, "category"));
                item.setPhotoType(str(cursor, "photo_type"));
                item.setSessionId(lng(cursor, "session_id"));
                item.setGroupId(integer(cursor, "session_id"));
                item.setTaskName(str(cursor, "task_name"));
                item.setTaskId(str(cursor, "task_id"));
                item.setTaskTitle(fetchTaskTitleFromGroupId(str(cursor, "session_id")));
                item.setTaskType(ConvertIntToEnum.Companion.getEnumTaskType(integer(cursor, "task_type")));
                item.setSurveyFlow(ConvertIntToEnum.Companion.getEnumSurveyType(integer(cursor, "survey_type")));
                item.setSurvey(integer(cursor, "is_survey") == TRUE);
                item.setGeoStatusVerified(integer(cursor, "geostatus") == TRUE);
                item.setExternalSessionId(externalId);
                int viewStatus = integer(cursor, "generated_actions_view_status");
                // Visit status is 3 once the planogram bucket is submitted, else the stored view
                // status; visited means a view status above 1.
                item.setVisitStatus(isActionSynced(externalId, String.valueOf(getKpiIdForPlanogram(externalId))) ? 3 : viewStatus);
                item.setVisited(viewStatus > 1);
                items.add(item);
            }
        } finally {
            cursor.close();
        }
        return items;
    }
}
