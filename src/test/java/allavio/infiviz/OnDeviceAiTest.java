package allavio.infiviz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.TextView;

import com.allavio.ondeviceai.network.respbody.AvailableModel;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * tara's config turns on-device AI on. After login the SDK reads the model list from the
 * client's models host, downloads the shelf model and records it; the model cannot run here (no
 * model key, no TFLite), so the camera's poor-quality check finds nothing and the photo is taken.
 */
@RunWith(RobolectricTestRunner.class)
public class OnDeviceAiTest {
    @BeforeClass
    public static void server() {
        AppHarness.startServer();
    }

    @Test
    public void modelIsDownloadedAndRecordedAndCaptureGoesOn() throws Exception {
        AppHarness.enterLogin("demo", "tara", "tara-pass-7");
        Activity stores = AppHarness.next(30_000);
        File model = new File(stores.getFilesDir(), "shelf_detection1.model");
        AppHarness.waitFor(() -> model.length() > 0, 20_000);
        assertTrue(new String(Files.readAllBytes(model.toPath()), StandardCharsets.UTF_8).startsWith("Placeholder model file"));
        List<AvailableModel> recorded = com.allavio.ondeviceai.db.DatabaseWrapper.INSTANCE.fetchAllModels();
        assertEquals(1, recorded.size());
        assertEquals("shelf_detection", recorded.get(0).name);
        assertEquals("on_preview", recorded.get(0).mode);

        Activity store = AppHarness.visitFirstStore();
        PhoneCamera.show(CaptureTest.shelf(0.1f));
        Activity shooting = AppHarness.startTask(store);
        AppHarness.run(1_000);
        shooting.findViewById(R.id.capture_iv).performClick();
        TextView taken = shooting.findViewById(R.id.photo_count_tv);
        AppHarness.waitFor(() -> "1".contentEquals(taken.getText()), 10_000);
    }
}
