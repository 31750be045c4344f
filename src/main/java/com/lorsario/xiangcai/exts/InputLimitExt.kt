package com.lorsario.xiangcai.exts

import android.text.InputFilter
import android.widget.EditText
import android.widget.TextView
import androidx.core.widget.doAfterTextChanged

/** Limits the text to [maxLength] characters and keeps its count, as "count/max", in [counter]. */
fun EditText.bindInputLimit(counter: TextView, maxLength: Int) {
    filters = filters + InputFilter.LengthFilter(maxLength)
    counter.text = "${length()}/$maxLength"
    doAfterTextChanged { counter.text = "${it?.length ?: 0}/$maxLength" }
}
