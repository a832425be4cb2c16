/*
 * Maps the tabs array to a Tab list; null when the key is absent.
 */
package allavio.infiviz.network.pojo.res

import com.google.gson.annotations.SerializedName

class Layout {
    @SerializedName(value = "tabs")
    var tabs: ArrayList<Tab>? = null
}
