package allavio.infiviz;

import static org.junit.Assert.assertTrue;

import java.util.List;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import allavio.infiviz.models.DbStoreModel;
import allavio.infiviz.starttour.store.adapters.VisitStorePagingAdapter;

/** Job 7: after login the store list shows the stores that SyncService downloads page by page. */
@RunWith(RobolectricTestRunner.class)
public class StoreListTest {
    private static final String FIRST_STORE = "Acme Mart Pune 1"; // ravi's ACME-001

    @BeforeClass
    public static void server() {
        AppHarness.startServer();
    }

    // The app recreates the list meanwhile (SyncService's language broadcast), so the resumed
    // instance is read each time.
    private static RecyclerView list() {
        return AppHarness.resumed().findViewById(R.id.store_rv);
    }

    /** The store's row in the presented pages (ordered by title), or -1. */
    private static int rowOf(String title) {
        RecyclerView list = list();
        List<DbStoreModel> shown = list == null ? List.of()
                : ((VisitStorePagingAdapter) list.getAdapter()).snapshot().getItems();
        for (int i = 0; i < shown.size(); i++) {
            if (title.equals(shown.get(i).getTitle())) {
                return i;
            }
        }
        return -1;
    }

    @Test
    public void listShowsTheUsersStores() throws Exception {
        AppHarness.logIn("ravi", "ravi-pass-2");
        AppHarness.runStartedServices();
        AppHarness.waitFor(() -> rowOf(FIRST_STORE) >= 0, 40_000);
        AppHarness.run(1_000);
        list().scrollToPosition(rowOf(FIRST_STORE));
        AppHarness.run(500);
        List<String> shown = AppHarness.texts(AppHarness.resumed());
        assertTrue(shown.toString(), shown.contains(FIRST_STORE));
    }
}
