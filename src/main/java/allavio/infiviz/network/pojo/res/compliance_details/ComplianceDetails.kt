/*
 * Gson model pairing a list of task compliance entries with one store compliance block, both read
 * from the same response object.
 */
package allavio.infiviz.network.pojo.res.compliance_details

import com.google.gson.annotations.SerializedName

class ComplianceDetails (@SerializedName("task_compilance")
                         val task_compilance: List<TaskCompilance>,

                         @SerializedName("store_compliance")
                         val store_compliance: StoreCompliance)
