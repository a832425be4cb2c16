package allavio.infiviz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import com.allavio.commonui.databinding.BottomBtnBinding;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import allavio.infiviz.starttour.createSession.adapters.TabAdapter;
import allavio.stub.server.StubServer;

/**
 * Job 18: lena's config turns store-level actions on. Once her session is processed, the store
 * screen offers them: a KPI's actions wait for its accuracy check; a SKU checked there comes to
 * the pricing screen as a wrong label with its reason; Submit with a SKU left unanswered is
 * refused, here and on the OSA pages, and once all are answered the server holds the answers.
 */
@RunWith(RobolectricTestRunner.class)
public class StoreLevelActionsTest {
    @BeforeClass
    public static void server() {
        AppHarness.startServer();
    }

    @Test
    public void accuracyCheckThenPricingReachTheServer() throws Exception {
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
        AppHarness.kpiRow(actions, "On-shelf availability").findViewById(R.id.lbl_check_accuracy).performClick();
        AppHarness.waitFor(() -> actions.findViewById(R.id.recycler_accuracy) != null, 10_000);
        actions.findViewById(R.id.submit_btn).performClick();
        actions.findViewById(R.id.backBtn).performClick();
        AppHarness.run(1_000);
        AppHarness.kpiRow(actions, "On-shelf availability").findViewById(R.id.btn_take_actions).performClick();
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

        JsonObject answers = JsonParser.parseString(StubServer.latestActions("demo", "lena")).getAsJsonObject().getAsJsonObject("answers");
        assertEquals("{\"id\":\"1\",\"reasons\":[]}", answers.get("311902").toString());
        assertEquals("{\"id\":\"4\",\"reasons\":[\"41\"]}", answers.get("321901").toString());
        assertEquals("3", answers.getAsJsonObject("321903").get("id").getAsString());
    }
}
