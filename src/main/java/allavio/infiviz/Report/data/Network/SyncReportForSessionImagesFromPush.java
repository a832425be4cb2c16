/*
 * Fetches the report for one session after a push and stores the whole response body against the
 * app's internal session id, while the request itself uses the server session and store ids.
 * isTaskFinished starts false and is set true once the request ends. Nothing here sets it back, so
 * each instance signals one completion only.
 */
package allavio.infiviz.Report.data.Network;

import android.content.Context;

import androidx.core.app.NotificationCompat;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.google.gson.JsonObject;

import allavio.infiviz.database.DatabaseWrapper;
import allavio.infiviz.network.ApiWrapper;
import allavio.infiviz.network.callbacks.InfiCallback;

import retrofit2.Response;

public class SyncReportForSessionImagesFromPush {
    private final String TAG = getClass().getSimpleName();
    private Context context;

    private NotificationCompat.Builder mBuilder;
    private MutableLiveData<Boolean> isTaskFinished = new MutableLiveData<>();

    public SyncReportForSessionImagesFromPush(Context context, NotificationCompat.Builder mBuilder) {
        this.context = context;
        this.mBuilder = mBuilder;
        isTaskFinished.setValue(false);
    }


    public void getSessionDataAndStore(String store_id, final String session_id, String internalSessionId) {

        ApiWrapper.getReportsApi(context, session_id, store_id, new InfiCallback<JsonObject>() {
            @Override
            public void onResponse(Response<JsonObject> response) {
                // isTaskFinished turns true on success, on an unsuccessful HTTP response and on
                // failure.
                if (response.isSuccessful()) {
                    // The body is passed whole: no processed flag is checked here, unlike
                    // SyncReportForSessionImages.
                    DatabaseWrapper.updateSessionAndStore(internalSessionId, response.body());
                }
                isTaskFinished.setValue(true);
            }

            @Override
            public void onFailure(Throwable t) {
                isTaskFinished.setValue(true);
            }
        });
    }

    public LiveData<Boolean> isTaskFinished() {
        return isTaskFinished;
    }
}
