package com.lorsario.xiangcai.model

/**
 * A generated role image. isEmpty marks an empty slot and isUpdate one still being generated;
 * progressValue holds that slot's progress on screen.
 */
data class RoleBgBean(
    var url: String? = null,
    var isEmpty: Boolean = false,
    var isUpdate: Boolean = false,
) {
    var progressValue: Float = 0f
}
