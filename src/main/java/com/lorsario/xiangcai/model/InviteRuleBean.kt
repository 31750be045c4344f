package com.lorsario.xiangcai.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * The user's invite info: code, share link, reward text and number invited.
 */
@Parcelize
data class InviteRuleBean(
    var code: String? = null,
    var shareUrl: String? = null,
    var bind_reward: String? = null,
    var invite_total: String? = null,
) : Parcelable
