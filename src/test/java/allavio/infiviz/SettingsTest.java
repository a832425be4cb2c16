/*
 * Logs in with enterLogin and captures the demo set at the first store without uploading it. It
 * then returns to the store list and reads the texts of the Settings screen.
 */
package allavio.infiviz;

import static org.junit.Assert.assertTrue;

import android.app.Activity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;


/** The settings screen counts the photos of sessions not sent yet. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
    @BeforeClass
    public static void server() {
        AppHarness.startServer();
    }

    @Test
    public void settingsCountThePhotosNotSentYet() throws Exception {
        AppHarness.enterLogin("demo", "dana", "dana-pass-3");
        // Consumes the activity started after login; its result is not used.
        AppHarness.next(30_000);
        Activity preview = AppHarness.captureDemoSet(AppHarness.visitFirstStore());
        AppHarness.run(1_000);
        Activity stores = AppHarness.backToStoreList(preview);

        Activity settings = AppHarness.chooseMenu(stores, "Settings");
        AppHarness.run(500);
        // The whole texts list is the failure message, and the count line must match exactly.
        assertTrue(AppHarness.texts(settings).toString(), AppHarness.texts(settings).contains("Photos to sync: 2"));
    }
}
