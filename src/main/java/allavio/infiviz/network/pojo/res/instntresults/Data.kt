/*
 * Payload of InstantResults: the results screen with its images, and a list of analytics chart
 * entries, both nullable.
 */
package allavio.infiviz.network.pojo.res.instntresults

import com.google.gson.annotations.SerializedName

class Data {

    @SerializedName("results_screen")
    var resultsScreen: ResultsScreen? = null
    @SerializedName("analytics_screen")
    var analyticsScreen: ArrayList<AnalyticsScreen>? = null

}
