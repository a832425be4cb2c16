/*
 * Response payload: an on-device AI flag defaulting to false, plus model configs and available
 * models, null when missing.
 */
package com.allavio.ondeviceai.network.respbody

import com.google.gson.annotations.SerializedName

class Data {
    @SerializedName("on_device_ai_enabled")
    var onDeviceAiEnabled: Boolean = false
    @SerializedName("model_config")
    var modelConfig: List<ModelConfig>? = null
    @SerializedName("available_models")
    var availableModels: List<AvailableModel>? = null
}
