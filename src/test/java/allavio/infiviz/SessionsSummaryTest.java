package allavio.infiviz;

import static android.Manifest.permission.ACCESS_COARSE_LOCATION;
import static android.Manifest.permission.ACCESS_FINE_LOCATION;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import allavio.infiviz.starttour.session.SessionActivity;
import allavio.infiviz.stateprogress.StateProgressBar;
import allavio.infiviz.starttour.session.SessionsListActivity;
import allavio.infiviz.starttour.store.NewStoreActivity;
import allavio.infiviz.starttour.store.VisitStoreListKotlinActivity;

/**
 * The store list's Summary lists the stores with sessions; a store lists its sessions and
 * a session shows its photos and its steps (image processed, actions pending) with its results.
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
    }
}
