/*
 * Copies text to the system clipboard using the app-wide context, so callers need no screen.
 */
package com.lorsario.xiangcai.utils

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import com.pelvezo.base.AppHolder

/** Puts text on the system clipboard. */
object ClipboardUtils {

    fun copy(text: String) {
        val clipboard = AppHolder.context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        // Replaces whatever clip is currently primary.
        clipboard.setPrimaryClip(ClipData.newPlainText("text", text))
    }
}
