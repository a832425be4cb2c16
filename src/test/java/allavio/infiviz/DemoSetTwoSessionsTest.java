package allavio.infiviz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.database.Cursor;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import allavio.infiviz.database.DatabaseWrapper;
import allavio.stub.server.StubServer;

/**
 * One demo set captured in two sessions (its photos are the same files); each
 * session sends its own photos, and each photo's row keeps the server id of its own session's copy.
 */
@RunWith(RobolectricTestRunner.class)
public class DemoSetTwoSessionsTest {
    @BeforeClass
    public static void server() {
        AppHarness.startServer();
    }

    /** The server ids of a session's photos that are marked sent, in capture order. */
    private static List<String> serverIds(long groupId) {
        List<String> ids = new ArrayList<>();
        try (Cursor c = DatabaseWrapper.getReadableDatabase().rawQuery(
                "SELECT backend_id FROM image_table WHERE group_id=? AND uploaded=1 ORDER BY _id", new String[]{String.valueOf(groupId)})) {
            while (c.moveToNext()) ids.add(c.getString(0));
        }
        return ids;
    }

    @Test
    public void eachSessionKeepsItsOwnPhotos() throws Exception {
        AppHarness.enterLogin("demo", "dana", "dana-pass-3");
        AppHarness.next(30_000);
        Activity store = AppHarness.visitStore(0);
        Activity first = AppHarness.captureDemoSet(store);
        AppHarness.run(1_000);
        AppHarness.backToStoreList(first, store);

        // The first session's photos go up in the background; the second is captured and uploaded.
        Activity second = AppHarness.upload(AppHarness.captureDemoSet(AppHarness.visitStore(1)));
        AppHarness.waitFor(() -> {
            AppHarness.runStartedServices();
            return serverIds(AppHarness.groupId(first)).size() == 2;
        }, 30_000);
        List<List<byte[]>> held = StubServer.sessionPhotos("demo", "dana");
        assertEquals(2, held.size());
        for (List<byte[]> photos : held) assertEquals(2, photos.size());
        assertEquals(2, serverIds(AppHarness.groupId(second)).size());
        assertTrue(serverIds(AppHarness.groupId(first)) + " " + serverIds(AppHarness.groupId(second)),
                Collections.disjoint(serverIds(AppHarness.groupId(first)), serverIds(AppHarness.groupId(second))));
    }
}
