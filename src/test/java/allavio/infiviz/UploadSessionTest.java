package allavio.infiviz;

import static org.junit.Assert.assertTrue;

import android.app.Activity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Upload on the review screen sends the session and its photos; the server then processes it. */
@RunWith(RobolectricTestRunner.class)
public class UploadSessionTest {
    @BeforeClass
    public static void server() {
        AppHarness.startServer();
    }

    @Test
    public void uploadedSessionIsProcessing() throws Exception {
        Activity preview = AppHarness.uploadDemoSession();
        assertTrue(AppHarness.texts(preview).toString(), AppHarness.texts(preview).contains("demo_shelf (2)"));
    }
}
