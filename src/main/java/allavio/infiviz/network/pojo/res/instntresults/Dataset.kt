package allavio.infiviz.network.pojo.res.instntresults

import com.google.gson.annotations.SerializedName

/**
 * One row of an analytics chart. A table shows the text fields under its columns; a donut makes
 * one slice per row of size value, labelled by its brand_id. Numbers sent by the server are kept
 * as their text.
 */
class Dataset {
    @SerializedName("brand")
    var brand: String? = null

    @SerializedName("brand_id")
    var brandId: String? = null

    @SerializedName("sku")
    var sku: String? = null

    @SerializedName("facings")
    var facings: String? = null

    @SerializedName("promotion")
    var promotion: String? = null

    @SerializedName("price")
    var price: String? = null

    @SerializedName("linear_length")
    var linearLength: String? = null

    @SerializedName("value")
    var value: String? = null
}
