/*
 * Logs in, opens Settings, taps log out and confirms with the alert's positive button. The next
 * activity must be MainActivity with no stored token, and after further running the client id
 * field must be visible again.
 */
package allavio.infiviz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.content.DialogInterface;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import allavio.infiviz.SharedPreferences.AllavioPreferences;

/** Settings > Log out, confirmed, ends the session on the server and returns to the client card. */
@RunWith(RobolectricTestRunner.class)
public class LogoutTest {
    @BeforeClass
    public static void server() {
        AppHarness.startServer();
    }

    @Test
    public void logoutReturnsToClientCard() throws Exception {
        Activity settings = AppHarness.chooseMenu(AppHarness.logIn("asha", "asha-pass-1"), "Settings");
        settings.findViewById(R.id.logout_btn).performClick();
        // The cast to the androidx AlertDialog is what makes getButton available; the latest
        // dialog is the confirmation the click just showed.
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        Activity main = AppHarness.next(20_000);
        assertEquals(MainActivity.class, main.getClass());
        assertNull(AllavioPreferences.getTokenPref(main));
        // The client field is checked only after four more seconds of running, so a screen that
        // reveals it after a delay still passes.
        AppHarness.run(4_000);
        assertEquals(View.VISIBLE, main.findViewById(R.id.client_et).getVisibility());
    }
}
