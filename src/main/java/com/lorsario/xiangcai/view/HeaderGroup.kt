/*
 * Holds an image, two text views, a title bar and one more view together.
 */
package com.lorsario.xiangcai.view

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.pelvezo.base.TitleBar

data class HeaderGroup(
    val ivImg: ImageView,
    val tvRoleName: TextView,
    val tvChatNum: TextView,
    val titleBar: TitleBar,
    val clScriptDetail: View
)
