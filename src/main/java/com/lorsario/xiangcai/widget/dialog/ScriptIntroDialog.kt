package com.lorsario.xiangcai.widget.dialog

import android.content.Context
import android.view.View
import android.widget.TextView
import app.anim.AnimStyles
import com.lorsario.xiangcai.R
import com.pelvezo.base.BaseDialog

/** The role's full introduction, opened from the introduction row of the chat. */
class ScriptIntroDialog {

    class Builder(context: Context) : BaseDialog.Builder(context) {

        private val nameView: TextView? by lazy { findViewById<TextView>(R.id.tv_intro_name) }
        private val introView: TextView? by lazy { findViewById<TextView>(R.id.tv_intro_content) }

        init {
            setContentView(R.layout.dialog_script_intro)
            setAnimStyle(AnimStyles.POPUP)
            setOnClickListener(R.id.tv_intro_close)
        }

        fun setName(name: String?): Builder {
            nameView?.text = name
            return this
        }

        fun setIntro(intro: String?): Builder {
            introView?.text = intro
            return this
        }

        override fun onClick(view: View) {
            dismiss()
        }
    }
}
