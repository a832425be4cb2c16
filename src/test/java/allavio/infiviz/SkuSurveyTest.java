/*
 * Walks through SurveyActivity, SurveyReviewActivity and SurveyEditActivity, checking the review
 * list's texts after each change. It then syncs from the store list and checks the counts the stub
 * server holds. The edit screen's result is handed back to the review explicitly through
 * returnResult.
 */
package allavio.infiviz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.EditText;

import java.util.List;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import allavio.infiviz.survey.activities.SurveyActivity;
import allavio.infiviz.survey.activities.SurveyEditActivity;
import allavio.infiviz.survey.activities.SurveyReviewActivity;
import allavio.stub.server.StubServer;

/**
 * At a store with no tasks of its own (acme's kiosk) kiran starts the login's SKU survey,
 * counts two SKUs (the add button, a typed count), types a count into a third and clears it
 * (its count is then 0, not the cleared one), corrects one from the review's Edit and goes
 * back home; the store list's sync sends the counts to the server.
 */
@RunWith(RobolectricTestRunner.class)
public class SkuSurveyTest {
    @BeforeClass
    public static void server() {
        AppHarness.startServer();
    }

    @Test
    public void countedSkusReachTheServer() throws Exception {
        AppHarness.logIn("kiran", "kiran-pass-6");
        // Store index 0 is the kiosk with no tasks of its own.
        Activity store = AppHarness.visitStore(0);
        RecyclerView tasks = store.findViewById(R.id.action_item_rv);
        // Row 2 is matched by its raw key beverage_survey.
        assertTrue(AppHarness.texts(AppHarness.row(tasks, 2).itemView).contains("beverage_survey"));
        AppHarness.row(tasks, 2).itemView.findViewById(R.id.start_tv).performClick();
        Activity survey = AppHarness.next(20_000);
        assertEquals(SurveyActivity.class, survey.getClass());

        RecyclerView skus = survey.findViewById(R.id.sku_rv);
        // Two clicks on add give the first SKU a count of 2.
        AppHarness.row(skus, 0).itemView.findViewById(R.id.sku_add_iv).performClick();
        AppHarness.row(skus, 0).itemView.findViewById(R.id.sku_add_iv).performClick();
        ((EditText) AppHarness.row(skus, 1).itemView.findViewById(R.id.sku_count_et)).setText("5");
        EditText lemon = AppHarness.row(skus, 2).itemView.findViewById(R.id.sku_count_et);
        lemon.setText("3");
        // The third SKU is typed as 3 and then cleared, and the review below expects 0 for it.
        lemon.setText("");
        survey.findViewById(R.id.end_session_btn).performClick();
        Activity review = AppHarness.next(10_000);
        assertEquals(SurveyReviewActivity.class, review.getClass());
        // The review lists each count before its title, so the first six texts cover three SKUs.
        assertEquals(List.of("2", "Cola 500 ml", "5", "Cola 1 L", "0", "Lemon Soda 500 ml"), AppHarness.texts(review.findViewById(R.id.sku_preview_rv)).subList(0, 6));

        review.findViewById(R.id.edit_layout).performClick();
        Activity edit = AppHarness.next(10_000);
        assertEquals(SurveyEditActivity.class, edit.getClass());
        // Minus on the first SKU lowers it from 2 to 1.
        AppHarness.row(edit.findViewById(R.id.sku_rv), 0).itemView.findViewById(R.id.sku_minus_iv).performClick();
        edit.findViewById(R.id.save_btn).performClick();
        AppHarness.returnResult(review, edit);
        // Gives the review 300 ms to redraw with the returned counts.
        AppHarness.run(300);
        assertEquals(List.of("1", "Cola 500 ml", "5", "Cola 1 L"), AppHarness.texts(review.findViewById(R.id.sku_preview_rv)).subList(0, 4));

        review.findViewById(R.id.start_new_session_btn).performClick();
        Activity stores = AppHarness.backToStoreList(store);
        stores.findViewById(R.id.sync_layout).performClick();
        AppHarness.waitFor(() -> {
            AppHarness.runStartedServices();
            // Runs the started sync services on each poll until the held survey mentions cola_1l.
            return StubServer.surveys("acme", "kiran").contains("cola_1l");
        }, 20_000);
        String held = StubServer.surveys("acme", "kiran");
        // The counts arrive as a JSON string inside JSON, hence the escaped quotes. cola_500 now
        // holds the edited 1, and lemon_500 holds 0.
        assertTrue(held, held.contains("\\\"cola_500\\\":1,\\\"cola_1l\\\":5,\\\"lemon_500\\\":0"));
    }
}
