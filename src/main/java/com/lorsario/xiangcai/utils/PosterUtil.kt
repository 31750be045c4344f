/*
 * Turns text into a black-and-white QR bitmap with ZXing, and draws a laid-out view into a bitmap
 * that it stores as a PNG. Saving tries the shared pictures collection first: through MediaStore
 * on Android Q and later, or the public pictures directory before that. Only when that attempt
 * answers null does it fall back to the app's own pictures folder. Each save step catches its own
 * exceptions and answers null, so savePoster reports failure through its callback rather than
 * throwing, and it all runs on the caller's thread.
 */
package com.lorsario.xiangcai.utils

import android.content.ContentValues
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.media.MediaScannerConnection
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import android.view.View
import androidx.annotation.IdRes
import com.blankj.utilcode.util.SizeUtils
import com.google.zxing.BarcodeFormat
import com.google.zxing.EncodeHintType
import com.google.zxing.WriterException
import com.google.zxing.qrcode.QRCodeWriter
import java.io.File
import java.io.FileOutputStream
import java.io.OutputStream

/** The share poster: its QR code, and saving the poster as a picture in the gallery. */
object PosterUtil {

    /** A QR code of [text], [size] dp square; null for empty text. */
    fun createQrBitmap(text: String, size: Int): Bitmap? {
        if (text.isEmpty()) return null
        // The size is in dp and is converted once, so both the matrix and the bitmap are px
        // square; for example, 100 dp on a 3x density screen asks ZXing for a 300 by 300 matrix.
        val px = SizeUtils.dp2px(size.toFloat())
        val matrix = try {
            QRCodeWriter().encode(
                text, BarcodeFormat.QR_CODE, px, px,
                mapOf(EncodeHintType.CHARACTER_SET to "UTF-8", EncodeHintType.MARGIN to 1)
            )
        } catch (e: WriterException) {
            // Text that ZXing cannot encode, such as more than the largest QR version holds, gives
            // null just as empty text does.
            return null
        }
        // One flat array is filled row by row: index i is column i % width and row i / width, so
        // with width 300, index 301 is pixel (1, 1).
        val pixels = IntArray(matrix.width * matrix.height) { i ->
            if (matrix.get(i % matrix.width, i / matrix.width)) Color.BLACK else Color.WHITE
        }
        return Bitmap.createBitmap(pixels, matrix.width, matrix.height, Bitmap.Config.ARGB_8888)
    }

    /**
     * Draws the view [posterId] found in [root] and saves it as a PNG in the pictures collection
     * (the app's own pictures folder when that fails); [callback] gets the outcome and where it went.
     */
    fun savePoster(context: Context, root: View, @IdRes posterId: Int, callback: (Boolean, String?) -> Unit) {
        val poster = root.findViewById<View>(posterId)
        // A view that is not yet laid out has zero size, and Bitmap.createBitmap would throw on
        // it, so a missing or unmeasured poster fails here.
        if (poster == null || poster.width <= 0 || poster.height <= 0) {
            callback(false, null)
            return
        }
        val bitmap = Bitmap.createBitmap(poster.width, poster.height, Bitmap.Config.ARGB_8888)
        poster.draw(Canvas(bitmap))
        // The millisecond timestamp gives each save a new file name.
        val name = "poster_${System.currentTimeMillis()}.png"
        // The fallback runs only when the first attempt gives null; the result is a content uri
        // string from MediaStore, or a plain file path in the other cases.
        val path = saveToMediaStore(context, bitmap, name) ?: saveToAppPictures(context, bitmap, name)
        callback(path != null, path)
    }

    /**
     * use closes the stream even if compress throws; PNG is lossless, so the quality of 100 has no
     * effect.
     */
    private fun write(bitmap: Bitmap, out: OutputStream): Boolean = out.use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }

    private fun saveToMediaStore(context: Context, bitmap: Bitmap, name: String): String? = try {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            val values = ContentValues().apply {
                put(MediaStore.Images.Media.DISPLAY_NAME, name)
                put(MediaStore.Images.Media.MIME_TYPE, "image/png")
                put(MediaStore.Images.Media.RELATIVE_PATH, Environment.DIRECTORY_PICTURES)
            }
            val resolver = context.contentResolver
            val uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values)
            val out = uri?.let { resolver.openOutputStream(it) }
            // Success needs all three: a row inserted, a stream opened and compress returning
            // true.
            if (uri != null && out != null && write(bitmap, out)) uri.toString() else null
        } else {
            @Suppress("DEPRECATION")
            val dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES)
            val file = File(dir, name)
            // mkdirs is false when the folder already exists, so isDirectory covers that case.
            if (dir.mkdirs() || dir.isDirectory) {
                if (write(bitmap, FileOutputStream(file))) {
                    // Before Q, a file written straight to disk is unknown to the gallery until
                    // the media scanner indexes it; the scan runs asynchronously and nothing waits
                    // for it.
                    MediaScannerConnection.scanFile(context, arrayOf(file.path), arrayOf("image/png"), null)
                    file.path
                } else null
            } else null
        }
    } catch (e: Exception) {
        null
    }

    private fun saveToAppPictures(context: Context, bitmap: Bitmap, name: String): String? = try {
        // getExternalFilesDir can return null when shared storage is unavailable, and then
        // internal files storage is used instead.
        val dir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES) ?: File(context.filesDir, "pictures")
        dir.mkdirs()
        val file = File(dir, name)
        if (write(bitmap, FileOutputStream(file))) file.path else null
    } catch (e: Exception) {
        null
    }
}
