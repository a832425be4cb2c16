package allavio.infiviz;

import static android.Manifest.permission.ACCESS_COARSE_LOCATION;
import static android.Manifest.permission.ACCESS_FINE_LOCATION;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.database.Cursor;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import allavio.infiviz.database.DatabaseWrapper;
import allavio.infiviz.starttour.session.SessionActivity;
import allavio.infiviz.stateprogress.StateProgressBar;
import allavio.infiviz.starttour.session.SessionsListActivity;
import allavio.infiviz.starttour.store.NewStoreActivity;
import allavio.infiviz.starttour.store.VisitStoreListKotlinActivity;

/**
 * The store list's Summary lists the stores with sessions; a store lists its sessions and
 * a session shows its photos and its steps (image processed, actions pending) with its results;
 * the Summary's Sync then brings the store's task back with the open actions of that visit.
 */
@RunWith(RobolectricTestRunner.class)
public class SessionsSummaryTest {
    @BeforeClass
    public static void server() {
        AppHarness.startServer();
    }

    @Test
    public void summaryLeadsToTheProcessedSession() throws Exception {
        AppHarness.uploadDemoSession();
        FirebaseHost.deliverPushes();

        Activity summary = AppHarness.chooseMenu(AppHarness.running(VisitStoreListKotlinActivity.class), "Summary");
        assertEquals(NewStoreActivity.class, summary.getClass());
        RecyclerView stores = summary.findViewById(R.id.store_list_rv);
        AppHarness.waitFor(() -> AppHarness.texts(summary).containsAll(List.of("Demo Store Bengaluru", "Complete")), 20_000);
        stores.findViewHolderForAdapterPosition(0).itemView.performClick();

        Activity sessions = AppHarness.next(20_000);
        assertEquals(SessionsListActivity.class, sessions.getClass());
        RecyclerView rows = sessions.findViewById(R.id.session_list_rv);
        AppHarness.waitFor(() -> rows.findViewHolderForAdapterPosition(1) != null, 20_000);
        assertTrue(AppHarness.texts(sessions).toString(), AppHarness.texts(sessions).contains("Demo shelf"));
        // The user has since turned location off for the app: the session screen still works.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(ACCESS_FINE_LOCATION, ACCESS_COARSE_LOCATION);
        rows.findViewHolderForAdapterPosition(1).itemView.performClick();

        Activity session = AppHarness.next(20_000);
        assertEquals(SessionActivity.class, session.getClass());
        AppHarness.waitFor(() -> session.findViewById(R.id.view_result).getVisibility() == View.VISIBLE, 20_000);
        assertTrue(AppHarness.texts(session).contains("demo_shelf"));
        StateProgressBar steps = session.findViewById(R.id.state_progress_bar);
        assertEquals(List.of("Image processed", "Actions pending", "Evidence upload"), steps.getStateDescriptionData());
        assertEquals(2, steps.getCurrentStateNumber());
        session.findViewById(R.id.back_iv).performClick();
        assertTrue("Back leaves the session screen", session.isFinishing());

        // The Summary's Sync brings the task back with this visit's open actions: the SKU its photos lack, and the photo.
        sessions.finish();
        summary.findViewById(R.id.sync_layout).performClick();
        String[] openAction = new String[2];
        AppHarness.waitFor(() -> {
            AppHarness.runStartedServices();
            try (Cursor c = DatabaseWrapper.getReadableDatabase().rawQuery(
                    "SELECT actions_values, image_url FROM open_actions_from_last_session WHERE task_id='DEMO-001/T-DEMO-BEV'", null)) {
                if (!c.moveToFirst()) return false;
                openAction[0] = c.getString(0);
                openAction[1] = c.getString(1);
                return true;
            }
        }, 20_000);
        assertTrue(openAction[0], openAction[0].endsWith(" on the shelf"));
        assertTrue(openAction[1], openAction[1].startsWith("https://demo.platform.example/media/photos/"));
    }
}
