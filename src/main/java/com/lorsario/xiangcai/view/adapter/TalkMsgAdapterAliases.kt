package com.lorsario.xiangcai.view.adapter

import com.lorsario.xiangcai.model.ChatMessage
import com.lorsario.xiangcai.model.ScriptUserInfoBean

/*
 * BaseTalkMsgAdapter's state under the names the chat rows read it by.
 */

/** A row whose send failed (BaseTalkMsgAdapter.markLastMsgError marks it as isError). */
val ChatMessage.error: Boolean
    get() = isError

fun BaseTalkMsgAdapter.getLastAiIndex(): Int = lastAiIndex

fun BaseTalkMsgAdapter.getScriptUserInfo(): ScriptUserInfoBean? = scriptUserInfo
