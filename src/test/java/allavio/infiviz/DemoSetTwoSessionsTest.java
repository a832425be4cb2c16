package allavio.infiviz;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.database.Cursor;

import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import allavio.infiviz.database.DatabaseWrapper;
import allavio.infiviz.helperIntentModels.Session;
import allavio.infiviz.starttour.store.VisitStoreListKotlinActivity;
import allavio.stub.server.StubServer;

/**
 * Jobs 13 and 35: one demo set captured in two sessions (its photos are the same files); uploading
 * the second leaves the first's photos unsent, and the first then sends its own.
 */
@RunWith(RobolectricTestRunner.class)
public class DemoSetTwoSessionsTest {
    @BeforeClass
    public static void server() {
        AppHarness.startServer();
    }

    private static int sentPhotos(long groupId) {
        try (Cursor c = DatabaseWrapper.getReadableDatabase().rawQuery(
                "SELECT COUNT(*) FROM image_table WHERE group_id=? AND uploaded=1", new String[]{String.valueOf(groupId)})) {
            c.moveToFirst();
            return c.getInt(0);
        }
    }

    @Test
    public void eachSessionSendsItsOwnPhotos() throws Exception {
        AppHarness.enterLogin("demo", "dana", "dana-pass-3");
        AppHarness.next(30_000);
        Activity store = AppHarness.visitStore(0);
        Activity first = AppHarness.captureDemoSet(store);
        AppHarness.run(1_000);
        long firstGroup = ((Session) first.getIntent().getSerializableExtra(IntentConstants.SESSION)).getGroupId();
        first.finish();
        store.finish();
        Activity stores = AppHarness.running(VisitStoreListKotlinActivity.class);
        AppHarness.controllerOf(stores).pause().resume();

        Activity second = AppHarness.upload(AppHarness.captureDemoSet(AppHarness.visitStore(1)));
        assertEquals(1, StubServer.sessionPhotos("demo", "dana").size());
        assertEquals(0, sentPhotos(firstGroup));

        // The store list's Sync sends the first session: its own two photos.
        second.finish();
        AppHarness.controllerOf(stores).pause().resume();
        stores.findViewById(R.id.sync_layout).performClick();
        AppHarness.waitFor(() -> {
            AppHarness.runStartedServices();
            return StubServer.sessionPhotos("demo", "dana").size() == 2 && sentPhotos(firstGroup) == 2;
        }, 40_000);
        for (List<byte[]> held : StubServer.sessionPhotos("demo", "dana")) assertEquals(2, held.size());
    }
}
