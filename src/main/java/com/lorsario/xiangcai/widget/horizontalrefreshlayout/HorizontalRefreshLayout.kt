/*
 * Wraps a horizontally scrolling child and turns an overscroll at either edge into
 * pull-to-refresh. onInterceptTouchEvent claims a horizontal drag only when that side has a header
 * and the child cannot scroll further that way. onTouchEvent then moves the child and headers
 * together through moveTo. When the finger lifts, release either parks them at the header's width
 * and tells the callback, or slides them back. While refreshing, no touches are intercepted until
 * onRefreshComplete.
 */
package com.lorsario.xiangcai.widget.horizontalrefreshlayout

import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.FrameLayout
import kotlin.math.abs

/**
 * Holds a horizontal list that can be pulled past its start or its end. The header set for that
 * side ([setRefreshHeader]) comes in as the list moves; let go after a pull of at least the header's
 * width, the header stays shown and the [RefreshCallBack] is told, until [onRefreshComplete].
 */
class HorizontalRefreshLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : FrameLayout(context, attrs) {

    /**
     * Indexed by LEFT and RIGHT; a slot stays null until setRefreshHeader fills it.
     */
    private val headers = arrayOfNulls<View>(2)
    private var callback: RefreshCallBack? = null
    private val touchSlop = ViewConfiguration.get(context).scaledTouchSlop
    private var downX = 0f
    private var downY = 0f
    private var dragSide = NONE
    /**
     * The translation shared by the content and headers, and the value settle animates from.
     */
    private var offset = 0f
    private var refreshing = false
    private var settleAnimator: ValueAnimator? = null

    /**
     * The first child that is not a header is treated as the list.
     */
    private val content: View?
        get() = (0 until childCount).map { getChildAt(it) }.firstOrNull { it !in headers }

    fun setRefreshCallback(callback: RefreshCallBack?) {
        this.callback = callback
    }

    /** [side]: [LEFT] (the start) or [RIGHT] (the end). */
    fun setRefreshHeader(header: View, side: Int) {
        // Replacing a side's header removes the old view first.
        headers[side]?.let { removeView(it) }
        headers[side] = header
        header.visibility = INVISIBLE
        val gravity = if (side == LEFT) Gravity.START else Gravity.END
        addView(header, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT, gravity))
    }

    /** Ends the refresh: the list slides back and the header hides. */
    fun onRefreshComplete() {
        refreshing = false
        settle(0f)
    }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        if (refreshing) return false
        when (ev.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                downX = ev.x
                downY = ev.y
                dragSide = NONE
            }

            MotionEvent.ACTION_MOVE -> {
                val dx = ev.x - downX
                if (abs(dx) > touchSlop && abs(dx) > abs(ev.y - downY)) {
                    val side = if (dx > 0) LEFT else RIGHT
                    val list = content ?: return false
                    // -1 asks whether the list can still scroll toward its start, 1 toward its
                    // end.
                    if (headers[side] != null && !list.canScrollHorizontally(if (side == LEFT) -1 else 1)) {
                        dragSide = side
                        // Restarts the measurement where the drag was claimed, so the list does
                        // not jump by the slop distance.
                        downX = ev.x
                        return true
                    }
                }
            }
        }
        return false
    }

    override fun onTouchEvent(ev: MotionEvent): Boolean {
        if (dragSide == NONE) return super.onTouchEvent(ev)
        when (ev.actionMasked) {
            MotionEvent.ACTION_MOVE -> {
                // Halved as resistance, so a 200 px finger move shifts the list 100 px. Coercing
                // keeps a left pull from crossing zero into the right side.
                val pulled = (ev.x - downX) / 2
                moveTo(if (dragSide == LEFT) pulled.coerceAtLeast(0f) else pulled.coerceAtMost(0f))
            }

            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> release()
        }
        return true
    }

    private fun release() {
        val side = dragSide
        dragSide = NONE
        val width = headers[side]?.width ?: 0
        // With a 120 px header, letting go at 130 parks the list at 120 and calls
        // onLeftRefreshing; at 90 it slides back. A header not yet laid out has width 0 and never
        // triggers.
        if (width > 0 && abs(offset) >= width) {
            refreshing = true
            settle(if (side == LEFT) width.toFloat() else -width.toFloat())
            if (side == LEFT) callback?.onLeftRefreshing() else callback?.onRightRefreshing()
        } else {
            settle(0f)
        }
    }

    private fun moveTo(value: Float) {
        offset = value
        content?.translationX = value
        headers[LEFT]?.let {
            it.visibility = if (value > 0) VISIBLE else INVISIBLE
            // At offset 0 the left header sits just past the left edge and slides in with the
            // list; the right header mirrors this.
            it.translationX = value - it.width
        }
        headers[RIGHT]?.let {
            it.visibility = if (value < 0) VISIBLE else INVISIBLE
            it.translationX = value + it.width
        }
    }

    private fun settle(target: Float) {
        // Cancelling first keeps an older animation from fighting the new one over offset.
        settleAnimator?.cancel()
        settleAnimator = ValueAnimator.ofFloat(offset, target).apply {
            duration = 200
            addUpdateListener { moveTo(it.animatedValue as Float) }
            start()
        }
    }

    companion object {
        const val LEFT = 0
        const val RIGHT = 1
        private const val NONE = -1
    }
}
