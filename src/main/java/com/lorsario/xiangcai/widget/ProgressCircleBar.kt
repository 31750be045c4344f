/*
 * Draws a grey ring, a green arc running clockwise from the top for the progress in percent, and a
 * text label centred inside. Values come either straight from setInstantProgress or from one
 * ValueAnimator at a time. That animator feeds each frame through setInstantProgress and the
 * update listener. Starting a new animation, or calling stopAll, cancels the previous one without
 * running its end action.
 */
package com.lorsario.xiangcai.widget

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.TimeInterpolator
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import android.view.animation.DecelerateInterpolator
import android.view.animation.LinearInterpolator

/**
 * A ring that fills with the progress (0 to 100) of an image being generated, its percentage in the
 * middle. While the image is made it creeps towards 99% ([startProgressAnimation]); when it is done
 * it runs to 100% ([finishTo100]).
 */
class ProgressCircleBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : View(context, attrs, defStyleAttr) {

    private val density = resources.displayMetrics.density
    private val trackPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeWidth = 4 * density
        color = Color.parseColor("#DDDDDD")
    }
    private val progressPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeWidth = 4 * density
        strokeCap = Paint.Cap.ROUND
        color = Color.parseColor("#7CAC15")
    }
    private val textPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.parseColor("#333333")
        textSize = 12 * resources.displayMetrics.scaledDensity
        textAlign = Paint.Align.CENTER
    }
    private val oval = RectF()

    var progress = 0f
        private set
    private var label = "0%"
    private var onProgressUpdate: ((Float) -> Unit)? = null
    private var animator: ValueAnimator? = null

    /** Told each new value while an animation runs. */
    fun setOnProgressUpdate(listener: ((Float) -> Unit)?) {
        onProgressUpdate = listener
    }

    fun setInstantProgress(value: Float, text: String) {
        // Out-of-range values are clamped, so 120 draws a full ring. The label is shown as given,
        // even when it does not match the value.
        progress = value.coerceIn(0f, 100f)
        label = text
        invalidate()
    }

    /** From the current value towards 99%, slowing down as it gets near. */
    fun startProgressAnimation() = animateTo(99f, 30_000L, DecelerateInterpolator(), null)

    /** Quickly to 100%, then [onEnd]. */
    fun finishTo100(onEnd: () -> Unit) = animateTo(100f, 300L, LinearInterpolator(), onEnd)

    /** Stops the running animation where it is, without its end action. */
    fun stopAll() {
        // Listeners are removed before cancelling, because a cancelled ValueAnimator still calls
        // onAnimationEnd, which would run the end action.
        animator?.removeAllListeners()
        animator?.cancel()
        animator = null
    }

    private fun animateTo(target: Float, duration: Long, interpolator: TimeInterpolator, onEnd: (() -> Unit)?) {
        stopAll()
        // Each animation starts from the current progress. For example, finishTo100 after the
        // creep has reached 57% covers only the last 43 points, in 300 ms.
        animator = ValueAnimator.ofFloat(progress, target).apply {
            this.duration = duration
            this.interpolator = interpolator
            addUpdateListener {
                val value = it.animatedValue as Float
                setInstantProgress(value, "${value.toInt()}%")
                onProgressUpdate?.invoke(value)
            }
            if (onEnd != null) addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    animator = null
                    onEnd()
                }
            })
            start()
        }
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // Insetting by half the stroke keeps the 4dp stroke inside the view, since a stroke is
        // drawn centred on the oval's edge.
        val inset = trackPaint.strokeWidth / 2
        oval.set(paddingLeft + inset, paddingTop + inset, width - paddingRight - inset, height - paddingBottom - inset)
        canvas.drawOval(oval, trackPaint)
        // The sweep is 3.6 degrees per percent, starting at -90 degrees (twelve o'clock): 25%
        // sweeps 90 degrees, to three o'clock.
        canvas.drawArc(oval, -90f, 360f * progress / 100f, false, progressPaint)
        // Moving the baseline by half of ascent plus descent centres the text's box vertically on
        // the ring's centre.
        val baseline = oval.centerY() - (textPaint.descent() + textPaint.ascent()) / 2
        canvas.drawText(label, oval.centerX(), baseline, textPaint)
    }
}
