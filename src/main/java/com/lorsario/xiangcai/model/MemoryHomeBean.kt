/*
 * Parcelable memory book summary handed between screens, whose used-count text updateUsedCount
 * rebuilds from a new count.
 */
package com.lorsario.xiangcai.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Memory book summary of one role. home_used_memory_count reads "used/max_size".
 */
@Parcelize
data class MemoryHomeBean(
    var home_is_show: Int? = null,
    var home_used_memory_count: String? = null,
    var max_size: Int? = null,
    var buyStatus: Boolean = false,
    var about_memory: AboutMemoryBean? = null,
) : Parcelable {
    /**
     * With max_size null the cap falls back to 10, so count 3 gives "3/10"; with max_size 20 it
     * gives "3/20".
     */
    fun updateUsedCount(count: Int) {
        home_used_memory_count = "$count/${max_size ?: 10}"
    }
}
