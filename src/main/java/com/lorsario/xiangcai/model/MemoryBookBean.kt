package com.lorsario.xiangcai.model

/**
 * One saved memory of a role; isEmpty marks a padding slot the list adds itself.
 */
data class MemoryBookBean(
    var id: String? = null,
    var text: String = "",
    var date: String? = null,
    var isEmpty: Boolean = false,
)
