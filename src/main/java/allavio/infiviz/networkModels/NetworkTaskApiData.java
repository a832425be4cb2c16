package allavio.infiviz.networkModels;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

import allavio.infiviz.networkModels.NetworkTaskModel.Data;

/**
 * Reply of GET api/v2/tasks: one entry per store with that store's tasks.
 */
public class NetworkTaskApiData {
    @SerializedName("data")
    private ArrayList<Data> data;

    /**
     * Never null: a reply without the key gives no stores.
     */
    public ArrayList<Data> getData() {
        return data != null ? data : new ArrayList<>();
    }
}
