/*
 * Wraps the demo photo request behind one call with fixed client settings.
 */
package com.allavio.devicephoto.data.network

import retrofit2.Call

class ApiWrapper {

    companion object {

        fun fetchDemoPhotoSets(
            baseUrl: String,
            authToken: String,
            categoryName: String,
            photoTypeName: String,
            isEvidence: Boolean
        ): Call<DemoPhotoApiResponse>? {
            // Returns the Call without running it, so the caller must execute or enqueue it, and
            // true is sent as is_evidence=1, false as 0.
            return ApiClient.getApiInterface(
                baseUrl,
                timeout = 30,
                retryConnection = true
            )?.getDemoPhoto(authToken, if (isEvidence) 1 else 0, categoryName, photoTypeName);
        }
    }
}
