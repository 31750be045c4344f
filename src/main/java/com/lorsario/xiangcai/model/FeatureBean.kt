package com.lorsario.xiangcai.model

/**
 * One feature row; sort is its number ("01" to "04"), which also picks its icon.
 */
data class FeatureBean(
    var sort: String? = null,
    var title: String? = null,
    var desc: String? = null,
)
