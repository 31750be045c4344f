package com.lorsario.xiangcai.utils

import com.orhanobut.hawk.Hawk

/**
 * What the app keeps per script between chats. The reply tip is shown once per script: the first
 * reply asks for it, later ones do not, until the script's entry is removed (the script was reset).
 */
object ScriptCacheManager {

    private const val TIP_SHOWN_KEY = "script_tip_shown"

    /** True the first time it is asked for [scriptId], false after that. */
    fun getShowTip(scriptId: String?): Boolean {
        if (scriptId.isNullOrEmpty()) return false
        val shown = shownTips()
        if (scriptId in shown) return false
        Hawk.put(TIP_SHOWN_KEY, ArrayList(shown + scriptId))
        return true
    }

    /** Forgets what is kept for [scriptId]. */
    fun remove(scriptId: String?) {
        if (scriptId.isNullOrEmpty()) return
        val shown = shownTips()
        if (scriptId in shown) Hawk.put(TIP_SHOWN_KEY, ArrayList(shown - scriptId))
    }

    private fun shownTips(): List<String> = Hawk.get<List<String>>(TIP_SHOWN_KEY) ?: emptyList()
}
