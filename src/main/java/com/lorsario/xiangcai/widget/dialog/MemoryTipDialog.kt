package com.lorsario.xiangcai.widget.dialog

import android.content.Context
import android.view.View
import app.anim.AnimStyles
import com.lorsario.xiangcai.R
import com.lorsario.xiangcai.model.AboutMemoryBean
import com.pelvezo.base.BaseDialog

/** "About memory": what the memory book is for, opened from the memory book's title bar. */
class MemoryTipDialog {

    class Builder(context: Context) : BaseDialog.Builder(context) {

        /** The memory home's about_memory; the backend sends no fields in it, so the text is the layout's. */
        private var aboutMemory: AboutMemoryBean? = null

        init {
            setContentView(R.layout.dialog_memory_tip)
            setAnimStyle(AnimStyles.POPUP)
            setOnClickListener(R.id.tv_confirm)
        }

        fun setAboutMemory(aboutMemory: AboutMemoryBean?): Builder = apply { this.aboutMemory = aboutMemory }

        override fun onClick(view: View) {
            dismiss()
        }
    }
}
