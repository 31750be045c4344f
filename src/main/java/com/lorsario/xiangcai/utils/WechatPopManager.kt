package com.lorsario.xiangcai.utils

import android.content.Context
import com.pelvezo.base.AppHolder

/** Whether the Mine tab's share-to-WeChat pop is still to be shown: once, until it has been. */
object WechatPopManager {
    private const val PREFS_NAME = "wechat_pop"
    private const val SHOWN_KEY = "shown"

    val needWechatPopShow: Boolean
        get() = !prefs().getBoolean(SHOWN_KEY, false)

    fun markWechatPopShown() {
        prefs().edit().putBoolean(SHOWN_KEY, true).apply()
    }

    private fun prefs() = AppHolder.context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
}
