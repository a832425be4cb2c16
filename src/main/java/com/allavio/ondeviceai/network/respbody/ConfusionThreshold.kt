/*
 * Lower and upper confusion bounds from model metadata, each 0f when its key is absent.
 */
package com.allavio.ondeviceai.network.respbody

import com.google.gson.annotations.SerializedName

class ConfusionThreshold {
    @SerializedName("lower_threshold")
    val lowerThreshold: Float=0f

    @SerializedName("upper_threshold")
    val upperThreshold: Float = 0f
}
