package com.lorsario.xiangcai.exts

import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.widget.EditText
import android.widget.TextView

/** Limits the text to [maxLength] characters and keeps its count, as "count/max", in [counter]. */
fun EditText.bindInputLimit(counter: TextView, maxLength: Int) {
    filters = filters + InputFilter.LengthFilter(maxLength)
    counter.text = "${length()}/$maxLength"
    addTextChangedListener(object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

        override fun afterTextChanged(s: Editable?) {
            counter.text = "${s?.length ?: 0}/$maxLength"
        }
    })
}
