/*
 * Saves each store response through a suspending Kotlin function, bridged with runBlocking so the
 * background thread waits for each save before starting the next.
 */
package allavio.infiviz.database.asyncTasks;

import android.os.AsyncTask;

import allavio.infiviz.data.utils.DatabaseInsertUtilsKt;
import allavio.infiviz.listeners.OnInsertToStoreDb;
import allavio.infiviz.network.pojo.res.StoreResponse;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;

/**
 * Stores one page of the store sync (with each store's SKUs and tasks) and hands the first row id
 * written to the listener.
 */
public class InsertToStoreDb extends AsyncTask<StoreResponse, Void, Long> {

    private final OnInsertToStoreDb listener;

    public InsertToStoreDb(OnInsertToStoreDb listener) {
        this.listener = listener;
    }

    @Override
    protected Long doInBackground(StoreResponse... responses) {
        long firstRowId = 0;
        // One key, read from the clock once, is shared by every response saved in this run.
        String updateKey = String.valueOf(System.currentTimeMillis());
        for (StoreResponse response : responses) {
            if (response == null || response.getResults() == null) {
                continue;
            }
            try {
                Long rowId = BuildersKt.<Long>runBlocking(EmptyCoroutineContext.INSTANCE,
                        (scope, continuation) -> DatabaseInsertUtilsKt.convertAndSaveStoreObjectToLocalFromApiResponse(response, updateKey, continuation));
                // Only the first non-null row id is kept. If no save returns one, the result stays
                // 0.
                if (firstRowId == 0 && rowId != null) {
                    firstRowId = rowId;
                }
            } catch (Exception e) {
                // A failed response is logged, and the loop goes on to the next one.
                e.printStackTrace();
            }
        }
        return firstRowId;
    }

    @Override
    protected void onPostExecute(Long rowId) {
        super.onPostExecute(rowId);
        if (listener != null) {
            // The listener gets 0 rather than null when nothing was written.
            listener.onInsertToStoreDb(rowId != null ? rowId : 0);
        }
    }
}
