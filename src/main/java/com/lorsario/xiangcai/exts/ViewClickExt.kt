package com.lorsario.xiangcai.exts

import android.os.SystemClock
import android.view.View

/**
 * Sets a click listener that ignores taps coming within [interval] ms of the last accepted one, so
 * a double tap does not run [action] twice.
 */
fun View.singleClick(interval: Long = 500L, action: (View) -> Unit) {
    var lastClick: Long? = null
    setOnClickListener { view ->
        val now = SystemClock.elapsedRealtime()
        val last = lastClick
        if (last == null || now - last >= interval) {
            lastClick = now
            action(view)
        }
    }
}
