/*
 * Writes two sync log rows directly through DatabaseWrapper.updateLogs, opens the log from
 * Settings and checks the order of its texts. The newer row's time is read just before it is
 * written and formatted to the second, so it can be compared with the date shown on that row.
 */
package allavio.infiviz;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import allavio.infiviz.database.DatabaseWrapper;
import allavio.infiviz.syncLogs.SyncLogActivity;

/** Settings > Sync log lists what the syncs logged, newest first. */
@RunWith(RobolectricTestRunner.class)
public class SyncLogTest {
    @BeforeClass
    public static void server() {
        AppHarness.startServer();
    }

    @Test
    public void syncLogListsTheSyncsNewestFirst() throws Exception {
        Activity settings = AppHarness.chooseMenu(AppHarness.logIn("asha", "asha-pass-1"), "Settings");
        // What two survey syncs wrote: 3 sessions sent, then 1 sent and 2 not
        DatabaseWrapper.updateLogs(3, 0);
        // The 5 ms sleep keeps the two rows' times apart, so newest-first order is decided.
        Thread.sleep(5);
        long at = System.currentTimeMillis();
        DatabaseWrapper.updateLogs(1, 2);

        settings.findViewById(R.id.sync_log_layout).performClick();
        Activity logs = AppHarness.next(10_000);
        assertEquals(SyncLogActivity.class, logs.getClass());
        // Waiting for the older row's "3" ensures both rows are drawn.
        AppHarness.waitFor(() -> AppHarness.texts(logs).contains("3"), 10_000);
        List<String> shown = AppHarness.texts(logs);
        String newest = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(at));
        assertEquals(List.of("Sync log", "Synced", "Failed", newest, "1", "2"), shown.subList(0, 6));
        // Index 6, the older row's date, is skipped because its exact time is not recorded.
        assertEquals(List.of("3", "0"), shown.subList(7, 9));
    }
}
