/*
 * Selfie check request body for Gson: store id, a Long timestamp, the verification result, the
 * difference from a reference image, match type and model version; verified defaults to false.
 */
package allavio.infiviz.network.pojo.req.uploadv2

import com.google.gson.annotations.SerializedName

class SelfieImageUploadReqModel {
    @SerializedName("store_id") var storeId: String? = null
    @SerializedName("timestamp") var timestamp: Long? = null

    @SerializedName("verified") var verified: Boolean? = false

    @SerializedName("difference_from_ref_image") var differenceFromRefImage: Float? = null

    @SerializedName("match_type") var matchType: String? = null

    @SerializedName("model_version") var modelVersion: String? = null

    @SerializedName("is_android") var isAndroid:Boolean? = true

}
