package com.lorsario.xiangcai.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * A member package handed to the pay sheet as "payPackageBean".
 */
@Parcelize
data class MemberPackageBean(
    var id: String? = null,
    var price: String? = null,
) : Parcelable
