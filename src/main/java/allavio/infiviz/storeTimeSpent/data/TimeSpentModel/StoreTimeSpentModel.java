package allavio.infiviz.storeTimeSpent.data.TimeSpentModel;

import com.google.gson.annotations.SerializedName;

/**
 * Time spent in one store on one day (date as yyyy.MM.dd), in seconds: the day's running total,
 * so the server keeps the latest value sent for a store and date.
 */
public class StoreTimeSpentModel {
    @SerializedName("store_id")
    private final String storeId;

    @SerializedName("date")
    private final String date;

    @SerializedName("time_in_sec")
    private final long timeInSec;

    public StoreTimeSpentModel(String storeId, String date, long timeInSec) {
        this.storeId = storeId;
        this.date = date;
        this.timeInSec = timeInSec;
    }

    public String getStoreId() {
        return storeId;
    }

    public String getDate() {
        return date;
    }

    public long getTimeInSec() {
        return timeInSec;
    }
}
