package allavio.infiviz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.database.Cursor;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import allavio.infiviz.database.DatabaseWrapper;
import allavio.infiviz.selfieattendance.SelfieAttendanceActivity;
import allavio.infiviz.starttour.createSession.NewCreateSessionActivity;
import allavio.infiviz.starttour.store.VisitStoreListKotlinActivity;

/**
 * Client acme asks a selfie at a store visit, verified on the cloud. ravi reads the selfie
 * guidelines and takes a selfie; the server keeps his first selfie as his reference and pushes its
 * verdict: matched, the store screen opens. At the next visit a selfie that does not look like him
 * is refused and keeps him on the selfie screen with a retake; retaken, it matches.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SelfieAttendanceTest {
    @BeforeClass
    public static void server() {
        AppHarness.startServer();
    }

    private static int selfiesSent() {
        try (Cursor sent = DatabaseWrapper.getReadableDatabase().rawQuery(
                "SELECT _id FROM selfie_attendance_metadata_store WHERE external_verification_id IS NOT NULL", null)) {
            return sent.getCount();
        }
    }

    /** Takes a selfie (the face the camera was shown), proceeds with it and hands over the server's verdict. */
    private static void takeSelfie(Activity selfie) throws Exception {
        int sent = selfiesSent();
        selfie.findViewById(R.id.camera_layout).performClick();
        AppHarness.waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog
                && ShadowDialog.getLatestDialog().isShowing(), 10_000);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        AppHarness.waitFor(() -> {
            AppHarness.runStartedServices();
            return selfiesSent() == sent + 1;
        }, 20_000);
        assertEquals(1, FirebaseHost.deliverPushes());
    }

    @Test
    public void cloudVerdictLetsOnlyAMatchingSelfieIn() throws Exception {
        AppHarness.logIn("ravi", "ravi-pass-2");
        Activity selfie = AppHarness.visitFirstStore();
        assertEquals(SelfieAttendanceActivity.class, selfie.getClass());
        AppHarness.waitFor(() -> AppHarness.texts(selfie).contains("Face the camera"), 10_000);
        PhoneCamera.show(CaptureTest.shelf(0.1f));
        selfie.findViewById(R.id.take_selfie_btn).performClick();
        AppHarness.run(500);
        takeSelfie(selfie);
        Activity store = AppHarness.next(10_000);
        assertEquals(NewCreateSessionActivity.class, store.getClass());

        store.onBackPressed();
        AppHarness.controllerOf(AppHarness.running(VisitStoreListKotlinActivity.class)).pause().resume();
        Activity again = AppHarness.visitFirstStore();
        PhoneCamera.show(CaptureTest.shelf(0.6f));
        again.findViewById(R.id.take_selfie_btn).performClick();
        AppHarness.run(500);
        takeSelfie(again);
        AppHarness.run(500);
        Dialog refused = ShadowDialog.getLatestDialog();
        assertTrue(AppHarness.texts(refused.getWindow().getDecorView()).contains("We could not confirm your identity"));
        assertEquals(View.GONE, refused.findViewById(R.id.proceed_layout).getVisibility());
        assertTrue(!again.isFinishing());
        refused.findViewById(R.id.retake_layout).performClick();
        PhoneCamera.show(CaptureTest.shelf(0.1f));
        takeSelfie(again);
        assertEquals(NewCreateSessionActivity.class, AppHarness.next(10_000).getClass());
    }
}
