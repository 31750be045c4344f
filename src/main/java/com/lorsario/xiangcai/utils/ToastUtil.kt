package com.lorsario.xiangcai.utils

import android.widget.Toast
import com.blankj.utilcode.util.ThreadUtils
import com.pelvezo.base.AppHolder

/**
 * The app's one toast. Callable from any thread: the toast is shown on the main thread. A style is
 * where the toast sits on screen; null is the system's default place.
 */
object ToastUtil {

    /** Where a toast is shown, as [Toast.setGravity] takes it. */
    data class Style(val gravity: Int, val xOffset: Int, val yOffset: Int)

    private var style: Style? = null

    fun getStyle(): Style? = style

    /** Puts back a style read with [getStyle]. */
    fun setStyle(style: Style?) {
        this.style = style
    }

    fun setGravity(gravity: Int, xOffset: Int, yOffset: Int) {
        style = Style(gravity, xOffset, yOffset)
    }

    /** Shows [text] briefly; null or empty text shows nothing. */
    fun show(text: CharSequence?) {
        if (text.isNullOrEmpty()) return
        val current = style
        ThreadUtils.runOnUiThread {
            val toast = Toast.makeText(AppHolder.context, text, Toast.LENGTH_SHORT)
            current?.let { toast.setGravity(it.gravity, it.xOffset, it.yOffset) }
            toast.show()
        }
    }
}
