package com.lorsario.xiangcai.widget

import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.RecyclerView

/**
 * The chat's message list. Its top edge fades out over the background. In half-screen mode the
 * messages keep to the lower half of the list, leaving the background free above them, until the
 * keyboard or the input's panel pushes them up ([setInputPushed], [onKeyboardShow]) and they use the
 * whole height again. A footer ([addFooterView]) stays below the last message.
 */
class FadeTopRecyclerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : RecyclerView(context, attrs, defStyleAttr) {

    private val footer = FooterAdapter()
    private var halfScreen = false
    private var inputPushed = false
    private var keyboardShown = false
    private var paddingAnimator: ValueAnimator? = null
    private var onGestureStarted: (() -> Unit)? = null

    init {
        isVerticalFadingEdgeEnabled = true
        setFadingEdgeLength((60 * resources.displayMetrics.density).toInt())
        clipToPadding = false
        addOnScrollListener(object : OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                if (newState == SCROLL_STATE_DRAGGING) onGestureStarted?.invoke()
            }
        })
    }

    override fun getBottomFadingEdgeStrength(): Float = 0f

    /** The messages' adapter, shown with the footer after it. */
    override fun setAdapter(adapter: Adapter<*>?) {
        super.setAdapter(adapter?.let { ConcatAdapter(it, footer) })
    }

    /** Inflates [layoutId] as the list's footer and returns its view. */
    fun addFooterView(@LayoutRes layoutId: Int): View? {
        val view = LayoutInflater.from(context).inflate(layoutId, FrameLayout(context), false)
        footer.setView(view)
        return view
    }

    /** Called when the user starts dragging the list. */
    fun setOnGestureStarted(listener: () -> Unit) {
        onGestureStarted = listener
    }

    fun setHalfScreenModeEnabled(enabled: Boolean) {
        halfScreen = enabled
        applyTopSpace(true)
    }

    /** The keyboard or the tip panel takes the lower part of the screen ([immediate]: no animation). */
    fun setInputPushed(pushed: Boolean, immediate: Boolean = false) {
        inputPushed = pushed
        applyTopSpace(immediate)
    }

    fun onKeyboardShow() {
        keyboardShown = true
        applyTopSpace(false)
    }

    fun onKeyboardHide() {
        keyboardShown = false
        applyTopSpace(false)
    }

    /** The input is back to its resting state: nothing pushes the list any more. */
    fun onInputRestore() = setInputPushed(false)

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        if (h != oldh) post { applyTopSpace(true) }
    }

    private fun applyTopSpace(immediate: Boolean) {
        val target = if (halfScreen && !inputPushed && !keyboardShown) height / 2 else 0
        paddingAnimator?.cancel()
        if (immediate || target == paddingTop) {
            setPadding(paddingLeft, target, paddingRight, paddingBottom)
            return
        }
        paddingAnimator = ValueAnimator.ofInt(paddingTop, target).apply {
            duration = 200L
            addUpdateListener { setPadding(paddingLeft, it.animatedValue as Int, paddingRight, paddingBottom) }
            start()
        }
    }

    /** Holds the footer view, once it is set, in one holder for as long as the view stays. */
    private class FooterAdapter : Adapter<ViewHolder>() {
        private var view: View? = null
        private var holder: ViewHolder? = null

        fun setView(footerView: View) {
            val had = view != null
            view = footerView
            holder = null
            if (had) notifyItemChanged(0) else notifyItemInserted(0)
        }

        override fun getItemCount(): Int = if (view == null) 0 else 1

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder = holder ?: run {
            val footerView = view!!
            (footerView.parent as? ViewGroup)?.removeView(footerView)
            footerView.layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
            object : ViewHolder(footerView) {}.also { holder = it }
        }

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {}
    }
}
