/*
 * Logs in as kiran, visits a store and comes back, then runs the Summary screen's Sync and checks
 * both the server and the local task table. taskIds reads ids straight from the task table,
 * filtered by the caller's WHERE clause and ordered, so exact lists can be compared. On each poll,
 * the wait loop runs the services that Sync started.
 */
package allavio.infiviz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.database.Cursor;

import java.util.ArrayList;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import allavio.infiviz.database.DatabaseWrapper;
import allavio.stub.server.StubServer;

/**
 * The Summary screen's Sync also sends the shot log (SyncShotLogService: kiran's visit to
 * ACME-003) and syncs the tasks (SyncTaskService: the server's tasks of each store replace all
 * the stored ones, the login's store-less tasks too).
 */
@RunWith(RobolectricTestRunner.class)
public class TaskAndShotLogSyncTest {
    @BeforeClass
    public static void server() {
        AppHarness.startServer();
    }

    /**
     * The where text is placed into the SQL unchanged; try-with-resources closes the cursor even
     * if reading fails.
     */
    private static List<String> taskIds(String where) {
        List<String> ids = new ArrayList<>();
        try (Cursor c = DatabaseWrapper.getReadableDatabase().rawQuery("SELECT task_id FROM task WHERE " + where + " ORDER BY task_id", null)) {
            while (c.moveToNext()) ids.add(c.getString(0));
        }
        return ids;
    }

    @Test
    public void summarySyncSendsTheVisitAndReplacesTheTasks() throws Exception {
        AppHarness.logIn("kiran", "kiran-pass-6");
        Activity store = AppHarness.visitStore(1);
        Activity stores = AppHarness.backToStoreList(store);
        // Before the sync, the login holds three tasks that belong to no store.
        assertEquals(3, taskIds("store_id IS NULL").size());

        Activity summary = AppHarness.chooseMenu(stores, "Summary");
        summary.findViewById(R.id.sync_layout).performClick();
        AppHarness.waitFor(() -> {
            AppHarness.runStartedServices();
            // Both must hold: the shot log with action_type "1" has reached the server, and every
            // store-less task is gone.
            return StubServer.shotLogs("acme", "kiran").contains("\"action_type\":\"1\"") && taskIds("store_id IS NULL").isEmpty();
        }, 20_000);
        assertTrue(StubServer.shotLogs("acme", "kiran").contains("\"store_id\":\"ACME-003\""));
        // ORDER BY task_id puts the store's three task ids in sorted order.
        assertEquals(List.of("ACME-003/T-ACME-BEV", "ACME-003/T-ACME-SNK", "ACME-003/T-ACME-SRV"), taskIds("store_id='ACME-003'"));
    }
}
