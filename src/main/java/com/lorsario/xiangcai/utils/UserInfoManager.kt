package com.lorsario.xiangcai.utils

import com.orhanobut.hawk.Hawk
import com.pelvezo.base.bean.UserInfo
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow

/**
 * The signed-in session: its token and user, kept with Hawk. Signed out means no token. Every
 * saved user also goes to [userInfoFlow], which the screens collect (exts.collectUserInfo).
 */
object UserInfoManager {

    /** The Hawk key of the token; the request interceptor reads the same key. */
    const val TOKEN_KEY = "token"

    private const val USER_INFO_KEY = "user_info"

    val token: String?
        get() = Hawk.get<String>(TOKEN_KEY)

    private val userInfoState by lazy {
        MutableSharedFlow<UserInfo?>(replay = 1, onBufferOverflow = BufferOverflow.DROP_OLDEST).apply { tryEmit(getUserInfo()) }
    }

    /** Each saved user, even one equal to the last, starting with the one stored when first read; null while none is saved. */
    val userInfoFlow: SharedFlow<UserInfo?>
        get() = userInfoState

    /** A fresh copy of the saved user each call, so changing it changes nothing until saved. */
    fun getUserInfo(): UserInfo? = Hawk.get<UserInfo>(USER_INFO_KEY)

    fun saveUserInfo(userInfo: UserInfo?) {
        Hawk.put(USER_INFO_KEY, userInfo)
        userInfoState.tryEmit(userInfo)
    }
}
