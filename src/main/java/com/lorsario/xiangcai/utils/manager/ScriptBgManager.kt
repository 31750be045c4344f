package com.lorsario.xiangcai.utils.manager

import com.orhanobut.hawk.Hawk

/**
 * The chat background last shown for each script, so the chat screen can show it at once on its
 * next opening, before the role setting arrives.
 */
object ScriptBgManager {

    private const val KEY_PREFIX = "script_bg_"

    fun saveBg(scriptId: String?, url: String?) {
        if (scriptId.isNullOrEmpty()) return
        if (url.isNullOrEmpty()) Hawk.delete(KEY_PREFIX + scriptId) else Hawk.put(KEY_PREFIX + scriptId, url)
    }

    fun getBg(scriptId: String?): String? =
        if (scriptId.isNullOrEmpty()) null else Hawk.get<String>(KEY_PREFIX + scriptId)
}
