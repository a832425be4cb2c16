/*
 * Walks a session without a task from the Summary's add button through store choice, demo-set
 * capture and upload, then checks what the stub server holds. Start must first be refused while no
 * store is chosen. The picker is then filtered by search down to one store, and its result is
 * handed back to the create screen by hand. Native graphics mode and the fixed phone qualifier
 * give the screenshots real pixels at a phone's size.
 */
package allavio.infiviz;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.widget.Button;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import allavio.infiviz.camera.activity.CameraActivity;
import allavio.infiviz.starttour.createSession.CreateSessionActivity;
import allavio.infiviz.starttour.store.StoreListActivity;
import allavio.infiviz.starttour.store.VisitStoreListKotlinActivity;
import allavio.stub.server.StubServer;

/**
 * From the Summary's add button: a session without a task, its store chosen in
 * the picker, its demo photos uploaded and held by the server. Screenshots of the create screen
 * and the picker on a phone go to target/screenshots/.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-mdpi")
public class CreateSessionTest {
    @BeforeClass
    public static void server() {
        AppHarness.startServer();
    }

    @Test
    public void sessionFromSummaryIsUploaded() throws Exception {
        AppHarness.enterLogin("demo", "dana", "dana-pass-3");
        AppHarness.next(30_000);
        AppHarness.syncedStoreList();
        Activity summary = AppHarness.chooseMenu(AppHarness.running(VisitStoreListKotlinActivity.class), "Summary");
        summary.findViewById(R.id.create_session_fab).performClick();
        Activity create = AppHarness.next(20_000);
        assertEquals(CreateSessionActivity.class, create.getClass());
        create.findViewById(R.id.start_session_btn).performClick();
        // Starting with no store chosen must be refused, and this is checked through the text of
        // the latest toast.
        assertEquals("Please select a store", ShadowToast.getTextOfLatestToast());

        create.findViewById(R.id.store_name_btn).performClick();
        Activity picker = AppHarness.next(20_000);
        assertEquals(StoreListActivity.class, picker.getClass());
        RecyclerView stores = picker.findViewById(R.id.store_rv);
        AppHarness.row(stores, 2);
        AppHarness.screenshot(picker, "store-picker");
        ((EditText) picker.findViewById(R.id.search_box)).setText("mysuru");
        // The search filters the list after the text changes, so the test waits until exactly one
        // store remains; row 0 below is then the Mysuru store.
        AppHarness.waitFor(() -> stores.getAdapter().getItemCount() == 1, 10_000);
        AppHarness.row(stores, 0).itemView.performClick();
        // The picker's result is passed back to the create screen, which must then show the chosen
        // store's name on its button.
        AppHarness.returnResult(create, picker);
        assertEquals("Demo Store Mysuru", ((Button) create.findViewById(R.id.store_name_btn)).getText().toString());
        AppHarness.screenshot(create, "create-session");

        create.findViewById(R.id.start_session_btn).performClick();
        Activity camera = AppHarness.next(20_000);
        assertEquals(CameraActivity.class, camera.getClass());
        // The demo set's photos stand in for camera captures, giving the session two photos.
        AppHarness.pickDemoSet(camera);
        // Upload returns once the review shows the session processing.
        AppHarness.upload(AppHarness.next(20_000));
        // The server's latest results are parsed as JSON, and data.results_screen.images must hold
        // both photos; the whole data object is the failure message.
        JsonObject held = JsonParser.parseString(StubServer.latestResults("demo", "dana")).getAsJsonObject().getAsJsonObject("data");
        assertEquals(held.toString(), 2, held.getAsJsonObject("results_screen").getAsJsonArray("images").size());
    }
}
