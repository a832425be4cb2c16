package allavio.infiviz.network.pojo.res.instntresults

import com.google.gson.annotations.SerializedName

/**
 * The results of one uploaded photo: id is the photo's server id (the backend_id the upload
 * returned), and skus holds each recognised SKU with its boxes.
 */
class Image {
    @SerializedName(value = "id", alternate = ["image_id"])
    var id: String? = null

    /**
     * Starts empty, so a photo without the key has no SKUs.
     */
    @SerializedName("skus")
    var skus: ArrayList<Skus> = ArrayList()
}
