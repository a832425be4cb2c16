/*
 * Per-model settings from the response, keyed by id, with optional metadata, a preprocessing flag
 * and an image deletion value.
 */
package com.allavio.ondeviceai.network.respbody

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class ModelConfig {
    @SerializedName("id")
    @Expose
    var id: String? = null

    @SerializedName("is_optional")
    @Expose
    var isOptional: Boolean? = null

    @SerializedName("meta_data")
    var metaData: MetaData? = null

    /**
     * Has no public setter; code outside Gson changes it only through setIndex.
     */
    var priority: Int = 0
        private set

    @SerializedName("pre_processing_required")
     var isPreProcessingRequired: Boolean? = false
    @SerializedName("delete_image_after")
     var deleteImageAfter : Int? = 0

    fun setIndex(index:Int){
        this.priority = index
    }
}
