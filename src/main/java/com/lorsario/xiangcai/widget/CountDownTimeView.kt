/*
 * Shows the time left until a deadline as HH:mm:ss, redrawing once a second on the main thread
 * until it reaches zero and then telling the callback. initTime must set the deadline before
 * start. start cancels any pending tick and draws at once. Detaching from the window stops the
 * ticking.
 */
package com.lorsario.xiangcai.widget

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

/** Shows the time left until a deadline as HH:mm:ss, ticking each second, and reports the end. */
class CountDownTimeView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : AppCompatTextView(context, attrs) {

    interface CountDownCallback {
        fun countDownFinish()
    }

    private val handler = Handler(Looper.getMainLooper())
    private var deadline = 0L
    private var callback: CountDownCallback? = null

    private val tick = object : Runnable {
        override fun run() {
            // Whole seconds left, rounded down: 90,500 ms left shows 00:01:30, and a past deadline
            // shows 00:00:00.
            val left = ((deadline - System.currentTimeMillis()) / 1000).coerceAtLeast(0)
            text = String.format("%02d:%02d:%02d", left / 3600, left / 60 % 60, left % 60)
            // A tick that finds zero left posts no further tick and calls the callback instead.
            if (left > 0) handler.postDelayed(this, 1000) else callback?.countDownFinish()
        }
    }

    /** [startMillis] is the local time the remaining [seconds] were read at. */
    fun initTime(startMillis: Long, seconds: Long) {
        deadline = startMillis + seconds * 1000
    }

    fun setCallback(callback: CountDownCallback) {
        this.callback = callback
    }

    fun start() {
        handler.removeCallbacks(tick)
        tick.run()
    }

    fun stop() {
        handler.removeCallbacks(tick)
    }

    override fun onDetachedFromWindow() {
        stop()
        super.onDetachedFromWindow()
    }
}
