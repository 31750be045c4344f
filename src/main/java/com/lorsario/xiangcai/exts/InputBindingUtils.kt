package com.lorsario.xiangcai.exts

import android.graphics.Color
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.widget.TextView

/**
 * Puts chat text into the bubbles. AI text shows spoken lines (between quotes, straight or curly)
 * in the quote colour; the user's own text is plain, in the colour its bubble needs.
 */
object InputBindingUtils {

    private val quoteColor = Color.parseColor("#EE683A")
    private const val LIGHT_TEXT = Color.WHITE
    private val dimText = Color.parseColor("#D9D9D9")
    private val darkText = Color.parseColor("#1A1A1A")

    /** AI text on its dark bubble; the dark theme dims the narration a little. */
    fun bindAiText(textView: TextView, text: String, darkMode: Boolean) {
        textView.setTextColor(if (darkMode) dimText else LIGHT_TEXT)
        textView.text = quoted(text)
    }

    /** The user's text: white on the dark theme's green bubble, dark on the light theme's white one. */
    fun bindNormalText(textView: TextView, text: String, darkMode: Boolean) {
        textView.setTextColor(if (darkMode) LIGHT_TEXT else darkText)
        textView.text = text
    }

    /** The script's introduction, plain. */
    fun bindIntroText(textView: TextView, text: String) {
        textView.text = text
    }

    /** AI text of the member screen, whose bubbles are always dark. */
    fun bindSelectableText(textView: TextView, text: String) {
        bindAiText(textView, text, true)
    }

    /** The user's text on the member screen, whose rows keep the light bubble. */
    fun bindRightText(textView: TextView, text: String) {
        bindNormalText(textView, text, false)
    }

    /** Colours each quoted passage, quotes included; an unpaired quote stays plain. */
    private fun quoted(text: String): CharSequence {
        val spannable = SpannableStringBuilder(text)
        var start = -1
        for (i in text.indices) {
            if (text[i] != '"' && text[i] != '“' && text[i] != '”') continue
            if (start < 0) {
                start = i
            } else {
                spannable.setSpan(ForegroundColorSpan(quoteColor), start, i + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                start = -1
            }
        }
        return spannable
    }
}
