/*
 * Runs DatabaseReadUtilsKt.fetchStoreList off the main thread and hands the resulting stores to
 * the listener on the main thread.
 */
package allavio.infiviz.database.asyncTasks;

import android.os.AsyncTask;

import allavio.infiviz.data.utils.DatabaseReadUtilsKt;
import allavio.infiviz.listeners.OnStoresFetched;
import allavio.infiviz.models.DbStoreModel;

import java.util.ArrayList;

/**
 * Loads the stored stores from the given row id on (0 loads them all).
 */
public class FetchStoresFromDb extends AsyncTask<Void, Void, ArrayList<DbStoreModel>> {

    /**
     * Row id passed unchanged to fetchStoreList as its starting point.
     */
    private final long startId;
    private final OnStoresFetched listener;

    public FetchStoresFromDb(long startId, OnStoresFetched listener) {
        this.startId = startId;
        this.listener = listener;
    }

    @Override
    protected ArrayList<DbStoreModel> doInBackground(Void... voids) {
        return DatabaseReadUtilsKt.fetchStoreList(startId);
    }

    @Override
    protected void onPostExecute(ArrayList<DbStoreModel> stores) {
        super.onPostExecute(stores);
        // Without a listener the loaded list is discarded.
        if (listener != null) {
            listener.onStoresFetched(stores);
        }
    }
}
