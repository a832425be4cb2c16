/*
 * Response envelope: Gson fills status and the nested ActionData from the status and data keys,
 * and either stays null when its key is missing.
 */
package allavio.infiviz.database.actions;

import com.google.gson.annotations.SerializedName;

public class ActionResponseBody {

    @SerializedName("status")
    private Integer status;

    @SerializedName("data")
    private final ActionData data = null;

    public ActionData getData() {
        return data;
    }

    public Integer getStatus() {
        return status;
    }
}
