package com.lorsario.xiangcai.model

/**
 * An image style for a new role; type 1 is the custom style.
 */
data class RoleStyle(
    var type: Int? = null,
    var name: String? = null,
    var url: String? = null,
)
