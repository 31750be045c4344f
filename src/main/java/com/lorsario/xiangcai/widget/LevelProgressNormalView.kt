/*
 * Wraps a VerticalGradientProgressView from an inflated layout, adds alpha fades to show and hide
 * it, and forwards progress calls to the inner view unchanged. The view starts fully transparent,
 * so it stays unseen until fadeInProgress runs.
 */
package com.lorsario.xiangcai.widget

import android.animation.Animator
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.lorsario.xiangcai.R

/**
 * 常规等级进度视图
 * 包含：VerticalGradientProgressView，渐显/渐隐动画控制
 */
class LevelProgressNormalView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : ConstraintLayout(context, attrs) {

    private val progressView: VerticalGradientProgressView
    private var fadeAnimator: Animator? = null

    init {
        LayoutInflater.from(context).inflate(R.layout.level_progress_normal_view, this, true)

        progressView = findViewById(R.id.progress)

        alpha = 0f
    }

    // 渐显进度条
    fun fadeInProgress(duration: Long = 300) {
        // A GONE view stays hidden; only visible or invisible ones fade in. Alpha is reset to 0 so
        // that each fade starts from transparent.
        if (visibility == View.GONE) return
        fadeAnimator?.cancel()
        visibility = View.VISIBLE
        alpha = 0f
        animate().alpha(1f).setDuration(duration).start()
    }

    // 渐隐进度条
    fun fadeOutProgress(duration: Long = 300) {
        // When the fade ends the view becomes INVISIBLE rather than GONE, so it keeps its layout
        // space and fadeInProgress can show it again.
        if (visibility != View.VISIBLE) return
        fadeAnimator?.cancel()
        animate().alpha(0f).setDuration(duration).withEndAction { visibility = View.INVISIBLE }
            .start()
    }

    // 平滑动画：从当前值过渡到目标值
    fun setProgress(current: Float, target: Float, total: Float, duration: Long = 600) {
        progressView.setProgress(current, target, total, duration)
    }

    // 瞬间设置进度
    fun setProgressInstant(value: Float, total: Float) {
        progressView.setProgressInstant(value, total)
    }
}
