/*
 * Reveals a string one character per tick and recolors the shown prefix on every tick so quoted
 * passages appear in the quote color. startTypewriter resets state and posts characterAdder to a
 * main-looper handler. Each run extends currentIndex, rebuilds the spans through
 * updateDisplayText, and reposts itself until the whole string shows. It then clears isAnimating
 * and fires the completion callback. stopTypewriter, showText, startTypewriter, finishImmediately
 * and detaching from the window all remove pending posts first, so at most one chain of runs is
 * queued.
 */
package com.lorsario.xiangcai.widget

import android.content.Context
import android.graphics.Color
import android.os.Handler
import android.os.Looper
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.util.AttributeSet
import android.util.Log

import com.lorsario.xiangcai.widget.selection.SelectableTextView

class TypewriterTextView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : SelectableTextView(context, attrs) {
    /**
     * Bound to the main looper, so every tick updates the view on the UI thread.
     */
    private val handler = Handler(Looper.getMainLooper())
    private var fullText: String = ""
    /**
     * Count of leading characters of fullText currently shown, from 0 up to fullText.length.
     */
    private var currentIndex = 0
    var isAnimating: Boolean = false        // 是否正在打字动画
        private set
    private var delayMillis: Long = 80      // 每字符间隔
    private var onTypingComplete: (() -> Unit)? = null // 打字完成回调

    // 字体色和引号色，打字动画中同样适用
    private val normalColor = Color.WHITE
    private val quoteColor = Color.parseColor("#EE683A")

    /**
     * ✅ 生成带引号配色的 SpannableStringBuilder
     * 注意：没有配对的引号按普通文本着色
     */
    private fun buildColoredText(text: String): CharSequence {
        if (text.isEmpty()) return text

        val spannable = SpannableStringBuilder(text)
        var i = 0
        while (i < text.length) {
            val c = text[i]
            // Any of the three quote characters opens a pair, and the next one of any kind closes
            // it, so a straight quote can close a curly one.
            if (c == '"' || c == '“' || c == '”') {
                val startQuote = i
                // 从下一个字符开始找结束引号
                val endQuote = (startQuote + 1 until text.length).firstOrNull { j ->
                    val cj = text[j]
                    cj == '"' || cj == '“' || cj == '”'
                }

                // While typing, this is the usual case. In the prefix a"bc the closing quote is
                // not shown yet, so everything stays white. On the tick that shows a"bc" the whole
                // passage switches to the quote color.
                if (endQuote == null) {
                    // 没有找到结束引号，将当前引号当作普通文本处理并继续
                    spannable.setSpan(
                        ForegroundColorSpan(normalColor),
                        startQuote,
                        startQuote + 1,
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                    i = startQuote + 1
                    continue
                }

                // 找到了配对的引号：引号内部文本应用 quoteColor
                if (startQuote + 1 < endQuote) {
                    // For a"bc"d the pair is at 1 and 4. Characters 2 and 3 get the quote color
                    // here, the quotes themselves get it below, and scanning resumes at 5 with d.
                    spannable.setSpan(
                        ForegroundColorSpan(quoteColor),
                        startQuote + 1,
                        endQuote,
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                }

                // 包括引号本身
                spannable.setSpan(
                    ForegroundColorSpan(quoteColor),
                    startQuote,
                    startQuote + 1,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                spannable.setSpan(
                    ForegroundColorSpan(quoteColor),
                    endQuote,
                    endQuote + 1,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )

                Log.d("TypewriterTextView", "Found quote pair: $startQuote - $endQuote")
                i = endQuote + 1
            } else {
                spannable.setSpan(
                    ForegroundColorSpan(normalColor),
                    i,
                    i + 1,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                i++
            }
        }
        return spannable
    }

    private fun updateDisplayText() {
        if (currentIndex > fullText.length) return
        val displayText = fullText.substring(0, currentIndex)
        val coloredText = buildColoredText(displayText)
        text = coloredText
        Log.d("TypewriterTextView", "Updated text: ${displayText.take(10)}...")
    }

    private val characterAdder = object : Runnable {
        override fun run() {
            // Incrementing before displaying means the first tick already shows one character.
            if (currentIndex < fullText.length) {
                currentIndex++
                updateDisplayText()
                handler.postDelayed(this, delayMillis)
            } else {
                // 打字完成
                isAnimating = false
                onTypingComplete?.invoke()
                Log.d("TypewriterTextView", "Typing completed for: ${fullText.take(20)}...")
            }
        }
    }

    /**
     * 立即完成打字效果，显示全部文本
     */
    fun finishImmediately() {
        stopTypewriter()
        currentIndex = fullText.length
        updateDisplayText()
        // The callback fires here even when no animation was running.
        onTypingComplete?.invoke()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Removing the pending tick stops the handler from updating a view that has left the
        // window.
        stopTypewriter()
    }

    /**
     * 设置打字完成回调
     */
    fun setOnTypingCompleteListener(listener: () -> Unit) {
        onTypingComplete = listener
    }

    fun showText(text: String) {
        Log.d("TypewriterTextView", "Showing text directly: ${text.take(20)}...")
        stopTypewriter()
        fullText = text
        // Unlike finishImmediately, this shows the full text without invoking the completion
        // callback.
        currentIndex = text.length
        updateDisplayText()
    }

    /**
     * 开始逐字显示动画
     */
    fun startTypewriter(text: String, delay: Long = 80) {
        Log.d("TypewriterTextView", "Starting typewriter for: ${text.take(20)}...")
        stopTypewriter()
        this.fullText = text
        this.currentIndex = 0
        this.delayMillis = delay
        this.isAnimating = true
        // 初始显示空文本，以确保重置 UI
        updateDisplayText()
        // The first character appears only after one delay, and completion takes one extra tick.
        // With five characters and 80 ms, the text is complete at 400 ms and the callback runs at
        // 480 ms.
        handler.postDelayed(characterAdder, delayMillis)
    }

    /**
     * 停止打字动画
     */
    fun stopTypewriter() {
        // Only the queued tick is removed. The text shown so far and currentIndex stay as they
        // are, so stopping mid-run leaves a partial string.
        handler.removeCallbacks(characterAdder)
        isAnimating = false
    }

}
