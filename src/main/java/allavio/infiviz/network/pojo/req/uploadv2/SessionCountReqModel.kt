/*
 * Per-session summary that getSessionCountReqModel fills from one session cursor row: image count,
 * visit location and time, task, store, category, flags and per-type photo counts.
 */
package allavio.infiviz.network.pojo.req.uploadv2

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

import java.util.HashMap

class SessionCountReqModel {
    @Transient
    var demoImageSetId = -1

    @SerializedName("task_id") var taskId: String? = null

    @SerializedName("visit_timestamp") var visitTimestamp: String? = null

    @SerializedName("visit_lat") var visitLatitude: Double? = null

    @SerializedName("visit_long") var visitLongitude: Double? = null

    @SerializedName("store_id") var storId: String? = null

    @SerializedName("photo_type") var photoType: String? = null

    @SerializedName("image_count") var imageCount: Int? = null

    @SerializedName("verification_id") var externalVerificationId: String? = null

    @SerializedName("category") var category: String? = null

    @Expose(serialize = false, deserialize = false) var sessionId: Long? = null

    @SerializedName("is_retry") var isRetry: Boolean? = false

    @SerializedName("geo_status") var geoStatusVerified: Boolean? = false

    @SerializedName("is_survey") var isSurvey: Boolean? = false

    @SerializedName("photo_count_analytics") var photoCountAnalytics: HashMap<String, Int>? = null


}
