/*
 * Turns on the Stop survey, captures two chiller photos, answers each photo's questions, retakes
 * the first photo, uploads, and then matches the server's answers against the local photo rows.
 * The pairing comes from two sources. The uploaded JSON maps each question 51 answer's option id
 * to its photo_id. image_table gives backend_id in _id order, so the first row is the first photo.
 */
package allavio.infiviz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.database.Cursor;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import allavio.infiviz.database.DatabaseWrapper;
import allavio.stub.server.StubServer;

/**
 * Demo's chiller task asks its questions per photo at Stop. zoe answers them for
 * two photos and retakes the first on the review: the upload sends each photo's answers under its
 * own server id, the retaken photo's included.
 */
@RunWith(RobolectricTestRunner.class)
public class RetakeSurveyTest {
    @BeforeClass
    public static void server() {
        // The Stop survey is switched on before the server starts.
        StubServer.askSurveyAtStop(true);
        AppHarness.startServer();
    }

    @Test
    public void retakenPhotoKeepsItsAnswers() throws Exception {
        // The condition passed checks that store DEMO-003's chiller task asks its questions per
        // photo.
        Activity camera = CaptureSurveyTest.chillerCamera(() -> DatabaseWrapper.isShowPerPhoto("DEMO-003", "DEMO-003/T-DEMO-CHL"));
        TextView taken = camera.findViewById(R.id.photo_count_tv);
        camera.findViewById(R.id.capture_iv).performClick();
        // Waits for the counter to read 1, so the second capture only begins after the first is
        // counted.
        AppHarness.waitFor(() -> "1".contentEquals(taken.getText()), 10_000);
        camera.findViewById(R.id.right_iv).performClick();
        camera.findViewById(R.id.capture_iv).performClick();
        AppHarness.waitFor(() -> "2".contentEquals(taken.getText()), 10_000);
        camera.findViewById(R.id.stop_layout).performClick();

        // Stop asks for each photo's answers: the first photo's door closed (511), the second's open (512).
        Dialog atStop = CaptureSurveyTest.popup(null);
        RecyclerView photos = atStop.findViewById(R.id.questionsRecycler);
        // Each row is scrolled to first, so its view holder exists when row reads it.
        for (int i = 0; i < 2; i++) {
            photos.scrollToPosition(i);
            RecyclerView questions = AppHarness.row(photos, i).itemView.findViewById(R.id.questionAnswerRecycler);
            // The index i picks the answer for that photo.
            CaptureSurveyTest.answer(AppHarness.row(questions, 0).itemView, i);
        }
        atStop.findViewById(R.id.saveBtn).performClick();
        // A complete save closes the dialog at once.
        assertFalse(atStop.isShowing());
        Activity review = AppHarness.next(20_000);

        CaptureTest.retakeFirst(review, 0.8f);

        AppHarness.upload(review);
        AppHarness.waitFor(() -> {
            AppHarness.runStartedServices();
            return StubServer.surveys("demo", "zoe").contains("question_answers");
        }, 20_000);
        // The door answers as the server holds them, each with the server id of its photo.
        String held = StubServer.surveys("demo", "zoe");
        Map<Long, Long> photoOfAnswer = new HashMap<>();
        // Only the first questionnaire's answers are read, and only those for question 51 are
        // kept.
        for (JsonElement answered : JsonParser.parseString(held).getAsJsonObject().getAsJsonArray("questionnaires")
                .get(0).getAsJsonObject().getAsJsonArray("question_answers")) {
            JsonObject door = answered.getAsJsonObject();
            if (door.get("question_id").getAsInt() == 51) {
                // The key is the first chosen option id and the value is the photo_id. A repeated
                // option id would overwrite the earlier entry.
                photoOfAnswer.put(door.getAsJsonArray("answerOptions").get(0).getAsJsonObject().get("id").getAsLong(), door.get("photo_id").getAsLong());
            }
        }
        List<Long> photoIds = new ArrayList<>();
        // ORDER BY _id lists the photos in capture order, and try-with-resources closes the
        // cursor.
        try (Cursor photo = DatabaseWrapper.getReadableDatabase().rawQuery("SELECT backend_id FROM image_table ORDER BY _id", null)) {
            while (photo.moveToNext()) {
                photoIds.add(photo.getLong(0));
            }
        }
        // Map equality ignores order but requires exactly these two entries.
        assertEquals(held, Map.of(511L, photoIds.get(0), 512L, photoIds.get(1)), photoOfAnswer);
        // A positive backend_id shows that each photo, the retaken one included, got a server id.
        assertTrue(held, photoIds.get(0) > 0 && photoIds.get(1) > 0);
    }
}
