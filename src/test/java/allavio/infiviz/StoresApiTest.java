package allavio.infiviz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.app.Activity;

import java.util.concurrent.atomic.AtomicReference;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import allavio.infiviz.network.ApiWrapper;
import allavio.infiviz.network.callbacks.InfiCallback;
import allavio.infiviz.network.pojo.res.StoreResponse;
import retrofit2.Response;

/** The app's store download (ApiWrapper.storesApi) pages the logged-in user's stores from the server. */
@RunWith(RobolectricTestRunner.class)
public class StoresApiTest {
    @BeforeClass
    public static void server() {
        AppHarness.startServer();
    }

    private static Response<StoreResponse> page(Activity context, int page) throws InterruptedException {
        AtomicReference<Response<StoreResponse>> result = new AtomicReference<>();
        ApiWrapper.storesApi(context, page, new InfiCallback<StoreResponse>() {
            @Override
            protected void onResponse(Response<StoreResponse> response) {
                result.set(response);
            }
        });
        AppHarness.waitFor(() -> result.get() != null, 20_000);
        return result.get();
    }

    @Test
    public void storesComePagedForTheLoggedInUser() throws Exception {
        Activity stores = AppHarness.logIn("ravi", "ravi-pass-2");
        Response<StoreResponse> first = page(stores, 1);
        assertEquals(12, first.body().getCount());
        assertEquals(10, first.body().getResults().size());
        assertNotNull(first.body().getNext());
        Response<StoreResponse> last = page(stores, 2);
        assertEquals(2, last.body().getResults().size());
        assertNull(last.body().getNext());
        assertEquals(404, page(stores, 3).code());
    }
}
