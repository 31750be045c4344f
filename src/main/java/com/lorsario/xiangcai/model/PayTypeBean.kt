package com.lorsario.xiangcai.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * A pay way: type names it ("wechat", ...), code is sent with the order, checked marks the default.
 */
@Parcelize
data class PayTypeBean(
    var type: String? = null,
    var code: String? = null,
    var checked: Boolean? = null,
) : Parcelable
