/*
 * Wraps session-count data found under the JSON key data, null when absent.
 */
package allavio.infiviz.network.pojo.res.uploadv2

import com.google.gson.annotations.SerializedName

class SessionCountResModel {

    @SerializedName("data")
    var sessionCountData: SessionCountData? = null

}
