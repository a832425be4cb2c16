/*
 * Logs in, withdraws the language "en" on the server, then keeps running the app's started
 * services until the resumed activity is no longer the original store list. It then checks that
 * the store list came back as a new instance and that it started the language dialog activity with
 * the expected action extra. The @After hook restores the server's languages so later tests in the
 * same JVM see the full list.
 */
package allavio.infiviz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import allavio.infiviz.languageselection.ui.LanguageDialogTransparentActivity;
import allavio.infiviz.starttour.store.VisitStoreListKotlinActivity;
import allavio.stub.server.StubServer;

/** When the server stops supporting the chosen language, the next sync tells the user. */
@RunWith(RobolectricTestRunner.class)
public class LanguageRemovedTest {
    @BeforeClass
    public static void server() {
        AppHarness.startServer();
    }

    /**
     * Runs even when the test fails, so the withdrawal held by StubServer's static methods does
     * not carry into other tests.
     */
    @After
    public void restore() {
        StubServer.restoreLanguages();
    }

    @Test
    public void withdrawnLanguageShowsRemovedDialogAfterSync() throws Exception {
        Activity stores = AppHarness.logIn("asha", "asha-pass-1");
        StubServer.withdrawLanguage("en");
        // Each check first runs any services the app has started so their work can progress; the
        // wait ends once a different activity is resumed.
        AppHarness.waitFor(() -> {
            AppHarness.runStartedServices();
            return AppHarness.resumed() != stores;
        }, 30_000);

        Activity recreated = AppHarness.resumed();
        assertEquals(VisitStoreListKotlinActivity.class, recreated.getClass());
        assertNotSame(stores, recreated);
        // The dialog is read from the recreated activity's started intents, so its class is
        // compared by name and its extra is read with 0 as the default when absent.
        Intent dialog = shadowOf(recreated).getNextStartedActivity();
        assertEquals(LanguageDialogTransparentActivity.class.getName(), dialog.getComponent().getClassName());
        assertEquals(100003, dialog.getIntExtra("ACTION_INTENT_LANGUAGE_DIALOG", 0));
    }
}
