package com.lorsario.xiangcai.utils

import android.content.Context
import com.pelvezo.base.AppHolder

/**
 * Whether the user has passed the first start, which stands for accepting the privacy terms. Kept in
 * SharedPreferences because it is read before Hawk is set up.
 */
object PrivacyManager {
    private const val PREFS_NAME = "privacy"
    private const val ACCEPTED_KEY = "privacy_accepted"

    fun isPrivacyAccepted(): Boolean = prefs().getBoolean(ACCEPTED_KEY, false)

    /**
     * Called once the terms are accepted, before the modules start. The app has no third-party SDK
     * that waits for consent, so this records the acceptance; later starts go straight on.
     */
    fun initSdk() {
        prefs().edit().putBoolean(ACCEPTED_KEY, true).apply()
    }

    private fun prefs() = AppHolder.context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
}
