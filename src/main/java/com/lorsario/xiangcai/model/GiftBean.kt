package com.lorsario.xiangcai.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * A gift for a role; scriptFinalIntimacy is the intimacy it adds once sent.
 */
@Parcelize
data class GiftBean(
    var scriptFinalIntimacy: String? = null,
) : Parcelable
