/*
 * Gson target for an error body's error_message field, read through
 * ApiClient.getRetrofitErrorConverter.
 */
package allavio.infiviz.network;

import com.google.gson.annotations.SerializedName;

public class RetrofitError {
    @SerializedName("error_message")
    public String errorMessage;
}
