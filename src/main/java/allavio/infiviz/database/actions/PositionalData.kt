/*
 * Gson model locating an SKU in an image by bounding box, with its sequence number and pack shot.
 */
package allavio.infiviz.database.actions

import com.google.gson.annotations.SerializedName
import allavio.infiviz.network.pojo.res.instntresults.Bbox

data class PositionalData(
        @SerializedName("sku_pack_shot")
        val skuPackShot: String="",
        @SerializedName("sequence_no")
        val sequenceNumber: String="",
        @SerializedName("image_id")
        val imageId: Long,
        @SerializedName("coordinates")
        val coordinates: Bbox?
) {
    /**
     * These body properties sit outside the constructor, so the data class's equals, hashCode and
     * copy ignore them.
     */
    var actionId : Long = 0
    var bBoxState: Int = 1
}
