/*
 * Builds both sessions through the real screens, then reads the app's database directly to check
 * results and to backdate the first session, so only its age and sync state set it apart from the
 * second. Low storage is faked through the filesystem stats shadow just before the resume tap,
 * after both sessions exist.
 */
package allavio.infiviz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.widget.TextView;

import java.io.File;

import androidx.databinding.DataBindingUtil;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.shadows.ShadowToast;

import allavio.infiviz.autoarchive.utils.ArchivalStatus;
import allavio.infiviz.database.DatabaseWrapper;
import com.allavio.commonui.databinding.BottomBtnBinding;
import allavio.infiviz.starttour.session.SessionActivity;

/**
 * kiran's client archives photos. A shelf session synced three days ago; today the phone
 * runs low on storage, and resuming today's session is refused while the archival runs: the old
 * session's photos are deleted and it is marked archived; today's stays as it was.
 */
@RunWith(RobolectricTestRunner.class)
public class ArchivalTest {
    @BeforeClass
    public static void server() {
        AppHarness.startServer();
    }

    /** Takes one photo of the task in the given row and returns the review screen. */
    private static Activity photographTask(Activity store, int row) throws Exception {
        Activity camera = AppHarness.startTask(store, AppHarness.row(store.findViewById(R.id.action_item_rv), row).itemView.findViewById(R.id.start_tv));
        AppHarness.run(1_000);
        // The counter text is a CharSequence, hence contentEquals. Waiting for it to read 1 makes
        // sure the capture finished before stop_layout ends the capture.
        camera.findViewById(R.id.capture_iv).performClick();
        TextView taken = camera.findViewById(R.id.photo_count_tv);
        AppHarness.waitFor(() -> "1".contentEquals(taken.getText()), 10_000);
        camera.findViewById(R.id.stop_layout).performClick();
        return AppHarness.next(20_000);
    }

    /**
     * The column name is joined into the SQL text while the session id is bound as an argument.
     * The value comes back as a string, or as null when no row matches, and the cursor is closed
     * on return.
     */
    private static String sessionColumn(String column, long sessionId) {
        try (Cursor c = DatabaseWrapper.getReadableDatabase().rawQuery(
                "SELECT " + column + " FROM session_table WHERE session_id=?", new String[]{String.valueOf(sessionId)})) {
            return c.moveToFirst() ? c.getString(0) : null;
        }
    }

    private static String firstPhoto(long sessionId) {
        try (Cursor c = DatabaseWrapper.getReadableDatabase().rawQuery(
                "SELECT image_path FROM image_table WHERE group_id=?", new String[]{String.valueOf(sessionId)})) {
            return c.moveToFirst() ? c.getString(0) : null;
        }
    }

    @Test
    public void lowStorageArchivesTheOldSyncedSession() throws Exception {
        AppHarness.logIn("kiran", "kiran-pass-6");
        Activity store = AppHarness.visitStore(1);
        PhoneCamera.show(CaptureTest.shelf(0.3f));
        Activity review = photographTask(store, 0);
        ((BottomBtnBinding) DataBindingUtil.getBinding(review.findViewById(R.id.upload_btn))).button.performClick();
        long old = AppHarness.groupId(review);
        // Services the app starts are only recorded by the test environment, so each poll runs
        // them. Status 2 is the value this test takes as synced.
        AppHarness.waitFor(() -> {
            AppHarness.runStartedServices();
            return "2".equals(sessionColumn("status", old));
        }, 30_000);
        // image_path holds a URI string, and its path part is the file on disk.
        File oldPhoto = new File(Uri.parse(firstPhoto(old)).getPath());
        assertTrue(oldPhoto.exists());
        ContentValues threeDaysAgo = new ContentValues();
        // 3 × 86,400,000 ms is 259,200,000 ms, three days before now.
        threeDaysAgo.put("date_val", System.currentTimeMillis() - 3 * 86_400_000L);
        DatabaseWrapper.getWritableDatabase().update("session_table", threeDaysAgo, "session_id=?", new String[]{String.valueOf(old)});
        review.finish();
        // Pausing and resuming the store screen puts it through the lifecycle it goes through when
        // the user comes back to it.
        AppHarness.controllerOf(store).pause().resume();

        Activity todays = photographTask(store, 1);
        // Finished without Upload, today's session stays unsynced.
        todays.finish();
        AppHarness.controllerOf(store).pause().resume();
        AppHarness.row(store.findViewById(R.id.action_item_rv), 1).itemView.performClick();
        Activity session = AppHarness.next(10_000);
        assertEquals(SessionActivity.class, session.getClass());
        AppHarness.waitFor(() -> session.findViewById(R.id.resume_session_btn).isShown(), 10_000);

        // 40 MB left, under the client's 1024 MB threshold.
        ShadowStatFs.registerStats(Environment.getDataDirectory(), 8_388_608, 10_000, 10_000);
        session.findViewById(R.id.resume_session_btn).performClick();
        assertEquals("Archiving in progress", ShadowToast.getTextOfLatestToast());
        // peekNextStartedActivity returning null shows that the tap launched no screen.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity());
        AppHarness.waitFor(() -> {
            AppHarness.runStartedServices();
            return "1".equals(sessionColumn("auto_archived", old));
        }, 20_000);
        // The archival type is stored as the enum's ordinal, which is read back here as text.
        assertEquals(String.valueOf(ArchivalStatus.ArchivalState.ARCHIVED_ONLY_PHOTO.ordinal()), sessionColumn("auto_archived_type", old));
        assertFalse(oldPhoto.exists());
        // Today's session id comes from the extra the session screen was opened with, or is -1 if
        // that extra is absent.
        long today = ((SessionActivity) session).getIntent().getLongExtra("session_id", -1);
        assertEquals("0", sessionColumn("auto_archived", today));
        assertTrue(new File(Uri.parse(firstPhoto(today)).getPath()).exists());
    }
}
