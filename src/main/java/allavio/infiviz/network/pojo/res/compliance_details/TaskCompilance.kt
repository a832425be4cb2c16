/*
 * Gson model for one task's compliance, shaped like StoreCompliance: an id and its metric rows,
 * with "header" stored in last_visit_performance_date.
 */
package allavio.infiviz.network.pojo.res.compliance_details

import com.google.gson.annotations.SerializedName

class TaskCompilance(@SerializedName("id")
                      val id: String,

                     @SerializedName("cumulative_compliances")
                      val cumulative_compliances: List<CumulativeCompliances>,

                     @SerializedName("header")
                      val last_visit_performance_date: String)
