package allavio.infiviz.network.pojo.res.instntresults

import com.google.gson.annotations.SerializedName

/**
 * A brand of a donut chart: datasets point to it by brand_id, and its slice takes the title and
 * colour_code (for example "#FF0000"; empty falls back to black).
 */
class Brands {
    @SerializedName(value = "brand_id", alternate = ["id"])
    var brandId: String? = null

    @SerializedName(value = "title", alternate = ["name"])
    var title: String? = null

    @SerializedName(value = "colour_code", alternate = ["color_code"])
    var colourCode: String? = null
}
