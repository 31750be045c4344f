/*
 * A full-width sheet at the bottom of the screen for sharing an invite. setData fills the code and
 * reward views and keeps the bean. The copy and send buttons build the same text from that bean,
 * and every button closes the sheet.
 */
package com.lorsario.xiangcai.widget.dialog

import android.content.Context
import android.content.Intent
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.lorsario.xiangcai.R
import com.lorsario.xiangcai.model.InviteRuleBean
import com.lorsario.xiangcai.utils.ClipboardUtils
import com.pelvezo.base.BaseDialog

/** Sharing the invite with friends: the invite code and link, copied or handed to the system share sheet. */
object ShareDialog {

    class Builder(context: Context) : BaseDialog.Builder(context) {

        private var data: InviteRuleBean? = null

        init {
            setContentView(R.layout.dialog_share)
            setGravity(Gravity.BOTTOM)
            setWidth(ViewGroup.LayoutParams.MATCH_PARENT)
            setOnClickListener(R.id.tv_share_copy, R.id.tv_share_send, R.id.tv_share_cancel)
        }

        /**
         * Null data empties the code and reward views and makes the shared text empty.
         */
        fun setData(data: InviteRuleBean?): Builder {
            this.data = data
            findViewById<TextView>(R.id.tv_share_code)?.text = data?.code
            findViewById<TextView>(R.id.tv_share_reward)?.text = data?.bind_reward
            return this
        }

        /**
         * The code and the link go on separate lines, and null parts are dropped. Code "AB12" with
         * no link gives just "AB12"; with neither, the text is empty.
         */
        private fun shareText() = listOfNotNull(data?.code, data?.shareUrl).joinToString("\n")

        override fun onClick(view: View) {
            when (view.id) {
                R.id.tv_share_copy -> ClipboardUtils.copy(shareText())
                R.id.tv_share_send -> {
                    val send = Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, shareText())
                    // FLAG_ACTIVITY_NEW_TASK lets the chooser start even when context is not an
                    // activity.
                    context.startActivity(Intent.createChooser(send, null).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
                }
            }
            // All three buttons end here after their action, cancel included.
            dismiss()
        }
    }
}
