/*
 * Shows the user's intimacy count and its stage name on one rounded badge, with a gift badge under
 * it, and passes taps to one listener as 0 or 1. initIntimacy only redraws. setIntimacy also acts
 * when the value differs: it tells the host to fade the level bar in and posts the fade-out two
 * seconds later on the main thread. It also calls the level-up listener when LevelManager places
 * the new value at a higher level index than the old one. Detaching drops a pending fade-out.
 */
package com.lorsario.xiangcai.widget

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.TextView
import com.lorsario.xiangcai.utils.manager.LevelManager

/**
 * The intimacy badge of the chat: the user's intimacy with the role and its stage (item 0), and the
 * gift entry (item 1). A new intimacy shows the level bar for a moment; reaching a higher level
 * also starts the level-up animation ([setOnPagSkipListener]).
 */
class IntimacyShowView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : LinearLayout(context, attrs, defStyleAttr) {

    private val intimacyView = item()
    private val giftView = item()
    private val handler = Handler(Looper.getMainLooper())
    private var intimacy = 0
    private var onItemClick: ((Int) -> Unit)? = null
    private var onProgressFadeIn: ((Long) -> Unit)? = null
    private var onProgressFadeOut: ((Long) -> Unit)? = null
    private var onPagSkip: (() -> Unit)? = null
    private val fadeOut = Runnable { onProgressFadeOut?.invoke(FADE_MS) }

    init {
        orientation = VERTICAL
        gravity = Gravity.CENTER_HORIZONTAL
        // Stage names and level indexes come from LevelManager, so its config is loaded first when
        // its level points are empty.
        if (LevelManager.levelPoints.isEmpty()) LevelManager.INSTANCE.loadConfig()
        addView(intimacyView)
        addView(giftView, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT).apply { topMargin = dp(8f) })
        giftView.text = "礼物"
        intimacyView.setOnClickListener { onItemClick?.invoke(0) }
        giftView.setOnClickListener { onItemClick?.invoke(1) }
        show()
    }

    fun setOnItemClick(listener: (Int) -> Unit) {
        onItemClick = listener
    }

    fun setOnProgressFadeIn(listener: (Long) -> Unit) {
        onProgressFadeIn = listener
    }

    fun setOnProgressFadeOut(listener: (Long) -> Unit) {
        onProgressFadeOut = listener
    }

    fun setOnPagSkipListener(listener: () -> Unit) {
        onPagSkip = listener
    }

    /** The intimacy as loaded, shown without any animation. */
    fun initIntimacy(value: Int) {
        intimacy = value
        show()
    }

    /** A new intimacy after a reply or a gift. */
    fun setIntimacy(value: Int) {
        // The level is read from the old value before it is overwritten, so that it can be
        // compared with the new value below.
        val levelBefore = LevelManager.INSTANCE.findLevelIndex(intimacy)
        val changed = value != intimacy
        intimacy = value
        show()
        // An equal value, such as the same intimacy read again, redraws the badge but starts no
        // fade and no animation.
        if (!changed) return
        // Dropping a pending fade-out first means that quick changes keep the bar up for two
        // seconds after the last one.
        handler.removeCallbacks(fadeOut)
        onProgressFadeIn?.invoke(FADE_MS)
        handler.postDelayed(fadeOut, SHOW_MS)
        // Only a rise in level index counts; falling or staying within the same level calls
        // nothing.
        if (LevelManager.INSTANCE.findLevelIndex(value) > levelBefore) onPagSkip?.invoke()
    }

    override fun onDetachedFromWindow() {
        handler.removeCallbacks(fadeOut)
        super.onDetachedFromWindow()
    }

    private fun show() {
        intimacyView.text = "♥ $intimacy\n${LevelManager.INSTANCE.getStageName(intimacy)}"
    }

    private fun item() = TextView(context).apply {
        gravity = Gravity.CENTER
        setTextColor(Color.WHITE)
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 12f)
        setPadding(dp(8f), dp(4f), dp(8f), dp(4f))
        background = GradientDrawable().apply {
            cornerRadius = dp(12f).toFloat()
            setColor(Color.parseColor("#80000000"))
        }
    }

    private fun dp(value: Float): Int =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, resources.displayMetrics).toInt()

    private companion object {
        const val FADE_MS = 300L
        const val SHOW_MS = 2000L
    }
}
