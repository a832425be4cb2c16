package allavio.infiviz.network.pojo.res;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * "data" of GET api/v1/on-device-ai/delete-images/: names of photo files, relative to the app's
 * files directory, that the server asks the device to delete.
 */
public class ImageUri {

    @SerializedName(value = "image_name", alternate = {"image_names"})
    private List<String> imageName;

    /**
     * Never null: a missing or null list gives an empty one, so there is nothing to delete.
     */
    public List<String> getImageName() {
        return imageName != null ? imageName : new ArrayList<>();
    }
}
