/*
 * Groups session_table by store, takes each store's latest date_val as its last visit and picks a
 * title from two joined tables. It then runs one more query per store to decide whether that store
 * is synced. The list goes to the listener on the main thread.
 */
package allavio.infiviz.database.asyncTasks;

import android.database.Cursor;
import android.os.AsyncTask;

import allavio.infiviz.constants.SessionSyncStatus;
import allavio.infiviz.database.DatabaseWrapper;
import allavio.infiviz.models.DbStoreWithImageModel;
import allavio.infiviz.newListeners.OnStoreWithImagesFetch;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

/**
 * Loads the stores that have sessions, latest visit first, each marked synced when none of its
 * sessions is still waiting to be sent.
 */
public class FetchStoreWithImages extends AsyncTask<Void, Void, ArrayList<DbStoreWithImageModel>> {

    private final OnStoreWithImagesFetch listener;

    public FetchStoreWithImages(OnStoreWithImagesFetch listener) {
        this.listener = listener;
    }

    @Override
    protected ArrayList<DbStoreWithImageModel> doInBackground(Void... voids) {
        ArrayList<DbStoreWithImageModel> stores = new ArrayList<>();
        // The LEFT JOINs keep stores that have no row in either title table. Sessions with a null
        // store_id are left out.
        Cursor cursor = DatabaseWrapper.getReadableDatabase().rawQuery(
                "SELECT s.store_id, MAX(s.date_val), st.store_title, sw.store_title FROM session_table s "
                        + "LEFT JOIN story_table st ON st.store_id=s.store_id "
                        + "LEFT JOIN store_with_image_table sw ON sw.store_id=s.store_id "
                        + "WHERE s.store_id IS NOT NULL GROUP BY s.store_id ORDER BY MAX(s.date_val) DESC", null);
        try {
            while (cursor.moveToNext()) {
                String storeId = cursor.getString(0);
                // The title falls back from story_table to store_with_image_table, and then to the
                // store id itself.
                String title = !cursor.isNull(2) ? cursor.getString(2) : !cursor.isNull(3) ? cursor.getString(3) : storeId;
                // date_val is read as epoch milliseconds and formatted with the pattern dd
                // MMM,yyyy, using English month names and the device's time zone.
                String lastUpdated = new SimpleDateFormat("dd MMM,yyyy", Locale.ENGLISH).format(new Date(cursor.getLong(1)));
                DbStoreWithImageModel store = new DbStoreWithImageModel(title, storeId, lastUpdated);
                store.setSynced(!hasPendingSession(storeId));
                stores.add(store);
            }
        } finally {
            cursor.close();
        }
        return stores;
    }

    /**
     * Returns true when any session of the store has one of the four unsent statuses. LIMIT 1
     * stops at the first match.
     */
    private static boolean hasPendingSession(String storeId) {
        Cursor cursor = DatabaseWrapper.getReadableDatabase().rawQuery(
                "SELECT _id FROM session_table WHERE store_id=? AND status IN (?,?,?,?) LIMIT 1",
                new String[]{storeId, String.valueOf(SessionSyncStatus.NOT_SYNCED), String.valueOf(SessionSyncStatus.FAILED),
                        String.valueOf(SessionSyncStatus.SYNCING), String.valueOf(SessionSyncStatus.LOCK_FOR_SYNCING)});
        try {
            return cursor.moveToFirst();
        } finally {
            cursor.close();
        }
    }

    @Override
    protected void onPostExecute(ArrayList<DbStoreWithImageModel> stores) {
        super.onPostExecute(stores);
        // The listener is optional, and without it the result is dropped.
        if (listener != null) {
            listener.onStoreWithImagesFetch(stores);
        }
    }
}
