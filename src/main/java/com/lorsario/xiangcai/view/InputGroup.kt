/*
 * Carries an edit field, an image view and three plain views as one bundle.
 */
package com.lorsario.xiangcai.view

import android.view.View
import android.widget.EditText
import android.widget.ImageView

data class InputGroup(
    val etContent: EditText,
    val ivBracket: ImageView,
    val viewRightSplit: View,
    val ivSend: View,
    val viewBootom: View
)
