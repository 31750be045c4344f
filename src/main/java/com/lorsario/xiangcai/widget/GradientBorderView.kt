/*
 * Paints a rounded rectangle with a fill that fades from opaque to transparent along one axis,
 * plus a thin border whose translucent white is faintest at both ends. Both gradients are built in
 * pixel coordinates from the view size. For that reason updateShaders runs on every size change
 * and every orientation change, and the paints keep the last shaders between draws. onDraw only
 * reuses the rect and paints prepared there.
 */
package com.lorsario.xiangcai.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.Shader
import android.util.AttributeSet
import android.view.View

class GradientBorderView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : View(context, attrs) {

    // 边框与背景的渐变方向
    enum class Orientation { HORIZONTAL, VERTICAL }

    private var orientation: Orientation = Orientation.VERTICAL
    private val strokeWidth = dp(1f)
    private val cornerRadius = dp(20f)

    private val rect = RectF()

    // ===== 边框 Shader =====
    private val borderPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeWidth = this@GradientBorderView.strokeWidth
    }

    // ===== 背景灰色渐变 =====
    private val fillPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.FILL
    }

    private fun dp(value: Float): Float {
        return value * resources.displayMetrics.density
    }

    /**
     * Rebuilds both shaders for the given size and then invalidates. Each gradient ends exactly at
     * the view's edge, and CLAMP holds the end colours beyond it.
     */
    private fun updateShaders(w: Int, h: Int) {

        // 🎯 边框透明渐变
        val borderShader = when (orientation) {
            Orientation.HORIZONTAL -> LinearGradient(
                0f, 0f, w.toFloat(), 0f,
                BORDER_COLORS, POSITIONS, Shader.TileMode.CLAMP
            )
            Orientation.VERTICAL -> LinearGradient(
                0f, 0f, 0f, h.toFloat(),
                BORDER_COLORS, POSITIONS, Shader.TileMode.CLAMP
            )
        }

        // 🎯 灰色背景渐变
        val fillShader = when (orientation) {
            // With null positions, the two colours spread evenly from opaque at the start edge to
            // fully transparent at the far edge.
            Orientation.HORIZONTAL -> LinearGradient(
                0f, 0f, w.toFloat(), 0f,
                intArrayOf(
                    Color.parseColor("#FF2B2B4A"),
                    Color.parseColor("#002B2B4A")
                ), null, Shader.TileMode.CLAMP
            )
            Orientation.VERTICAL -> LinearGradient(
                0f, 0f, 0f, h.toFloat(),
                intArrayOf(
                    Color.parseColor("#FF2B2B4A"),
                    Color.parseColor("#002B2B4A")
                ), null, Shader.TileMode.CLAMP
            )
        }

        borderPaint.shader = borderShader
        fillPaint.shader = fillShader
        invalidate()
    }

    /**
     * The fill is drawn before the border so that the border stays on top of it.
     */
    override fun onDraw(canvas: Canvas) {

        // 先画灰色背景
        canvas.drawRoundRect(rect, cornerRadius, cornerRadius, fillPaint)

        // 再画边框
        canvas.drawRoundRect(rect, cornerRadius, cornerRadius, borderPaint)
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)

        // Insetting by half the stroke width keeps the whole border stroke inside the view bounds.
        rect.set(
            strokeWidth / 2,
            strokeWidth / 2,
            w - strokeWidth / 2,
            h - strokeWidth / 2
        )

        updateShaders(w, h)
    }

    fun setOrientation(newOrientation: Orientation) {
        if (orientation != newOrientation) {
            orientation = newOrientation
            // This uses the current width and height, which are both zero before layout;
            // onSizeChanged rebuilds the shaders with the real size afterwards.
            updateShaders(width, height)
        }
    }

    companion object {

        /**
         * Runs from low-alpha white at both ends to stronger white in the middle. The four colours
         * pair one-to-one with POSITIONS, and LinearGradient requires both arrays to have the same
         * length.
         */
        private val BORDER_COLORS = intArrayOf(
            Color.parseColor("#0DFFFFFF"),
            Color.parseColor("#66FFFFFF"),
            Color.parseColor("#80FFFFFF"),
            Color.parseColor("#0DFFFFFF")
        )

        /**
         * These stops split the gradient into thirds, so the brightest band lies in the middle
         * third of the edge.
         */
        private val POSITIONS = floatArrayOf(
            0f, 0.33f, 0.66f, 1f
        )
    }
}
