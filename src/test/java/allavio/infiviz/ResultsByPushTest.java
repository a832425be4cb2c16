package allavio.infiviz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import allavio.infiviz.image.ImageResultActivityV3;
import allavio.stub.server.StubServer;

/**
 * Once the server has processed an uploaded session it pushes the result; the
 * review screen then offers the results, which show the SKUs found on the session's photos and
 * the analytics of the visit.
 */
@RunWith(RobolectricTestRunner.class)
public class ResultsByPushTest {
    @BeforeClass
    public static void server() {
        AppHarness.startServer();
    }

    @Test
    public void pushedResultShowsTheSessionsSkusAndAnalytics() throws Exception {
        Activity preview = AppHarness.uploadDemoSession();

        // The real-time result and the report
        assertEquals(2, FirebaseHost.deliverPushes());
        View viewResults = preview.findViewById(R.id.viewResultBtn);
        AppHarness.waitFor(() -> viewResults.getVisibility() == View.VISIBLE, 20_000);
        viewResults.performClick();
        Activity results = AppHarness.next(20_000);
        assertEquals(ImageResultActivityV3.class, results.getClass());
        // What the server computed for this session: the first photo's SKUs, the visit's facings and OSA.
        JsonObject computed = JsonParser.parseString(StubServer.latestResults("demo", "dana")).getAsJsonObject().getAsJsonObject("data");
        List<String> skus = new ArrayList<>();
        for (JsonElement sku : computed.getAsJsonObject("results_screen").getAsJsonArray("images").get(0).getAsJsonObject().getAsJsonArray("skus")) {
            JsonObject meta = sku.getAsJsonObject().getAsJsonObject("meta_data");
            skus.add(meta.get("brand").getAsString() + " · " + meta.get("title").getAsString() + " (" + meta.get("facings").getAsString() + ")");
        }
        AppHarness.waitFor(() -> AppHarness.texts(results).contains(String.join("\n", skus)), 20_000);

        results.findViewById(R.id.btn_analytics).performClick();
        JsonArray charts = computed.getAsJsonArray("analytics_screen");
        String facings = charts.get(0).getAsJsonObject().get("sub_heading_value").getAsString();
        AppHarness.waitFor(() -> AppHarness.texts(results).contains(facings), 20_000);
        List<String> analytics = AppHarness.texts(results);
        assertTrue(analytics.toString(), analytics.containsAll(List.of("Share of shelf",
                charts.get(1).getAsJsonObject().get("sub_heading_value").getAsString(), "Demo Water 500 ml")));
    }
}
