/*
 * Gson model for store-level compliance: an id and its cumulative compliance rows, with the JSON
 * "header" value stored in last_visit_performance_date.
 */
package allavio.infiviz.network.pojo.res.compliance_details

import com.google.gson.annotations.SerializedName

class StoreCompliance(
    @SerializedName("id")
                      val id: String,

    @SerializedName("cumulative_compliances")
                      val cumulative_compliances: List<CumulativeCompliances>,

    @SerializedName("header")
                      val last_visit_performance_date: String)
