package allavio.infiviz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import allavio.infiviz.starttour.createSession.NewCreateSessionActivity;

/**
 * The geofence check of a store visit (client demo: 200 m). At the store the visit goes
 * straight on; away from it the visit is refused with the radius, and goes on only if the user
 * proceeds.
 */
@RunWith(RobolectricTestRunner.class)
public class GeofenceTest {
    @BeforeClass
    public static void server() {
        AppHarness.startServer();
    }

    @Test
    public void visitGoesOnAtTheStoreAndIsRefusedAwayFromIt() throws Exception {
        AppHarness.enterLogin("demo", "dana", "dana-pass-3");
        AppHarness.next(30_000);
        View visit = AppHarness.syncedStoreList().findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.visit_btn);

        // Mysuru, 120 km from the first store (Demo Store Bengaluru)
        PhoneLocation.moveTo(12.2958, 76.6394);
        AppHarness.run(500);
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        visit.performClick();
        AppHarness.run(500);
        Dialog refused = ShadowDialog.getLatestDialog();
        assertTrue(AppHarness.texts(refused.getWindow().getDecorView()).toString(),
                AppHarness.texts(refused.getWindow().getDecorView()).contains("You are not within 200 meters of the store. Do you still want to proceed?"));
        refused.findViewById(R.id.secondary_button_layout).performClick();
        AppHarness.run(500);
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity());

        // At the store
        PhoneLocation.moveTo(12.9716, 77.5946);
        AppHarness.run(500);
        visit.performClick();
        assertEquals(NewCreateSessionActivity.class, AppHarness.next(10_000).getClass());
    }
}
