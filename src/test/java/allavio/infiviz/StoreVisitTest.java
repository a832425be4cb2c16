/*
 * Drives the geofence check behind a store row's Visit button. After each tap, tapVisit reads the
 * most recent dialog, so every tap must show a new one. The first three dialogs hide the primary
 * button and are closed through the secondary one. The fourth shows it, and clicking it starts the
 * selfie screen, which is read from the application's queue of started activities rather than run.
 */
package allavio.infiviz;

import static org.junit.Assert.assertEquals;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import allavio.infiviz.selfieattendance.SelfieAttendanceActivity;

/**
 * Visit on a store row checks the geofence. With no location fix the visit is refused three
 * times; the fourth try offers to proceed, and the visit starts (with the selfie ravi's stores ask).
 */
@RunWith(RobolectricTestRunner.class)
public class StoreVisitTest {
    @BeforeClass
    public static void server() {
        AppHarness.startServer();
    }

    /**
     * Clicks, waits 300 ms, and returns the most recently shown dialog; if this tap showed none,
     * an earlier dialog would come back.
     */
    private static Dialog tapVisit(View visit) throws InterruptedException {
        visit.performClick();
        AppHarness.run(300);
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void visitWithoutLocationFixProceedsOnlyAfterThreeRetries() throws Exception {
        AppHarness.logIn("ravi", "ravi-pass-2");
        // Row 0 of the synced list is used; findViewHolderForAdapterPosition returns null if that
        // row has not been laid out.
        View visit = AppHarness.syncedStoreList().findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.visit_btn);

        for (int attempt = 1; attempt <= 3; attempt++) {
            Dialog refused = tapVisit(visit);
            assertEquals(View.GONE, refused.findViewById(R.id.primary_button_layout).getVisibility());
            // The secondary button closes the refusal so the next tap counts as a new try.
            refused.findViewById(R.id.secondary_button_layout).performClick();
        }
        Dialog offered = tapVisit(visit);
        assertEquals(View.VISIBLE, offered.findViewById(R.id.primary_button_layout).getVisibility());
        offered.findViewById(R.id.primary_button_layout).performClick();

        // The selfie itself: SelfieAttendanceTest.
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(SelfieAttendanceActivity.class.getName(), started.getComponent().getClassName());
    }
}
