/*
 * Bundles a root view, a list, an image and a refresh layout into one value.
 */
package com.lorsario.xiangcai.view

import android.view.View
import android.widget.ImageView
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.lorsario.xiangcai.widget.FadeTopRecyclerView

data class LayoutGroup(
    val root: View,
    val rcv: FadeTopRecyclerView,
    val ivScriptBg: ImageView,
    val refreshLayout: SmartRefreshLayout
)
