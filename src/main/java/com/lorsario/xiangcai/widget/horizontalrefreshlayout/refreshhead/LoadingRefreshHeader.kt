/*
 * A header for HorizontalRefreshLayout: a 32 dp progress spinner centred with 12 dp padding on
 * each side. That makes its width, which sets the pull threshold, 56 dp.
 */
package com.lorsario.xiangcai.widget.horizontalrefreshlayout.refreshhead

import android.content.Context
import android.view.Gravity
import android.widget.FrameLayout
import android.widget.ProgressBar

/** The header of a pulled list: a turning loading circle. */
class LoadingRefreshHeader(context: Context) : FrameLayout(context) {
    init {
        val density = resources.displayMetrics.density
        val padding = (12 * density).toInt()
        setPadding(padding, 0, padding, 0)
        val size = (32 * density).toInt()
        addView(ProgressBar(context), LayoutParams(size, size, Gravity.CENTER))
    }
}
