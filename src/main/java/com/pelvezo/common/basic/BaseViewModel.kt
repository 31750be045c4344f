package com.pelvezo.common.basic

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.lorsario.xiangcai.utils.ToastUtil
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

/**
 * The view model every screen's view model extends: runs requests in its scope and tells the
 * screen, through [loadingState], when to show the loading dialog.
 */
open class BaseViewModel : ViewModel() {

    /** True while a request started with isShowLoading runs; the screen shows its loading dialog. */
    val loadingState = MutableLiveData<Boolean>()

    fun launch(block: suspend CoroutineScope.() -> Unit): Job = launch(block, null)

    /**
     * Runs [block] on the main thread. A failure is handed to [error] as thrown (a refused backend
     * code arrives with the ApiException as its cause); with [isShowError] its message is also
     * toasted.
     */
    fun launch(
        block: suspend CoroutineScope.() -> Unit,
        error: ((Throwable) -> Unit)? = null,
        isShowLoading: Boolean = false,
        isShowError: Boolean = false,
        context: CoroutineContext = EmptyCoroutineContext,
    ): Job = viewModelScope.launch(context) {
        if (isShowLoading) loadingState.value = true
        try {
            block()
        } catch (e: CancellationException) {
            throw e
        } catch (e: Throwable) {
            if (isShowError) ToastUtil.show(e.message)
            error?.invoke(e)
        } finally {
            if (isShowLoading) loadingState.value = false
        }
    }

    /**
     * As [launch], but [block] starts from the main thread's queue, after what the caller posted
     * there before it (a LiveData value posted just before is set by then).
     */
    fun launchUI(block: suspend CoroutineScope.() -> Unit, isShowLoading: Boolean = false): Job =
        launch(block, isShowLoading = isShowLoading, context = Dispatchers.Main)
}
