package com.lorsario.xiangcai.view

import com.alibaba.android.arouter.facade.template.ISyringe

/** Fills the screen's fields from the extras ARouterUtils.jumpToScriptBgSetting puts under their names. */
class `ScriptBgSettingActivity$$ARouter$$Autowired` : ISyringe {
  override fun inject(target: Any) {
    val substitute = target as ScriptBgSettingActivity
    val intent = substitute.intent
    substitute.scriptId = intent.getStringExtra("scriptId")
    substitute.defaultBackground = intent.getStringExtra("defaultBackground")
    substitute.userBgPath = intent.getStringExtra("userBgPath")
  }
}
