package com.lorsario.xiangcai.widget.dialog

import android.content.Context
import android.view.View
import android.widget.TextView
import app.anim.AnimStyles
import com.lorsario.xiangcai.R
import com.pelvezo.base.BaseDialog

/** One reply suggestion of the tip panel in full, opened by its detail button. */
class ScriptTipDialog {

    class Builder(context: Context) : BaseDialog.Builder(context) {

        private val contentView: TextView? by lazy { findViewById<TextView>(R.id.tv_tip_dialog_content) }

        init {
            setContentView(R.layout.dialog_script_tip)
            setAnimStyle(AnimStyles.POPUP)
            setOnClickListener(R.id.tv_tip_dialog_close)
        }

        fun setContent(content: String?): Builder {
            contentView?.text = content
            return this
        }

        override fun onClick(view: View) {
            dismiss()
        }
    }
}
