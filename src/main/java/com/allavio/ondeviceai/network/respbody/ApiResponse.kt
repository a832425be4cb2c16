/*
 * Top-level response shape: a status code plus a Data payload.
 */
package com.allavio.ondeviceai.network.respbody

import android.content.Context
import com.google.gson.Gson
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.allavio.ondeviceai.responseEx

class ApiResponse {
    @SerializedName("status")
    @Expose
    var status: Int? = null
    @SerializedName("data")
    @Expose
    var data: Data? = null

    companion object {
        fun dummy(context: Context): ApiResponse {
            val responseEx = responseEx(context)
            val gson = Gson()
            return gson.fromJson(responseEx, ApiResponse::class.java)
        }
    }
}
