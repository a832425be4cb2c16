/*
 * Reads the latest saved SKU counts for a session, then builds the store's SKU list with those
 * counts filled in through FetchSkuItems.fetchSkus. The result reaches the listener on the main
 * thread.
 */
package allavio.infiviz.database.asyncTasks;

import android.database.Cursor;
import android.os.AsyncTask;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import allavio.infiviz.database.DatabaseWrapper;
import allavio.infiviz.networkModels.Sku;
import allavio.infiviz.survey.listeners.OnSkuItemsFetched;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;

/**
 * Loads the store's SKUs with the counts recorded for a survey session (sku_session_data_table,
 * stored as SKU name to count).
 */
public class FetchSkuDataItems extends AsyncTask<Void, Void, ArrayList<Sku>> {

    private final OnSkuItemsFetched listener;
    private final String storeId;
    private final String category;
    private final long sessionId;

    public FetchSkuDataItems(OnSkuItemsFetched listener, String storeId, String category, long sessionId) {
        this.listener = listener;
        this.storeId = storeId;
        this.category = category;
        this.sessionId = sessionId;
    }

    @Override
    protected ArrayList<Sku> doInBackground(Void... voids) {
        JsonObject counts = null;
        // Only the group's newest row (highest _id) is used, so a later save replaces earlier
        // ones.
        Cursor cursor = DatabaseWrapper.getReadableDatabase().rawQuery(
                "SELECT sku_data FROM sku_session_data_table WHERE group_id=? ORDER BY _id DESC LIMIT 1",
                new String[]{String.valueOf(sessionId)});
        try {
            if (cursor.moveToFirst() && !cursor.isNull(0)) {
                // The column may hold text or a blob, and a blob is decoded as UTF-8, so both give
                // the same JSON string.
                String json = cursor.getType(0) == Cursor.FIELD_TYPE_BLOB
                        ? new String(cursor.getBlob(0), StandardCharsets.UTF_8) : cursor.getString(0);
                counts = new Gson().fromJson(json, JsonObject.class);
            }
        } catch (Exception e) {
            // A read or parse failure leaves counts null, so the SKUs still load, only without
            // counts.
            e.printStackTrace();
        } finally {
            cursor.close();
        }
        // Runs after the cursor is closed. With counts null, as when the session has no row, the
        // result is the same as FetchSkuItems gives.
        return FetchSkuItems.fetchSkus(storeId, category, counts);
    }

    @Override
    protected void onPostExecute(ArrayList<Sku> skus) {
        super.onPostExecute(skus);
        if (listener != null) {
            listener.onSkuItemsFetched(skus);
        }
    }
}
