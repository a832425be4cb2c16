package allavio.infiviz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import allavio.infiviz.image.ImagePreviewActivity;
import allavio.stub.server.StubServer;
import com.allavio.devicephoto.constants.Constant;

/**
 * A task's capture takes the photos of a downloaded demo set in place of the
 * camera, and the review screen shows them under the task. A download that the server refuses
 * reports its failure.
 */
@RunWith(RobolectricTestRunner.class)
public class DemoPhotosTest {
    @BeforeClass
    public static void server() {
        AppHarness.startServer();
    }

    /** The status that the last demo-set download broadcast reported, null before any. */
    private static Integer downloadStatus() {
        Integer status = null;
        for (Intent sent : shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents()) {
            if (Constant.DEMO_SET_DOWNLOAD_BROADCAST.equals(sent.getAction())) status = sent.getIntExtra(Constant.API_STATUS, 0);
        }
        return status;
    }

    @Test
    public void demoSetPhotosReachTheReviewScreen() throws Exception {
        AppHarness.enterLogin("demo", "dana", "dana-pass-3");
        AppHarness.next(30_000);
        Activity camera = AppHarness.startTask(AppHarness.visitFirstStore());
        StubServer.demoPhotosDown(true);
        AppHarness.run(1_000);
        camera.findViewById(R.id.device_photos_layout).performClick();
        Activity refused = AppHarness.next(20_000);
        refused.findViewById(R.id.download_btn).performClick();
        AppHarness.waitFor(() -> {
            AppHarness.runStartedServices();
            return downloadStatus() != null;
        }, 20_000);
        assertEquals(Integer.valueOf(Constant.API_FAILED), downloadStatus());
        StubServer.demoPhotosDown(false);
        refused.finish();

        AppHarness.pickDemoSet(camera);
        Activity preview = AppHarness.next(20_000);
        assertEquals(ImagePreviewActivity.class, preview.getClass());
        AppHarness.run(1_000);
        List<String> shown = AppHarness.texts(preview);
        assertTrue(shown.toString(), shown.contains("demo_shelf (2)"));
    }
}
