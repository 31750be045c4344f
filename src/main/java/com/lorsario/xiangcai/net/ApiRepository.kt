/*
 * Exposes the app's network calls as suspend functions on a companion object, so callers use
 * ApiRepository.fetchX() and never hold the XiangcaiApi instance. Every call gets that instance
 * anew through the api getter. Three package fetches also write the prices they return into the
 * shared ARouterUtils.offeredPrices map, keyed by package id, so it holds entries only after those
 * calls come back and a later fetch overwrites an id already present. Most nullable string
 * arguments are turned into empty strings before the call, while others are passed on unchanged.
 */
package com.lorsario.xiangcai.net

import com.pelvezo.base.AppHolder
import com.pelvezo.common.net.RetrofitClient
import com.lorsario.xiangcai.model.ScriptUserInfoBean
import com.lorsario.xiangcai.model.UserInfoUpdateBean
import com.lorsario.xiangcai.utils.ARouterUtils

/** 统一接口封装 */
abstract class ApiRepository {
    /**
     * The class is abstract and holds no members of its own, so all access goes through these
     * static-style companion functions.
     */
    companion object {
        // 每次调用都重新获取接口实例
        private val api: XiangcaiApi
            get() = RetrofitClient.getInstance(AppHolder.context).getDefault(XiangcaiApi::class.java)

        suspend fun fetchIntimacyLeaderboard() = api.getIntimacyRules()

        suspend fun fetchMemoryBooks(roleId: String) = api.getMemoryBooks(roleId)

        suspend fun fetchInviteRule() = api.getInviteRule()

        suspend fun fetchRoleDetail(roleId: String) = api.getRoleDetail(roleId)

        suspend fun fetchConsumeLog() = api.getInviteList()

        suspend fun fetchRoleSetting(roleId: String) = api.getRoleSetting(roleId)

        /**
         * also returns the response unchanged; only when data is non-null are two pairs added,
         * tonightId to tonightPrice and permanentId to permanentPrice; with null data nothing is
         * recorded.
         */
        suspend fun fetchSpecialModeStatus() = api.getSpecialModeStatus()
            .also { it.data?.run { ARouterUtils.offeredPrices += listOf(tonightId to tonightPrice, permanentId to permanentPrice) } }

        /**
         * A null roleId reaches the interface as an empty string, not as null.
         */
        suspend fun fetchMessageListInfo(roleId: String?) = api.getMessageListInfo(roleId.orEmpty())

        suspend fun fetchGiftList() = api.getGiftList()

        suspend fun fetchDiamondTotal() = api.getDiamondTotal()

        suspend fun fetchMemoryHome(roleId: String) = api.getMemoryHome(roleId)

        /**
         * Each plan's price is stored under its package_id, so two plans sharing an id leave the
         * later one's price.
         */
        suspend fun fetchMemoryPackage(roleId: String?) = api.getMemoryPackage(roleId.orEmpty())
            .also { it.data?.plans?.forEach { p -> ARouterUtils.offeredPrices[p.package_id] = p.price } }

        suspend fun fetchMemberRole(roleId: String) = api.getMemberRole(roleId)

        /**
         * Same price recording as fetchMemoryPackage, but over the response list itself.
         */
        suspend fun fetchMsgPackages() = api.getMsgPackages()
            .also { it.data?.forEach { p -> ARouterUtils.offeredPrices[p.package_id] = p.price } }

        suspend fun fetchScriptModels() = api.getScriptModels()

        /** flag 为 true 时传 1，否则不传 */
        suspend fun fetchUnpaidOrders(flag: Boolean? = false) =
            api.getUnpaidOrders(if (flag == true) 1 else null)

        suspend fun fetchScriptQuestions() = api.getScriptQuestions()

        suspend fun fetchPopupConfig() = api.getPopAd()

        suspend fun fetchChatReplies(msg: String?) = api.getChatReplies(msg.orEmpty())

        suspend fun deleteMemberRole(scriptId: String) = api.deleteMemberRole(scriptId)

        suspend fun updateSettings(model: String) = api.updateSettings(model)

        suspend fun fetchBottomTabs() = api.getHomeTabs()

        /** chatDel removes the message with this id and every message after it */
        suspend fun deleteChatMessage(roleId: String?, id: String?) =
            api.deleteChatMessage(roleId.orEmpty(), id.orEmpty())

        suspend fun editChatMessage(msgId: String?, reply: String?) =
            api.editChatMessage(msgId.orEmpty(), reply.orEmpty())

        suspend fun followRole(roleId: String, status: String) =
            api.followRole(roleId, status)

        /**
         * isSy is passed through as given, null included.
         */
        suspend fun resetRole(roleId: String, isSy: Int?) = api.resetRole(roleId, isSy)

        /** A null id saves a new memory; a null content with an id deletes that memory */
        suspend fun saveMemoryContent(roleId: String, content: String?, id: String?) =
            api.saveMemoryContent(roleId, content, id)

        /**
         * id is the oldest loaded message's id (null for the newest page); isSy is sent unchanged.
         */
        suspend fun fetchChatList(roleId: String?, id: String?, isSy: Int?) =
            api.getChatList(roleId.orEmpty(), "1", id, isSy)

        suspend fun setRoleSetting(bean: ScriptUserInfoBean) = api.setRoleSetting(bean)

        /** flag 为 true 时传 "0"，否则传 "1" */
        suspend fun sendChatMessage(roleId: String?, model: String?, msg: String?, flag: Boolean?, isSy: Int?) =
            api.sendChatMessage(roleId.orEmpty(), msg.orEmpty(), model.orEmpty(), if (flag == true) "0" else "1", isSy)

        suspend fun updateUserInfo(bean: UserInfoUpdateBean) = api.updateUserInfo(bean)
    }
}
