/*
 * Four independent tests of the client and login cards on MainActivity. A known client hides the
 * client card and stores its base URL. An unknown client keeps the client card and shows an error
 * dialog. A wrong password leaves the user logged out with no screen started, and a correct login
 * opens the store list and marks the user logged in. The server is started once for the whole
 * class in server().
 */
package allavio.infiviz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import allavio.infiviz.SharedPreferences.AllavioPreferences;
import allavio.infiviz.starttour.store.VisitStoreListKotlinActivity;

/** Pick a client, then log in with user name and password, against the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {
    @BeforeClass
    public static void server() {
        AppHarness.startServer();
    }

    @Test
    public void clientIdShowsLoginCard() throws Exception {
        Activity main = AppHarness.pickClient("acme");
        assertEquals(View.GONE, main.findViewById(R.id.client_layout).getVisibility());
        // The picked client id, acme, is expected to appear in the stored base URL.
        assertEquals("https://acme.platform.example/", AllavioPreferences.getBaseUrlPref(main));
    }

    @Test
    public void unknownClientIsRefused() throws Exception {
        Activity main = AppHarness.enterClient("nosuchclient");
        AppHarness.waitFor(() -> ShadowDialog.getLatestDialog() != null, 20_000);
        // Both cards are checked, so a refusal that still switched cards fails the test.
        assertEquals(View.GONE, main.findViewById(R.id.login_layout).getVisibility());
        assertEquals(View.VISIBLE, main.findViewById(R.id.client_layout).getVisibility());
        assertTrue(AppHarness.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("This client does not exist"));
    }

    @Test
    public void wrongPasswordIsRefusedAndStays() throws Exception {
        Activity main = AppHarness.enterLogin("asha", "not-her-password");
        AppHarness.waitFor(() -> ShadowDialog.getLatestDialog() != null, 20_000);
        // The extra second lets a late navigation show up before the test checks that no activity
        // was started; checking right after the dialog could pass too early.
        AppHarness.run(1_000);
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        assertFalse(AllavioPreferences.isUserLoggedIn(main));
        assertTrue(AppHarness.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("Invalid username or password"));
    }

    @Test
    public void loginOpensStoreList() throws Exception {
        Activity main = AppHarness.enterLogin("asha", "asha-pass-1");
        Activity stores = AppHarness.next(30_000);
        assertEquals(VisitStoreListKotlinActivity.class, stores.getClass());
        assertTrue(AllavioPreferences.isUserLoggedIn(main));
    }
}
