package allavio.infiviz.network.pojo.res

import com.google.gson.annotations.SerializedName

/**
 * One tab of the analytics screen: its charts in display order. visuals is null when the key is
 * missing.
 */
class Tab {
    @SerializedName("visuals")
    var visuals: ArrayList<Visual>? = null

    /**
     * One chart of a tab. id matches an AnalyticsScreen's chart_id of the session's results, and
     * type is "table" or "donut".
     */
    class Visual {
        @SerializedName("id")
        var id: String? = null

        @SerializedName("type")
        var type: String? = null

        @SerializedName("heading")
        var heading: String? = null

        @SerializedName("sub_heading")
        var subHeading: String? = null
    }
}
