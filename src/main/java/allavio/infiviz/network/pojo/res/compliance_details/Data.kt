package allavio.infiviz.network.pojo.res.compliance_details

import com.google.gson.annotations.SerializedName

/**
 * Gson wrapper holding the compliance_details object for one element of ComplianceRes.data.
 */
class Data(@SerializedName("compliance_details")
                      val compliance_details: ComplianceDetails)
