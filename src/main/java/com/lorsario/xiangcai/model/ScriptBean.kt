package com.lorsario.xiangcai.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * A role (script) as the role detail answers it; handed between screens as the "scriptBean" extra.
 * follow is 1 while the user follows the role, 0 otherwise.
 */
@Parcelize
data class ScriptBean(
    var id: String? = null,
    var name: String? = null,
    var intro: String? = null,
    var img_url: String? = null,
    var smallUrl: String? = null,
    var msg_num: String? = null,
    var follow: Int? = null,
    var uid: String? = null,
) : Parcelable
