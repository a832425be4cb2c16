/*
 * Reads a status code and a data object, exposed as ImageUri through getImageNames, from the reply
 * listing images to delete.
 */
package allavio.infiviz.network.pojo.res;

import com.google.gson.annotations.SerializedName;

public class ImagesToBeDeletedRes {

    @SerializedName("data")
    ImageUri imageUri;
    @SerializedName("status")
    int status;


    public int getStatus() {
        return status;
    }

    public ImageUri getImageNames() {
        return imageUri;
    }
}
