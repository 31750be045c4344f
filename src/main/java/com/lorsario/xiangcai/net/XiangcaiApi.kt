/*
 * Declares the backend HTTP contract as a Retrofit interface. Each method is a suspend function
 * bound to one relative endpoint and returns the server's BaseResponse envelope around a typed
 * payload. Arguments reach the server in one of three ways: @Query values are appended to the URL,
 * @Field values are sent as a form body under @FormUrlEncoded, and @Body objects are serialized by
 * the converter registered on the Retrofit instance. The interface holds no state and needs no
 * call order of its own. For these suspend methods, Retrofit throws an HttpException on a non-2xx
 * status and an IOException when the transport fails, instead of returning a BaseResponse.
 */
package com.lorsario.xiangcai.net

import com.pelvezo.base.bean.SimpleBean
import com.pelvezo.base.bean.UserInfo
import com.pelvezo.common.net.data.BaseResponse
import com.lorsario.xiangcai.model.AuthorModel
import com.lorsario.xiangcai.model.ChatMessage
import com.lorsario.xiangcai.model.CreateOrderBean
import com.lorsario.xiangcai.model.DiamondBean
import com.lorsario.xiangcai.model.DiamondTotal
import com.lorsario.xiangcai.model.DoubleCardBean
import com.lorsario.xiangcai.model.EntryPackageBean
import com.lorsario.xiangcai.model.EventBean
import com.lorsario.xiangcai.model.FeedbackBean
import com.lorsario.xiangcai.model.GiftBean
import com.lorsario.xiangcai.model.HomeTab
import com.lorsario.xiangcai.model.IntimacyConfigData
import com.lorsario.xiangcai.model.IntimacyRuleBean
import com.lorsario.xiangcai.model.IntimacyStageBean
import com.pelvezo.base.bean.InviteBean
import com.lorsario.xiangcai.model.InviteRuleBean
import com.lorsario.xiangcai.model.MemoryBookBean
import com.lorsario.xiangcai.model.MemoryHomeBean
import com.lorsario.xiangcai.model.MemoryPayResponseBean
import com.lorsario.xiangcai.model.MemoryTipResponseBean
import com.lorsario.xiangcai.model.MsgDetailBean
import com.lorsario.xiangcai.model.MsgItemBean
import com.lorsario.xiangcai.model.OrdersInfoBean
import com.lorsario.xiangcai.model.OrdersPayBean
import com.lorsario.xiangcai.model.PayTypeBean
import com.lorsario.xiangcai.model.PayWechatBean
import com.lorsario.xiangcai.model.RoleBgBean
import com.lorsario.xiangcai.model.RoleConfig
import com.lorsario.xiangcai.model.ScriptBean
import com.lorsario.xiangcai.model.ScriptCustomBean
import com.lorsario.xiangcai.model.ScriptModelBean
import com.lorsario.xiangcai.model.ScriptModelQuestionBean
import com.lorsario.xiangcai.model.ScriptPackageBean
import com.lorsario.xiangcai.model.ScriptSaveModel
import com.lorsario.xiangcai.model.ScriptUserInfoBean
import com.lorsario.xiangcai.model.SignDayTotalBean
import com.lorsario.xiangcai.model.SpecialModeBean
import com.lorsario.xiangcai.model.UserInfoUpdateBean
import com.lorsario.xiangcai.model.VersionData
import com.lorsario.xiangcai.model.VipPackageAllBean
import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * Retrofit's create() builds the implementation. The paths have no leading slash, so each one
 * resolves relative to the base URL and keeps any path segment that base URL ends with.
 */
interface XiangcaiApi {

    // --- Pay ---
    @POST("order/create")
    suspend fun createOrder(
        @Body orderBean: SimpleBean,
    ):BaseResponse<CreateOrderBean>

    /**
     * rid is a non-null query, so every status check sends it; for example, rid "a1" requests
     * order/status?rid=a1.
     */
    @GET("order/status")
    suspend fun getOrderStatus(@Query("rid")rid:String):BaseResponse<SimpleBean>


    @GET("order/unPayTotal2")
    suspend fun getUnpaidOrders(@Query("is_py")is_py:Int?): BaseResponse<OrdersInfoBean>

    @GET("order/packageV2")
    suspend fun getVipPackages(): BaseResponse<VipPackageAllBean>

    @GET("order/indexPackage")
    suspend fun getEntryPackage(): BaseResponse<EntryPackageBean>

    @GET("order/payWay")
    suspend fun getPayTypes(): BaseResponse<List<PayTypeBean>>
    @GET("home/ctlPay")
    suspend fun getWechatPay(): BaseResponse<PayWechatBean>

    /**
     * As with createOrder, the whole SimpleBean is serialized as the request body, so the server
     * receives whatever fields that bean holds rather than named form parameters.
     */
    @POST("third/pay")
    suspend fun payThirdParty(@Body simpleBean: SimpleBean):BaseResponse<OrdersPayBean>

    // --- Intimacy ---
    @GET("role/getConfig")
    suspend fun getIntimacyConfig(): BaseResponse<IntimacyConfigData>

    /**
     * Only the annotation value reaches the wire: roleId is sent under the query key role_id.
     */
    @GET("role/getMemberRole")
    suspend fun getMemberRole(@Query("role_id") roleId: String): BaseResponse<IntimacyStageBean>

    @GET("role/getRoleTips")
    suspend fun getIntimacyRules(): BaseResponse<IntimacyRuleBean>

    @GET("role/getGift")
    suspend fun getGiftList(): BaseResponse<List<GiftBean>>

    // --- Auth & Profile ---
    @POST("device/login")
    suspend fun deviceLogin(): BaseResponse<UserInfo>

    @FormUrlEncoded
    @POST("mail/login")
    suspend fun loginByEmail(
        @Field("email") email: String,
        @Field("code") code: String,
    ): BaseResponse<UserInfo>

    /**
     * The Kotlin parameter phone is sent under the form key mobile, so renaming the parameter
     * changes nothing in the request.
     */
    @FormUrlEncoded
    @POST("mobileVerify/login")
    suspend fun loginByMobile(
        @Field("mobile") phone: String,
        @Field("code") code: String,
    ): BaseResponse<UserInfo>

    @GET("member/info")
    suspend fun getMemberInfo(): BaseResponse<UserInfo>

    /**
     * The single form field model is the only input, and the reply payload is decoded as UserInfo.
     */
    @FormUrlEncoded
    @POST("member/setting")
    suspend fun updateSettings(
        @Field("model") model: String,
    ):BaseResponse<UserInfo>

    /**
     * Unlike updateSettings, profile changes travel as a serialized UserInfoUpdateBean body, so
     * which keys appear depends on how the converter writes that bean's properties, including null
     * ones.
     */
    @POST("member/setInfo")
    suspend fun updateUserInfo(
        @Body userInfoUpdateBean: UserInfoUpdateBean,
    ):BaseResponse<UserInfo>

    /**
     * With BaseResponse<Any> the payload is untyped, so the converter alone decides what object
     * the data becomes and nothing here promises it a shape.
     */
    @POST("member/bind")
    suspend fun bindMobile(
        @Body simpleBean: SimpleBean,
    ): BaseResponse<Any>

    @FormUrlEncoded
    @POST("member/emailBind")
    suspend fun bindEmail(@Field("email") email: String, @Field("code") code: String): BaseResponse<UserInfo>

    @FormUrlEncoded
    @POST("member/bindInvite")
    suspend fun bindInviteCode(@Field("invite_code") inviteCode: String): BaseResponse<Any>

    @GET("member/signList")
    suspend fun getSignList(): BaseResponse<SignDayTotalBean>


    @POST("sendMailCode")
    suspend fun sendMailCode(
        @Body simpleBean: SimpleBean,
    ): BaseResponse<Any>

    /**
     * mobile is a required query, and the answer is decoded into SimpleBean.
     */
    @GET("member/isbind")
    suspend fun checkMobileBound(@Query("mobile") mobile: String): BaseResponse<SimpleBean>

    @GET("member/logout")
    suspend fun logout(): BaseResponse<Any>

    @GET("member/cancel")
    suspend fun cancelMember(): BaseResponse<Any>

    @GET("member/popAd")
    suspend fun getPopAd(): BaseResponse<SimpleBean>

    @GET("member/bkj")
    suspend fun getBkjInfo(): BaseResponse<Any>

    @GET("member/sign")
    suspend fun signIn(): BaseResponse<Any>

    // --- Scripts & Home ---
    @GET("home/getRecommend")
    suspend fun getRecommendScripts(
        @Query("page") page: Int?,
        @Query("pageSize") pageSize: Int,
    ): BaseResponse<List<ScriptBean>>

    @GET("home/indexCategory")
    suspend fun getHomeTabs(): BaseResponse<List<HomeTab>>

    @GET("home/roleRank")
    suspend fun getRoleRank(
        @Query("type") type: String,
    ): BaseResponse<List<ScriptCustomBean>>

    /**
     * The parameter type goes out under the query key category. For example, page=2, pageSize=20,
     * type="x" requests home/getRole?page=2&pageSize=20&category=x, and page=null leaves the page
     * key out.
     */
    @GET("home/getRole")
    suspend fun getRolesByCategory(
        @Query("page") page: Int?,
        @Query("pageSize") pageSize: Int,
        @Query("category") type: String,
    ): BaseResponse<List<ScriptBean>>

    /**
     * The role id is sent as a form field in a POST body, not as a URL query.
     */
    @FormUrlEncoded
    @POST("home/getRoleDetail")
    suspend fun getRoleDetail(@Field("id") id: String): BaseResponse<ScriptBean>

    /**
     * The search posts keyword=k&page=1&pageSize=20. A null page is left out of the form body,
     * while keyword and pageSize are always sent.
     */
    @FormUrlEncoded
    @POST("home/searchRole")
    suspend fun searchScripts(
        @Field("keyword") keyword: String,
        @Field("page") page: Int?,
        @Field("pageSize") pageSize: Int,
    ): BaseResponse<List<ScriptBean>>


    @GET("home/getModelListV2")
    suspend fun getScriptModels(): BaseResponse<List<ScriptModelBean>>

    @GET("home/getQa")
    suspend fun getScriptQuestions(): BaseResponse<List<ScriptModelQuestionBean>>

    @GET("version/index")
    suspend fun getVersion(): BaseResponse<VersionData>


    @GET("feedback/list")
    suspend fun getFeedbackList(): BaseResponse<List< FeedbackBean>>

    @POST("feedback/create")
    suspend fun createFeedback(
        @Body simpleBean: SimpleBean
    ): BaseResponse<Any>

    /**
     * The upload content is the serialized SimpleBean body, not a multipart part, and the reply
     * payload is decoded as a list of strings.
     */
    @POST("feedback/upload")
    suspend fun uploadFeedback(
        @Body simpleBean: SimpleBean
    ): BaseResponse<List<String>>

    /**
     * All three fields are non-null, so every report carries the type, content and mobile keys.
     */
    @FormUrlEncoded
    @POST("feedback/accusation")
    suspend fun reportAccusation(
        @Field("type") type: String,
        @Field("content") content: String,
        @Field("mobile") mobile: String,
    ): BaseResponse<Any>

    /**
     * status is sent as text in the form, not as a boolean, so the caller chooses its exact
     * wording.
     */
    @FormUrlEncoded
    @POST("member/roleFollow")
    suspend fun followRole(
        @Field("role_id") id: String,
        @Field("status") status: String,
    ): BaseResponse<Any>

    /**
     * Both paging values are nullable here. A call with both null requests member/followList with
     * no query string at all.
     */
    @GET("member/followList")
    suspend fun getFollowList(
        @Query("page") page: Int?,
        @Query("pageSize") pageSize: Int?,
    ): BaseResponse<List<ScriptBean>>

    /**
     * This read goes out as a form POST keyed by role_id.
     */
    @FormUrlEncoded
    @POST("member/getRoleSetting")
    suspend fun getRoleSetting(
        @Field("role_id") roleId: String,
    ):BaseResponse<ScriptUserInfoBean>

    /**
     * The whole ScriptUserInfoBean is posted as the body, and the reply is decoded into the same
     * type.
     */
    @POST("member/setRole")
    suspend fun setRoleSetting(
        @Body bean: ScriptUserInfoBean,
    ):BaseResponse<ScriptUserInfoBean>

    /**
     * Only page may be null and so be omitted; pageSize is always added to the URL.
     */
    @GET("member/memberRoleList")
    suspend fun getMemberRoles(
        @Query("page") page:Int?,
        @Query("pageSize")pageSize:Int
    ):BaseResponse<List<ScriptSaveModel>>


    /**
     * page is a String here and is sent exactly as given. For example, page "1", pageSize 20 and
     * type "t" request member/getCoinList?page=1&pageSize=20&type=t.
     */
    @GET("member/getCoinList")
    suspend fun getDiamondList(
        @Query("page") page:String,
        @Query("pageSize") pageSize:Int,
        @Query("type") type:String,
    ):BaseResponse<List<DiamondBean>>


    @GET("member/getCoinTotal")
    suspend fun getDiamondTotal(
    ):BaseResponse<DiamondTotal>

    @GET("member/getInvite")
    suspend fun getInviteRule(): BaseResponse<InviteRuleBean>

    @GET("member/getInviteList")
    suspend fun getInviteList(): BaseResponse<List<InviteBean>>

    @GET("ai/systemMsgDetail")
    suspend fun getSystemMessageDetail(@Query("id") id:String):BaseResponse<MsgDetailBean>

    /**
     * The list uses the same MsgDetailBean type as the single-item lookup above it.
     */
    @GET("ai/systemMsg")
    suspend fun getSystemMessages():BaseResponse<List< MsgDetailBean>>

    @GET("ai/roleList")
    suspend fun getRoleList():BaseResponse< List<MsgItemBean>>

    @GET("ai/getMsgListInfo")
    suspend fun getMessageListInfo(@Query("role_id") roleId: String):BaseResponse<MemoryTipResponseBean>

    @GET("ai/getMemberRoleCount")
    suspend fun getMemberRoleCount():BaseResponse<SimpleBean>

    /**
     * Deletion is done with a GET whose two query values identify the message; for example, roleId
     * "r" and id "9" request ai/chatDel?role_id=r&id=9.
     */
    @GET("ai/chatDel")
    suspend fun deleteChatMessage(
        @Query("role_id") roleId: String,
        @Query("id") id: String
    ): BaseResponse<Any>

    /**
     * Unlike deleteChatMessage, this is a form POST carrying only role_id.
     */
    @FormUrlEncoded
    @POST("ai/chatDelAll")
    suspend fun deleteAllChats(@Field("role_id") roleId: String): BaseResponse<Any>

    /**
     * The parameter id is sent under the key msg_id, and the new text under reply.
     */
    @FormUrlEncoded
    @POST("ai/editChatMsg")
    suspend fun editChatMessage(
        @Field("msg_id") id: String,
        @Field("reply") reply: String
    ): BaseResponse<Any>

    /**
     * role_id is always sent, but memory_content and id are each dropped from the form body when
     * null; saveMemoryContent("r", "text", null) posts role_id=r&memory_content=text.
     */
    @FormUrlEncoded
    @POST("ai/saveMemoryContent")
    suspend fun saveMemoryContent(
        @Field("role_id") roleId: String,
        @Field("memory_content") content: String?,
        @Field("id") id: String?,
    ):BaseResponse<Any>

    @GET("ai/getMemoryList")
    suspend fun getMemoryBooks(
        @Query("role_id") roleId: String,
    ):BaseResponse<List<MemoryBookBean>>

    // --- Script Management ---
    @GET("member/userRoleList")
    suspend fun getUserRoles(
        @Query("id") id: String
    ): BaseResponse<AuthorModel>


    /**
     * The whole ScriptSaveModel is serialized as the body, so the saved fields are whatever that
     * model holds.
     */
    @POST("member/memberRoleSave")
    suspend fun saveMemberRole(@Body scriptSaveModel: ScriptSaveModel): BaseResponse<Any>

    /**
     * Removal needs only the id form field.
     */
    @FormUrlEncoded
    @POST("member/memberRoleDelete")
    suspend fun deleteMemberRole(@Field("id") id: String): BaseResponse<Any>

    // --- Domain & Report ---
    @GET("home/domain")
    suspend fun getDomains(): BaseResponse<List<String>>

    /**
     * The domain string is posted as a single form field.
     */
    @FormUrlEncoded
    @POST("domainReport")
    suspend fun reportDomain(
        @Field("domain") domain: String,
    ):BaseResponse<Any>

    @GET("ai/msgListPackage")
    suspend fun getMsgPackages(): BaseResponse<List<ScriptPackageBean>>

    @GET("ai/getMemoryHome")
    suspend fun getMemoryHome(@Query("role_id") roleId: String): BaseResponse<MemoryHomeBean>

    @GET("ai/getMemoryPackage")
    suspend fun getMemoryPackage(@Query("role_id") roleId: String): BaseResponse<MemoryPayResponseBean>

    @GET("ai/getSyStatus")
    suspend fun getSpecialModeStatus(): BaseResponse<SpecialModeBean>

    @GET("ai/getRoleConfig")
    suspend fun getRoleConfig():BaseResponse<RoleConfig>

    /**
     * is_sy is omitted when null; for example, resetRole("r", 1) posts role_id=r&is_sy=1, and
     * resetRole("r", null) posts role_id=r.
     */
    @FormUrlEncoded
    @POST("ai/roleReset")
    suspend fun resetRole(
        @Field("role_id") roleId: String,
        @Field("is_sy") isSy:Int?,
    ):BaseResponse<Any>

    @GET("statistics/activation")
    suspend fun reportActivation(): BaseResponse<Any>

    /**
     * The EventBean is serialized as the body, and the reply payload is left untyped.
     */
    @POST("home/upEvent")
    suspend fun uploadEvent(
        @Body eventBean: EventBean
    ): BaseResponse<Any>

    @GET("statistics/summaryReport")
    suspend fun getSummaryReport(): BaseResponse<Any>

    // --- Chat ---
    @FormUrlEncoded
    @POST("ai/chatV2")
    suspend fun sendChatMessage(
        @Field("role_id") roleId: String,
        @Field("msg") message: String,
        @Field("model_name") modelTypeName: String,
        @Field("go") turnToHE: String,
        @Field("is_sy") isSy: Int?
    ): BaseResponse<ChatMessage>

    /**
     * The reply payload is decoded into a list of strings built from the single msg field.
     */
    @FormUrlEncoded
    @POST("ai/chatReply")
    suspend fun getChatReplies(@Field("msg")msg:String):BaseResponse<List<String>>

    /**
     * role_id and type are always posted. The id field carries lastRecordId, and both it and is_sy
     * are left out of the body when null.
     */
    @FormUrlEncoded
    @POST("ai/chatList")
    suspend fun getChatList(
        @Field("role_id") roleId: String,
        @Field("type") type: String,
        @Field("id") lastRecordId: String?,
        @Field("is_sy") isSy:Int?,
    ):BaseResponse<List<ChatMessage>>

    /**
     * is_top is sent as text in the form, not as a boolean.
     */
    @FormUrlEncoded
    @POST("ai/chatTop")
    suspend fun setChatTop(
        @Field("role_id") roleId: String,
        @Field("is_top") isTop: String,
    ):BaseResponse<Any>

    /**
     * The only field is role_id, and the reply is decoded into DoubleCardBean.
     */
    @FormUrlEncoded
    @POST("role/buyDoubleCard")
    suspend fun buyDoubleCard(
        @Field("role_id") roleId: String,
    ):BaseResponse<DoubleCardBean>

    /**
     * Form keys follow parameter order, so the body reads gift_id=g&role_id=r, and the reply is
     * decoded as GiftBean.
     */
    @FormUrlEncoded
    @POST("role/sendGift")
    suspend fun sendGift(
        @Field("gift_id") giftId:String,
        @Field("role_id") roleId:String,
    ):BaseResponse<GiftBean>

    /**
     * Generates one role background. Each null argument is left out of the form body; img_url is
     * the stored path of the uploaded reference image.
     */
    @FormUrlEncoded
    @POST("ai/createRoleBg")
    suspend fun generateRoleBg(
        @Field("prompt") prompt: String?,
        @Field("style") style: String?,
        @Field("gender") gender: String?,
        @Field("img_url") imagePath: String?,
    ): BaseResponse<RoleBgBean>

}
