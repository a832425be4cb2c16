/*
 * Logs in as ravi, switches Robolectric's qualifiers to Hindi and drives a configuration change on
 * the store list. The next activity must be the language dialog activity with action extra 100001,
 * and its dialog text must mention Hindi.
 */
package allavio.infiviz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import allavio.infiviz.languageselection.ui.LanguageDialogTransparentActivity;

/** When the phone's language changes, the rebuilt store list offers it for the app. */
@RunWith(RobolectricTestRunner.class)
public class PhoneLanguageChangedTest {
    @BeforeClass
    public static void server() {
        AppHarness.startServer();
    }

    @Test
    public void storeListOffersNewPhoneLanguage() throws Exception {
        Activity stores = AppHarness.logIn("ravi", "ravi-pass-2");
        // The phone's language changes: Android rebuilds the screen in the new configuration.
        RuntimeEnvironment.setQualifiers("hi");
        // The controller delivers the new configuration to the store list that is already running;
        // setQualifiers alone gives that activity nothing to react to.
        AppHarness.controllerOf(stores).configurationChange();

        Activity dialog = AppHarness.next(10_000);
        assertEquals(LanguageDialogTransparentActivity.class, dialog.getClass());
        assertEquals(100001, dialog.getIntent().getIntExtra("ACTION_INTENT_LANGUAGE_DIALOG", 0));
        Dialog shown = ShadowDialog.getLatestDialog();
        // The texts are joined so the failure message shows the whole dialog, and the check passes
        // whichever view holds the word.
        String message = String.join(" ", AppHarness.texts(shown.getWindow().getDecorView()));
        assertTrue(message, message.contains("Hindi"));
    }
}
