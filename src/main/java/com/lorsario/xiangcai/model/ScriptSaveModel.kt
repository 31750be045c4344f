package com.lorsario.xiangcai.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * A role the user creates or owns: what is saved for it and how it is listed.
 */
@Parcelize
data class ScriptSaveModel(
    var id: String? = null,
    var name: String? = null,
    var intro: String? = null,
    var msg_num: String? = null,
    var img_url: String? = null,
    var gender: String? = null,
    var thumbnailUrl: String? = null,
    var imagePath: String? = null,
    var prompt: String? = null,
    var style: String? = null,
) : Parcelable
