/*
 * Declares one Retrofit GET whose endpoint path is inserted unencoded, so it may contain slashes,
 * sent with an Authorization header.
 */
package com.allavio.ondeviceai.network

import com.allavio.ondeviceai.network.respbody.ApiResponse
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Path

interface ApiInterface {
    @GET("{end_point}")
    fun getDownloadUrl(
        @Path("end_point", encoded = true) endPoint: String,
        @Header("Authorization") auth: String
    ): Call<ApiResponse>
}
