/*
 * Gson response holding a status, the processing_done flag and the Data payload; the flag defaults
 * to false when its key is absent.
 */
package allavio.infiviz.network.pojo.res.instntresults

import com.google.gson.annotations.SerializedName

class InstantResults {

    @SerializedName("data")
    var data: Data? = null
    @SerializedName("status")
    var status: Int? = 0
    @SerializedName("processing_done")
    var processingStatus: Boolean? = false

    /**
     * Both checks throw if processing_done arrived as explicit null.
     */
    fun isProcessingComplete(): Boolean {
        return processingStatus!!
    }

    fun isProcessingFailed(): Boolean {
        return !processingStatus!!
    }

}
