/*
 * One model entry from the server response: identity, run mode, type, labels, version, status and
 * download URL.
 */
package com.allavio.ondeviceai.network.respbody

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class AvailableModel {
    @SerializedName("id")
    @Expose
    lateinit var id: String

    @SerializedName("name")
    @Expose
    lateinit var name:  String

    @SerializedName("run_on")
    @Expose
    lateinit var mode: String

    @SerializedName("model_type")
    @Expose
    lateinit var type: String

    @SerializedName("output_labels")
    @Expose
   var labels: List<Label>? = null

    @SerializedName("all_labels")
    var labelList: List<String>? = null

    @SerializedName("version")
    @Expose
    lateinit var version: String

    @SerializedName("status")
    @Expose
    lateinit var status: String

    @SerializedName("model_url")
    @Expose
    lateinit var modelUrl: String
    @SerializedName("is_optional")
    @Expose
    var is_optional: Boolean = false

    var metaData: MetaData? = null
    var updateRequired: Boolean = true

}
