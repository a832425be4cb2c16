/*
 * Request body carrying a client id, channel, environment, a DeviceState and CurrentModel entries
 * built from AvailableModel objects.
 */
package com.allavio.ondeviceai.network.reqbody

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.allavio.ondeviceai.network.respbody.AvailableModel

class ReqBody {

    @SerializedName("client_id")
    @Expose
    var clientId: String? = null

    @SerializedName("current_models")
    @Expose
    private var currentModels: ArrayList<CurrentModel>? = null

    @SerializedName("channel")
    @Expose
    var channel: String? = null

    @SerializedName("environment")
    @Expose
    var environment: String? = null

    @SerializedName("device_state")
    @Expose
    var deviceState: DeviceState? = null

    /**
     * Returns the stored list itself under a read-only List type.
     */
    fun getCurrentModels(): List<CurrentModel>? = currentModels

    fun setCurrentModels(currentModels: ArrayList<CurrentModel>?) {
        this.currentModels = currentModels
    }

    /**
     * Replaces any previous list with a new one holding one CurrentModel per entry; empty input
     * gives an empty list, and a null entry throws at !!.
     */
    fun setCurrentModel(fetchAllModels: List<AvailableModel?>) {
        this.currentModels = ArrayList<CurrentModel>()
        for (model in fetchAllModels) {
            val listItem = CurrentModel(model!!)
            currentModels!!.add(listItem)
        }
    }
}
