package allavio.infiviz;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.database.Cursor;

import androidx.databinding.DataBindingUtil;

import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import allavio.infiviz.constants.SessionSyncStatus;
import allavio.infiviz.database.DatabaseWrapper;
import com.allavio.commonui.databinding.BottomBtnBinding;
import allavio.stub.server.StubServer;

/**
 * Once the review screen has stored a session's photos, they go up in the background
 * (OpportunisticUploadService); Upload then takes the session to processing, also when tapped while
 * the background upload still runs (the service hands the session over), each photo held once.
 */
@RunWith(RobolectricTestRunner.class)
public class BackgroundUploadTest {
    @BeforeClass
    public static void server() {
        AppHarness.startServer();
    }

    private static String status(Activity review) {
        long groupId = AppHarness.groupId(review);
        try (Cursor c = DatabaseWrapper.getReadableDatabase().rawQuery(
                "SELECT status FROM session_table WHERE session_id=?", new String[]{String.valueOf(groupId)})) {
            return c.moveToFirst() ? c.getString(0) : null;
        }
    }

    private static List<byte[]> latestHeld() {
        List<List<byte[]>> sessions = StubServer.sessionPhotos("demo", "dana");
        return sessions.isEmpty() ? List.of() : sessions.get(sessions.size() - 1);
    }

    @Test
    public void photosGoUpBeforeUploadAndUploadEndsTheSession() throws Exception {
        AppHarness.enterLogin("demo", "dana", "dana-pass-3");
        AppHarness.next(30_000);
        Activity store = AppHarness.visitStore(0);
        Activity review = AppHarness.captureDemoSet(store);
        // Before Upload: the server holds the session and its photos, and the session is unlocked.
        AppHarness.waitFor(() -> {
            AppHarness.runStartedServices();
            return latestHeld().size() == 2 && String.valueOf(SessionSyncStatus.NOT_SYNCED).equals(status(review));
        }, 30_000);
        AppHarness.upload(review);
        assertEquals(1, StubServer.sessionPhotos("demo", "dana").size());
        assertEquals(2, latestHeld().size());

        // Upload tapped while the background upload still waits for the server's answers.
        AppHarness.backToStoreList(review, store);
        StubServer.holdPhotoAnswers(true);
        Activity second = AppHarness.captureDemoSet(AppHarness.visitStore(1));
        AppHarness.waitFor(() -> {
            AppHarness.runStartedServices();
            return StubServer.sessionPhotos("demo", "dana").size() == 2 && latestHeld().size() == 2;
        }, 30_000);
        AppHarness.run(1_000);
        ((BottomBtnBinding) DataBindingUtil.getBinding(second.findViewById(R.id.upload_btn))).button.performClick();
        AppHarness.waitFor(() -> {
            AppHarness.runStartedServices();
            return String.valueOf(SessionSyncStatus.TO_BE_UPLOADED).equals(status(second));
        }, 20_000);
        StubServer.holdPhotoAnswers(false);
        AppHarness.waitFor(() -> {
            AppHarness.runStartedServices();
            return AppHarness.texts(second).contains("Image processing");
        }, 40_000);
        assertEquals(2, StubServer.sessionPhotos("demo", "dana").size());
        assertEquals(2, latestHeld().size());
    }
}
