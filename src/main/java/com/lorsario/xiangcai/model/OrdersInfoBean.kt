package com.lorsario.xiangcai.model

/**
 * The unpaid-order check: code "0" means none is pending, "40022" an unpaid order to finish first;
 * msg is the text to show.
 */
data class OrdersInfoBean(
    var code: String? = null,
    var msg: String? = null,
)
