package allavio.infiviz.network.pojo.res.instntresults

import com.google.gson.annotations.SerializedName

/**
 * A column of an analytics table: title is the header, and id names the Dataset field shown in
 * the column ("facings", "promotion", "sku", "brand" or "price").
 */
class Column {
    @SerializedName(value = "col_id", alternate = ["id"])
    var id: String? = null

    @SerializedName(value = "title", alternate = ["name"])
    var title: String? = null

    @SerializedName("is_sortable")
    var isSortable: Boolean = false
}
