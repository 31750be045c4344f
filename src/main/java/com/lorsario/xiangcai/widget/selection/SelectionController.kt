package com.lorsario.xiangcai.widget.selection

/** Gives a list's bubbles their long-press menu; one controller per chat list. */
class SelectionController {

    fun bind(textView: SelectableTextView) {
        textView.setOnLongClickListener {
            SelectionHelper.show(textView)
            true
        }
    }
}
