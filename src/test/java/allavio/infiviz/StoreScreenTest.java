/*
 * A Robolectric test that drives one store visit from login to the end of the visit: it logs in to
 * client demo, opens the first store, checks the texts and skip state on the store screen, then
 * ends the visit. Each action is followed by AppHarness.run or AppHarness.next with a limit in
 * milliseconds before anything is asserted.
 */
package allavio.infiviz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import allavio.infiviz.starttour.createSession.NewCreateSessionActivity;
import allavio.infiviz.starttour.store.VisitStoreListKotlinActivity;

/**
 * A store visit (client demo asks no selfie) opens the store screen with the store's tasks;
 * a skipped task counts as done, and End visit goes back to the store list.
 */
@RunWith(RobolectricTestRunner.class)
public class StoreScreenTest {
    @BeforeClass
    public static void server() {
        // Started once for the whole class by @BeforeClass; the test relies on the accounts and
        // stores it serves.
        AppHarness.startServer();
    }

    @Test
    public void visitShowsTasksSkipMarksOneDoneAndEndVisitReturns() throws Exception {
        AppHarness.enterLogin("demo", "dana", "dana-pass-3");
        // The screen reached after login is not checked; next only waits up to 30 s for it before
        // the store is opened.
        AppHarness.next(30_000);
        Activity store = AppHarness.visitFirstStore();
        assertEquals(NewCreateSessionActivity.class, store.getClass());
        AppHarness.run(1_000);
        List<String> shown = AppHarness.texts(store);
        // containsAll passes whatever other texts are shown, and the full list goes into the
        // failure message.
        assertTrue(shown.toString(), shown.containsAll(List.of("Demo Store Bengaluru", "Demo shelf", "Start")));

        store.findViewById(R.id.skip_tv).performClick();
        AppHarness.run(1_000);
        // The visible success icon is how the skipped task shows as done.
        assertEquals(View.VISIBLE, store.findViewById(R.id.iv_success_icon).getVisibility());
        assertTrue(AppHarness.texts(store).contains("Skipped"));

        store.findViewById(R.id.end_visit_btn).performClick();
        // next waits up to 20 s for the screen that End visit starts.
        assertEquals(VisitStoreListKotlinActivity.class, AppHarness.next(20_000).getClass());
    }
}
