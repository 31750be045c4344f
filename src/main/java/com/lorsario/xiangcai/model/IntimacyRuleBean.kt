package com.lorsario.xiangcai.model

/**
 * Intimacy rules; DoubleCard is the accelerator card offer.
 */
class IntimacyRuleBean {
    data class DoubleCard(
        var title: String? = null,
        var intro: String? = null,
        var tips: String? = null,
        var buy: String? = null,
    )
}
