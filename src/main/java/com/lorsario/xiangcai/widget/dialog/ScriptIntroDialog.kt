/*
 * A popup that shows a role's name and introduction. PopupDialogBuilder supplies the close button
 * and the popup animation.
 */
package com.lorsario.xiangcai.widget.dialog

import android.content.Context
import android.widget.TextView
import com.lorsario.xiangcai.R

/** The role's full introduction, opened from the introduction row of the chat. */
class ScriptIntroDialog {

    class Builder(context: Context) :
        PopupDialogBuilder(context, R.layout.dialog_script_intro, R.id.tv_intro_close) {

        private val nameView: TextView? by lazy { findViewById<TextView>(R.id.tv_intro_name) }
        private val introView: TextView? by lazy { findViewById<TextView>(R.id.tv_intro_content) }

        /**
         * The views exist as soon as the builder is made, so this can run before show. A null name
         * leaves the text empty.
         */
        fun setName(name: String?): Builder {
            nameView?.text = name
            return this
        }

        fun setIntro(intro: String?): Builder {
            introView?.text = intro
            return this
        }
    }
}
