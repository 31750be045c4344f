package com.lorsario.xiangcai.widget.dialog

import android.content.Context
import android.widget.TextView
import com.lorsario.xiangcai.R

/** One reply suggestion of the tip panel in full, opened by its detail button. */
class ScriptTipDialog {

    class Builder(context: Context) :
        PopupDialogBuilder(context, R.layout.dialog_script_tip, R.id.tv_tip_dialog_close) {

        private val contentView: TextView? by lazy { findViewById<TextView>(R.id.tv_tip_dialog_content) }

        fun setContent(content: String?): Builder {
            contentView?.text = content
            return this
        }
    }
}
