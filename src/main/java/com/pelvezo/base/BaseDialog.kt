package com.pelvezo.base

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.FrameLayout
import androidx.annotation.IdRes
import androidx.annotation.LayoutRes
import androidx.annotation.StyleRes

/**
 * The app's dialog window. Dialogs are written as subclasses of [Builder], which holds the content
 * view and the window settings and creates the dialog when it is first shown.
 */
open class BaseDialog(context: Context) : Dialog(context) {

    init {
        requestWindowFeature(Window.FEATURE_NO_TITLE)
    }

    open class Builder(val context: Context) : View.OnClickListener {

        private var dialog: BaseDialog? = null
        private var contentView: View? = null
        @StyleRes
        private var animStyle = 0
        private var cancelable = true
        private var dimAmount = 0.5f
        private var gravity = Gravity.CENTER
        private var width = ViewGroup.LayoutParams.WRAP_CONTENT
        private val height = ViewGroup.LayoutParams.WRAP_CONTENT

        /** Inflates the layout at once, so its views can be looked up before the dialog shows. */
        fun setContentView(@LayoutRes layoutId: Int): Builder =
            setContentView(LayoutInflater.from(context).inflate(layoutId, FrameLayout(context), false))

        fun setContentView(view: View): Builder {
            contentView = view
            return this
        }

        fun <V : View> findViewById(@IdRes id: Int): V? = contentView?.findViewById(id)

        /** The window animation style, e.g. `app.anim.AnimStyles.POPUP`. */
        fun setAnimStyle(@StyleRes id: Int): Builder {
            animStyle = id
            dialog?.window?.setWindowAnimations(id)
            return this
        }

        /** False keeps the dialog open on back presses and outside taps. */
        fun setCancelable(cancelable: Boolean): Builder {
            this.cancelable = cancelable
            dialog?.setCancelable(cancelable)
            dialog?.setCanceledOnTouchOutside(cancelable)
            return this
        }

        fun setBackgroundDimAmount(dimAmount: Float): Builder {
            this.dimAmount = dimAmount
            dialog?.window?.setDimAmount(dimAmount)
            return this
        }

        fun setGravity(gravity: Int): Builder {
            this.gravity = gravity
            dialog?.window?.setGravity(gravity)
            return this
        }

        fun setWidth(width: Int): Builder {
            this.width = width
            dialog?.window?.setLayout(width, height)
            return this
        }

        /** Sends the clicks of these views of the content to [onClick]. */
        fun setOnClickListener(@IdRes vararg ids: Int): Builder {
            for (id in ids) {
                findViewById<View>(id)?.setOnClickListener(this)
            }
            return this
        }

        override fun onClick(view: View) {}

        /** Creates the dialog from the settings made so far; [show] calls it the first time. */
        open fun create(): BaseDialog {
            val view = contentView ?: throw IllegalStateException("setContentView was not called")
            val dialog = BaseDialog(context)
            dialog.setContentView(view, view.layoutParams ?: ViewGroup.LayoutParams(width, height))
            dialog.setCancelable(cancelable)
            dialog.setCanceledOnTouchOutside(cancelable)
            dialog.window?.let { window ->
                window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
                window.setDimAmount(dimAmount)
                window.setGravity(gravity)
                window.setLayout(width, height)
                if (animStyle != 0) window.setWindowAnimations(animStyle)
            }
            this.dialog = dialog
            return dialog
        }

        open fun show() {
            (dialog ?: create()).show()
        }

        open fun dismiss() {
            dialog?.dismiss()
        }
    }
}
