/*
 * Keeps one edit field and three plain views together as a single value.
 */
package com.lorsario.xiangcai.view

import android.view.View
import android.widget.EditText

data class RewriteGroup(
    val llRewrite: View,
    val ivRewriteSend: View,
    val etRewrite: EditText,
    val ivRewriteClose: View
)
