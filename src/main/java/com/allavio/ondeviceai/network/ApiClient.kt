package com.allavio.ondeviceai.network

import com.google.gson.GsonBuilder
import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * Retrofit client of the model host (ApiInterface.getDownloadUrl). One OkHttp client is shared by
 * every base URL.
 */
object ApiClient {

    private val okHttpClient: OkHttpClient by lazy {
        OkHttpClient.Builder()
            .connectTimeout(2, TimeUnit.MINUTES)
            .readTimeout(2, TimeUnit.MINUTES)
            .writeTimeout(2, TimeUnit.MINUTES)
            .retryOnConnectionFailure(true)
            .addInterceptor { chain ->
                chain.proceed(
                    chain.request().newBuilder()
                        .header("client-source", "ANDROID")
                        .build()
                )
            }
            .build()
    }

    /**
     * A base URL without a trailing slash gets one, as Retrofit requires. Returns null when the
     * URL cannot be used (for example it has no http or https scheme).
     */
    @JvmStatic
    fun getApiInterface(baseUrl: String): ApiInterface? {
        val url = if (baseUrl.endsWith("/")) baseUrl else "$baseUrl/"
        return try {
            Retrofit.Builder()
                .client(okHttpClient)
                .baseUrl(url)
                .addConverterFactory(GsonConverterFactory.create(GsonBuilder().setLenient().create()))
                .build()
                .create(ApiInterface::class.java)
        } catch (e: IllegalArgumentException) {
            e.printStackTrace()
            null
        }
    }
}
