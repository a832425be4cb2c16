/*
 * Maps real_time_screens to a list that stays null, not empty, when absent.
 */
package allavio.infiviz.network.pojo.res

import com.google.gson.annotations.SerializedName

class FeatureConfig {
    @SerializedName("real_time_screens")
    var realTimeScreens: ArrayList<RealTimeScreen>? = null
}
