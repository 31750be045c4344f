package com.lorsario.xiangcai.widget.dialog

import android.content.Context
import com.lorsario.xiangcai.R
import com.lorsario.xiangcai.model.AboutMemoryBean

/** "About memory": what the memory book is for, opened from the memory book's title bar. */
class MemoryTipDialog {

    class Builder(context: Context) : PopupDialogBuilder(context, R.layout.dialog_memory_tip, R.id.tv_confirm) {

        /** The memory home's about_memory; the backend sends no fields in it, so the text is the layout's. */
        @Suppress("UNUSED_PARAMETER")
        fun setAboutMemory(aboutMemory: AboutMemoryBean?): Builder = this
    }
}
