package com.lorsario.xiangcai.widget.selection

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

/**
 * A chat bubble's text that can be acted on after a long press (see [SelectionController]).
 * [tagId] is the id of the message the text belongs to.
 */
open class SelectableTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.textViewStyle,
) : AppCompatTextView(context, attrs, defStyleAttr) {

    var tagId: String? = null

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // A recycled bubble takes its open menu with it.
        SelectionHelper.clear(this)
    }
}
