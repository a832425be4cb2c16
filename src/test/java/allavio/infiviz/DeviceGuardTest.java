/*
 * Each test logs in, sets one global setting, and pauses and resumes the store list screen so it
 * runs its checks again. It then reads the texts of the newest dialog. The expected warning is
 * looked up through the app's language utility, so the match follows the app's own wording.
 */
package allavio.infiviz;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.provider.Settings;

import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import allavio.infiviz.utils.StringResourceLanguageUtils;

/** A screen that comes back while developer options are on, or the time is set by hand, says so. */
@RunWith(RobolectricTestRunner.class)
public class DeviceGuardTest {
    @BeforeClass
    public static void server() {
        AppHarness.startServer();
    }

    private static List<String> dialogAfterResumeWith(String setting, int value) throws Exception {
        Activity stores = AppHarness.logIn("ravi", "ravi-pass-2");
        Settings.Global.putInt(stores.getContentResolver(), setting, value);
        // Pause then resume makes the screen come back with the new setting already in place.
        AppHarness.controllerOf(stores).pause().resume();
        return AppHarness.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView());
    }

    @Test
    public void developerOptionsAreToBeTurnedOff() throws Exception {
        // A value of 1 means developer options are switched on.
        List<String> shown = dialogAfterResumeWith(Settings.Global.DEVELOPMENT_SETTINGS_ENABLED, 1);
        assertTrue(shown.toString(), shown.contains(StringResourceLanguageUtils.getStringForGivenResourceId(
                R.string.infilifecycle_screen_please_disable_developer_mode_to_use_this_app)));
    }

    @Test
    public void timeSetByHandIsFlagged() throws Exception {
        // AUTO_TIME at 0 means the phone's time is not taken from the network, that is, it was set
        // by hand.
        List<String> shown = dialogAfterResumeWith(Settings.Global.AUTO_TIME, 0);
        assertTrue(shown.toString(), shown.contains(StringResourceLanguageUtils.getStringForGivenResourceId(
                R.string.infilifecycle_screen_phone_date_inaccurate_warning)));
    }
}
