/*
 * Gson shape of one demo photo: its id, image URL and metadata object.
 */
package com.allavio.devicephoto.data.network

import com.google.gson.annotations.SerializedName
import com.allavio.devicephoto.data.db.entities.DemoImageMeta

data class CategorySet(
    @SerializedName("id") val id: Int,
    @SerializedName("img") val imageUrl: String,
    @SerializedName("meta_data") val metaData: DemoImageMeta,
)
