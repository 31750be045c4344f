package com.lorsario.xiangcai.view

import android.net.Uri
import com.alibaba.android.arouter.facade.template.ISyringe

/**
 * Fills the screen's @Autowired fields from its intent's extras, under the names the fields give;
 * a missing extra leaves its field as it was.
 */
class `CustomScriptImageShowActivity$$ARouter$$Autowired` : ISyringe {
  override fun inject(target: Any) {
    val substitute = target as CustomScriptImageShowActivity
    val intent = substitute.intent
    substitute.imageUri = intent.getParcelableExtra<Uri>("imgUri") ?: substitute.imageUri
    substitute.prompt = intent.getStringExtra("prompt") ?: substitute.prompt
    substitute.style = intent.getStringExtra("style") ?: substitute.style
    substitute.gender = intent.getStringExtra("gender") ?: substitute.gender
    substitute.isEdit = intent.getBooleanExtra("isEdit", substitute.isEdit ?: false)
  }
}
