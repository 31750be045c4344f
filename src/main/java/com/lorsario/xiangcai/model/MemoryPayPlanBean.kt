package com.lorsario.xiangcai.model

/**
 * A memory expansion plan; is_all 1 marks the full plan.
 */
data class MemoryPayPlanBean(
    var package_id: String? = null,
    var title: String? = null,
    var desc: String? = null,
    var price: String? = null,
    var tag: String? = null,
    var is_all: Int? = null,
)
