package com.lorsario.xiangcai.utils

import com.blankj.utilcode.util.AppUtils

/** On in debuggable builds only: it turns on the chat screen's test switches. */
object DebugFlag {
    fun isOn(): Boolean = AppUtils.isAppDebug()
}
