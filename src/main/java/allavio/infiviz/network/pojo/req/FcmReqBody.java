/*
 * Gson body that pairs a unique id with a registration id; the constructor always sets type to
 * "android".
 */
package allavio.infiviz.network.pojo.req;

import com.google.gson.annotations.SerializedName;

public class FcmReqBody {
    @SerializedName("unique_id")
    String uniqueId;

    @SerializedName("registration_id")
    String registrationId;

    @SerializedName("type")
    String type;

    public FcmReqBody(String uniqueId, String registrationId) {
        this.uniqueId = uniqueId;
        this.registrationId = registrationId;
        type = "android";
    }
}
