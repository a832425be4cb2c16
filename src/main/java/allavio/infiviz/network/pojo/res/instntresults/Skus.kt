/*
 * Gson model for one SKU: its bounding boxes and a string-to-string metadata map.
 */
package allavio.infiviz.network.pojo.res.instntresults

import com.google.gson.annotations.SerializedName

class Skus {

    @SerializedName("bbox")
    var bbox: ArrayList<Bbox>? = null
    @SerializedName("meta_data")
    var metaData: HashMap<String, String>? = null

}
