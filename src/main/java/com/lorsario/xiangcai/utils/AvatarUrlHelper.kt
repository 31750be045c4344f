package com.lorsario.xiangcai.utils

import android.content.Context
import com.pelvezo.common.net.RetrofitClient

/** The address an avatar loads from: a full address as given, a server path against the backend's base URL. */
object AvatarUrlHelper {

    fun avatarUrl(context: Context, headImg: String?): String? {
        if (headImg.isNullOrEmpty()) return null
        if (headImg.contains("://")) return headImg
        return RetrofitClient.getInstance(context).baseUrl + headImg.trimStart('/')
    }
}
