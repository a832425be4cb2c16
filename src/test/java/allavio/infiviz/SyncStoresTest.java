package allavio.infiviz;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.database.DatabaseUtils;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import allavio.infiviz.database.DatabaseWrapper;

/** Settings > Sync store downloads every page of the user's stores into the store table. */
@RunWith(RobolectricTestRunner.class)
public class SyncStoresTest {
    @BeforeClass
    public static void server() {
        AppHarness.startServer();
    }

    @Test
    public void syncStoreSavesAllPagesOfTheUsersStores() throws Exception {
        Activity settings = AppHarness.chooseMenu(AppHarness.logIn("ravi", "ravi-pass-2"), "Settings");
        // Only the settings' sync runs: the store list's own sync (SyncService) is left out.
        shadowOf(RuntimeEnvironment.getApplication()).clearStartedServices();
        settings.findViewById(R.id.sync_store_btn).performClick();
        AppHarness.runStartedServices();
        // ravi has 12 stores, 10 a page
        AppHarness.waitFor(() -> DatabaseUtils.queryNumEntries(DatabaseWrapper.getReadableDatabase(), "story_table") == 12, 30_000);
    }
}
