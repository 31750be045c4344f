package com.lorsario.xiangcai.utils

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import androidx.activity.ComponentActivity
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import java.util.concurrent.atomic.AtomicInteger

/** Reading the phone's pictures: which permissions that takes, whether they are held, and asking for them. */
object PermissionHelper {

    private val requestCount = AtomicInteger()

    /** The permissions the in-app album needs on this Android version. */
    fun getNeedPermissions(): Array<String> =
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            arrayOf(Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO)
        } else {
            arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE)
        }

    fun hasPermissions(context: Context, vararg permissions: String): Boolean = permissions.all {
        ContextCompat.checkSelfPermission(context, it) == PackageManager.PERMISSION_GRANTED
    }

    /**
     * Asks for the [getNeedPermissions] not yet held, then runs [onDone] whatever the answer; runs
     * it at once when none is missing. [onDone] checks [hasPermissions] to choose its way.
     */
    fun request(activity: ComponentActivity, onDone: () -> Unit) {
        val missing = getNeedPermissions().filterNot { hasPermissions(activity, it) }
        if (missing.isEmpty()) {
            onDone()
            return
        }
        var launcher: ActivityResultLauncher<Array<String>>? = null
        launcher = activity.activityResultRegistry.register(
            "permission_request_${requestCount.incrementAndGet()}",
            ActivityResultContracts.RequestMultiplePermissions()
        ) {
            launcher?.unregister()
            onDone()
        }
        launcher.launch(missing.toTypedArray())
    }
}
