package com.lorsario.xiangcai.viewmodel

import com.lorsario.xiangcai.model.SpecialModeBean
import com.lorsario.xiangcai.net.ApiRepository
import com.pelvezo.common.net.data.BaseResponse
import com.pelvezo.common.net.data.checkData
import com.pelvezo.common.net.data.checkDataNotPay

/** The special (night) mode chat: its messages are the special mode's (is_sy = 1). */
class ScriptTalkMemberViewModel : BaseScriptTalkViewModel() {

    override fun getIsSy(): Int = 1

    override fun <T> handleResponse(baseResponse: BaseResponse<T>): BaseResponse<T> =
        baseResponse.checkDataNotPay()

    /** Asks for the special mode's status and offer and hands it to [action] when it arrives. */
    fun fetchSpecialMode(action: (SpecialModeBean) -> Unit) {
        launch({
            ApiRepository.fetchSpecialModeStatus().checkData().data?.let {
                // Its remaining time counts from the local time the answer was read, as in ScriptTalkViewModel.
                it.phoneTimber = System.currentTimeMillis()
                action(it)
            }
        })
    }
}
