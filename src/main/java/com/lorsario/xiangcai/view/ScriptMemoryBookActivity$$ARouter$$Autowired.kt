package com.lorsario.xiangcai.view

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter
import com.lorsario.xiangcai.model.MemoryHomeBean
import com.lorsario.xiangcai.model.ScriptBean

/** Fills ScriptMemoryBookActivity's @Autowired fields from the route's extras. */
class `ScriptMemoryBookActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null

    override fun inject(target: Any) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        val substitute = target as ScriptMemoryBookActivity
        substitute.scriptBean = substitute.intent.getParcelableExtra<ScriptBean?>("scriptBean")
        substitute.homeBean = substitute.intent.getParcelableExtra<MemoryHomeBean?>("initialMemoryHomeBean")
    }
}
