package com.lorsario.xiangcai.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * The user's intimacy with a role. remain_time is the number of seconds, as of the answer, until
 * the server refreshes it; initBaseTime() marks when the answer arrived, and remainTime then gives
 * the milliseconds left from now.
 */
@Parcelize
data class IntimacyStageBean(
    var intimacy: Int? = null,
    var remain_time: Long = 0,
    var baseTime: Long = 0,
) : Parcelable {
    val remainTime: Long
        get() = remain_time * 1000L - (System.currentTimeMillis() - baseTime)

    fun initBaseTime() {
        baseTime = System.currentTimeMillis()
    }
}
