package com.lorsario.xiangcai.model

/**
 * The third-party pay answer: the page that takes the payment.
 */
data class OrdersPayBean(
    var payUrl: String? = null,
)
