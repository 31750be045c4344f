package com.lorsario.xiangcai.viewmodel

import androidx.lifecycle.MutableLiveData
import com.lorsario.xiangcai.model.InviteRuleBean
import com.lorsario.xiangcai.model.ScriptBean
import com.lorsario.xiangcai.model.ScriptSaveModel
import com.lorsario.xiangcai.net.ApiRepository
import com.lorsario.xiangcai.net.NetApiProvider.api
import com.pelvezo.base.bean.SimpleBean
import com.pelvezo.common.basic.BaseViewModel
import com.pelvezo.common.net.data.checkData
import com.lorsario.xiangcai.utils.UserInfoManager as UserSession

/**
 * The Mine tab: the signed-in user (saved to the session, which the tab observes), their invite
 * info, their scripts with how many they may create, and the detail of a tapped script. Signed
 * out, nothing is asked for and the script list is empty.
 */
class MineViewModel : BaseViewModel() {

    val scriptBeanList = MutableLiveData<List<ScriptSaveModel>>()
    val scriptBean = MutableLiveData<ScriptBean?>()
    val inviteBean = MutableLiveData<InviteRuleBean>()
    /** count / max of the user's own scripts; null when signed out. */
    val scriptCountBean = MutableLiveData<SimpleBean?>()

    private fun signedIn() = !UserSession.token.isNullOrEmpty()

    /** Refreshes the saved user, then the invite info. */
    fun getUserInfo() {
        if (!signedIn()) return
        launch({
            api.getMemberInfo().checkData().data?.let { UserSession.saveUserInfo(it) }
            getInviteInfo()
        })
    }

    fun getInviteInfo() {
        if (!signedIn()) return
        launch({
            ApiRepository.fetchInviteRule().checkData().data?.let { inviteBean.postValue(it) }
        })
    }

    /** The user's scripts (one page holds them all) and their count. */
    fun getMineScript() {
        if (!signedIn()) {
            scriptCountBean.postValue(null)
            scriptBeanList.postValue(emptyList())
            return
        }
        launch({ scriptCountBean.postValue(api.getMemberRoleCount().checkData().data) })
        launch({ scriptBeanList.postValue(api.getMemberRoles(1, PAGE_SIZE).checkData().data ?: emptyList()) })
    }

    /** Asks for the tapped script's detail; [scriptBean] then opens its chat. */
    fun getScriptDetail(item: ScriptSaveModel?) {
        val id = item?.id ?: return
        launch({
            ApiRepository.fetchRoleDetail(id).checkData().data?.let { scriptBean.postValue(it) }
        }, isShowLoading = true, isShowError = true)
    }

    companion object {
        private const val PAGE_SIZE = 100
    }
}
