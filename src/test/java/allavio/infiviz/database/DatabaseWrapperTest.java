/*
 * Checks the DatabaseWrapper rules that the upload, action, time-spent and start-up jobs rely on,
 * against the database the app opens at start. The helpers set up rows the way the app writes
 * them: session() stores a session and its photos, toUpload() reads back the photos waiting to go
 * up, and storeActions() with actionAnsweredWithPhoto() store an action bucket and an answer. Each
 * test then moves rows through status changes and reads them back through the same wrapper. Before
 * every test, the startup threads of App are awaited, so that they cannot rewrite a session state
 * while a test is checking it.
 */
package allavio.infiviz.database;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import com.google.gson.Gson;

import allavio.infiviz.App;
import allavio.infiviz.AppHarness;
import allavio.infiviz.actionflow.data.ActionDatabaseReadUtilsKt;
import allavio.infiviz.actionflow.data.model.StoreLevelKpi;
import allavio.infiviz.constants.SessionSyncStatus;
import allavio.infiviz.data.utils.DatabaseInsertUtilsKt;
import allavio.infiviz.data.utils.DatabaseReadUtilsKt;
import allavio.infiviz.database.actions.ActionAnswered;
import allavio.infiviz.database.actions.ActionAnsweredSyncStatus;
import allavio.infiviz.database.actions.ActionResponseBody;
import allavio.infiviz.database.actions.ActionsOption;
import allavio.infiviz.database.asyncTasks.InsertImageDetail;
import allavio.infiviz.helperIntentModels.ImageDetails;
import allavio.infiviz.helperIntentModels.Session;
import allavio.infiviz.network.pojo.req.uploadv2.ImageUploadReqModel;
import allavio.infiviz.network.pojo.req.uploadv2.SessionCountReqModel;
import allavio.infiviz.networkModels.Store;
import allavio.infiviz.storeTimeSpent.utils.TimestampFormatter;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;

/**
 * The rules the upload, action, time-spent and start-up jobs rest on, checked on the database the
 * app opens in App.onCreate (the manifest's App, started by Robolectric).
 */
@RunWith(RobolectricTestRunner.class)
public class DatabaseWrapperTest {
    /**
     * Parses the action response templates into ActionResponseBody and turns a reason option back
     * into JSON text.
     */
    private static final Gson GSON = new Gson();

    @BeforeClass
    public static void server() {
        AppHarness.startServer();
    }

    /** App.onCreate starts two threads that rewrite session states; let them finish first. */
    @Before
    public void startupThreadsDone() throws InterruptedException {
        // Scans every live thread's stack for a frame of an App inner or anonymous class (a name
        // starting "App$"). A matching thread is joined once, for up to 10 s; the break stops it
        // being joined again for a second matching frame.
        for (Thread thread : Thread.getAllStackTraces().keySet()) {
            for (StackTraceElement frame : thread.getStackTrace()) {
                if (frame.getClassName().startsWith(App.class.getName() + "$")) {
                    thread.join(10_000);
                    break;
                }
            }
        }
    }

    /** A session as ImagePreviewActivity stores it, with its photos written by InsertImageDetail. */
    private static Session session(int groupId, String storeId, int photos) {
        // Task T1, category drinks and photo type shelf are fixed for every session. The session
        // row is inserted before its photos are written.
        Session session = new Session();
        session.setGroupId(groupId);
        session.setStoreId(storeId);
        session.setTaskId("T1");
        session.setCategory("drinks");
        session.setPhotoType("shelf");
        DatabaseWrapper.insertSession(session);
        ArrayList<ImageDetails> images = new ArrayList<>();
        for (int i = 0; i < photos; i++) {
            // Each photo path is "/photos/<groupId>-<i>.jpg", so group 103 gets 103-0.jpg and
            // 103-1.jpg. The failed-session test picks photos by these names.
            images.add(new ImageDetails("front", "/photos/" + groupId + "-" + i + ".jpg", 12.97, 77.59,
                    System.currentTimeMillis(), "now", 1200, 900));
        }
        session.setImageDirections(images);
        // Runnable::run as the executor makes the photo insert run on this thread, so the photo
        // rows exist by the time session() returns.
        new InsertImageDetail(null).executeOnExecutor(Runnable::run, session);
        return session;
    }

    /** The photos the upload service would send for the session, by the key it sends them under. */
    private static List<ImageUploadReqModel> toUpload(int groupId, String key) {
        // The assertion on the key set fails the helper unless the session's photos are grouped
        // under exactly the given key. The key is the external id once addExternalId has run
        // (EXT-101), and the group id as text before that ("102").
        HashMap<String, ArrayList<ImageUploadReqModel>> map = DatabaseWrapper.fetchSessionsToUpload(groupId);
        assertEquals(Collections.singleton(key), map.keySet());
        return map.get(key);
    }

    /**
     * getSessionState and fetchUnSyncedSessions look sessions up by the group id as a string.
     */
    private static String id(Session session) {
        return String.valueOf(session.getGroupId());
    }

    @Test
    public void newSessionWaitsForItsServerIdAndKeepsTheRetryMark() {
        // A new session is NOT_SYNCED and yields one create request carrying its group id (101)
        // and photo count (2). Once addExternalId runs, checkRetry is false, the session drops out
        // of the create list, the external id maps back to "101", and its 2 photos are keyed by
        // EXT-101.
        Session session = session(101, "S1", 2);
        assertEquals(SessionSyncStatus.NOT_SYNCED, DatabaseWrapper.getSessionState(id(session)));
        ArrayList<SessionCountReqModel> toCreate = DatabaseWrapper.fetchUnSyncedSessions(id(session));
        assertEquals(1, toCreate.size());
        assertEquals(Long.valueOf(101), toCreate.get(0).getSessionId());
        assertEquals(Integer.valueOf(2), toCreate.get(0).getImageCount());

        DatabaseWrapper.addRetry(101);
        assertTrue(DatabaseWrapper.checkRetry(101));
        DatabaseWrapper.addExternalId(101, "EXT-101");
        assertFalse(DatabaseWrapper.checkRetry(101));
        assertTrue(DatabaseWrapper.fetchUnSyncedSessions(id(session)).isEmpty());
        assertEquals("101", DatabaseWrapper.getInternalSessionIdFromExternalId("EXT-101"));
        assertEquals(2, toUpload(101, "EXT-101").size());
    }

    @Test
    public void sessionIsSyncedOnlyOnceEveryPhotoIsUp() {
        // Photos are marked uploaded one at a time. markImageUploaded returns false while another
        // photo is still pending and true for the last one. checkAndMarkSessionSynced leaves the
        // state at SYNCING until that last photo is up, and the photos waiting to go up shrink
        // from 2 to 1 to 0.
        session(102, "S1", 2);
        List<ImageUploadReqModel> photos = toUpload(102, "102");
        DatabaseWrapper.markSessionSyncing(102);
        assertEquals(SessionSyncStatus.SYNCING, DatabaseWrapper.getSessionState("102"));

        assertFalse(DatabaseWrapper.markImageUploaded(photos.get(0), 5001));
        DatabaseWrapper.checkAndMarkSessionSynced("102");
        assertEquals(SessionSyncStatus.SYNCING, DatabaseWrapper.getSessionState("102"));
        assertEquals(1, toUpload(102, "102").size());

        assertTrue(DatabaseWrapper.markImageUploaded(photos.get(1), 5002));
        DatabaseWrapper.checkAndMarkSessionSynced("102");
        assertEquals(SessionSyncStatus.SYNCED, DatabaseWrapper.getSessionState("102"));
        assertTrue(DatabaseWrapper.fetchCurrentSession(102).isSessionUploaded());
        assertTrue(toUpload(102, "102").isEmpty());
    }

    @Test
    public void failedSessionIsOfferedAgainWithTheRejectedPhotos() {
        // Both photos get server ids: 6001 for 103-0.jpg and 6002 for 103-1.jpg. After
        // markSessionFailed the session is listed as failed but is not offered for upload, because
        // no photo of it is pending.
        session(103, "S1", 2);
        for (ImageUploadReqModel photo : toUpload(103, "103")) {
            DatabaseWrapper.markImageUploaded(photo, photo.getImagePath().endsWith("0.jpg") ? 6001 : 6002);
        }
        DatabaseWrapper.markSessionFailed("103");
        assertEquals(SessionSyncStatus.FAILED, DatabaseWrapper.getSessionState("103"));
        assertTrue(DatabaseWrapper.getFailedSessionIds().contains("103"));
        assertFalse(DatabaseWrapper.fetchUnSyncedSessionsToUpload().containsKey("103"));

        // The confirm call rejected one server id: that photo goes up again.
        DatabaseWrapper.markIfImageMismatched("103", new ArrayList<>(List.of(6002)));
        // markIfImageMismatched with [6002] reopens only 103-1.jpg. The session stops counting as
        // synced, and exactly that one photo is offered again.
        assertFalse(DatabaseWrapper.checkIfSessionIsSynced("103"));
        assertEquals(1, DatabaseWrapper.fetchUnSyncedSessionsToUpload().get("103").size());
        assertEquals("/photos/103-1.jpg", DatabaseWrapper.fetchUnSyncedSessionsToUpload().get("103").get(0).getImagePath());
    }

    @Test
    public void photoCountsFollowDeletesAndUploads() {
        // Session 105 of the same store, with 1 photo, shows that the counts are kept per group
        // id.
        Session session = session(104, "S1", 3);
        session(105, "S1", 1);
        assertEquals(3, DatabaseWrapper.fetchImageCount("104"));

        // Deleting photo 3 of 104 by its row id brings the count from 3 to 2. After one upload,
        // the uploaded count is 1.
        DatabaseWrapper.deleteImageP(session.getImageDirections().get(2).getDbId());
        assertEquals(2, DatabaseWrapper.fetchImageCount("104"));
        DatabaseWrapper.markImageUploaded(toUpload(104, "104").get(0), 7001);
        assertEquals(1, DatabaseWrapper.fetchUploadedCount(104));
        assertEquals(1, DatabaseWrapper.fetchImageCount("105"));
    }

    /**
     * One bucket K1 with four actions: 1 and 2 are mandatory of type 7, 3 is optional of type 7,
     * and 4 is mandatory of type 8, which action_types does not list. So type 7 has 2 mandatory
     * actions. The %s is the session_id, filled with an external id.
     */
    private static final String ACTIONS = "{\"status\":200,\"data\":{\"session_id\":\"%s\",\"store_id\":\"S1\","
            + "\"merchandiser_task_id\":\"T1\",\"actions_buckets\":[{\"kpi_id\":\"K1\",\"title\":\"Shelf\","
            + "\"action_types\":[{\"id\":7,\"title\":\"Facings\",\"template_text\":\"Add\"}],\"actions\":["
            + "{\"action_id\":1,\"action_type_id\":\"7\",\"is_optional\":false},"
            + "{\"action_id\":2,\"action_type_id\":\"7\",\"is_optional\":false},"
            + "{\"action_id\":3,\"action_type_id\":\"7\",\"is_optional\":true},"
            + "{\"action_id\":4,\"action_type_id\":\"8\",\"is_optional\":false}]}]}}";

    /**
     * Fills the template's session_id with the external id and stores the bucket under it.
     */
    private static void storeActions(String externalId) {
        DatabaseWrapper.insertOrUpdateActionsTable(GSON.fromJson(String.format(ACTIONS, externalId), ActionResponseBody.class));
    }

    /** Session groupId of store S1 under externalId, its actions stored, and K1's answer given one unsent photo. */
    private static void actionAnsweredWithPhoto(int groupId, String externalId, String photoPath) {
        // The session has no photos of its own. addExternalId links group id and external id
        // before the actions are stored under that id.
        session(groupId, "S1", 0);
        DatabaseWrapper.addExternalId(groupId, externalId);
        storeActions(externalId);
        // The answer row for K1 is looked up by KPI, external id, store S1 and task T1. It gets
        // exactly one unsent photo before being saved back.
        ActionAnswered answered = DatabaseWrapper.fetchActionAnswered("K1", externalId, "S1", "T1");
        answered.setImageUri(new ArrayList<>(List.of(new ImageDetails("", photoPath, 12.97, 77.59,
                System.currentTimeMillis(), "now", 1200, 900))));
        DatabaseWrapper.updateActionAnswered(answered);
    }

    @Test
    public void mandatoryActionsCountedAsRecommendedAndAnswered() {
        // Two external ids with the same bucket show that answered counts are kept per session.
        storeActions("EXT-A");
        storeActions("EXT-B");
        assertEquals(2, DatabaseWrapper.fetchMandatoryActionsRecommendedCount("EXT-A", "7"));
        assertEquals(0, DatabaseWrapper.fetchMandatoryActionsAnsweredCount("EXT-A", "7"));

        // The reason goes through ActionsOption so that the stored text has the JSON form Gson
        // gives that class.
        String reason = GSON.toJson(GSON.fromJson("{\"id\":\"R1\",\"name\":\"out_of_stock\"}", ActionsOption.class));
        DatabaseWrapper.updateReasonSelectedForAction(reason, 7, 1, "EXT-A");
        // Action 1 is answered through a reason and action 2 through the completed flag. Both
        // count, so the answered count is 2 for EXT-A and 0 for EXT-B.
        DatabaseWrapper.updateActionsRecommendedCompleted(2, "EXT-A", 7, true);
        DatabaseWrapper.updateReasonSelectedForAction(reason, 7, 3, "EXT-A"); // optional: not counted
        assertEquals(2, DatabaseWrapper.fetchMandatoryActionsAnsweredCount("EXT-A", "7"));
        assertEquals(0, DatabaseWrapper.fetchMandatoryActionsAnsweredCount("EXT-B", "7"));

        // Writing an empty reason clears action 1, so the count drops from 2 to 1.
        DatabaseWrapper.updateReasonSelectedForAction("", 7, 1, "EXT-A"); // answer cleared
        assertEquals(1, DatabaseWrapper.fetchMandatoryActionsAnsweredCount("EXT-A", "7"));
    }

    @Test
    public void actionPhotosGoUpOnceTheAnswersAreSentAndCloseTheAction() {
        actionAnsweredWithPhoto(106, "EXT-C", "/photos/action.jpg");
        // The photo is not offered while the bucket's answers are unsent.
        assertTrue(DatabaseWrapper.fetchKpiImageForUploadPhoto("EXT-C").isEmpty()); // answers not sent yet

        // With an unsent photo, marking the answers sent leaves the bucket at
        // PENDING_IMAGE_UPLOAD. fetchALLKpiImageDbIds gives null while no photo has a server id.
        DatabaseWrapper.setActionAnsweredSynced("EXT-C", "K1");
        assertEquals(ActionAnsweredSyncStatus.PENDING_IMAGE_UPLOAD, DatabaseWrapper.getActionBucketStatus("EXT-C", "K1"));
        List<ImageUploadReqModel> photos = DatabaseWrapper.fetchKpiImageForUploadPhoto().get("EXT-C");
        assertEquals("/photos/action.jpg", photos.get(0).getImagePath());
        assertEquals(null, DatabaseWrapper.fetchALLKpiImageDbIds("EXT-C"));
        // Marking the bucket syncing moves it to IMAGE_UPLOADING, and a failure puts it back to
        // PENDING_IMAGE_UPLOAD so the photo is tried again.
        DatabaseWrapper.checkAndMarkKPIImagesSyncing("EXT-C");
        assertEquals(ActionAnsweredSyncStatus.IMAGE_UPLOADING, DatabaseWrapper.getActionBucketStatus("EXT-C", "K1"));
        DatabaseWrapper.markKpiImagesFailed("EXT-C");
        assertEquals(ActionAnsweredSyncStatus.PENDING_IMAGE_UPLOAD, DatabaseWrapper.getActionBucketStatus("EXT-C", "K1"));

        // Server id 9001 removes the photo from the pending list. checkAndMarkKPIImagesSynced with
        // all the photo ids then returns true and completes the bucket.
        DatabaseWrapper.setKPIImagesSynced(photos.get(0), 9001);
        assertTrue(DatabaseWrapper.fetchKpiImageForUploadPhoto("EXT-C").isEmpty());
        assertTrue(DatabaseWrapper.checkAndMarkKPIImagesSynced("EXT-C", DatabaseWrapper.fetchALLKpiImageDbIds("EXT-C")));
        assertEquals(ActionAnsweredSyncStatus.SYNC_COMPLETED, DatabaseWrapper.getActionBucketStatus("EXT-C", "K1"));
    }

    @Test
    public void anotherSessionsUnsentPhotoOfTheSameKpiDoesNotHoldThisSessionsBucket() {
        // EXT-D and EXT-E are both answers to K1 of store S1. Only EXT-E's answer has an unsent
        // photo; EXT-D's answer is saved as fetched.
        session(107, "S1", 0);
        DatabaseWrapper.addExternalId(107, "EXT-D");
        storeActions("EXT-D");
        actionAnsweredWithPhoto(108, "EXT-E", "/photos/action-e.jpg");
        DatabaseWrapper.updateActionAnswered(DatabaseWrapper.fetchActionAnswered("K1", "EXT-D", "S1", "T1"));

        // EXT-D completes at once even though EXT-E, of the same KPI, still waits on a photo. The
        // photo check is per session, not per KPI.
        DatabaseWrapper.setActionAnsweredSynced("EXT-D", "K1"); // answered without a photo
        assertEquals(ActionAnsweredSyncStatus.SYNC_COMPLETED, DatabaseWrapper.getActionBucketStatus("EXT-D", "K1"));
        DatabaseWrapper.setActionAnsweredSynced("EXT-E", "K1");
        assertEquals(ActionAnsweredSyncStatus.PENDING_IMAGE_UPLOAD, DatabaseWrapper.getActionBucketStatus("EXT-E", "K1"));
    }

    /**
     * The first %s is the session_id and the second is the KPI value. The bucket is KPI 31, of
     * type osa, at store S4.
     */
    private static final String OSA_AT = "{\"status\":200,\"data\":{\"session_id\":\"%s\",\"store_id\":\"S4\","
            + "\"merchandiser_task_id\":\"T1\",\"actions_buckets\":[{\"kpi_id\":\"31\",\"kpi_type_name\":\"osa\",\"kpi_type_display_title\":\"OSA\","
            + "\"value\":\"%s\",\"actions\":[{\"action_id\":1,\"action_type_id\":\"9\",\"is_optional\":false}],"
            + "\"action_types\":[{\"id\":9,\"title\":\"Place\",\"template_text\":\"Place\","
            + "\"associated_reasons\":[{\"id\":\"91\",\"name\":\"placed\"}]}]}]}}";

    @Test
    public void storeKpiPercentageIsTheMeanOfTodaysProcessedSessions() {
        // Three processed sessions at S4 give the same KPI 31 the values 80, 60 and 40. They merge
        // into one store-level KPI with 3 sessions, at (80+60+40)/3 = 60.0.
        String[] values = {"80", "60", "40"};
        for (int i = 0; i < values.length; i++) {
            Session session = new Session();
            session.setGroupId(131 + i);
            session.setStoreId("S4");
            session.setTaskId("T1");
            session.setTaskName("drinks");
            session.setStatus(SessionSyncStatus.PROCESSED);
            DatabaseWrapper.insertSession(session);
            DatabaseWrapper.addExternalId(131 + i, "EXT-O" + i);
            DatabaseWrapper.insertOrUpdateActionsTable(GSON.fromJson(String.format(OSA_AT, "EXT-O" + i, values[i]), ActionResponseBody.class));
        }
        List<StoreLevelKpi> kpis = ActionDatabaseReadUtilsKt.getStoreLevelKpisWithActiveSession("S4", null);
        assertEquals(1, kpis.size());
        assertEquals(3, kpis.get(0).getSessions().size());
        assertEquals(60.0, kpis.get(0).getKpiPercentage(), 0.001);
    }

    @Test
    public void appStartReleasesInterruptedUploads() {
        // Five sessions of store S2 are left as follows: 111 syncing, 112 auto-uploading, 113
        // to-be-uploaded, 114 new and 115 synced.
        session(111, "S2", 1);
        session(112, "S2", 1);
        session(113, "S2", 1);
        session(114, "S2", 1);
        session(115, "S2", 1);
        DatabaseWrapper.markSessionSyncing(111);
        DatabaseWrapper.markSessionAsAutoUploading("112");
        DatabaseWrapper.markSessionAsToBeUploaded("113");
        DatabaseWrapper.updateSynced(115);

        // As App.markSyncingSessionsAsFailed calls them when no upload service is running.
        DatabaseWrapper.markAutoUploadingToUnsynced();
        DatabaseWrapper.markToBeUploadedToFailed();
        DatabaseWrapper.resetSyncingToFailed();

        // The resets turn syncing into FAILED, auto-uploading into NOT_SYNCED and to-be-uploaded
        // into FAILED. The new and synced sessions keep their states.
        assertEquals(SessionSyncStatus.FAILED, DatabaseWrapper.getSessionState(111));
        assertEquals(SessionSyncStatus.NOT_SYNCED, DatabaseWrapper.getSessionState(112));
        assertEquals(SessionSyncStatus.FAILED, DatabaseWrapper.getSessionState(113));
        assertEquals(SessionSyncStatus.NOT_SYNCED, DatabaseWrapper.getSessionState(114));
        assertEquals(SessionSyncStatus.SYNCED, DatabaseWrapper.getSessionState(115));
        // The unsynced list takes in both FAILED and NOT_SYNCED sessions (111 to 114) and leaves
        // out the synced 115.
        ArrayList<Long> unsynced = DatabaseWrapper.fetchUnSyncedSessions();
        assertTrue(unsynced.containsAll(List.of(111L, 112L, 113L, 114L)));
        assertFalse(unsynced.contains(115L));
    }

    @Test
    public void timeSpentIsTheDaysRunningTotalPerStore() {
        // The dates are the formatter's strings for now and for now minus 86,400,000 ms (24 h).
        long now = System.currentTimeMillis();
        String today = TimestampFormatter.Companion.getDateFromTimeStamp(now);
        String yesterday = TimestampFormatter.Companion.getDateFromTimeStamp(now - 86_400_000L);
        // A second save for the same store and day replaces the first: 120 then 300 reads back
        // 300, not 420. Each day keeps its own value, and a store with no row reads 0.
        DatabaseWrapper.saveTimeSpentInStore("S3", today, 120);
        DatabaseWrapper.saveTimeSpentInStore("S3", today, 300);
        DatabaseWrapper.saveTimeSpentInStore("S3", yesterday, 50);

        assertEquals(300, DatabaseWrapper.getTimeSpentInStore("S3", today));
        assertEquals(50, DatabaseWrapper.getTimeSpentInStore("S3", yesterday));
        assertEquals(0, DatabaseWrapper.getTimeSpentInStore("S4", today));
    }

    @Test
    public void duplicateSessionRowsAreRemovedLeavingOnePerSession() {
        // Inserting the same Session again adds a second row, so 121 appears twice among the
        // unsynced sessions.
        Session twice = session(121, "S5", 2);
        DatabaseWrapper.insertSession(twice); // the same session stored a second time
        session(122, "S5", 1);
        assertEquals(2, Collections.frequency(DatabaseWrapper.fetchUnSyncedSessions(), 121L));

        // After the duplicates are deleted, 121 and 122 appear once each, and 121 still has its 2
        // photos.
        DatabaseWrapper.deleteDuplicateSessions();
        ArrayList<Long> unsynced = DatabaseWrapper.fetchUnSyncedSessions();
        assertEquals(1, Collections.frequency(unsynced, 121L));
        assertEquals(1, Collections.frequency(unsynced, 122L));
        assertEquals(2, DatabaseWrapper.fetchImageCount("121"));
    }

    /** A database an older app version left (the tables its upgrade alters, at their old columns) opens at today's schema. */
    @Test
    public void databaseFromAnOlderAppVersionUpgradesToTheCurrentSchema() {
        // For old versions 9 and 20, a file InfiViz-v<version>.db is built with just five tables
        // at old columns. setVersion then marks it with that old version.
        App app = (App) RuntimeEnvironment.getApplication();
        for (int oldVersion : new int[] {9, 20}) {
            String name = "InfiViz-v" + oldVersion + ".db";
            SQLiteDatabase old = SQLiteDatabase.openOrCreateDatabase(app.getDatabasePath(name), null);
            old.execSQL("CREATE TABLE session_table (_id INTEGER PRIMARY KEY, store_id TEXT, is_survey INTEGER DEFAULT 0)");
            old.execSQL("CREATE TABLE image_table (_id INTEGER PRIMARY KEY, image_path TEXT NOT NULL, group_id INTEGER)");
            old.execSQL("CREATE TABLE task (_id INTEGER PRIMARY KEY, task_name TEXT, is_survey INTEGER DEFAULT 0)");
            old.execSQL("CREATE TABLE action_item_track (_id INTEGER PRIMARY KEY, store_id TEXT, is_survey INTEGER DEFAULT 0)");
            old.execSQL("CREATE TABLE story_table (_id INTEGER PRIMARY KEY, route_no TEXT, store_id TEXT UNIQUE, store_title TEXT)");
            old.setVersion(oldVersion);
            old.close();

            // Opening the file through DatabaseOpenHelper runs the upgrade from the stored version
            // up to 56.
            SQLiteDatabase db = new DatabaseOpenHelper(app, name).getWritableDatabase(); // as init(App, name) opens it
            assertEquals(56, db.getVersion());
            // Several of the tables checked here, such as reasons_table_session, do not exist in
            // the old file, so the upgrade has to create them as well as alter the existing ones.
            String[][] columns = {{"session_table", "is_survey"}, {"session_table", "demo_photo_set_id"},
                    {"task", "task_id"}, {"story_table", "update_time_stamp"}, {"reasons_table_session", "action_type_id"},
                    {"action_bucket_table_session", "my_last_step"}, {"action_recommended_table_new_session", "selectedOption"}};
            for (String[] column : columns) {
                // A LIMIT 0 query returns no rows but still carries the column names.
                // getColumnIndex gives -1 for a column that is missing.
                try (Cursor cursor = db.rawQuery("SELECT * FROM " + column[0] + " LIMIT 0", null)) {
                    assertTrue(oldVersion + ": " + column[0] + "." + column[1], cursor.getColumnIndex(column[1]) >= 0);
                }
            }
            db.close();
        }
    }

    @Test
    public void clearDbEmptiesTheUsersData() throws Exception {
        // saveStoreObjectToLocal is a suspend function. runBlocking calls it here with the
        // lambda's continuation and waits for the store to be saved.
        Store store = GSON.fromJson("{\"title\":\"Corner\",\"store_id\":\"S6\",\"skus\":[]}", Store.class);
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                (scope, continuation) -> DatabaseInsertUtilsKt.saveStoreObjectToLocal(store, "k1", continuation));
        session(131, "S6", 2);
        String today = TimestampFormatter.Companion.getDateFromTimeStamp(System.currentTimeMillis());
        DatabaseWrapper.saveTimeSpentInStore("S6", today, 90);
        storeActions("EXT-131");
        assertFalse(DatabaseReadUtilsKt.fetchStoreList(0).isEmpty());

        // After clearDb, every kind of row set up above is gone: the first page of the store list,
        // the session, its photos, the time spent and the actions stored under EXT-131.
        DatabaseWrapper.clearDb();
        assertTrue(DatabaseReadUtilsKt.fetchStoreList(0).isEmpty());
        assertFalse(DatabaseWrapper.isSessionExist("131"));
        assertEquals(0, DatabaseWrapper.fetchImageCount("131"));
        assertEquals(0, DatabaseWrapper.getTimeSpentInStore("S6", today));
        assertFalse(DatabaseWrapper.hasActionsExternalId("EXT-131"));
        assertEquals(0, DatabaseWrapper.fetchMandatoryActionsRecommendedCount("EXT-131", "7"));
    }
}
