package com.lorsario.xiangcai.model

/**
 * The memory expansion purchase page: button text, plans and pay ways.
 */
data class MemoryPayResponseBean(
    var buy_btn_text: String? = null,
    var plans: List<MemoryPayPlanBean>? = null,
    var pay_types: List<PayTypeBean>? = null,
)
