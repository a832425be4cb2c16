/*
 * Visits the first store, stays on its screen for two seconds, ends the visit, then waits for the
 * first row of the synced store list to show a Time spent text.
 */
package allavio.infiviz;

import static org.junit.Assert.assertTrue;

import android.app.Activity;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The time spent on a store's screen is counted, and the store list shows it on the store. */
@RunWith(RobolectricTestRunner.class)
public class TimeSpentTest {
    @BeforeClass
    public static void server() {
        AppHarness.startServer();
    }

    @Test
    public void timeInStoreShowsOnTheStoreList() throws Exception {
        AppHarness.enterLogin("demo", "dana", "dana-pass-3");
        AppHarness.next(30_000);
        Activity store = AppHarness.visitFirstStore();
        // Two seconds on the store screen give the counter time to measure.
        AppHarness.run(2_000);
        store.findViewById(R.id.end_visit_btn).performClick();
        AppHarness.next(20_000);

        RecyclerView stores = AppHarness.syncedStoreList();
        // The view holder is looked up again on every poll because the row may be rebound while
        // the list updates.
        AppHarness.waitFor(() -> AppHarness.texts(stores.findViewHolderForAdapterPosition(0).itemView).contains("Time spent"), 20_000);
        List<String> shown = AppHarness.texts(stores.findViewHolderForAdapterPosition(0).itemView);
        // This confirms that the row showing the time is the visited store.
        assertTrue(shown.toString(), shown.contains("Demo Store Bengaluru"));
    }
}
