/*
 * Drives the app under Robolectric through AppHarness against the StubServer, then checks both the
 * dialog's own text and the JSON the stub server received. The order of steps matters. The
 * questionnaire dialog must be showing before its rows are read. The refused save must leave that
 * dialog open. The upload only finishes once the services it starts are run by hand inside the
 * wait loop.
 */
package allavio.infiviz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import allavio.infiviz.starttour.session.SessionActivity;
import allavio.stub.server.StubServer;

/**
 * acme's beverage survey at store ACME-003 is a questionnaire without photos. kiran picks
 * one answer, ticks two, and saves with the required text answer empty: the save is refused and
 * the question marked required. With the text filled in the session opens, and its Upload sends
 * the answers to the server.
 */
@RunWith(RobolectricTestRunner.class)
public class QuestionnaireTest {
    /**
     * The stub server is started once for the whole class, before any test.
     */
    @BeforeClass
    public static void server() {
        AppHarness.startServer();
    }

    @Test
    public void answersAreCheckedSavedAndUploaded() throws Exception {
        AppHarness.logIn("kiran", "kiran-pass-6");
        Activity store = AppHarness.visitStore(1);
        RecyclerView tasks = store.findViewById(R.id.action_item_rv);
        // Row 2 of the store's task list is checked to be the survey before it is clicked, so a
        // wrong row fails here.
        assertTrue(AppHarness.texts(AppHarness.row(tasks, 2).itemView).contains("Beverage survey"));
        AppHarness.row(tasks, 2).itemView.findViewById(R.id.start_tv).performClick();
        // Waits up to 10 s for a dialog that is showing and also contains questionsRecycler, since
        // some other dialog may be the latest one first.
        AppHarness.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.questionsRecycler) != null, 10_000);
        Dialog questionnaire = ShadowDialog.getLatestDialog();
        RecyclerView questions = questionnaire.findViewById(R.id.questionsRecycler);

        ((ViewGroup) AppHarness.row(questions, 0).itemView.findViewById(R.id.optionsGroup)).getChildAt(0).performClick();
        // The second question's optionsGroup holds checkable choices, so clicking children 0 and 1
        // ticks both.
        ViewGroup promotions = AppHarness.row(questions, 1).itemView.findViewById(R.id.optionsGroup);
        promotions.getChildAt(0).performClick();
        promotions.getChildAt(1).performClick();
        questionnaire.findViewById(R.id.saveBtn).performClick();
        // Lets queued work settle for 500 ms, so the check that the dialog is still showing sees
        // the refused save.
        AppHarness.run(500);
        assertTrue(questionnaire.isShowing());
        TextView remarks = AppHarness.row(questions, 2).itemView.findViewById(R.id.question_text_view);
        // The required marker is joined straight onto the question text with no separator, so the
        // whole string is compared.
        assertEquals("What needs fixing on the shelf?*Required", remarks.getText().toString());

        ((EditText) AppHarness.row(questions, 2).itemView.findViewById(R.id.optionsGroup)).setText("Price labels missing");
        questionnaire.findViewById(R.id.saveBtn).performClick();
        Activity session = AppHarness.next(10_000);
        assertEquals(SessionActivity.class, session.getClass());
        AppHarness.waitFor(() -> session.findViewById(R.id.upload_btn).isShown(), 10_000);
        session.findViewById(R.id.upload_btn).performClick();
        // Services started by Upload are run on every poll, for up to 20 s, until the survey the
        // server holds contains question_answers.
        AppHarness.waitFor(() -> {
            AppHarness.runStartedServices();
            return StubServer.surveys("acme", "kiran").contains("question_answers");
        }, 20_000);
        String held = StubServer.surveys("acme", "kiran");
        // The held JSON is the failure message. Question 1 carries option 11, and question 2 lists
        // option 21 before option 22.
        assertTrue(held, held.contains("{\"question_id\":1,\"answerOptions\":[{\"id\":11,"));
        assertTrue(held, held.contains("{\"question_id\":2,\"answerOptions\":[{\"id\":21,\"name\":\"poster\",\"title\":\"Poster\",\"description\":\"Poster\"},{\"id\":22,"));
        // The typed text answer is sent in the description field.
        assertTrue(held, held.contains("\"description\":\"Price labels missing\""));
    }
}
