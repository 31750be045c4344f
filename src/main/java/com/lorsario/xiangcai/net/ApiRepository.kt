package com.lorsario.xiangcai.net

import android.net.Uri
import com.blankj.utilcode.util.b0_2
import com.google.gson.Gson
import com.pelvezo.base.AppHolder
import com.pelvezo.base.bean.SimpleBean
import com.pelvezo.common.net.RetrofitClient
import com.lorsario.xiangcai.model.ScriptSaveModel
import com.lorsario.xiangcai.model.ScriptUserInfoBean
import com.lorsario.xiangcai.model.UserInfoUpdateBean
import imageutil.ImageEncoder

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

        suspend fun fetchDiamondList(page: Int, pageSize: Int) = api.getDiamondList(page, pageSize)

        suspend fun fetchInviteRank() = api.getInviteRule()

        suspend fun fetchRoleDetail(roleId: String?) = api.getRoleDetail(roleId)

        suspend fun fetchConsumeLog() = api.getInviteList()

        /** 第二个参数固定传 "old" */
        suspend fun fetchLoginWithOld(account: String?, code: String?, type: Int?) =
            api.loginWithOld(account, "old", code, type)

        suspend fun fetchRoleList(categoryId: String?) = api.getRolesByCategory(categoryId)

        /**
         * isDeleted is forwarded as given, and null is passed through.
         */
        suspend fun fetchNotificationList(page: Int, pageSize: Int, isDeleted: String?) =
            api.getNotificationList(page, pageSize, isDeleted)

        suspend fun fetchVisitHistory() = api.reportVisit()

        suspend fun fetchPoolCategories(category: String?) = api.getPoolCategories(category)

        suspend fun fetchSearchHistory() = api.getSearchHistory()

        suspend fun fetchDiamondTotal() = api.getDiamondTotal()

        suspend fun fetchModelDetail(modelId: String?) = api.getModelDetail(modelId)

        suspend fun fetchTreasurePool(category: String?) = api.getPoolConfig(category)

        suspend fun fetchAccountChatHistory(accountId: String?) = api.getAccountChatHistory(accountId)

        suspend fun fetchPosterList() = api.getHomeActivities()

        /**
         * The code is wrapped in a one-argument SimpleBean and sent as the request body, not as a
         * separate parameter.
         */
        suspend fun submitInviteCode(code: String?) = api.bindInviteCode(SimpleBean(code))

        suspend fun fetchAdConfig() = api.getAdRules()

        /** flag 为 true 时传 1，否则不传 */
        suspend fun fetchFreeQuota(flag: Boolean? = false) =
            api.getFreeQuota(if (flag == true) 1 else null)

        suspend fun fetchShareConfig() = api.getAdTypeConfig()

        suspend fun fetchPopupConfig() = api.getPopAd()

        /**
         * SimpleBean is positional: account goes in as the 2nd argument and code as the 4th, with
         * the 1st and 3rd left null.
         */
        suspend fun fetchCodeLogin(account: String?, code: String?) =
            api.loginByCode(SimpleBean(null, account, null, code))

        suspend fun fetchPhoneLogin(phone: String?, code: String?) = api.loginByMobile(phone, code)

        suspend fun fetchTagList(categoryId: String?) = api.getTagList(categoryId)

        suspend fun fetchSignStatus() = api.getSignAdRule()

        suspend fun fetchSearchSuggestions(keyword: String?) = api.getSearchSuggestions(keyword)

        suspend fun fetchPaymentChannels(packageId: String?) = api.getPaymentChannels(packageId)

        suspend fun fetchPackageDetail(packageId: String?) = api.getPackageDetail(packageId)

        suspend fun fetchPasswordLogin(account: String?, password: String?) =
            api.loginByPassword(account, password)

        suspend fun fetchPoolTags(categoryId: String?) = api.getPoolTags(categoryId)

        suspend fun fetchCardDetails(modelId: String?, version: String?) =
            api.getCardDetails(modelId, version)

        /**
         * SimpleBean is positional here: memId is the 10th argument, content the 13th and name the
         * 27th. Counting the nulls is the only way to check which field each value lands in.
         */
        suspend fun subscribeForCustomModel(memId: String?, name: String?, content: String?) =
            api.saveSubByAccount(
                SimpleBean(
                    null, null, null, null, null, null, null, null, null, memId,
                    null, null, content,
                    null, null, null, null, null, null, null, null, null, null, null, null, null,
                    name
                )
            )

        suspend fun fetchBottomTabs() = api.getHomeTabs()

        suspend fun fetchRankList(typeId: String?) = api.getRankList(typeId)

        /** 图片转为带前缀的 Base64 后以 JSON 数组提交，无图片时不传 */
        suspend fun publishPost(content: String?, title: String?, images: List<Uri>?): Any? {
            val encodedImages = ArrayList<String>()
            if (images != null) {
                for (uri in images) {
                    // Images are encoded one by one in list order. An exception from any encoding
                    // leaves this function before the request is sent.
                    val encoded: String = ImageEncoder.convertImageToBase64WithPrefix(b0_2.e(uri))
                    encodedImages.add(encoded)
                }
            }
            // An empty or null list sends null rather than "[]". Otherwise the field holds a JSON
            // array string, e.g. two images give ["…","…"] in that order.
            val imagesJson = if (encodedImages.isEmpty()) null else Gson().toJsonTree(encodedImages).toString()
            // SimpleBean is filled by position: title is the 2nd argument, content the 7th and the
            // image JSON the 8th. Shifting any null moves a value into another field.
            return api.publishPost(SimpleBean(null, title, null, null, null, null, content, imagesJson))
        }

        suspend fun fetchPostDetail(postId: String?) = api.getPostDetail(postId)

        suspend fun fetchInviteRewardList() = api.getInviteInfo()

        /**
         * amount is passed through unchanged, with no range check in this layer.
         */
        suspend fun createSubOrder(typeId: String?, amount: Int, payType: String?) =
            api.createSubOrder(typeId, amount, payType)

        suspend fun fetchSubConfig() = api.getSubConfig()

        suspend fun fetchAdSpaces() = api.getAdSpaces()

        suspend fun fetchPoolSelectDetail(poolId: String?, categoryId: String?) =
            api.getPoolSelectDetail(poolId, categoryId)

        suspend fun fetchHotItems() = api.getHotList()

        suspend fun fetchGuessTags(vipType: String?, id: String?) = api.guessYouLike(vipType, id)

        suspend fun fetchActiveAnnouncements() = api.getActiveAnnouncements()

        suspend fun bindMobile(phone: String?, code: String?) = api.bindMobile(phone, code)

        suspend fun fetchHotSearchTags() = api.getSysTotal()

        /**
         * A null model is forwarded as-is. This layer adds no check.
         */
        suspend fun saveScript(model: ScriptSaveModel?) = api.saveScript(model)

        suspend fun fetchBookAd() = api.getBookAd()

        /**
         * page and pageSize are passed through unchanged, with no bounds applied here.
         */
        suspend fun fetchModelChatHistory(modelId: String?, page: Int, pageSize: Int) =
            api.getModelChatHistory(modelId, page, pageSize)

        suspend fun fetchModelList() = api.getRecommendList()

        /**
         * SimpleBean is positional here: modelId is the 11th argument and payType the 27th. The
         * count of nulls on each side must stay exact.
         */
        suspend fun submitPayment(modelId: String?, payType: String?) =
            api.createPayment(
                SimpleBean(
                    null, null, null, null, null, null, null, null, null, null,
                    modelId,
                    null, null, null, null, null, null, null, null, null, null, null, null, null, null, null,
                    payType
                )
            )

        suspend fun fetchActiveRule() = api.getActiveRule()

        /**
         * page may be null, and it is forwarded as null without a default.
         */
        suspend fun fetchPoolList(typeId: String?, page: Int?) = api.getPoolList(typeId, page)

        suspend fun fetchPrivacy() = api.getPrivacy()

        suspend fun fetchSameModelRank(modelId: String?, rank: String?) =
            api.getSameModelRank(modelId, rank)

        suspend fun fetchAnnouncementConfig() = api.getPopAnnouncement()

        suspend fun watchAdAndSign(adType: String?, adId: String?, adTime: String?) =
            api.sign(adType, adId, adTime)

        suspend fun fetchHomePopup() = api.getPopUseTotal()

        suspend fun fetchUserDetail(userId: String?) = api.getUserDetail(userId)

        /** 每页固定 20 条 */
        suspend fun fetchUserPosts(page: Int) = api.getUserPosts(page, 20)

        /**
         * A null bean is forwarded as-is. This layer adds no check.
         */
        suspend fun updateScriptUserInfo(bean: ScriptUserInfoBean?) = api.updateScriptUserInfo(bean)

        suspend fun fetchSettingsList() = api.getBookFree()

        suspend fun fetchUserCount() = api.getIntimacyTotal()

        suspend fun fetchUserFeedCount(userId: String?) = api.getUserFeedCount(userId)

        suspend fun updateShareConfig(adType: String?, adId: String?) = api.saveSignAdRule(adType, adId)

        suspend fun fetchSubOptions(typeId: String?) = api.getSubOptions(typeId)

        suspend fun fetchTopicTypes() = api.getSysVersion()

        suspend fun fetchModelConfig(modelId: String?) = api.getModelConfig(modelId)

        /** flag 为 true 时传 "0"，否则传 "1" */
        suspend fun fetchRegister(account: String?, password: String?, code: String?, flag: Boolean?, type: Int?) =
            api.register(account, code, password, if (flag == true) "0" else "1", type)

        suspend fun fetchVipOrderList(page: Int, pageSize: Int) = api.getVipOrderList(page, pageSize)

        suspend fun fetchMemoryBookList() = api.getMemoryPackages()

        suspend fun fetchActivityCategories() = api.getActivityCategories()

        /**
         * A null bean is forwarded as-is. This layer adds no check.
         */
        suspend fun updateUserInfo(bean: UserInfoUpdateBean?) = api.updateUserInfo(bean)

        suspend fun fetchAnnouncementDetail(announcementId: String?) = api.getAnnouncementDetail(announcementId)

        suspend fun subscribeToTags(accountId: String?, action: String?, modelId: String?) =
            api.subscribeByAccount(accountId, action, modelId)

        suspend fun fetchPresetModels() = api.getPresetModels()
    }
}
