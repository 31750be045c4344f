package com.lorsario.xiangcai.model

/**
 * The message-count purchase page of a role: its texts, the features, the pay ways and whether
 * it is already bought.
 */
data class MemoryTipResponseBean(
    var what_title: String? = null,
    var desc_list: List<String>? = null,
    var features: List<FeatureBean>? = null,
    var pay_types: List<PayTypeBean>? = null,
    var buyStatus: Boolean = false,
) {
    fun buySuccess(): Boolean = buyStatus
}
