package com.pelvezo.common.net

import android.content.Context
import com.pelvezo.common.net.interceptor.HeaderInterceptor
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import java.util.concurrent.ConcurrentHashMap

/**
 * The app's one Retrofit (OkHttp + Gson). The base URL is the setting [BASE_URL_KEY] (a system
 * property), read when the client is built; a changed setting builds a new client on the next
 * [getInstance]. Every request passes through [HeaderInterceptor], which adds the session headers.
 */
class RetrofitClient private constructor(val baseUrl: String) {

    private val retrofit: Retrofit = Retrofit.Builder()
        .baseUrl(baseUrl)
        .client(OkHttpClient.Builder().addInterceptor(HeaderInterceptor).build())
        .addConverterFactory(GsonConverterFactory.create())
        .build()

    private val services = ConcurrentHashMap<Class<*>, Any>()

    @Suppress("UNCHECKED_CAST")
    fun <T> getDefault(service: Class<T>): T =
        services.getOrPut(service) { retrofit.create(service) as Any } as T

    companion object {
        /** The setting that names the backend, e.g. "http://127.0.0.1:8080/". */
        const val BASE_URL_KEY = "xiangcai.base_url"

        /** The code names no production host; without the setting the client talks to this machine. */
        const val DEFAULT_BASE_URL = "http://127.0.0.1:8080/"

        @Volatile
        private var instance: RetrofitClient? = null

        @Suppress("UNUSED_PARAMETER")
        fun getInstance(context: Context?): RetrofitClient {
            val url = (System.getProperty(BASE_URL_KEY)?.takeIf { it.isNotBlank() } ?: DEFAULT_BASE_URL)
                .let { if (it.endsWith("/")) it else "$it/" }
            instance?.takeIf { it.baseUrl == url }?.let { return it }
            return synchronized(this) {
                instance?.takeIf { it.baseUrl == url } ?: RetrofitClient(url).also { instance = it }
            }
        }
    }
}
