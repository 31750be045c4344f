package com.pelvezo.common.basic

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.lorsario.xiangcai.utils.ToastUtil
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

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
    ): Job = viewModelScope.launch {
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
}
