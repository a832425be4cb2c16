/*
 * Declares the Retrofit endpoint for demo photo sets, filtered by an evidence flag, a category and
 * a photo type.
 */
package com.allavio.devicephoto.data.network

import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Query

interface ApiInterface {

    /**
     * The relative path resolves against the base URL that ApiClient was given.
     */
    @GET("api/v1/get-demo-photo/")
    fun getDemoPhoto(
        @Header("Authorization") auth: String,
        @Query("is_evidence") is_evidence: Int,
        @Query("category_name") category_id: String,
        @Query("photo_type_name") photo_type_id: String
    ): Call<DemoPhotoApiResponse>;


}
