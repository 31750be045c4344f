package com.lorsario.xiangcai.utils

import android.app.Activity

/** Runs event work only while the screen it touches is still alive. */
object ActionGuard {
    fun check(activity: Activity, action: () -> Unit) {
        if (!activity.isFinishing && !activity.isDestroyed) action()
    }
}
