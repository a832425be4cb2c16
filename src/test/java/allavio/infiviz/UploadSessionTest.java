package allavio.infiviz;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import com.allavio.commonui.databinding.BottomBtnBinding;

/** Job 13: Upload on the review screen sends the session and its photos; the server then processes it. */
@RunWith(RobolectricTestRunner.class)
public class UploadSessionTest {
    @BeforeClass
    public static void server() {
        AppHarness.startServer();
    }

    @Test
    public void uploadedSessionIsProcessing() throws Exception {
        AppHarness.enterLogin("demo", "dana", "dana-pass-3");
        AppHarness.next(30_000);
        Activity preview = AppHarness.captureDemoSet(AppHarness.visitFirstStore());
        AppHarness.run(1_000);
        View upload = preview.findViewById(R.id.upload_btn);
        ((BottomBtnBinding) DataBindingUtil.getBinding(upload)).button.performClick();
        AppHarness.waitFor(() -> {
            AppHarness.runStartedServices();
            return AppHarness.texts(preview).contains("Image processing");
        }, 40_000);
        assertTrue(AppHarness.texts(preview).toString(), AppHarness.texts(preview).contains("demo_shelf (2)"));
    }
}
