package com.lorsario.xiangcai.exts

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.lorsario.xiangcai.utils.UserInfoManager
import com.pelvezo.base.bean.UserInfo
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.launch

/** Calls [block] with the saved user now and with each user saved later, until [owner] is destroyed. */
fun collectUserInfo(owner: LifecycleOwner, block: (UserInfo?) -> Unit) {
    owner.lifecycleScope.launch {
        UserInfoManager.userInfoFlow.collect { block(it) }
    }
}

/** Like [collectUserInfo], but only for users saved after the call. */
fun collectUserInfoUpdate(owner: LifecycleOwner, block: (UserInfo?) -> Unit) {
    owner.lifecycleScope.launch {
        UserInfoManager.userInfoFlow.drop(1).collect { block(it) }
    }
}
