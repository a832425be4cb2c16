package allavio.infiviz;

import static org.junit.Assert.assertTrue;


import java.util.List;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import allavio.infiviz.starttour.store.adapters.VisitStorePagingAdapter;

/** Job 7: after login the store list shows the stores that SyncService downloads page by page. */
@RunWith(RobolectricTestRunner.class)
public class StoreListTest {
    @BeforeClass
    public static void server() {
        AppHarness.startServer();
    }

    private static int shownStores() {
        // The list may be recreated by the app meanwhile (SyncService's language broadcast), so
        // the resumed instance is read each time.
        RecyclerView list = AppHarness.resumed().findViewById(R.id.store_rv);
        return list == null ? 0 : ((VisitStorePagingAdapter) list.getAdapter()).snapshot().size();
    }

    @Test
    public void listShowsTheUsersStores() throws Exception {
        AppHarness.logIn("ravi", "ravi-pass-2");
        AppHarness.runStartedServices();
        AppHarness.waitFor(() -> shownStores() >= 10, 40_000);
        AppHarness.run(500);
        List<String> shown = AppHarness.texts(AppHarness.resumed());
        assertTrue(shown.toString(), shown.contains("Acme Mart Pune 1"));
    }
}
