package com.lorsario.xiangcai.model

/**
 * A created order; rid is the order number its status is polled with.
 */
data class CreateOrderBean(
    var rid: String = "",
)
