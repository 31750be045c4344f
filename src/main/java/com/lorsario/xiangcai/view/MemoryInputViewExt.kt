package com.lorsario.xiangcai.view

import com.lorsario.xiangcai.view.custom.MemoryInputView
import com.lorsario.xiangcai.widget.dialog.OnDialogClickListener

/** The listener gets the input's plain text on confirm. */
fun MemoryInputView.setOnConfirmListener(listener: (String) -> Unit) {
    onConfirmListener = object : OnDialogClickListener {
        override fun onConfirm() = listener(getPlainText())
    }
}
