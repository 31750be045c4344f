package com.lorsario.xiangcai.widget

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

/**
 * The special mode's remaining time (HH:MM:SS). Between two [updateDisplay] calls it counts down on
 * its own, second by second, until [stop] or zero.
 */
class TalkModelCountDownView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.textViewStyle,
) : AppCompatTextView(context, attrs, defStyleAttr) {

    private var remaining = 0
    private val tick = object : Runnable {
        override fun run() {
            if (remaining <= 0) return
            remaining--
            show()
            if (remaining > 0) postDelayed(this, 1000L)
        }
    }

    init {
        styleAsBadge("#99000000")
        show()
    }

    /** Shows [remainingSeconds] (negative as 0) and counts on from there. */
    fun updateDisplay(remainingSeconds: Int) {
        removeCallbacks(tick)
        remaining = remainingSeconds.coerceAtLeast(0)
        show()
        if (remaining > 0) postDelayed(tick, 1000L)
    }

    fun stop() {
        removeCallbacks(tick)
    }

    override fun onDetachedFromWindow() {
        stop()
        super.onDetachedFromWindow()
    }

    private fun show() {
        text = String.format("%02d:%02d:%02d", remaining / 3600, remaining % 3600 / 60, remaining % 60)
    }
}
