/*
 * Copies the script and memory-home parcelables from the intent into the screen; an absent extra
 * sets its field to null. The home bean is read under the key initialMemoryHomeBean, not under its
 * field's name.
 */
package com.lorsario.xiangcai.view

import com.alibaba.android.arouter.facade.template.ISyringe
import com.lorsario.xiangcai.model.MemoryHomeBean
import com.lorsario.xiangcai.model.ScriptBean

/** Fills ScriptMemoryBookActivity's @Autowired fields from the route's extras. */
class `ScriptMemoryBookActivity$$ARouter$$Autowired` : ISyringe {
    override fun inject(target: Any) {
        val substitute = target as ScriptMemoryBookActivity
        substitute.scriptBean = substitute.intent.getParcelableExtra<ScriptBean?>("scriptBean")
        substitute.homeBean = substitute.intent.getParcelableExtra<MemoryHomeBean?>("initialMemoryHomeBean")
    }
}
