/*
 * Each call builds a fresh Retrofit-backed ApiInterface and also stores the newest instances in
 * the shared companion fields. The OkHttp client gets timeouts, a logging interceptor and a header
 * interceptor, then Retrofit layers scalar and lenient Gson converters over it.
 */
package com.allavio.devicephoto.data.network

import com.google.gson.GsonBuilder

import java.util.Locale
import java.util.concurrent.TimeUnit

import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.logging.HttpLoggingInterceptor

import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.converter.scalars.ScalarsConverterFactory

class ApiClient {

    companion object {

        /**
         * Each getApiInterface call replaces both fields rather than reusing them.
         */
        private var apiInterface: ApiInterface? = null
        private var retrofit: Retrofit? = null

        fun getApiInterface(
            url: String?,
            timeout: Int,
            retryConnection: Boolean
        ): ApiInterface? {

            val builder = OkHttpClient.Builder()

            val logging = HttpLoggingInterceptor()
            logging.setLevel(HttpLoggingInterceptor.Level.NONE)
            val gson = GsonBuilder().setLenient().create()

            // The timeout is counted in minutes, so 30 sets 30-minute connect, read and write
            // limits.
            builder.connectTimeout(timeout.toLong(), TimeUnit.MINUTES)
                .readTimeout(timeout.toLong(), TimeUnit.MINUTES)
                .writeTimeout(timeout.toLong(), TimeUnit.MINUTES)
                .retryOnConnectionFailure(retryConnection)
                .addInterceptor(logging)
                .addInterceptor { chain ->
                    val ongoing: Request.Builder = chain.request().newBuilder()
                    ongoing.header("client_source", "ANDROID")
                    val languageCode = Locale.getDefault().language;
                    ongoing.header("device_language", languageCode)
                    chain.proceed(ongoing.build())
                }
            val okHttpClient: OkHttpClient = builder.build()


            // Scalars is added before Gson, so String and primitive bodies go to it and all other
            // types fall through to Gson.
            retrofit = Retrofit.Builder()
                .client(okHttpClient)
                .baseUrl(url)
                .addConverterFactory(ScalarsConverterFactory.create())
                .addConverterFactory(GsonConverterFactory.create(gson))
                .build()

            apiInterface = retrofit?.create(ApiInterface::class.java)
            return apiInterface
        }

    }
}
