/*
 * Bundles a drawer view and a mask view into one value.
 */
package com.lorsario.xiangcai.view

import android.view.View
import com.lorsario.xiangcai.widget.SlideInDrawerView

data class DrawerGroup(
    val rightDrawer: SlideInDrawerView,
    val maskContent: View
)
