/*
 * Wraps the response; Data sits under the key data and is null if absent.
 */
package allavio.infiviz.network.pojo.res

import com.google.gson.annotations.SerializedName

class ConfigResponseBody {
    @SerializedName("data")
    var data: Data? = null
}
