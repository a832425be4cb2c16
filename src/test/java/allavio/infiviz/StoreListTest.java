package allavio.infiviz;

import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.database.DatabaseUtils;
import android.widget.EditText;

import java.util.List;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import allavio.infiviz.SharedPreferences.AllavioPreferences;
import allavio.infiviz.database.DatabaseWrapper;
import allavio.infiviz.models.DbStoreModel;
import allavio.infiviz.starttour.store.adapters.VisitStorePagingAdapter;

/** After login the store list shows the stores that SyncService downloads page by page, and finds them by search. */
@RunWith(RobolectricTestRunner.class)
public class StoreListTest {
    private static final String LAST_STORE = "Acme Mart Mumbai 3"; // ravi's ACME-012, on the second page

    @BeforeClass
    public static void server() {
        AppHarness.startServer();
    }

    /** The store's row in the presented pages (ordered by title), or -1. */
    private static int rowOf(RecyclerView list, String title) {
        List<DbStoreModel> shown = ((VisitStorePagingAdapter) list.getAdapter()).snapshot().getItems();
        for (int i = 0; i < shown.size(); i++) {
            if (title.equals(shown.get(i).getTitle())) {
                return i;
            }
        }
        return -1;
    }

    @Test
    public void listShowsTheUsersStores() throws Exception {
        Activity stores = AppHarness.logIn("ravi", "ravi-pass-2");
        RecyclerView list = stores.findViewById(R.id.store_rv);
        AppHarness.runStartedServices();
        AppHarness.waitFor(() -> AllavioPreferences.isLastPageForStoresList(stores)
                && DatabaseUtils.queryNumEntries(DatabaseWrapper.getReadableDatabase(), "story_table") == 12, 40_000);
        AppHarness.run(1_000);
        // The pages that the list had presented while the sync ran may be stale: the user searches.
        ((EditText) stores.findViewById(R.id.search_box)).setText("Mumbai 3");
        AppHarness.waitFor(() -> rowOf(list, LAST_STORE) >= 0, 20_000);
        list.scrollToPosition(rowOf(list, LAST_STORE));
        AppHarness.run(500);
        List<String> shown = AppHarness.texts(stores);
        assertTrue(shown.toString(), shown.contains(LAST_STORE));
        // The sync found the translated strings unchanged, so the screen was not rebuilt.
        assertSame(stores, AppHarness.resumed());
    }
}
