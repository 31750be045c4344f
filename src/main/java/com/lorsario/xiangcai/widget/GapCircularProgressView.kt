/*
 * Draws a round-capped arc with an opening centred at the bottom, filled in proportion to progress
 * over maxProgress. setProgress passes the start and target values through mapValue, which
 * compresses the part above 70% of max. It then runs a ValueAnimator whose updates write progress
 * and redraw. The drawing rect is set only in onSizeChanged, so nothing shows before the first
 * layout.
 */
package com.lorsario.xiangcai.widget

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator

class GapCircularProgressView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : View(context, attrs) {

    private var progress = 0f
    private var maxProgress = 100f
    private var gapAngle = 92f

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeCap = Paint.Cap.ROUND
        strokeWidth = dp(3f)
        color = Color.parseColor("#FF87A2")
    }
    private val rect = RectF()

    private var animator: ValueAnimator? = null
    private var compressThreshold = 0.7f
    private var compressRatio = 0.9f

    private fun dp(value: Float) = value * resources.displayMetrics.density

    // 超过阈值的部分按比例压缩
    private fun mapValue(value: Float, max: Float): Float {
        val clamped = value.coerceIn(0f, max)
        val threshold = max * compressThreshold
        return if (clamped <= threshold) {
            clamped
        } else {
            threshold + (clamped - threshold) * compressRatio
        }
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val arcSpan = 360f - gapAngle
        val fraction = (progress / maxProgress).coerceIn(0f, 1f)
        val sweepAngle = arcSpan * fraction
        // Canvas angles run clockwise from three o'clock, so 90 points straight down. With a gap
        // of 92 the arc starts at 136 and sweeps at most 268 to end at 44, which leaves the
        // opening symmetric about the bottom.
        val startAngle = 90f + gapAngle / 2f  // 底部开口
        canvas.drawArc(rect, startAngle, sweepAngle, false, paint)
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        // The stroke is centred on the rect's edge, so insetting by half its width keeps it inside
        // the view.
        val inset = paint.strokeWidth / 2f
        rect.set(inset, inset, w - inset, h - inset)
    }

    fun setGapAngle(angle: Float) {
        gapAngle = angle
        invalidate()
    }

    fun setProgress(current: Float, target: Float, max: Float = 100f, duration: Long = 600) {
        // Cancelling first keeps only one animator writing progress at a time.
        animator?.cancel()
        maxProgress = max.coerceAtLeast(1f)

        val from = mapValue(current, max)
        val to = mapValue(target, max)

        animator = ValueAnimator.ofFloat(from, to).apply {
            this.duration = duration
            interpolator = AccelerateDecelerateInterpolator()
            addUpdateListener {
                progress = (it.animatedValue as Float).coerceIn(0f, maxProgress)
                invalidate()
            }
            start()
        }
    }
}
