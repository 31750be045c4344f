package com.lorsario.xiangcai.utils

import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import com.pelvezo.base.AppHolder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.File
import java.security.MessageDigest

/**
 * Role pictures kept in the app's files. Each generated role image is saved when it shows
 * ([saveBitmap]), so later visits list it again ([getAllValid]) for [VALID_MS], and the chosen one
 * is handed on as a local file ([getImagePath]). [cacheImage] keeps the user's own cropped picture
 * for the save step.
 */
object ImageCacheManager {

    private const val GENERATED_DIR = "role_bg_cache"
    private const val PICKED_DIR = "role_img_cache"
    private const val VALID_MS = 7L * 24 * 60 * 60 * 1000

    private fun dir(context: Context, name: String) = File(context.filesDir, name).apply { mkdirs() }

    private fun fileOf(context: Context, url: String): File {
        val name = MessageDigest.getInstance("MD5").digest(url.toByteArray()).joinToString("") { "%02x".format(it) }
        return File(dir(context, GENERATED_DIR), "$name.jpg")
    }

    /** Copies the picture at [uri] into the app's files; its path, or null when it cannot be read. */
    suspend fun cacheImage(context: Context, uri: Uri): String? = withContext(Dispatchers.IO) {
        val target = File(dir(context, PICKED_DIR), "img_${System.currentTimeMillis()}.jpg")
        try {
            val copied = context.contentResolver.openInputStream(uri)?.use { input ->
                target.outputStream().use { input.copyTo(it) }
            }
            if (copied != null) target.absolutePath else null
        } catch (e: Exception) {
            target.delete()
            null
        }
    }

    /** The saved generated images younger than [VALID_MS], oldest first; older ones are deleted. */
    fun getAllValid(context: Context = AppHolder.context): List<String> {
        val now = System.currentTimeMillis()
        val (valid, expired) = dir(context, GENERATED_DIR).listFiles().orEmpty()
            .partition { now - it.lastModified() < VALID_MS && it.length() > 0 }
        expired.forEach { it.delete() }
        return valid.sortedBy { it.lastModified() }.map { it.absolutePath }
    }

    /**
     * A local file of the image at [url]: [url] itself when it is one, else its saved copy, else
     * what [load] fetches, saved first. Null when it cannot be had. Blocks: call it off the main thread.
     */
    fun getImagePath(context: Context, url: String, load: (String) -> Bitmap?): String? {
        if (File(url).isFile) return url
        val file = fileOf(context, url)
        if (!file.isFile) saveBitmap(load(url) ?: return null, url, context)
        return file.takeIf { it.isFile }?.absolutePath
    }

    /** Saves the image loaded from [url] once; a local file or an empty url is not saved. */
    fun saveBitmap(bitmap: Bitmap, url: String, context: Context) {
        if (url.isEmpty() || File(url).exists()) return
        val file = fileOf(context, url)
        if (file.isFile) return
        try {
            file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.JPEG, 90, it) }
        } catch (e: Exception) {
            file.delete()
        }
    }
}
