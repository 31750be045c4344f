package com.lorsario.xiangcai.exts

import android.view.View
import android.widget.EditText
import androidx.core.widget.doAfterTextChanged
import androidx.recyclerview.widget.RecyclerView

/** Shows the view. */
fun View.visible() {
    visibility = View.VISIBLE
}

/** Shows the view and fades it in from transparent over [duration] ms. */
fun View.fadeIn(duration: Long = 250L) {
    animate().cancel()
    alpha = 0f
    visibility = View.VISIBLE
    animate().alpha(1f).setDuration(duration).start()
}

/** Fades the view out over [duration] ms; it is GONE at the end, so it no longer counts as shown. */
fun View.fadeOut(duration: Long = 250L) {
    animate().cancel()
    animate().alpha(0f).setDuration(duration).withEndAction {
        visibility = View.GONE
        alpha = 1f
    }.start()
}

/** Scrolls to the last row, footer included. */
fun RecyclerView.scrollToBottom() {
    val count = adapter?.itemCount ?: 0
    if (count > 0) scrollToPosition(count - 1)
}

/**
 * The chat input's right-hand button: [sendView] while [input] holds text, [otherView] (the script
 * home or the add button) while it is empty.
 */
fun bindSendButton(input: EditText, sendView: View, otherView: View) {
    fun update() {
        val hasText = !input.text.isNullOrEmpty()
        sendView.visibility = if (hasText) View.VISIBLE else View.GONE
        otherView.visibility = if (hasText) View.GONE else View.VISIBLE
    }
    input.doAfterTextChanged { update() }
    update()
}
