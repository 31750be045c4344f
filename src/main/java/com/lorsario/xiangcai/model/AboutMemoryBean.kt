package com.lorsario.xiangcai.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * The "about memory" part of the memory home, shown by the memory tip dialog.
 */
@Parcelize
class AboutMemoryBean : Parcelable
