package com.lorsario.xiangcai.viewmodel

import android.net.Uri
import android.util.Base64
import androidx.lifecycle.MutableLiveData
import com.google.gson.Gson
import com.lorsario.xiangcai.net.NetApiProvider
import com.pelvezo.base.AppHolder
import com.pelvezo.base.bean.SimpleBean
import com.pelvezo.common.basic.BaseViewModel
import com.pelvezo.common.net.data.checkData
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** A view model that uploads the user's pictures. */
open class BaseFileViewModel : BaseViewModel() {

    /** 0 when an upload starts, 100 when it is done, -1 when it failed. */
    val uploadProgress = MutableLiveData<Int>()

    /**
     * Uploads the picture at [uri] (sent as a prefixed Base64 string in a JSON array, the format of
     * the upload endpoint) and returns the URL the backend stored it under, or null if it failed.
     */
    suspend fun uploadFile(uri: Uri): String? {
        setProgress(0)
        val url = try {
            val image = withContext(Dispatchers.IO) { encodeImage(uri) }
            NetApiProvider.api.uploadFeedback(SimpleBean(images = Gson().toJson(listOf(image))))
                .checkData()
                .data
                ?.firstOrNull()
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            null
        }
        setProgress(if (url.isNullOrEmpty()) -1 else 100)
        return url
    }

    private suspend fun setProgress(progress: Int) = withContext(Dispatchers.Main.immediate) {
        uploadProgress.value = progress
    }

    private fun encodeImage(uri: Uri): String {
        val resolver = AppHolder.context.contentResolver
        val bytes = resolver.openInputStream(uri)?.use { it.readBytes() }
            ?: throw IllegalArgumentException("cannot read $uri")
        val type = resolver.getType(uri) ?: "image/jpeg"
        return "data:$type;base64," + Base64.encodeToString(bytes, Base64.NO_WRAP)
    }
}
