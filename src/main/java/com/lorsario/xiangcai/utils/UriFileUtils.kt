package com.lorsario.xiangcai.utils

import android.content.ContentResolver
import android.content.Context
import android.net.Uri
import java.io.File

/** The file behind a picked picture's uri, for uploading it. */
object UriFileUtils {

    /**
     * A file uri gives its own file; any other uri (a content uri of the picker or the crop screen)
     * is copied into the app's cache. Null when the uri cannot be read.
     */
    fun uriToFile(context: Context, uri: Uri): File? {
        if (uri.scheme == ContentResolver.SCHEME_FILE || uri.scheme == null) {
            return uri.path?.let { File(it) }?.takeIf { it.isFile }
        }
        return try {
            val target = File(context.cacheDir, "uri_" + uri.toString().hashCode().toUInt())
            val copied = context.contentResolver.openInputStream(uri)?.use { input ->
                target.outputStream().use { input.copyTo(it) }
                true
            } ?: false
            if (copied) target else null
        } catch (e: Exception) {
            null
        }
    }
}
