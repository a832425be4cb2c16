/*
 * Requests the report for one session and, when the server marks it processed, flags the session
 * as synced and writes each image entry into the database. uploadCount counts requests that have
 * ended, so an observer can compare it with the number of calls it made. The counter starts at
 * zero in the constructor and is shared by every call on the same instance.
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

import java.util.Set;

import retrofit2.Response;

/**
 * Each call to getSessionDataAndStore adds one to uploadCount when its request ends,
 * whether the data was stored or not.
 */
public class SyncReportForSessionImages {
    private final String TAG = getClass().getSimpleName();
    private Context context;

    private NotificationCompat.Builder mBuilder;
    private MutableLiveData<Integer> uploadCount = new MutableLiveData<>();

    public SyncReportForSessionImages(Context context, NotificationCompat.Builder mBuilder) {
        this.context = context;
        this.mBuilder = mBuilder;
        // Starting at zero lets the increments below unbox getValue() without meeting a null.
        uploadCount.setValue(0);
    }


    public void getSessionDataAndStore(String store_id, final String session_id) {

        ApiWrapper.getReportsApi(context, session_id, store_id, new InfiCallback<JsonObject>() {
            @Override
            public void onResponse(Response<JsonObject> responseData) {
                // 403 and 404 count as done without touching the database. Other unsuccessful
                // codes, such as 500, are counted below, also without touching it.
                if (responseData.code() == 403 || responseData.code() == 404) {
                    uploadCount.setValue(uploadCount.getValue() + 1);
                    return;
                }
                if (responseData.isSuccessful()) {
                    // toString gives the JSON text, so a JSON true parses as true, while anything
                    // else, including the quoted string "true", parses as false and nothing is
                    // stored.
                    boolean processed = Boolean.parseBoolean(responseData.body().get("processed").toString());
                    if (processed) {
                        JsonObject reportsJsonData = responseData.body().getAsJsonObject("data");
                        Set<String> keys = reportsJsonData.keySet();
                        // Long.valueOf throws NumberFormatException if session_id is not a decimal
                        // number, and the session is marked synced before any image row is
                        // written.
                        DatabaseWrapper.updateSessionTableSynced(Long.valueOf(session_id));
                        // Each key of the data object is passed with its own JSON object, so an
                        // empty data object marks the session synced but updates no image.
                        for (String key : keys) {
                            DatabaseWrapper.updateImageTable(key, reportsJsonData.getAsJsonObject(key));
                        }
                    }
                }
                uploadCount.setValue(uploadCount.getValue() + 1);
            }

            @Override
            public void onFailure(Throwable t) {
                uploadCount.setValue(uploadCount.getValue() + 1);
            }
        });
    }

    public LiveData<Integer> getUploadCount() {
        return uploadCount;
    }
}
