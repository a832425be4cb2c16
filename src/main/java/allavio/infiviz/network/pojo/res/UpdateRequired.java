package allavio.infiviz.network.pojo.res;

import com.google.gson.annotations.SerializedName;

/**
 * Reply of GET api/v1/update_required/ for the app version sent. A missing key reads as false.
 */
public class UpdateRequired {
    @SerializedName("update_required")
    private boolean update_required;

    public UpdateRequired(boolean update_required) {
        this.update_required = update_required;
    }

    public boolean isUpdate_required() {
        return update_required;
    }
}
