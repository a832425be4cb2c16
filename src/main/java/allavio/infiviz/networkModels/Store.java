package allavio.infiviz.networkModels;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

import allavio.infiviz.networkModels.NetworkTaskModel.NetworkTask;

/**
 * A store of the paged store list (StoreResponse.results), saved to story_table with its SKUs and
 * tasks.
 */
public class Store {
    @SerializedName("title")
    private String title;

    @SerializedName("store_id")
    private String store_id;

    @SerializedName("route_no")
    private String route_no;

    @SerializedName("latitude")
    private double latitude;

    @SerializedName("longitude")
    private double longitude;

    /**
     * Never null, so a store sent without SKUs replaces its saved SKUs with none.
     */
    @SerializedName("skus")
    private ArrayList<Sku> skus;

    /**
     * Null when the key is missing, which keeps the store's saved tasks.
     */
    @SerializedName("tasks")
    private ArrayList<NetworkTask> tasks;

    public String getTitle() {
        return title;
    }

    public String getStore_id() {
        return store_id;
    }

    public String getRoute_no() {
        return route_no;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public ArrayList<Sku> getSkus() {
        return skus != null ? skus : new ArrayList<>();
    }

    public ArrayList<NetworkTask> getTasks() {
        return tasks;
    }
}
