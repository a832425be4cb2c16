/*
 * Logs in as a user of another client, opens FAQs from the menu, and checks the address the web
 * view last loaded.
 */
package allavio.infiviz;

import static org.junit.Assert.assertEquals;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.webkit.WebView;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The menu's FAQs show the FAQ page that the server names for the user's client. */
@RunWith(RobolectricTestRunner.class)
public class FaqTest {
    @BeforeClass
    public static void server() {
        AppHarness.startServer();
    }

    @Test
    public void faqShowsTheClientsPage() throws Exception {
        Activity faq = AppHarness.chooseMenu(AppHarness.logIn("asha", "asha-pass-1"), "FAQs");
        WebView page = faq.findViewById(R.id.webview);
        // The load may come after the screen opens, so the test waits until the web view has
        // loaded any URL.
        AppHarness.waitFor(() -> shadowOf(page).getLastLoadedUrl() != null, 20_000);
        // The URL must be exactly the FAQ page the stub server names for this user's client.
        assertEquals("https://acme.platform.example/faq/", shadowOf(page).getLastLoadedUrl());
    }
}
