/*
 * Holds one image's upload metadata, filled by the getImageReqModel builders and turned into JSON
 * by Gson under the snake_case keys. The @Transient fields carry local bookkeeping and never
 * appear in the JSON. Latitude, longitude and zoom travel as strings, isAndroid defaults to true,
 * and bay and stack numbers default to 0.
 */
package allavio.infiviz.network.pojo.req.uploadv2

import com.google.gson.annotations.SerializedName

import allavio.infiviz.network.pojo.req.LabelScore

import java.util.HashMap

class ImageUploadReqModel {
    @SerializedName("latitude") var latitude: String? = null
    @SerializedName("longitude") var longitude: String? = null
    @SerializedName("photo_type") var photoType: String? = null

    @SerializedName("timestamp")
    var timestamp: String? = null

    @SerializedName("group_id") var groupId: String? = null

    /**
     * Local image path; the builders also use it as the key when reading on-device recognition
     * results for this image.
     */
    @Transient var imagePath: String? = null

    @SerializedName("direction") var direction: String? = null


    @SerializedName("store_id") var storeId: String? = null

    @SerializedName("category") var category: String? = null

    @SerializedName("zoom_level") var zoomLevel: String? = null

    @Transient var isUploaded = false

    @Transient var demoImageSetId = -1

    @Transient var imageDbId = 0

    @SerializedName("is_evidence") var isEvidance:Boolean? = null

    @SerializedName("retry_count")var retryCount = 0

    @SerializedName("session_id") var externalSessionId: String? = null

    @SerializedName("is_zoom") var isZoom: Boolean? = null

    @SerializedName("is_flash") var isFlash: String? = null

    @SerializedName("on_device_ai_flags") var onDeviceAiFlags:HashMap<String, LabelScore>? = null

    @SerializedName("is_android") var isAndroid:Boolean? = true

    @SerializedName("bay_number")
    var bayNumber:Int? = 0

    @SerializedName("stack_number")
    var stackNumber:Int? = 0
}
