package com.lorsario.xiangcai.view

import com.alibaba.android.arouter.facade.template.ISyringe
import com.lorsario.xiangcai.model.ScriptBean

/**
 * Fills BaseScriptTalkActivity's @Autowired fields from the route's extras; ARouter reaches it from
 * both chat screens, as it looks up each class up the superclass chain.
 */
class `BaseScriptTalkActivity$$ARouter$$Autowired` : ISyringe {
    override fun inject(target: Any) {
        val substitute = target as BaseScriptTalkActivity<*, *>
        substitute.scriptId = substitute.intent.extras?.getString("scriptId", substitute.scriptId) ?: substitute.scriptId
        substitute.scriptBean = substitute.intent.getParcelableExtra<ScriptBean?>("scriptBean")
    }
}
