package com.lorsario.xiangcai.utils

import android.app.Activity
import android.content.Intent
import android.net.Uri
import com.yalantis.ucrop.UCrop
import java.io.File

/**
 * The crop step after a picture is picked: [startCrop] opens the crop screen, and the screen's
 * onActivityResult (request code 69, [UCrop.REQUEST_CROP]) hands the result to [handleCropResult],
 * which gives the cropped picture's Uri.
 */
object CropHelper {

    /** Crops [source] to a centred square, written to [fileName] in the app's cache. */
    fun startCrop(activity: Activity, source: Uri, fileName: String) {
        val destination = Uri.fromFile(File(activity.cacheDir, fileName))
        UCrop.of(source, destination).withAspectRatio(1f, 1f).start(activity)
    }

    /** A crop that was cancelled calls neither callback. */
    fun handleCropResult(
        requestCode: Int,
        resultCode: Int,
        data: Intent?,
        onSuccess: (Uri?) -> Unit,
        onError: (Throwable) -> Unit,
    ) {
        if (requestCode != UCrop.REQUEST_CROP) return
        when (resultCode) {
            Activity.RESULT_OK -> onSuccess(data?.let { UCrop.getOutput(it) })
            UCrop.RESULT_ERROR -> onError(data?.let { UCrop.getError(it) } ?: IllegalStateException("crop failed"))
        }
    }
}
