package com.lorsario.xiangcai.net

import com.pelvezo.base.AppHolder
import com.pelvezo.common.net.RetrofitClient

/** The XiangcaiApi service for the code outside ApiRepository, and role background generation over it. */
object NetApiProvider {
    val api: XiangcaiApi
        get() = RetrofitClient.getInstance(AppHolder.context).getDefault(XiangcaiApi::class.java)

    /** Null prompt and style (the custom style) leave them out, so the image alone guides it. */
    suspend fun generateRoleBg(prompt: String?, style: String?, gender: String?, imagePath: String?) =
        api.generateRoleBg(prompt, style, gender, imagePath)
}
