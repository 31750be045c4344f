package com.lorsario.xiangcai.utils

import android.content.Context
import android.net.Uri
import java.util.concurrent.ConcurrentHashMap

/**
 * The local picture behind each address the user just uploaded, so the screens can show the
 * upload from the phone at once instead of downloading it again.
 */
object BgImageCache {

    private val uris = ConcurrentHashMap<String, Uri>()

    fun put(url: String?, uri: Uri?) {
        if (url.isNullOrEmpty() || uri == null) return
        uris[url] = uri
    }

    /** The cached local picture of [url] while it can still be read, else [url] itself. */
    fun getCachedUrl(context: Context, url: String?): Any? {
        val uri = url?.let { uris[it] } ?: return url
        val readable = try {
            context.contentResolver.openInputStream(uri)?.use { true } ?: false
        } catch (e: Exception) {
            false
        }
        if (readable) return uri
        uris.remove(url)
        return url
    }
}
