package com.lorsario.xiangcai.utils

import android.net.Uri
import java.util.concurrent.ConcurrentHashMap

/** The uploaded path of each picture already sent, so the same picture is not uploaded again. */
object ImageUriCache {

    private val paths = ConcurrentHashMap<String, String>()

    fun getPath(uri: Uri): String? = paths[uri.toString()]

    fun putPath(uri: Uri, path: String) {
        paths[uri.toString()] = path
    }
}
