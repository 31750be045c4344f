package com.lorsario.xiangcai.widget

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView

/** The badge of the chat mode the user chose (L1 to L5); tapping it opens the mode choice. */
class TalkModelView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.textViewStyle,
) : AppCompatTextView(context, attrs, defStyleAttr) {

    init {
        styleAsBadge("#99EE683A")
    }

    fun setModel(model: String) {
        text = "模式 $model"
    }
}

/** The chat's badge look (mode and its countdown): white 12sp text centred on a rounded [color] fill. */
internal fun TextView.styleAsBadge(color: String) {
    gravity = Gravity.CENTER
    setTextColor(Color.WHITE)
    setTextSize(TypedValue.COMPLEX_UNIT_SP, 12f)
    val padding = (resources.displayMetrics.density * 8).toInt()
    setPadding(padding, padding / 2, padding, padding / 2)
    background = GradientDrawable().apply {
        cornerRadius = padding * 2f
        setColor(Color.parseColor(color))
    }
}
