package allavio.infiviz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import allavio.infiviz.selfieattendance.SelfieAttendanceActivity;

/**
 * Selfie verification on the device: acme's user meera verifies her selfie on the phone. The face model is not
 * on the device (the server lists none), so the camera shows its download instead of starting the
 * check, outlasts the check's time-out without failing, and the user can go back to the
 * guidelines.
 */
@RunWith(RobolectricTestRunner.class)
public class OnDeviceSelfieTest {
    @BeforeClass
    public static void server() {
        AppHarness.startServer();
    }

    @Test
    public void withoutTheFaceModelTheCameraWaitsForIt() throws Exception {
        AppHarness.logIn("meera", "meera-pass-5");
        Activity selfie = AppHarness.visitFirstStore();
        assertEquals(SelfieAttendanceActivity.class, selfie.getClass());
        PhoneCamera.show(CaptureTest.shelf(0.1f));
        selfie.findViewById(R.id.take_selfie_btn).performClick();
        AppHarness.run(6_000);
        assertEquals(View.VISIBLE, selfie.findViewById(R.id.downloadingLayout).getVisibility());
        assertTrue(AppHarness.texts(selfie).contains("Downloading the face model"));

        selfie.onBackPressed();
        AppHarness.run(500);
        assertTrue(selfie.findViewById(R.id.take_selfie_btn).isShown());
    }
}
