/*
 * Per-model input settings parsed from JSON: image size, resize method, data type, normalization
 * lists, quantization scale and zero point, and confusion thresholds.
 */
package com.allavio.ondeviceai.network.respbody

import com.google.gson.annotations.SerializedName

class MetaData {
    @SerializedName("height")
    val height: Int=0

    @SerializedName("width")
    val width: Int = 0

    @SerializedName("resize_method")
    val resizeMethod: Int = 0

    @SerializedName("data_type")
    val dataType: Int = 0

    @SerializedName("std_dev_list")
    val stdDevList: List<Float> = ArrayList()

    @SerializedName("mean_list")
    val meanList:  List<Float> = ArrayList()

    @SerializedName("scale")
    val scale: Float = 0f

    @SerializedName("zero_point")
    val zeroPoint: Float= 0f

    @SerializedName("confusion_threshold")
    val confusionThreshold: ConfusionThreshold? = null

    @SerializedName("target_height")
    val targetHeight: Int = 0
    @SerializedName("target_width")
    val targetWidth: Int = 0

    var isPreProcessingRequired: Boolean = false
    var deleteImageAfter : Int = 0
}
