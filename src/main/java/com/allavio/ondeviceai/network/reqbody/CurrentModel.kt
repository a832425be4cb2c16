package com.allavio.ondeviceai.network.reqbody

import com.allavio.ondeviceai.network.respbody.AvailableModel
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * A model already on the device, reported to the model host so it can tell which ones need an
 * update.
 */
class CurrentModel(model: AvailableModel) {
    @SerializedName("id")
    @Expose
    var id: String = model.id

    @SerializedName("name")
    @Expose
    var name: String = model.name

    @SerializedName("version")
    @Expose
    var version: String = model.version
}
