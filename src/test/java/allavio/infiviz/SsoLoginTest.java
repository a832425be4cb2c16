package allavio.infiviz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import allavio.infiviz.SharedPreferences.AllavioPreferences;
import allavio.infiviz.starttour.store.VisitStoreListKotlinActivity;

/** Sign in through the client's Okta SSO (the Okta stand-in), then the same login path. */
@RunWith(RobolectricTestRunner.class)
public class SsoLoginTest {
    @BeforeClass
    public static void server() {
        AppHarness.startServer();
    }

    @After
    public void oktaAccount() {
        System.clearProperty("okta.standin.username");
    }

    @Test
    public void oktaLogoSignsInToStoreList() throws Exception {
        // The Okta account the stand-in signs in: asha, an SSO user of acme on the server.
        System.setProperty("okta.standin.username", "asha");
        Activity main = AppHarness.pickClient("acme");
        assertEquals(View.VISIBLE, main.findViewById(R.id.sso_layout).getVisibility());
        ViewGroup logos = main.findViewById(R.id.available_sso);
        assertEquals(1, logos.getChildCount());

        logos.getChildAt(0).performClick();
        Activity stores = AppHarness.next(30_000);
        assertEquals(VisitStoreListKotlinActivity.class, stores.getClass());
        assertTrue(AllavioPreferences.isUserLoggedIn(main));
        assertEquals("asha", AllavioPreferences.getUserNamePref(main));
        assertEquals("OKTA", AllavioPreferences.getSSOType(main));
    }
}
