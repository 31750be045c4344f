package com.lorsario.xiangcai.model

/**
 * Profile fields sent to setInfo; the tj_ flags are "1" or "0".
 */
data class UserInfoUpdateBean(
    var nick: String? = null,
    var sign: String? = null,
    var head_img: String? = null,
    var tj_girl: String? = null,
    var tj_boy: String? = null,
    var tj_other: String? = null,
)
