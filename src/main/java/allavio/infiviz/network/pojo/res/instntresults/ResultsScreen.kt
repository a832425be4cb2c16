/*
 * Gson model holding the nullable list of result images.
 */
package allavio.infiviz.network.pojo.res.instntresults

import com.google.gson.annotations.SerializedName

class ResultsScreen {

    @SerializedName("images")
    var images: ArrayList<Image>? = null

}
