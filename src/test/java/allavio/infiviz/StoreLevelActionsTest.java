package allavio.infiviz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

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
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import com.allavio.commonui.databinding.BottomBtnBinding;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import allavio.infiviz.starttour.createSession.adapters.TabAdapter;
import allavio.infiviz.uiUtils.RectView;
import allavio.stub.server.StubServer;

/**
 * Lena's config turns store-level actions on. Once her session is processed, the
 * store screen offers them: a KPI's actions wait for its accuracy check; a SKU checked there comes
 * to the pricing screen as a wrong label with its reason; on pricing, the OSA pages and perfect
 * shelving (a SKU's box on the photo opens its actions in the bottom sheet, after a rotation too) Submit is refused
 * while a SKU is unanswered; once every KPI is answered the evidence photos are taken and sent,
 * and the server holds the answers and the photo.
 */
@RunWith(RobolectricTestRunner.class)
public class StoreLevelActionsTest {
    @BeforeClass
    public static void server() {
        AppHarness.startServer();
    }

    @Test
    public void actionsOfEachKpiAndTheEvidenceReachTheServer() throws Exception {
        Activity actions = AppHarness.openStoreLevelActions();

        View pricing = AppHarness.kpiRow(actions, "Pricing");
        pricing.findViewById(R.id.btn_take_actions).performClick();
        AppHarness.run(500);
        assertEquals("Please submit the accuracy check", ShadowToast.getTextOfLatestToast());
        assertNull(actions.findViewById(R.id.recycler_pricing));

        pricing.findViewById(R.id.lbl_check_accuracy).performClick();
        AppHarness.waitFor(() -> actions.findViewById(R.id.recycler_accuracy) != null, 10_000);
        RecyclerView accuracy = actions.findViewById(R.id.recycler_accuracy);
        AppHarness.row(accuracy, 1).itemView.findViewById(R.id.chb_sku).performClick(); // Demo Cola 300 ml
        actions.findViewById(R.id.submit_btn).performClick();
        AppHarness.run(500);
        actions.findViewById(R.id.backBtn).performClick();
        AppHarness.run(1_000);
        AppHarness.kpiRow(actions, "Pricing").findViewById(R.id.btn_take_actions).performClick();
        AppHarness.waitFor(() -> actions.findViewById(R.id.recycler_pricing) != null, 10_000);
        RecyclerView labels = actions.findViewById(R.id.recycler_pricing);
        View cola = AppHarness.row(labels, 1).itemView;
        assertTrue(AppHarness.texts(cola).contains("Label missing"));

        View submit = ((BottomBtnBinding) DataBindingUtil.getBinding(actions.findViewById(R.id.submit_btn))).button;
        submit.performClick();
        AppHarness.run(1_000);
        View water = AppHarness.row(labels, 2).itemView;
        assertTrue(AppHarness.texts(water).contains(" * Required"));
        AppHarness.findText(water, "Price label right").performClick();
        AppHarness.run(500);
        submit.performClick();
        View submitted = actions.findViewById(R.id.submitted_btn);
        AppHarness.waitFor(submitted::isShown, 20_000);
        // OSA: its pages follow the accuracy check; Submit is refused until the missing SKU is answered.
        actions.findViewById(R.id.backBtn).performClick();
        AppHarness.run(1_000);
        takeActionsAfterAccuracyCheck(actions, "On-shelf availability");
        AppHarness.waitFor(() -> actions.findViewById(R.id.viewPager) != null, 10_000);
        View osaSubmit = actions.findViewById(R.id.submit_btn);
        osaSubmit.performClick();
        AppHarness.run(500);
        assertEquals("Please answer all the actions", ShadowToast.getTextOfLatestToast());
        actions.findViewById(R.id.right_button).performClick(); // the page of SKUs placed
        AppHarness.run(500);
        ViewPager pages = actions.findViewById(R.id.viewPager);
        assertEquals("Place the SKU on the shelf", pages.getAdapter().getPageTitle(pages.getCurrentItem()).toString());
        RecyclerView placed = ((TabAdapter) pages.getAdapter()).getItem(pages.getCurrentItem()).requireView().findViewById(R.id.recycler_category);
        AppHarness.row(placed, 1).itemView.findViewById(R.id.chb_sku).performClick(); // Demo Juice 200 ml
        osaSubmit.performClick();
        AppHarness.waitFor(() -> actions.findViewById(R.id.submitted_btn).isShown(), 20_000);

        // Perfect shelving.
        actions.findViewById(R.id.backBtn).performClick();
        AppHarness.run(1_000);
        takeActionsAfterAccuracyCheck(actions, "Perfect shelving");
        AppHarness.run(1_000);
        RecyclerView categories = (RecyclerView) ((ViewGroup) actions.findViewById(R.id.top_bar).getParent()).getChildAt(1);
        ((ViewGroup) AppHarness.row(categories, 0).itemView).getChildAt(0).performClick();

        // The photo with a box for each SKU: a box tapped opens its actions in the bottom sheet.
        AppHarness.waitFor(() -> actions.findViewById(R.id.image_container) != null, 10_000);
        View photo = actions.findViewById(R.id.image_container);
        AppHarness.waitFor(() -> ReflectionHelpers.getField(photo, "rectViews") != null, 10_000);
        Dialog sheet = tapBox(photo, 0);
        // Rotation while the sheet shows: Android recreates the screen and its fragments; the sheet
        // comes back without its SKU and closes, and the box opens it again. The harness keeps the
        // screen's driver under the instance it started, actions.
        Activity shelving = AppHarness.controllerOf(actions).recreate().get();
        AppHarness.waitFor(() -> shelving.findViewById(R.id.image_container) != null
                && shelving.findViewById(R.id.image_container).isShown(), 10_000);
        View rotatedPhoto = shelving.findViewById(R.id.image_container);
        AppHarness.waitFor(() -> ReflectionHelpers.getField(rotatedPhoto, "rectViews") != null, 10_000);
        sheet = tapBox(rotatedPhoto, 0);
        AppHarness.findText(sheet.getWindow().getDecorView(), "Put in its place").performClick();
        sheet.findViewById(R.id.close_btn).performClick();
        AppHarness.run(500);

        View shelvingSubmit = shelving.findViewById(R.id.submit_btn);
        shelvingSubmit.performClick();
        AppHarness.run(500);
        assertEquals("Please answer all actions to submit", ShadowToast.getTextOfLatestToast());

        sheet = tapBox(rotatedPhoto, 1);
        AppHarness.findText(sheet.getWindow().getDecorView(), "Could not move").performClick();
        AppHarness.run(500);
        AlertDialog why = (AlertDialog) ShadowDialog.getLatestDialog();
        ListView reasons = why.getListView();
        reasons.performItemClick(reasons.getChildAt(0), 0, reasons.getItemIdAtPosition(0)); // No room on the shelf
        why.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        sheet.findViewById(R.id.close_btn).performClick();
        AppHarness.run(500);
        shelvingSubmit.performClick();
        AppHarness.waitFor(() -> shelving.findViewById(R.id.submitted_btn).isShown(), 20_000);

        // Evidence, once every KPI is answered: the camera (demo photos here) for the session, then Upload.
        shelving.findViewById(R.id.backBtn).performClick();
        AppHarness.run(500);
        shelving.findViewById(R.id.backBtn).performClick();
        AppHarness.run(1_000);
        View evidence = shelving.findViewById(R.id.evidence_btn);
        AppHarness.waitFor(evidence::isShown, 10_000);
        evidence.performClick();
        AppHarness.waitFor(() -> shelving.findViewById(R.id.recycler_evidence_category) != null, 10_000);
        AppHarness.row(shelving.findViewById(R.id.recycler_evidence_category), 0).itemView.findViewById(R.id.rl_header).performClick();
        Activity camera = AppHarness.next(20_000);
        AppHarness.pickDemoSet(camera);
        AppHarness.returnResult(shelving, camera);
        AppHarness.run(1_000);
        shelving.findViewById(R.id.upload_btn).performClick();
        AppHarness.waitFor(() -> {
            AppHarness.runStartedServices();
            return JsonParser.parseString(StubServer.latestActions("demo", "lena")).getAsJsonObject().get("evidence").getAsInt() == 1;
        }, 30_000);

        JsonObject answers = JsonParser.parseString(StubServer.latestActions("demo", "lena")).getAsJsonObject().getAsJsonObject("answers");
        assertEquals("{\"id\":\"1\",\"reasons\":[]}", answers.get("311902").toString());
        assertEquals("{\"id\":\"4\",\"reasons\":[\"41\"]}", answers.get("321901").toString());
        assertEquals("3", answers.getAsJsonObject("321903").get("id").getAsString());
        int moved = 0, notMoved = 0;
        for (String shelved : new String[]{"331901", "331903"}) {
            JsonObject a = answers.getAsJsonObject(shelved);
            if (a.get("id").getAsString().equals("5")) moved++;
            if (a.toString().equals("{\"id\":\"6\",\"reasons\":[\"61\"]}")) notMoved++;
        }
        assertEquals(1, moved);
        assertEquals(1, notMoved);

        // Rotation on the perfect-shelving photo: Android recreates the screen and restores its fragments.
        shelving.findViewById(R.id.backBtn).performClick();
        AppHarness.run(500);
        shelving.findViewById(R.id.backBtn).performClick();
        AppHarness.run(1_000);
        AppHarness.kpiRow(shelving, "Perfect shelving").findViewById(R.id.btn_take_actions).performClick();
        AppHarness.run(1_000);
        categories = (RecyclerView) ((ViewGroup) shelving.findViewById(R.id.top_bar).getParent()).getChildAt(1);
        ((ViewGroup) AppHarness.row(categories, 0).itemView).getChildAt(0).performClick();
        AppHarness.waitFor(() -> shelving.findViewById(R.id.image_container) != null, 10_000);
        Activity recreated = AppHarness.controllerOf(actions).recreate().get();
        AppHarness.waitFor(() -> recreated.findViewById(R.id.image_container) != null
                && recreated.findViewById(R.id.image_container).isShown(), 10_000);
    }

    /** Submits the KPI's accuracy check as it stands, then opens its actions. */
    private static void takeActionsAfterAccuracyCheck(Activity actions, String kpi) throws Exception {
        AppHarness.kpiRow(actions, kpi).findViewById(R.id.lbl_check_accuracy).performClick();
        AppHarness.waitFor(() -> actions.findViewById(R.id.recycler_accuracy) != null, 10_000);
        actions.findViewById(R.id.submit_btn).performClick();
        actions.findViewById(R.id.backBtn).performClick();
        AppHarness.run(1_000);
        AppHarness.kpiRow(actions, kpi).findViewById(R.id.btn_take_actions).performClick();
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
