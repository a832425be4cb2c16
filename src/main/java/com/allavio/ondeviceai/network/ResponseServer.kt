/*
 * Gson-mapped server reply: file URL, version name and latest-version flag, defaulting to null,
 * null and false.
 */
package com.allavio.ondeviceai.network

import com.google.gson.annotations.SerializedName

class ResponseServer {
    @SerializedName("file_url")
    var fileUrl: String? = null

    @SerializedName("version_name")
    var versionName: String? = null

    @SerializedName("latest_version_available")
    var isLatestVersion = false
}
