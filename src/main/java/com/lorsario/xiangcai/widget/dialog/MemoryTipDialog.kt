package com.lorsario.xiangcai.widget.dialog

import android.content.Context
import android.widget.TextView
import com.lorsario.xiangcai.R
import com.lorsario.xiangcai.model.AboutMemoryBean

/** "About memory": what the memory book is for, opened from the memory book's title bar. */
class MemoryTipDialog {

    class Builder(context: Context) : PopupDialogBuilder(context, R.layout.dialog_memory_tip, R.id.tv_confirm) {

        /** The memory home's about_memory; the layout's title and text stay where it sends none. */
        fun setAboutMemory(aboutMemory: AboutMemoryBean?): Builder {
            aboutMemory?.title?.let { findViewById<TextView>(R.id.tv_about_title)?.text = it }
            aboutMemory?.text?.let { findViewById<TextView>(R.id.tv_about_text)?.text = it }
            return this
        }
    }
}
