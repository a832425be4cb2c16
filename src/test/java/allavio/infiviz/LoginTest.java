package allavio.infiviz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import allavio.infiviz.SharedPreferences.AllavioPreferences;
import allavio.infiviz.starttour.store.VisitStoreListKotlinActivity;

/** Jobs 2 and 3: pick a client, then log in with user name and password, against the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {
    @BeforeClass
    public static void server() {
        AppHarness.startServer();
    }

    private static Activity pickClient(String client) throws Exception {
        Activity main = AppHarness.startToFirstScreen();
        ((EditText) main.findViewById(R.id.client_et)).setText(client);
        main.findViewById(R.id.continue_btn).performClick();
        return main;
    }

    @Test
    public void clientIdShowsLoginCard() throws Exception {
        Activity main = pickClient("acme");
        View login = main.findViewById(R.id.login_layout);
        AppHarness.waitFor(() -> login.getVisibility() == View.VISIBLE, 20_000);
        assertEquals(View.GONE, main.findViewById(R.id.client_layout).getVisibility());
        assertEquals("https://acme.platform.example/", AllavioPreferences.getBaseUrlPref(main));
    }

    private static Activity logIn(String user, String password) throws Exception {
        Activity main = pickClient("acme");
        View login = main.findViewById(R.id.login_layout);
        AppHarness.waitFor(() -> login.getVisibility() == View.VISIBLE, 20_000);
        ((EditText) main.findViewById(R.id.username_et)).setText(user);
        ((EditText) main.findViewById(R.id.password_et)).setText(password);
        main.findViewById(R.id.login_btn).performClick();
        return main;
    }

    @Test
    public void unknownClientIsRefused() throws Exception {
        Activity main = pickClient("nosuchclient");
        AppHarness.waitFor(() -> ShadowDialog.getLatestDialog() != null, 20_000);
        assertEquals(View.GONE, main.findViewById(R.id.login_layout).getVisibility());
        assertEquals(View.VISIBLE, main.findViewById(R.id.client_layout).getVisibility());
        assertTrue(AppHarness.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("This client does not exist"));
    }

    @Test
    public void wrongPasswordIsRefusedAndStays() throws Exception {
        Activity main = logIn("asha", "not-her-password");
        AppHarness.waitFor(() -> ShadowDialog.getLatestDialog() != null, 20_000);
        AppHarness.run(1_000);
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        assertFalse(AllavioPreferences.isUserLoggedIn(main));
        assertTrue(AppHarness.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("Invalid username or password"));
    }

    @Test
    public void loginOpensStoreList() throws Exception {
        Activity main = logIn("asha", "asha-pass-1");
        Activity stores = AppHarness.next(30_000);
        assertEquals(VisitStoreListKotlinActivity.class, stores.getClass());
        assertTrue(AllavioPreferences.isUserLoggedIn(main));
    }
}
