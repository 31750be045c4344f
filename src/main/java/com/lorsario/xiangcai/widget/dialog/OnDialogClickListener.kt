package com.lorsario.xiangcai.widget.dialog

/** The buttons of [MessageDialog] and [ConfirmDialog]; the dialog has closed when either is called. */
interface OnDialogClickListener {
    fun onConfirm()

    fun onClickCancel() {}
}
