/*
 * Drives a capture session with bays and stacks through the UI against the stub server. It logs
 * in, queues three shelf images for the camera, takes two photos, presses Next bay, takes a third,
 * stops, and checks the review screen's texts. Each click waits on the photo counter, so a capture
 * finishes before the next one starts.
 */
package allavio.infiviz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.TextView;

import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import allavio.infiviz.image.ImagePreviewActivity;

/**
 * Capture with bay logic (user omar of client demo: bays and stacks): two photos of the first bay,
 * Next bay, one of the second; the review numbers each photo's bay and stack.
 */
@RunWith(RobolectricTestRunner.class)
public class BayCaptureTest {
    @BeforeClass
    public static void server() {
        AppHarness.startServer();
    }

    @Test
    public void photosOfTwoBaysReachTheReviewWithTheirBayAndStack() throws Exception {
        AppHarness.enterLogin("demo", "omar", "omar-pass-4");
        AppHarness.next(30_000);
        Activity store = AppHarness.visitFirstStore();
        // Three shelves of different hues are queued, one for each of the three captures below.
        for (float hue : new float[]{0.1f, 0.3f, 0.6f}) {
            PhoneCamera.show(CaptureTest.shelf(hue));
        }
        Activity shooting = AppHarness.startTask(store);
        AppHarness.run(1_000);
        for (String taken : new String[]{"1", "2", "3"}) {
            // Next bay is pressed only before the third photo, so photos 1 and 2 get Bay 1 with
            // Stacks 1 and 2, and photo 3 gets Bay 2, Stack 1.
            if (taken.equals("3")) {
                shooting.findViewById(R.id.next_bay_layout).performClick();
            }
            shooting.findViewById(R.id.capture_iv).performClick();
            // Waits until the counter shows this photo's number, so the next click does not land
            // while a capture is still running.
            AppHarness.waitFor(() -> taken.contentEquals(((TextView) shooting.findViewById(R.id.photo_count_tv)).getText()), 10_000);
        }
        shooting.findViewById(R.id.stop_layout).performClick();

        Activity review = AppHarness.next(20_000);
        assertEquals(ImagePreviewActivity.class, review.getClass());
        AppHarness.run(1_000);
        // Joining the texts with "|" makes a pair such as "Bay 1|Stack 2" match only where those
        // two texts are neighbours in the list.
        String shown = String.join("|", AppHarness.texts(review));
        for (String photo : List.of("Bay 1|Stack 1", "Bay 1|Stack 2", "Bay 2|Stack 1")) {
            // The whole joined text is the failure message, so a miss shows what the review
            // listed.
            assertTrue(shown, shown.contains(photo));
        }
    }
}
