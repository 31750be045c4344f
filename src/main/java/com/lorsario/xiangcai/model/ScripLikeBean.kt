package com.lorsario.xiangcai.model

/**
 * Event payload telling open screens that the follow state of a role changed.
 */
data class ScripLikeBean(
    var scriptId: String? = null,
    var isLike: Boolean = false,
)
