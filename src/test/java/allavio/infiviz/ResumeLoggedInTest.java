/*
 * Logs in once and waits for the sync-user flag. It then relaunches through the manifest's
 * launcher and follows each started activity in turn with next. Clearing the queued starts between
 * the two launches keeps next from returning activities left over from the first login.
 */
package allavio.infiviz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import allavio.infiviz.SharedPreferences.AllavioPreferences;
import allavio.infiviz.starttour.store.VisitStoreListKotlinActivity;

/** A later launch of a logged-in user goes from the splash to the store list, no login card. */
@RunWith(RobolectricTestRunner.class)
public class ResumeLoggedInTest {
    @BeforeClass
    public static void server() {
        AppHarness.startServer();
    }

    @Test
    public void laterLaunchGoesStraightToStoreList() throws Exception {
        Activity first = AppHarness.logIn("asha", "asha-pass-1");
        assertEquals(VisitStoreListKotlinActivity.class, first.getClass());
        // Waits up to 20 s for the sync-user flag, so the relaunch starts with it already set.
        AppHarness.waitFor(AllavioPreferences::isSyncUserApiCalled, 20_000);
        // Drops the starts queued by the first login, so each later next returns only activities
        // from the relaunch.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();

        Activity splash = AppHarness.launchFromManifest();
        assertEquals(SplashActivity.class, splash.getClass());
        Activity main = AppHarness.next(30_000);
        assertEquals(MainActivity.class, main.getClass());
        // Only VISIBLE fails here, so the login card passes whether it is GONE or INVISIBLE.
        assertNotEquals(View.VISIBLE, main.findViewById(R.id.client_login_layout).getVisibility());
        Activity stores = AppHarness.next(30_000);
        assertEquals(VisitStoreListKotlinActivity.class, stores.getClass());
        // MainActivity must already be finishing once it has started the store list.
        assertTrue(main.isFinishing());
    }
}
