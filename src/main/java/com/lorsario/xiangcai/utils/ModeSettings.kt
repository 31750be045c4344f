package com.lorsario.xiangcai.utils

import com.orhanobut.hawk.Hawk

/**
 * The chat's display modes as last chosen, kept with Hawk; off until chosen. A change while a chat
 * is open comes as the EventKeys.dark_mode_refresh / half_screen_mode_refresh events.
 */
object ModeSettings {
    const val DARK_MODE_KEY = "dark_mode"
    const val HALF_SCREEN_MODE_KEY = "half_screen_mode"

    fun isDarkMode(): Boolean = Hawk.get(DARK_MODE_KEY, false)

    fun isHalfScreenMode(): Boolean = Hawk.get(HALF_SCREEN_MODE_KEY, false)
}
