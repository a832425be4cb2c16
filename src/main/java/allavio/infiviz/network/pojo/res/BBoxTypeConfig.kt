/*
 * Pairs two BBoxColorConfig objects under exclusion_overlap and inclusion; each stays null when
 * its key is absent.
 */
package allavio.infiviz.network.pojo.res

import com.google.gson.annotations.SerializedName

class BBoxTypeConfig {
    @SerializedName(value = "exclusion_overlap")
    var exclusionOverlap: BBoxColorConfig? = null

    @SerializedName(value = "inclusion")
    var inclusion: BBoxColorConfig? = null
}
