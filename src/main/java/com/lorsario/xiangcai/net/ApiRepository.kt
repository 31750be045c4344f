package com.lorsario.xiangcai.net

import com.pelvezo.base.AppHolder
import com.pelvezo.common.net.RetrofitClient
import com.lorsario.xiangcai.model.ScriptUserInfoBean
import com.lorsario.xiangcai.model.UserInfoUpdateBean
import com.lorsario.xiangcai.utils.ARouterUtils

/** 统一接口封装 */
abstract class ApiRepository {
    /**
     * Every call below reads the api property, so each request asks RetrofitClient for the service
     * again instead of holding one here.
     */
    companion object {
        // 每次调用都重新获取接口实例
        private val api: XiangcaiApi
            get() = RetrofitClient.getInstance(AppHolder.context).getDefault(XiangcaiApi::class.java)

        suspend fun fetchIntimacyLeaderboard() = api.getIntimacyRules()

        suspend fun fetchByName(roleId: String) = api.getMemoryBooks(roleId)

        suspend fun fetchInviteRank() = api.getInviteRule()

        suspend fun fetchDetail(roleId: String) = api.getRoleDetail(roleId)

        suspend fun fetchConsumeLog() = api.getInviteList()

        suspend fun fetchComments(roleId: String) = api.getRoleSetting(roleId)

        suspend fun fetchMyOrders() = api.getSpecialModeStatus()
            .also { it.data?.run { ARouterUtils.offeredPrices += listOf(tonightId to tonightPrice, permanentId to permanentPrice) } }

        suspend fun fetchTopic(roleId: String?) = api.getMessageListInfo(roleId.orEmpty())

        suspend fun fetchAll() = api.getGiftList()

        suspend fun fetchDiamondTotal() = api.getDiamondTotal()

        suspend fun fetchProduct(roleId: String) = api.getMemoryHome(roleId)

        suspend fun fetchDetailById(roleId: String?) = api.getMemoryPackage(roleId.orEmpty())
            .also { it.data?.plans?.forEach { p -> ARouterUtils.offeredPrices[p.package_id] = p.price } }

        suspend fun searchByKeyword(roleId: String) = api.getMemberRole(roleId)

        suspend fun fetchCategories() = api.getMsgPackages()
            .also { it.data?.forEach { p -> ARouterUtils.offeredPrices[p.package_id] = p.price } }

        suspend fun fetchRecommend() = api.getScriptModels()

        /** flag 为 true 时传 1，否则不传 */
        suspend fun fetchFeed(flag: Boolean? = false) =
            api.getUnpaidOrders(if (flag == true) 1 else null)

        suspend fun fetchMessages() = api.getScriptQuestions()

        suspend fun fetchPopupConfig() = api.getPopAd()

        suspend fun fetchFollowers(msg: String?) = api.getChatReplies(msg.orEmpty())

        suspend fun fetchNotifications(scriptId: String) = api.deleteMemberRole(scriptId)

        suspend fun fetchHotTags(model: String) = api.updateSettings(model)

        suspend fun fetchBottomTabs() = api.getHomeTabs()

        /** chatDel removes the message with this id and every message after it */
        suspend fun fetchCategory(roleId: String?, id: String?) =
            api.deleteChatMessage(roleId.orEmpty(), id.orEmpty())

        suspend fun updateInfo(msgId: String?, reply: String?) =
            api.editChatMessage(msgId.orEmpty(), reply.orEmpty())

        suspend fun fetchDetails(roleId: String, status: String) =
            api.followRole(roleId, status)

        suspend fun fetchRelated(roleId: String, isSy: Int?) = api.resetRole(roleId, isSy)

        /** A null id saves a new memory; a null content with an id deletes that memory */
        suspend fun updateItem(roleId: String, content: String?, id: String?) =
            api.saveMemoryContent(roleId, content, id)

        /**
         * id is the oldest loaded message's id (null for the newest page); pageSize is sent as the
         * is_sy flag, unchanged.
         */
        suspend fun changePassword(roleId: String?, id: String?, pageSize: Int?) =
            api.getChatList(roleId.orEmpty(), "1", id, pageSize)

        suspend fun saveUserInfo(bean: ScriptUserInfoBean) = api.setRoleSetting(bean)

        /** flag 为 true 时传 "0"，否则传 "1" */
        suspend fun fetchFilteredList(roleId: String?, model: String?, msg: String?, flag: Boolean?, pageSize: Int?) =
            api.sendChatMessage(roleId.orEmpty(), msg.orEmpty(), model.orEmpty(), if (flag == true) "0" else "1", pageSize)

        suspend fun updateUserInfo(bean: UserInfoUpdateBean) = api.updateUserInfo(bean)
    }
}
