/*
 * Moves a child view up and fades it out as an AppBarLayout collapses. onDependentViewChanged
 * turns the app bar's offset into a scroll fraction and interpolates a translationY from the
 * initial to the minimum position. calculateAlpha then fades the view between the fade-start and
 * minimum positions.
 */
package com.lorsario.xiangcai.widget.scalinglib

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.google.android.material.appbar.AppBarLayout
import com.blankj.utilcode.util.SizeUtils

class ScalingLayoutBehavior2(context: Context, attrs: AttributeSet) :
    androidx.coordinatorlayout.widget.CoordinatorLayout.Behavior<View>(context, attrs) {

    // 初始轴向位置
    private val initPosition: Float = SizeUtils.dp2px(92f).toFloat()

    // 最小轴向位置
    private val minPosition: Float = SizeUtils.dp2px(-30f).toFloat()

    // 开始显示时正向轴向位置
    private val fadeStartPosition: Float = SizeUtils.dp2px(-25f).toFloat()

    /**
     * alpha
     */
    private fun calculateAlpha(child: View, currentY: Float) {
        if (currentY >= fadeStartPosition) {
            child.alpha = 1f
        } else if (currentY <= minPosition) {
            child.alpha = 0f
        } else {
            // Linear fade over the 5dp band. For example, -27.5dp gives progress
            // (-25+27.5)/(-25+30) = 0.5, so alpha is 0.5.
            val progress = (fadeStartPosition - currentY) / (fadeStartPosition - minPosition)
            child.alpha = 1 - progress
        }
    }

    override fun layoutDependsOn(
        parent: CoordinatorLayout,
        child: View,
        dependency: View
    ): Boolean {
        return dependency is AppBarLayout
    }

    override fun onDependentViewChanged(
        parent: CoordinatorLayout,
        child: View,
        dependency: View
    ): Boolean {
        // The fraction is 0 when the app bar is expanded (y = 0) and 1 when it is fully collapsed
        // (y = -totalScrollRange).
        val scrollFraction = -dependency.y / (dependency as AppBarLayout).totalScrollRange
        // At fraction 0.5 this gives 92 + (-30-92)×0.5 = 31dp.
        val currentY = initPosition + (minPosition - initPosition) * scrollFraction
        child.translationY = currentY
        calculateAlpha(child, currentY)
        return super.onDependentViewChanged(parent, child, dependency)
    }

}
