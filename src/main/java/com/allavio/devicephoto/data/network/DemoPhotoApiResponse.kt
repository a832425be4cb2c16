/*
 * Gson wrapper whose data array holds the returned demo photo sets.
 */
package com.allavio.devicephoto.data.network

import com.google.gson.annotations.SerializedName

data class DemoPhotoApiResponse(@SerializedName("data") var data: MutableList<DemoPhotoSet> = mutableListOf())
