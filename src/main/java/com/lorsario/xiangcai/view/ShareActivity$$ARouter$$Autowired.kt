package com.lorsario.xiangcai.view

import com.alibaba.android.arouter.facade.template.ISyringe

/**
 * Fills ShareActivity's inviteRule from the "inviteRule" extra that ARouterUtils.jumpToShare puts
 * on the route; null when the intent lacks it.
 */
class `ShareActivity$$ARouter$$Autowired` : ISyringe {
    override fun inject(target: Any) {
        val substitute = target as ShareActivity
        substitute.inviteRule = substitute.intent.getParcelableExtra("inviteRule")
    }
}
