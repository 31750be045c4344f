/*
 * Builds a message dialog with a confirm button, an optional cancel button and an optional
 * countdown that keeps confirm disabled. The setters write straight into the inflated views. Then
 * show starts tick, which rewrites the confirm label and posts itself again once a second on the
 * main-thread handler until the count reaches zero.
 */
package com.lorsario.xiangcai.widget.dialog

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.TextView
import com.lorsario.xiangcai.R
import com.pelvezo.base.BaseDialog

/**
 * A titled message with a confirm button. The cancel button shows only after [showCancel] or
 * [setCancelText]. With [setCountdown] the confirm button waits that many seconds before it can be
 * pressed.
 */
open class MessageDialog(context: Context) : BaseDialog.Builder(context) {

    /**
     * Looked up lazily in the layout that init inflates. If the layout lacks the id, the view is
     * null and the setters that use it do nothing.
     */
    private val titleView: TextView? by lazy { findViewById<TextView>(R.id.tv_title) }
    private val messageView: TextView? by lazy { findViewById<TextView>(R.id.tv_message) }
    private val cancelView: TextView? by lazy { findViewById<TextView>(R.id.tv_cancel) }
    private val confirmView: TextView? by lazy { findViewById<TextView>(R.id.tv_confirm) }

    private var listener: OnDialogClickListener? = null
    /**
     * Kept apart from the view's text because tick appends the seconds to the label and needs the
     * bare text back when the count reaches zero.
     */
    private var confirmText: CharSequence = "确定"
    private var countdown = 0
    private val handler = Handler(Looper.getMainLooper())

    init {
        // Must come before setOnClickListener, which finds the buttons in this content view.
        setContentView(R.layout.dialog_message)
        setOnClickListener(R.id.tv_cancel, R.id.tv_confirm)
    }

    fun setTitle(title: CharSequence?): MessageDialog {
        titleView?.text = title
        // A null or empty title hides the title row instead of leaving a blank line.
        titleView?.visibility = if (title.isNullOrEmpty()) View.GONE else View.VISIBLE
        return this
    }

    fun setMessage(message: CharSequence?): MessageDialog {
        messageView?.text = message
        return this
    }

    fun setConfirmText(text: CharSequence): MessageDialog {
        confirmText = text
        confirmView?.text = text
        return this
    }

    fun setCancelText(text: CharSequence): MessageDialog {
        cancelView?.text = text
        return showCancel()
    }

    fun showCancel(): MessageDialog {
        cancelView?.visibility = View.VISIBLE
        return this
    }

    /** The confirm button stays disabled for [seconds] seconds after the dialog shows. */
    fun setCountdown(seconds: Int): MessageDialog {
        countdown = seconds
        return this
    }

    fun setListener(listener: OnDialogClickListener?): MessageDialog {
        this.listener = listener
        return this
    }

    override fun show() {
        super.show()
        // Starts the countdown on each show; with 0 it only enables the button. For 3 the label
        // ends in （3s）, then 2 and 1 a second apart, and at 0 it is bare and enabled.
        tick(countdown)
    }

    override fun dismiss() {
        // Drops any pending tick so a closed dialog stops counting; a later show starts again from
        // the full countdown.
        handler.removeCallbacksAndMessages(null)
        super.dismiss()
    }

    private fun tick(left: Int) {
        confirmView?.isEnabled = left <= 0
        confirmView?.text = if (left <= 0) confirmText else "$confirmText（${left}s）"
        if (left > 0) handler.postDelayed({ tick(left - 1) }, 1000)
    }

    override fun onClick(view: View) {
        // Closing before the listener runs means the listener always finds the dialog already
        // dismissed.
        dismiss()
        when (view.id) {
            R.id.tv_confirm -> listener?.onConfirm()
            R.id.tv_cancel -> listener?.onClickCancel()
        }
    }
}
