/*
 * Copies the pay package and pay way parcelables from the intent, each null when absent, and sets
 * the two flags only when their extras exist.
 */
package com.lorsario.xiangcai.view

import com.alibaba.android.arouter.facade.template.ISyringe
import com.lorsario.xiangcai.model.MemberPackageBean
import com.lorsario.xiangcai.model.PayTypeBean

/** Fills PayPopActivity's @Autowired fields from the route's extras; a missing flag keeps its default. */
class `PayPopActivity$$ARouter$$Autowired` : ISyringe {
    override fun inject(target: Any) {
        val substitute = target as PayPopActivity
        val intent = substitute.intent
        substitute.payPackageBean = intent.getParcelableExtra<MemberPackageBean?>("payPackageBean")
        substitute.payTypeBean = intent.getParcelableExtra<PayTypeBean?>("payTypeBean")
        // hasExtra guards each flag, so a route without it leaves the field's own initial value
        // instead of forcing the getBooleanExtra default.
        if (intent.hasExtra("showPayView")) substitute.showPayView = intent.getBooleanExtra("showPayView", true)
        if (intent.hasExtra("hideWechatPay")) substitute.hideWechatPay = intent.getBooleanExtra("hideWechatPay", false)
    }
}
