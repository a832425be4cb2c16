/*
 * Top-level Gson response: an integer status plus a list of Data entries, each wrapping compliance
 * details.
 */
package allavio.infiviz.network.pojo.res.compliance_details

import com.google.gson.annotations.SerializedName

class ComplianceRes(@SerializedName("status")
                      val status: Int,

                    @SerializedName("data")
                      val data: List<Data>)
