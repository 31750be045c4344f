package com.lorsario.xiangcai.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * The user's own settings for one role (request body and answer of the role setting calls).
 * An empty userBg means the role's default background.
 */
@Parcelize
data class ScriptUserInfoBean(
    var role_id: String? = null,
    var userBg: String? = null,
    var gender: String? = null,
) : Parcelable
