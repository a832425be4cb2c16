/*
 * Queries store_sku_table for one store, optionally filtered by category, and turns each row into
 * a Sku by building a JSON object with Sku's JSON names and parsing it with Gson. The shared
 * helper fetchSkus also serves FetchSkuDataItems, which passes stored counts, while this task
 * passes none.
 */
package allavio.infiviz.database.asyncTasks;

import android.database.Cursor;
import android.os.AsyncTask;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import allavio.infiviz.database.DatabaseWrapper;
import allavio.infiviz.networkModels.Sku;
import allavio.infiviz.survey.listeners.OnSkuItemsFetched;

import java.util.ArrayList;

/**
 * Loads the SKUs stored for a store (store_sku_table), limited to the session's category when it
 * has one.
 */
public class FetchSkuItems extends AsyncTask<Void, Void, ArrayList<Sku>> {

    private final OnSkuItemsFetched listener;
    private final String storeId;
    private final String category;

    public FetchSkuItems(OnSkuItemsFetched listener, String storeId, String category) {
        this.listener = listener;
        this.storeId = storeId;
        this.category = category;
    }

    @Override
    protected ArrayList<Sku> doInBackground(Void... voids) {
        // No counts here, so no Sku is given a count property.
        return fetchSkus(storeId, category, null);
    }

    @Override
    protected void onPostExecute(ArrayList<Sku> skus) {
        super.onPostExecute(skus);
        if (listener != null) {
            listener.onSkuItemsFetched(skus);
        }
    }

    /**
     * Rows become Sku objects through their JSON names; counts come from the given
     * name-to-count object when there is one.
     */
    static ArrayList<Sku> fetchSkus(String storeId, String category, JsonObject counts) {
        ArrayList<Sku> skus = new ArrayList<>();
        Gson gson = new Gson();
        // A null store id is bound as an empty string because Android rejects null bind arguments.
        // The category is bound twice so that it matches either the category name or the category
        // title.
        Cursor cursor = category == null
                ? DatabaseWrapper.getReadableDatabase().rawQuery("SELECT * FROM store_sku_table WHERE store_id=? ORDER BY _id",
                new String[]{storeId == null ? "" : storeId})
                : DatabaseWrapper.getReadableDatabase().rawQuery("SELECT * FROM store_sku_table WHERE store_id=? AND "
                + "(category_name=? OR category_title=?) ORDER BY _id", new String[]{storeId == null ? "" : storeId, category, category});
        try {
            while (cursor.moveToNext()) {
                JsonObject json = new JsonObject();
                // Columns are looked up by name, so the column order of SELECT * does not matter.
                String name = cursor.getString(cursor.getColumnIndex("name"));
                json.addProperty("id", cursor.getInt(cursor.getColumnIndex("sku_id")));
                json.addProperty("name", name);
                json.addProperty("title", cursor.getString(cursor.getColumnIndex("title")));
                json.addProperty("brand_name", cursor.getString(cursor.getColumnIndex("brand_name")));
                json.addProperty("brand_title", cursor.getString(cursor.getColumnIndex("brand_title")));
                json.addProperty("category_name", cursor.getString(cursor.getColumnIndex("category_name")));
                json.addProperty("category_title", cursor.getString(cursor.getColumnIndex("category_title")));
                // A count is added only when the row has a name and counts maps that name to a
                // non-null value. For example, counts {"A":2} gives the row named A a count of 2,
                // while the row named B gets no count property.
                if (counts != null && name != null && counts.has(name) && !counts.get(name).isJsonNull()) {
                    json.addProperty("count", counts.get(name).getAsInt());
                }
                skus.add(gson.fromJson(json, Sku.class));
            }
        } finally {
            cursor.close();
        }
        return skus;
    }
}
