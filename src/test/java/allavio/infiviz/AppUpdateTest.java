package allavio.infiviz;

import static org.junit.Assert.assertTrue;

import android.app.Dialog;

import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import allavio.stub.server.StubServer;

/** When the server knows of a newer release, the first screen asks to update. */
@RunWith(RobolectricTestRunner.class)
public class AppUpdateTest {
    @BeforeClass
    public static void server() {
        AppHarness.startServer();
    }

    @Before
    public void freshProcess() {
        // A new process starts with no update dialog answered (earlier tests ran in this one).
        IntentConstants.isUpdateDialogShown = false;
    }

    @After
    public void seedRelease() {
        StubServer.resetRelease();
    }

    @Test
    public void newerReleaseShowsUpdateDialog() throws Exception {
        StubServer.publishRelease(107, 100); // the app reports 106: an upgrade is recommended
        AppHarness.startToFirstScreen();
        AppHarness.waitFor(() -> ShadowDialog.getLatestDialog() != null, 20_000);
        Dialog dialog = ShadowDialog.getLatestDialog();
        List<String> texts = AppHarness.texts(dialog.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.contains("New version available"));
        assertTrue(texts.toString(), texts.contains("Update"));
        assertTrue(texts.toString(), texts.contains("Cancel"));
    }
}
