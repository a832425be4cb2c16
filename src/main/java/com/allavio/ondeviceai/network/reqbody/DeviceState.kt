/*
 * Device facts sent as device_state in a request, each named in JSON by its @SerializedName key.
 */
package com.allavio.ondeviceai.network.reqbody

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class DeviceState {
    @SerializedName("os")
    @Expose
    var os: String? = null

    @SerializedName("os_version")
    @Expose
    var osVersion: Int? = null

    /**
     * RAM and bandwidth default to 0, not null, so unset values still serialize as 0.
     */
    @SerializedName("available_ram")
    @Expose
    var availableRam: Long = 0

    @SerializedName("total_ram")
    @Expose
    var totalRam: Long = 0

    @SerializedName("cores")
    @Expose
    var cores: String? = null

    @SerializedName("bandwidth")
    @Expose
    var bandwidth: Long = 0
}
