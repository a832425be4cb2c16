/*
 * OkHttp interceptor that sends each request on unchanged and returns the response.
 */
package com.allavio.devicephoto.data.network

import okhttp3.Interceptor
import okhttp3.Response

class NetworkConnectionInterceptor() : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {

        return chain.proceed(chain.request())
    }

}
