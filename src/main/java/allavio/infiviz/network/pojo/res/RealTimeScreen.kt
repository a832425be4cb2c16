package allavio.infiviz.network.pojo.res

import com.google.gson.annotations.SerializedName

/**
 * One result screen of the config's feature_config.real_time_screens. DatabaseWrapper keeps each
 * screen as JSON under its screen_id ("results_screen" or "analytics_screen") and orders the
 * screens by sequence_number.
 */
class RealTimeScreen {
    @SerializedName("screen_id")
    var screenId: String? = null

    @SerializedName("sequence_number")
    var sequenceNumber: Int = 0

    /**
     * False when the key is missing, so a screen is shown only when the config enables it.
     */
    @SerializedName("enabled")
    var enabled: Boolean = false

    /**
     * Tabs of the analytics screen; null when the key is missing.
     */
    @SerializedName("layout")
    var layout: Layout? = null

    /**
     * Bounding-box colours of the results screen; null when the key is missing.
     */
    @SerializedName("bbox_type")
    var bboxType: BBoxTypeConfig? = null
}
