package allavio.infiviz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import allavio.infiviz.image.ImagePreviewActivity;

/**
 * A task's capture takes the photos of a downloaded demo set in place of the
 * camera, and the review screen shows them under the task.
 */
@RunWith(RobolectricTestRunner.class)
public class DemoPhotosTest {
    @BeforeClass
    public static void server() {
        AppHarness.startServer();
    }

    @Test
    public void demoSetPhotosReachTheReviewScreen() throws Exception {
        AppHarness.enterLogin("demo", "dana", "dana-pass-3");
        AppHarness.next(30_000);
        Activity preview = AppHarness.captureDemoSet(AppHarness.visitFirstStore());
        assertEquals(ImagePreviewActivity.class, preview.getClass());
        AppHarness.run(1_000);
        List<String> shown = AppHarness.texts(preview);
        assertTrue(shown.toString(), shown.contains("demo_shelf (2)"));
    }
}
