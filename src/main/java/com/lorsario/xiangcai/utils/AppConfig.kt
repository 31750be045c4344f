package com.lorsario.xiangcai.utils

import com.lorsario.xiangcai.model.PayWechatBean

/** Settings the server hands the app; each keeps its default until it is set. */
object AppConfig {
    /** Whether screenshots and screen recording of the chat are allowed. */
    var canScreenshot: Boolean = false

    /** The WeChat pay settings, with the tip shown when a WeChat payment is late. */
    var wechatControl: PayWechatBean? = null
}
