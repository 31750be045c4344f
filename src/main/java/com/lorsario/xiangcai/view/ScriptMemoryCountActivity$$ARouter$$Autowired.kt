/*
 * Fills ScriptMemoryCountActivity's scriptBean from the Parcelable intent extra named "scriptBean"
 * when ARouter calls inject with that activity.
 */
package com.lorsario.xiangcai.view

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter
import com.lorsario.xiangcai.model.ScriptBean

class `ScriptMemoryCountActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null

    override fun inject(target: Any) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        // Any other target type throws ClassCastException here.
        val substitute = target as ScriptMemoryCountActivity
        // A missing extra leaves scriptBean null.
        substitute.scriptBean = substitute.intent.getParcelableExtra<ScriptBean?>("scriptBean")
    }
}
