package allavio.infiviz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.widget.TextView;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import javax.imageio.ImageIO;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import allavio.infiviz.compression.ModifiedImageCompressor;
import allavio.infiviz.database.DatabaseWrapper;
import allavio.infiviz.helperIntentModels.ImageDetails;
import allavio.infiviz.image.ImagePreviewActivity;
import allavio.infiviz.image.adapters.ImagePreviewAdapter;
import allavio.stub.server.StubServer;

/**
 * The user takes photos of a shelf with the camera (client demo: the four-direction
 * order, the next photo's side picked after each one); they reach the review screen in order, each
 * with its side. A photo retaken from the review's gallery takes that photo's place, and is the one
 * uploaded.
 */
@RunWith(RobolectricTestRunner.class)
public class CaptureTest {
    @BeforeClass
    public static void server() {
        AppHarness.startServer();
    }

    static byte[] shelf(float hue) throws Exception {
        return shelf(hue, 320, 180);
    }

    static byte[] shelf(float hue, int width, int height) throws Exception {
        BufferedImage img = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        g.setColor(Color.getHSBColor(hue, 0.6f, 0.8f));
        g.fillRect(0, 0, width, height);
        g.setColor(Color.DARK_GRAY);
        for (int i = 0; i < 20; i++) g.fillRect(8 + i * 15, 40, 6, 60);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "jpg", out);
        return out.toByteArray();
    }

    @Test
    public void photosTakenReachTheReviewWithTheirSides() throws Exception {
        AppHarness.enterLogin("demo", "dana", "dana-pass-3");
        AppHarness.next(30_000);
        Activity store = AppHarness.visitFirstStore();
        PhoneCamera.show(shelf(0.1f));
        PhoneCamera.show(shelf(0.4f));
        Activity shooting = AppHarness.startTask(store);
        AppHarness.run(1_000);
        shooting.findViewById(R.id.capture_iv).performClick();
        TextView taken = shooting.findViewById(R.id.photo_count_tv);
        AppHarness.waitFor(() -> "1".contentEquals(taken.getText()), 10_000);
        // Before the next photo the user picks its side: the shelf goes on to the right.
        shooting.findViewById(R.id.capture_iv).performClick();
        AppHarness.run(500);
        assertEquals("1", taken.getText().toString());
        shooting.findViewById(R.id.right_iv).performClick();
        shooting.findViewById(R.id.capture_iv).performClick();
        AppHarness.waitFor(() -> "2".contentEquals(taken.getText()), 10_000);
        shooting.findViewById(R.id.stop_layout).performClick();

        Activity review = AppHarness.next(20_000);
        assertEquals(ImagePreviewActivity.class, review.getClass());
        AppHarness.run(1_000);
        assertTrue(AppHarness.texts(review).contains("demo_shelf (2)"));
        List<String> sides = new ArrayList<>();
        try (Cursor photos = DatabaseWrapper.getReadableDatabase().rawQuery("SELECT direction, image_path FROM image_table ORDER BY _id", null)) {
            while (photos.moveToNext()) {
                sides.add(photos.getString(0));
                assertTrue(new File(Uri.parse(photos.getString(1)).getPath()).length() > 0);
            }
        }
        assertEquals(List.of("", "RIGHT"), sides);

        // Retake: the first photo, opened from the review, is taken again and takes its place.
        RecyclerView thumbnails = review.findViewById(R.id.image_preview_rv);
        String first = ((ImagePreviewAdapter) thumbnails.getAdapter()).getmImageDirectionList().get(0).getImageUri();
        retakeFirst(review, 0.8f);
        List<ImageDetails> shown = ((ImagePreviewAdapter) thumbnails.getAdapter()).getmImageDirectionList();
        assertEquals(2, shown.size());
        assertTrue(first + " " + shown.get(0).getImageUri(), !first.equals(shown.get(0).getImageUri()));
        assertTrue(new File(Uri.parse(shown.get(0).getImageUri()).getPath()).length() > 0);

        // Upload sends the retaken photo in the first one's place, and not the old one.
        AppHarness.upload(review);
        List<List<byte[]>> sessions = StubServer.sessionPhotos("demo", "dana");
        List<byte[]> held = sessions.get(sessions.size() - 1);
        assertEquals(2, held.size());
        assertEquals(0.8f, hue(held.get(0)), 0.03f);
        assertEquals(0.4f, hue(held.get(1)), 0.03f);
    }

    /**
     * Before upload ApiWrapper shrinks each photo to the client's bounds (the seed's image_width x
     * image_height, 1280 x 960). A landscape photo larger than them comes out within them, with its
     * aspect kept. (The compressor is called as ApiWrapper calls it: a second capture-and-upload
     * run in this class's app does not get its store list.)
     */
    @Test
    public void landscapePhotoIsCompressedWithinTheClientsBounds() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        File photo = new File(app.getFilesDir(), "landscape.jpg");
        Files.write(photo.toPath(), shelf(0.1f, 2560, 1440));
        File sent = new ModifiedImageCompressor(app).getCompressBitmapFile(photo, false, 1280, 960, photo.getName());
        BufferedImage held = ImageIO.read(sent);
        String got = held.getWidth() + "x" + held.getHeight();
        assertTrue(got, held.getWidth() <= 1280 && held.getHeight() <= 960);
        assertEquals(got, 2560 / 1440f, held.getWidth() / (float) held.getHeight(), 0.01f);
    }

    /** Opens the review's first photo in the gallery, retakes it (a shelf of the given hue) and goes back to the review. */
    static void retakeFirst(Activity review, float hue) throws Exception {
        RecyclerView thumbnails = review.findViewById(R.id.image_preview_rv);
        AppHarness.row(thumbnails, 0).itemView.performClick();
        Activity gallery = AppHarness.next(10_000);
        PhoneCamera.show(shelf(hue));
        gallery.findViewById(R.id.retake_layout).performClick();
        Activity retake = AppHarness.next(10_000);
        AppHarness.run(1_000);
        retake.findViewById(R.id.capture_iv).performClick();
        AppHarness.waitFor(retake::isFinishing, 10_000);
        AppHarness.returnResult(gallery, retake);
        gallery.onBackPressed();
        AppHarness.returnResult(review, gallery);
    }

    /** The hue of a photo's background (its top-left corner). */
    static float hue(byte[] jpeg) throws Exception {
        Color c = new Color(ImageIO.read(new java.io.ByteArrayInputStream(jpeg)).getRGB(2, 2));
        return Color.RGBtoHSB(c.getRed(), c.getGreen(), c.getBlue(), null)[0];
    }
}
