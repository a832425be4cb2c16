/*
 * Wrapper that Gson maps to and from a JSON object whose store_time_spent key holds the list of
 * StoreTimeSpentModel entries.
 */
package allavio.infiviz.storeTimeSpent.data.TimeSpentModel;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class StoreTimeSpentNetworkModel {

    /**
     * The annotation fixes the JSON key, so the Java field name can change without altering the
     * wire format.
     */
    @SerializedName("store_time_spent")
    private ArrayList<StoreTimeSpentModel> storeTimeSpentModelArrayList;

    public StoreTimeSpentNetworkModel(ArrayList<StoreTimeSpentModel> storeTimeSpentModelArrayList) {
        this.storeTimeSpentModelArrayList = storeTimeSpentModelArrayList;
    }

    public ArrayList<StoreTimeSpentModel> getStoreTimeSpentModelArrayList() {
        return storeTimeSpentModelArrayList;
    }

    public void setStoreTimeSpentModelArrayList(ArrayList<StoreTimeSpentModel> storeTimeSpentModelArrayList) {
        this.storeTimeSpentModelArrayList = storeTimeSpentModelArrayList;
    }
}
