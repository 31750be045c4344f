package com.pelvezo.common.net.interceptor

import android.content.Context
import com.lorsario.xiangcai.utils.UserInfoManager
import com.orhanobut.hawk.Hawk
import okhttp3.Interceptor
import okhttp3.Response

/**
 * The request-header interceptor every RetrofitClient request passes through: it sends the signed-in
 * session's token in the "token" header (none while signed out).
 */
object HeaderInterceptor : Interceptor {

    /**
     * Nothing to ready: the token's store (Hawk) is built by AppApplication.initModules, or on a first
     * start by SplashActivity, before anything reads it.
     */
    @Suppress("UNUSED_PARAMETER")
    fun init(context: Context) {}

    override fun intercept(chain: Interceptor.Chain): Response {
        val token = if (Hawk.isBuilt()) UserInfoManager.token else null
        val request = chain.request().newBuilder()
        if (!token.isNullOrEmpty()) request.header("token", token)
        return chain.proceed(request.build())
    }
}
