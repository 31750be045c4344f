package com.lorsario.xiangcai.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * The "about memory" part of the memory home, shown by the memory tip dialog: its title and text.
 */
@Parcelize
data class AboutMemoryBean(
    var title: String? = null,
    var text: String? = null,
) : Parcelable
