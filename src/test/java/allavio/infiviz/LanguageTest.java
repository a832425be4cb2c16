/*
 * Starts the app to its first screen and checks that translated strings are loaded and that the
 * English "Cancel" is served. It then logs in, opens Settings, taps the language row and, in the
 * dialog the language activity shows, picks Hindi and continues. The OK on the follow-up dialog
 * must finish the language activity, store "hi" as the chosen code and make the same resource id
 * resolve to the Hindi text.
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
import org.robolectric.shadows.ShadowDialog;

import allavio.infiviz.SharedPreferences.AllavioPreferences;
import allavio.infiviz.languageselection.ui.LanguageDialogTransparentActivity;
import allavio.infiviz.starttour.settings.NewSettingActivity;
import allavio.infiviz.utils.StringResourceLanguageUtils;

/** The splash loads the translated strings; settings > language picks Hindi and loads its strings. */
@RunWith(RobolectricTestRunner.class)
public class LanguageTest {
    @BeforeClass
    public static void server() {
        AppHarness.startServer();
    }

    @Test
    public void splashLoadsStringsAndSettingsPickHindi() throws Exception {
        AppHarness.startToFirstScreen();
        assertTrue(App.appInstance.getTranslatedStringData().length() > 0);
        assertEquals("Cancel", StringResourceLanguageUtils.getStringForGivenResourceId(R.string.main_screen_cancel));

        Activity stores = AppHarness.logIn("asha", "asha-pass-1");
        Activity settings = AppHarness.chooseMenu(stores, "Settings");
        assertEquals(NewSettingActivity.class, settings.getClass());

        settings.findViewById(R.id.rl_app_language).performClick();
        Activity language = AppHarness.next(20_000);
        assertEquals(LanguageDialogTransparentActivity.class, language.getClass());
        // The Hindi entry appears only once the language list has arrived, so the test waits for
        // it first; the list dialog is captured after that wait because getLatestDialog returns
        // whichever dialog was shown last.
        AppHarness.waitFor(() -> AppHarness.findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "हिन्दी") != null, 20_000);
        Dialog list = ShadowDialog.getLatestDialog();
        assertTrue(AppHarness.texts(list.getWindow().getDecorView()).contains("English"));
        AppHarness.tapText(list.getWindow().getDecorView(), "हिन्दी");
        list.findViewById(R.id.rl_continue).performClick();

        // The confirmation is a different dialog from the list, so the wait compares against the
        // captured list and also requires the new one to be showing before OK is clicked.
        AppHarness.waitFor(() -> ShadowDialog.getLatestDialog() != list && ShadowDialog.getLatestDialog().isShowing(), 20_000);
        ShadowDialog.getLatestDialog().findViewById(R.id.rl_ok).performClick();
        assertTrue(language.isFinishing());
        assertEquals("hi", AllavioPreferences.getLanguageCodeSelected(language));
        assertEquals("रद्द करें", StringResourceLanguageUtils.getStringForGivenResourceId(R.string.main_screen_cancel));
    }
}
