package allavio.infiviz;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import allavio.infiviz.SharedPreferences.AllavioPreferences;
import allavio.infiviz.languageselection.ui.LanguageDialogTransparentActivity;
import allavio.infiviz.starttour.store.VisitStoreListKotlinActivity;

/** Job 27: the phone's language changes while the app is in the background; coming back offers it once. */
@RunWith(RobolectricTestRunner.class)
public class PhoneLanguageTest {
    @BeforeClass
    public static void server() {
        AppHarness.startServer();
    }

    @Test
    public void changedPhoneLanguageIsOfferedOnce() throws Exception {
        Activity stores = AppHarness.logIn("asha", "asha-pass-1");
        ActivityController<? extends Activity> list = AppHarness.controllerOf(stores);
        list.pause().stop();

        // The user switches the phone to Hindi.
        android.content.res.Resources system = android.content.res.Resources.getSystem();
        android.content.res.Configuration phone = new android.content.res.Configuration(system.getConfiguration());
        phone.setLocale(new java.util.Locale("hi"));
        system.updateConfiguration(phone, system.getDisplayMetrics());
        list.restart().start().resume();

        // The store list reopens itself on a fresh task, and the new screen asks about the language.
        Activity reopened = AppHarness.next(10_000);
        assertEquals(VisitStoreListKotlinActivity.class, reopened.getClass());
        Intent dialog = org.robolectric.Shadows.shadowOf(reopened).getNextStartedActivity();
        assertEquals(LanguageDialogTransparentActivity.class.getName(), dialog.getComponent().getClassName());
        assertEquals(100001, dialog.getIntExtra("ACTION_INTENT_LANGUAGE_DIALOG", 0));
        assertEquals("hi", AllavioPreferences.getPhoneLanguageCode(reopened));
    }
}
