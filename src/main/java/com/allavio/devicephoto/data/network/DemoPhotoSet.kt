/*
 * One titled demo set from the response with its photos, declared with an empty-list default.
 */
package com.allavio.devicephoto.data.network

import com.google.gson.annotations.SerializedName

data class DemoPhotoSet(
    @SerializedName("id") val demoSetId: Int,
    @SerializedName("title") val categorySetName: String,
    @SerializedName("demo_set_photos") val demoSetPhotos: List<CategorySet> = mutableListOf()
)
