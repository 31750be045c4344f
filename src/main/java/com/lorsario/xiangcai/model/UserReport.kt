package com.lorsario.xiangcai.model

/**
 * A report reason; select marks the chosen one.
 */
data class UserReport(
    var select: Boolean = false,
)
