package allavio.infiviz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.database.Cursor;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import allavio.infiviz.database.DatabaseWrapper;
import allavio.infiviz.surveyquestionnaire.data.model.SurveyAnswered;
import allavio.stub.server.StubServer;

/**
 * The existing survey flow: demo's chiller task at store DEMO-003 (questionnaire on) asks
 * its questions after every photo. zoe's Save with the required question empty is refused; each
 * photo's answers are stored with it, the review's survey button edits them, and the session's
 * upload sends them with each photo's id.
 */
@RunWith(RobolectricTestRunner.class)
public class CaptureSurveyTest {
    @BeforeClass
    public static void server() {
        AppHarness.startServer();
    }

    @Test
    public void questionsAfterEachPhotoAreStoredEditedAndUploaded() throws Exception {
        Activity camera = chillerCamera(() -> DatabaseWrapper.isShowAfterEveryPhoto("DEMO-003", "DEMO-003/T-DEMO-CHL"));

        camera.findViewById(R.id.capture_iv).performClick();
        Dialog first = popup(null);
        first.findViewById(R.id.saveBtn).performClick();
        AppHarness.run(500);
        assertTrue(first.isShowing());
        RecyclerView questions = first.findViewById(R.id.questionsRecycler);
        TextView door = AppHarness.row(questions, 0).itemView.findViewById(R.id.question_text_view);
        assertEquals("Is the chiller door closed?*Required", door.getText().toString());
        answer(AppHarness.row(questions, 0).itemView, 0);
        first.findViewById(R.id.saveBtn).performClick();
        assertFalse(first.isShowing());

        camera.findViewById(R.id.right_iv).performClick();
        camera.findViewById(R.id.capture_iv).performClick();
        Dialog second = popup(first);
        answer(AppHarness.row(second.findViewById(R.id.questionsRecycler), 0).itemView, 1);
        second.findViewById(R.id.saveBtn).performClick();
        camera.findViewById(R.id.stop_layout).performClick();
        Activity review = AppHarness.next(20_000);
        AppHarness.waitFor(() -> doorAnswers().size() == 2, 10_000);
        assertEquals(List.of(511, 512), doorAnswers());

        // The review's survey button opens both photos' answers; the second door is closed after all.
        View edit = review.findViewById(R.id.edit_survey_btn);
        AppHarness.run(1_000);
        assertTrue(edit.isShown());
        edit.performClick();
        Dialog both = popup(second);
        RecyclerView photos = both.findViewById(R.id.questionsRecycler);
        assertEquals(2, photos.getAdapter().getItemCount());
        photos.scrollToPosition(1);
        RecyclerView secondPhoto = AppHarness.row(photos, 1).itemView.findViewById(R.id.questionAnswerRecycler);
        answer(AppHarness.row(secondPhoto, 0).itemView, 0);
        both.findViewById(R.id.saveBtn).performClick();
        assertFalse(both.isShowing());
        assertEquals(List.of(511, 511), doorAnswers());

        AppHarness.upload(review);
        AppHarness.waitFor(() -> {
            AppHarness.runStartedServices();
            return StubServer.surveys("demo", "zoe").contains("question_answers");
        }, 20_000);
        String held = StubServer.surveys("demo", "zoe");
        assertTrue(held, held.contains("{\"question_id\":51,\"answerOptions\":[{\"id\":511,"));
        assertFalse(held, held.contains("{\"id\":512,"));
        try (Cursor photo = DatabaseWrapper.getReadableDatabase().rawQuery("SELECT backend_id FROM image_table ORDER BY _id", null)) {
            while (photo.moveToNext()) {
                assertTrue(held, photo.getLong(0) > 0 && held.contains("\"photo_id\":\"" + photo.getLong(0) + "\""));
            }
        }
    }

    /**
     * zoe's camera on demo's chiller task at DEMO-003, once the store's survey format (as the given
     * check reads it) has arrived; two shelves (hues 0.1 and 0.5) before the lens.
     */
    static Activity chillerCamera(java.util.function.BooleanSupplier surveyFormat) throws Exception {
        AppHarness.enterLogin("demo", "zoe", "zoe-pass-10");
        AppHarness.next(30_000);
        Activity store = AppHarness.visitFirstStore();
        View chiller = AppHarness.row(store.findViewById(R.id.action_item_rv), 1).itemView;
        assertTrue(AppHarness.texts(chiller).contains("Demo chiller"));
        AppHarness.waitFor(surveyFormat, 20_000);
        PhoneCamera.show(CaptureTest.shelf(0.1f));
        PhoneCamera.show(CaptureTest.shelf(0.5f));
        Activity camera = AppHarness.startTask(store, chiller.findViewById(R.id.start_tv));
        AppHarness.run(1_000);
        return camera;
    }

    /** The questionnaire popup once it shows (a new one, not the given one). */
    static Dialog popup(Dialog before) throws Exception {
        AppHarness.waitFor(() -> ShadowDialog.getLatestDialog() != before && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.questionsRecycler) != null, 10_000);
        return ShadowDialog.getLatestDialog();
    }

    static void answer(View question, int option) {
        ((ViewGroup) question.findViewById(R.id.optionsGroup)).getChildAt(option).performClick();
    }

    /** The door answer stored for each photo, in the photos' order. */
    private static List<Integer> doorAnswers() {
        List<Integer> answers = new ArrayList<>();
        try (Cursor photo = DatabaseWrapper.getReadableDatabase().rawQuery("SELECT group_id, image_path FROM image_table ORDER BY _id", null)) {
            while (photo.moveToNext()) {
                for (SurveyAnswered answered : DatabaseWrapper.getSurveyAnswer(photo.getInt(0))) {
                    if (photo.getString(1).equals(answered.getImageUri())) {
                        answers.add(answered.getSurveyQuestionAndAnswers().get(0).getSurveyAnswered().get(0).getAnswerId());
                    }
                }
            }
        }
        return answers;
    }
}
