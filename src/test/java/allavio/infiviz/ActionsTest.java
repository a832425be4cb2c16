/*
 * Checks a full action flow end to end under Robolectric against the stub server. It uploads
 * client demo's session as dana, delivers the results, opens the action screen, sends one evidence
 * photo, and shows that a reason with sub-reasons is refused until one is picked. It then picks
 * "Sold out", adds a photo and submits, and checks that the server holds one answer and two
 * photos. Every wait goes through AppHarness, which runs the main looper and the services the app
 * started.
 */
package allavio.infiviz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import com.allavio.commonui.databinding.BottomBtnBinding;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import allavio.infiviz.actionflow.ActionActivity;
import allavio.stub.server.StubServer;

/**
 * The results raise an action (a SKU missing from the shelf). The user sends the session's
 * evidence photos, answers the action with a reason and its sub-reason, adds a photo to it and
 * submits; the server holds the answer and both photos. A reason whose sub-reason is left empty is
 * refused.
 */
@RunWith(RobolectricTestRunner.class)
public class ActionsTest {
    /**
     * Runs once for the class, so every test here shares one server.
     */
    @BeforeClass
    public static void server() {
        AppHarness.startServer();
    }

    @Test
    public void answeredActionAndEvidenceReachTheServer() throws Exception {
        // Returns the review screen once the upload has reached the server.
        Activity preview = AppHarness.uploadDemoSession();
        // Delivers the pushes through which the server's results reach the app; the actions button
        // depends on them.
        FirebaseHost.deliverPushes();
        View actions = preview.findViewById(R.id.view_action_btn);
        AppHarness.waitFor(() -> actions.getVisibility() == View.VISIBLE, 20_000);
        actions.performClick();
        // AppHarness.next returns the activity that the click started.
        Activity kpis = AppHarness.next(20_000);
        assertEquals(ActionActivity.class, kpis.getClass());
        RecyclerView buckets = kpis.findViewById(R.id.rvItemsList);
        AppHarness.waitFor(() -> buckets.findViewHolderForAdapterPosition(0) != null, 20_000);

        // The session's evidence photos: the camera first, then the evidence screen sends them.
        kpis.findViewById(R.id.evidence_btn).performClick();
        Activity evidenceCamera = AppHarness.next(20_000);
        // The camera cannot be used here, so the demo set supplies the photos; returnResult then
        // hands the camera's result to kpis, because the harness does not deliver results itself.
        AppHarness.pickDemoSet(evidenceCamera);
        AppHarness.returnResult(kpis, evidenceCamera);
        AppHarness.run(1_000);
        kpis.findViewById(R.id.upload_btn).performClick();
        // Started services are run on each poll, since Robolectric only records them. The loop
        // ends when the server holds one evidence photo and the uploading button has gone.
        AppHarness.waitFor(() -> {
            AppHarness.runStartedServices();
            return evidenceHeld() == 1 && !kpis.findViewById(R.id.uploading_btn).isShown();
        }, 30_000);
        // Back from the evidence screen to the action list in the same activity. The list view is
        // looked up again on each poll, since it may be absent while the screen changes.
        kpis.onBackPressed();
        AppHarness.waitFor(() -> {
            RecyclerView list = kpis.findViewById(R.id.rvItemsList);
            return list != null && list.findViewHolderForAdapterPosition(0) != null;
        }, 20_000);

        RecyclerView kpiList = kpis.findViewById(R.id.rvItemsList);
        ((ViewGroup) kpiList.findViewHolderForAdapterPosition(0).itemView).getChildAt(0).performClick();
        AppHarness.waitFor(() -> AppHarness.findText(kpis.getWindow().getDecorView(), "Out of stock in the store") != null, 20_000);
        View screen = kpis.getWindow().getDecorView();
        // Submit is an included layout; its binding's button takes the click.
        View submit = ((BottomBtnBinding) DataBindingUtil.getBinding(kpis.findViewById(R.id.submit_btn))).button;

        // A reason that has sub-reasons, none chosen: refused
        AppHarness.tapText(screen, "Out of stock in the store");
        submit.performClick();
        AppHarness.run(1_000);
        TextView action = kpis.findViewById(R.id.title);
        // Submit stays on screen and the title asks for a reason, so nothing was sent. The actual
        // title is the assertion's message.
        assertTrue(action.getText().toString(), action.getText().toString().endsWith("Select reason"));
        assertTrue(AppHarness.texts(screen).contains("Submit"));

        kpis.findViewById(R.id.spinnerTextView).performClick();
        AppHarness.run(500);
        AlertDialog chooser = (AlertDialog) ShadowDialog.getLatestDialog();
        ListView options = chooser.getListView();
        // The item at index 1 is "Sold out", as the assertion after the confirm checks.
        options.performItemClick(options.getChildAt(1), 1, options.getItemIdAtPosition(1)); // Sold out
        chooser.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppHarness.run(500);
        assertEquals("Sold out", ((TextView) kpis.findViewById(R.id.spinnerTextView)).getText().toString());

        kpis.findViewById(R.id.add_image_card).performClick();
        Activity camera = AppHarness.next(20_000);
        AppHarness.pickDemoSet(camera);
        AppHarness.returnResult(kpis, camera);
        submit.performClick();
        // The answers go up, then the evidence photo; the action then reads as submitted.
        View submitted = ((BottomBtnBinding) DataBindingUtil.getBinding(kpis.findViewById(R.id.submitted_btn))).button;
        AppHarness.waitFor(() -> {
            AppHarness.runStartedServices();
            return submitted.isShown();
        }, 30_000);
        // The evidence photo from earlier plus the photo added to the action.
        assertEquals(2, evidenceHeld());
        // The last action upload that the stub server holds for client demo and user dana.
        JsonObject answers = JsonParser.parseString(StubServer.latestActions("demo", "dana")).getAsJsonObject().getAsJsonObject("answers");
        assertEquals(1, answers.size());
        JsonObject answer = answers.entrySet().iterator().next().getValue().getAsJsonObject();
        // One answer, with reason R2 and exactly one sub-reason, R2b, which is the one chosen as
        // "Sold out".
        assertEquals("R2", answer.get("id").getAsString());
        assertEquals("[\"R2b\"]", answer.get("reasons").toString());
    }

    private static int evidenceHeld() {
        // The number of evidence photos the server holds in that upload.
        return JsonParser.parseString(StubServer.latestActions("demo", "dana")).getAsJsonObject().get("evidence").getAsInt();
    }
}
