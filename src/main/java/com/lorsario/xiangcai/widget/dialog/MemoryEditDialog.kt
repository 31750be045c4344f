package com.lorsario.xiangcai.widget.dialog

import android.content.Context
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import com.lorsario.xiangcai.R
import com.lorsario.xiangcai.model.MemoryBookBean
import com.pelvezo.base.BaseDialog

/** The actions on one memory of the memory book, as a bottom sheet: edit it or delete it. */
class MemoryEditDialog {

    class Builder(context: Context) : BaseDialog.Builder(context) {

        private var bean: MemoryBookBean? = null
        private var editListener: ((MemoryBookBean) -> Unit)? = null
        private var deleteListener: ((MemoryBookBean) -> Unit)? = null

        init {
            setContentView(R.layout.dialog_memory_edit)
            setGravity(Gravity.BOTTOM)
            setWidth(ViewGroup.LayoutParams.MATCH_PARENT)
            setOnClickListener(R.id.tv_edit, R.id.tv_delete, R.id.tv_cancel)
        }

        fun setData(bean: MemoryBookBean): Builder = apply { this.bean = bean }

        fun setEditListener(listener: (MemoryBookBean) -> Unit): Builder = apply { editListener = listener }

        fun setDeleteListener(listener: (MemoryBookBean) -> Unit): Builder = apply { deleteListener = listener }

        override fun onClick(view: View) {
            dismiss()
            val bean = bean ?: return
            when (view.id) {
                R.id.tv_edit -> editListener?.invoke(bean)
                R.id.tv_delete -> deleteListener?.invoke(bean)
            }
        }
    }
}
