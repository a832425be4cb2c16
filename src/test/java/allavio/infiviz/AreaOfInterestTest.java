/*
 * Runs with native graphics and a fixed 360×640 dp mdpi screen so views get real sizes and the
 * fractional touches land at known pixels. After saving, the photo's row in image_table is read
 * back and must hold a one-ring polygon of three integer points.
 */
package allavio.infiviz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.database.Cursor;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import allavio.infiviz.database.DatabaseWrapper;
import allavio.infiviz.image.ImagePolygonActivity;

/**
 * nina's config asks for areas of interest. A photo tapped on the review opens the area
 * editor; the corners she touches on the photo, saved, are kept in the photo's row.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-mdpi")
public class AreaOfInterestTest {
    @BeforeClass
    public static void server() {
        AppHarness.startServer();
    }

    /**
     * Only a down event is sent, with coordinates given as fractions of the view's size: on a view
     * 200 px wide, x 0.3 lands at 60 px. The event is recycled once dispatch returns.
     */
    private static void touch(View view, float x, float y) {
        MotionEvent down = MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(),
                MotionEvent.ACTION_DOWN, view.getWidth() * x, view.getHeight() * y, 0);
        view.dispatchTouchEvent(down);
        down.recycle();
    }

    @Test
    public void cornersTouchedOnAPhotoAreKeptInItsRow() throws Exception {
        AppHarness.enterLogin("demo", "nina", "nina-pass-9");
        AppHarness.next(30_000);
        Activity review = AppHarness.captureDemoSet(AppHarness.visitFirstStore());
        RecyclerView thumbnails = review.findViewById(R.id.image_preview_rv);
        AppHarness.row(thumbnails, 0).itemView.performClick();
        Activity editor = AppHarness.next(10_000);
        assertEquals(ImagePolygonActivity.class, editor.getClass());
        View photo = editor.findViewById(R.id.image_iv);
        // Three distinct touches give the three corners the saved polygon must have.
        touch(photo, 0.3f, 0.45f);
        touch(photo, 0.7f, 0.45f);
        touch(photo, 0.5f, 0.55f);
        AppHarness.screenshot(editor, "area_of_interest");
        editor.findViewById(R.id.save_iv).performClick();
        assertEquals("Saved your area of interest", ShadowToast.getTextOfLatestToast());
        // Ordering by _id makes the first row the earliest inserted one.
        try (Cursor row = DatabaseWrapper.getReadableDatabase().rawQuery("SELECT polygon FROM image_table ORDER BY _id", null)) {
            assertTrue(row.moveToFirst());
            String polygon = row.getString(0);
            // The pattern accepts one array holding exactly three {"x":n,"y":n} objects with
            // non-negative whole numbers and no spaces. The polygon text is the failure message.
            assertTrue(polygon, polygon.matches("\\[\\[(\\{\"x\":\\d+,\"y\":\\d+\\},?){3}\\]\\]"));
        }
    }
}
