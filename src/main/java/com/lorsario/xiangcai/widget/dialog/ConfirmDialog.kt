package com.lorsario.xiangcai.widget.dialog

import android.content.Context

/** A [MessageDialog] asking to confirm: it shows the cancel button from the start. */
class ConfirmDialog(context: Context) : MessageDialog(context) {
    init {
        showCancel()
    }
}
