/*
 * Gson model for one analytics chart entry: chart id, sub-heading value, and lists of datasets,
 * columns and brands, each left null when its key is absent.
 */
package allavio.infiviz.network.pojo.res.instntresults

import com.google.gson.annotations.SerializedName

class AnalyticsScreen {

    @SerializedName("sub_heading_value")
    var subHeadingValue: String? = null
    @SerializedName("datasets")
    var datasets: ArrayList<Dataset>? = null
    @SerializedName("chart_id")
    var chartID: String? = null
    @SerializedName("columns")
    var columns: ArrayList<Column>? = null
    @SerializedName("brands")
    var brands: ArrayList<Brands>? = null

}
