package allavio.infiviz;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.RectF;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import allavio.infiviz.uiUtils.RectView;
import allavio.stub.server.StubServer;

/**
 * Job 19: perfect shelving, a store-level KPI of lena's. After its accuracy check the user opens
 * the category; each SKU has a box on the photo, and a box tapped opens the SKU's actions in the
 * bottom sheet. Submit is refused while a SKU is unanswered; once both are answered (one with a
 * reason) the server holds both answers.
 */
@RunWith(RobolectricTestRunner.class)
public class PerfectShelvingTest {
    @BeforeClass
    public static void server() {
        AppHarness.startServer();
    }

    @Test
    public void boxOnThePhotoAndActionsTabAnswersReachTheServer() throws Exception {
        Activity actions = AppHarness.openStoreLevelActions();
        AppHarness.kpiRow(actions, "Perfect shelving").findViewById(R.id.lbl_check_accuracy).performClick();
        AppHarness.waitFor(() -> actions.findViewById(R.id.recycler_accuracy) != null, 10_000);
        actions.findViewById(R.id.submit_btn).performClick();
        actions.findViewById(R.id.backBtn).performClick();
        AppHarness.run(1_000);
        AppHarness.kpiRow(actions, "Perfect shelving").findViewById(R.id.btn_take_actions).performClick();
        AppHarness.run(1_000);
        RecyclerView categories = (RecyclerView) ((ViewGroup) actions.findViewById(R.id.top_bar).getParent()).getChildAt(1);
        ((ViewGroup) AppHarness.row(categories, 0).itemView).getChildAt(0).performClick();

        // The photo with a box for each SKU: a box tapped opens its actions in the bottom sheet.
        AppHarness.waitFor(() -> actions.findViewById(R.id.image_container) != null, 10_000);
        View photo = actions.findViewById(R.id.image_container);
        AppHarness.waitFor(() -> ReflectionHelpers.getField(photo, "rectViews") != null, 10_000);
        Dialog sheet = tapBox(photo, 0);
        AppHarness.findText(sheet.getWindow().getDecorView(), "Put in its place").performClick();
        sheet.findViewById(R.id.close_btn).performClick();
        AppHarness.run(500);

        View submit = actions.findViewById(R.id.submit_btn);
        submit.performClick();
        AppHarness.run(500);
        assertEquals("Please answer all actions to submit", ShadowToast.getTextOfLatestToast());

        sheet = tapBox(photo, 1);
        AppHarness.findText(sheet.getWindow().getDecorView(), "Could not move").performClick();
        AppHarness.run(500);
        AlertDialog why = (AlertDialog) ShadowDialog.getLatestDialog();
        ListView reasons = why.getListView();
        reasons.performItemClick(reasons.getChildAt(0), 0, reasons.getItemIdAtPosition(0)); // No room on the shelf
        why.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        sheet.findViewById(R.id.close_btn).performClick();
        AppHarness.run(500);
        submit.performClick();
        AppHarness.waitFor(() -> actions.findViewById(R.id.submitted_btn).isShown(), 20_000);

        JsonObject answers = JsonParser.parseString(StubServer.latestActions("demo", "lena")).getAsJsonObject().getAsJsonObject("answers");
        assertEquals(2, answers.size());
        int moved = 0, notMoved = 0;
        for (var answer : answers.entrySet()) {
            JsonObject a = answer.getValue().getAsJsonObject();
            if (a.get("id").getAsString().equals("5")) moved++;
            if (a.toString().equals("{\"id\":\"6\",\"reasons\":[\"61\"]}")) notMoved++;
        }
        assertEquals(1, moved);
        assertEquals(1, notMoved);
    }

    @SuppressWarnings("unchecked")
    private static Dialog tapBox(View photo, int index) throws Exception {
        RectF box = ((List<RectView>) ReflectionHelpers.getField(photo, "rectViews")).get(index).getRect();
        long now = SystemClock.uptimeMillis();
        photo.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, box.centerX(), box.centerY(), 0));
        photo.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, box.centerX(), box.centerY(), 0));
        AppHarness.run(1_000);
        return ShadowDialog.getLatestDialog();
    }
}
