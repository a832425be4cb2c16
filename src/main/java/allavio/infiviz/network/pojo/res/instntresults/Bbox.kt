/*
 * Gson model for one bounding box: a type label and four Long edge coordinates, each left null
 * when its key is missing.
 */
package allavio.infiviz.network.pojo.res.instntresults

import com.google.gson.annotations.SerializedName

class Bbox {

    @SerializedName("bbox_type")
    var bboxType: String? = null
    @SerializedName("bottom")
    var bottom: Long? = null
    @SerializedName("right")
    var right: Long? = null
    @SerializedName("left")
    var left: Long? = null
    @SerializedName("top")
    var top: Long? = null

}
