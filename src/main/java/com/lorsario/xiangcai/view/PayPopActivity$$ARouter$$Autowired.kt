package com.lorsario.xiangcai.view

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter
import com.lorsario.xiangcai.model.MemberPackageBean
import com.lorsario.xiangcai.model.PayTypeBean

/** Fills PayPopActivity's @Autowired fields from the route's extras; a missing flag keeps its default. */
class `PayPopActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null

    override fun inject(target: Any) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        val substitute = target as PayPopActivity
        val intent = substitute.intent
        substitute.payPackageBean = intent.getParcelableExtra<MemberPackageBean?>("payPackageBean")
        substitute.payTypeBean = intent.getParcelableExtra<PayTypeBean?>("payTypeBean")
        if (intent.hasExtra("showPayView")) substitute.showPayView = intent.getBooleanExtra("showPayView", true)
        if (intent.hasExtra("hideWechatPay")) substitute.hideWechatPay = intent.getBooleanExtra("hideWechatPay", false)
    }
}
