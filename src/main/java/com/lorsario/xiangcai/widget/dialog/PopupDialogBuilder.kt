package com.lorsario.xiangcai.widget.dialog

import android.content.Context
import android.view.View
import androidx.annotation.IdRes
import androidx.annotation.LayoutRes
import app.anim.AnimStyles
import com.pelvezo.base.BaseDialog

/** A popup that shows [layoutId] and closes when its [closeId] view is tapped. */
open class PopupDialogBuilder(context: Context, @LayoutRes layoutId: Int, @IdRes closeId: Int) :
    BaseDialog.Builder(context) {

    init {
        setContentView(layoutId)
        setAnimStyle(AnimStyles.POPUP)
        setOnClickListener(closeId)
    }

    override fun onClick(view: View) {
        dismiss()
    }
}
