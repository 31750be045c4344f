package com.pelvezo.common.net.interceptor

import android.content.Context
import com.orhanobut.hawk.Hawk
import okhttp3.Interceptor
import okhttp3.Response

/**
 * The request-header interceptor every RetrofitClient request passes through: it sends the signed-in
 * session's token in the "token" header (none while signed out). [init] readies the store the token
 * is read from.
 */
object X1 : Interceptor {

    /** The Hawk key the session keeps its token under. */
    private const val TOKEN_KEY = "token"

    fun init(context: Context) {
        if (!Hawk.isBuilt()) Hawk.init(context.applicationContext).build()
    }

    override fun intercept(chain: Interceptor.Chain): Response {
        val token = if (Hawk.isBuilt()) Hawk.get<String>(TOKEN_KEY) else null
        val request = chain.request().newBuilder()
        if (!token.isNullOrEmpty()) request.header(TOKEN_KEY, token)
        return chain.proceed(request.build())
    }
}
