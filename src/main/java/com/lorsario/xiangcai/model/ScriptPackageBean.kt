package com.lorsario.xiangcai.model

/**
 * A message-count package; tips are its rule lines.
 */
data class ScriptPackageBean(
    var package_id: String? = null,
    var title: String? = null,
    var price: String? = null,
    var tag: String? = null,
    var tips: List<String>? = null,
)
