/*
 * Holds bounding-box color settings read by Gson, plus a factory that builds a fixed fallback
 * instance.
 */
package allavio.infiviz.network.pojo.res

import com.google.gson.annotations.SerializedName

class BBoxColorConfig {
    @SerializedName(value = "active_color")
    var activeColor: String? = null

    /**
     * Boxed: a JSON null overrides the false default with null.
     */
    @SerializedName(value = "bbox_enabled")
    var bboxEnabled: Boolean? = false

    @SerializedName(value = "default_color")
    var defaultColor: String? = null

    companion object {
        /**
         * Each call builds a new instance, so changing one never affects another.
         */
        @JvmStatic
        fun defaultconfig(): BBoxColorConfig {
            val bBoxColorConfig = BBoxColorConfig()
            bBoxColorConfig.activeColor = "#FF0000"
            bBoxColorConfig.defaultColor = "#F0F0F0"
            bBoxColorConfig.bboxEnabled = false
            return bBoxColorConfig
        }
    }
}
