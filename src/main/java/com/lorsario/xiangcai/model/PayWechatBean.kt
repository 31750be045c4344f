package com.lorsario.xiangcai.model

/**
 * WeChat pay control; wechat_pay_tip is shown when a WeChat payment is not confirmed in time.
 */
data class PayWechatBean(
    var wechat_pay_tip: String? = null,
)
