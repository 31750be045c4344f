/*
 * Holds the state of a script chat screen, fetches it from ApiRepository through launch and posts
 * the results to LiveData that the screen observes. Sending a message moves refreshState from 1 to
 * 2, keeps the reply in msgReplayBean and writes the new coin balance back to the saved user info.
 * loadTalkMsgList fills the local chatList, and its first entry is the cursor for getHistoryMsg,
 * so the list must be loaded before paging back. Subclasses supply handleResponse, which is
 * applied to send and rewrite responses, and getIsSy, which is passed as isSy on chat list and
 * send calls.
 */
package com.lorsario.xiangcai.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.pelvezo.common.net.ApiException
import com.pelvezo.common.net.data.BaseResponse
import com.pelvezo.common.net.data.checkData
import com.lorsario.xiangcai.exts.formatCoin
import com.lorsario.xiangcai.model.ChatMessage
import com.lorsario.xiangcai.model.IntimacyStageBean
import com.lorsario.xiangcai.model.OrdersInfoBean
import com.lorsario.xiangcai.model.ScriptBean
import com.lorsario.xiangcai.model.ScriptUserInfoBean
import com.lorsario.xiangcai.net.ApiRepository
import com.lorsario.xiangcai.utils.ScriptCacheManager
import com.lorsario.xiangcai.utils.UserInfoManager
import app.event.EventKeys
import com.blankj.utilcode.util.CollectionUtils
import com.blankj.utilcode.util.LogUtils
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import com.lorsario.xiangcai.utils.ToastUtil
import com.lorsario.xiangcai.utils.UserInfoManager as UserSession
import com.jeremyliao.liveeventbus.LiveEventBus

abstract class BaseScriptTalkViewModel : BaseFileViewModel() {
    /**
     * Reply from the last sendMsg; it is set to null when a send fails, so sendMsgReplay then
     * yields "".
     */
    var msgReplayBean:ChatMessage?=null
    /**
     * Set to 0 when a rewrite request starts and to 1 after it succeeds; nothing is posted on
     * failure, so it stays at 0.
     */
    val rewriteState = MutableLiveData<Int>()
    var unPayInfo = MutableLiveData<OrdersInfoBean>()

    /**
     * Set to 0 after loadTalkMsgList gets a non-empty list, to 1 when sendMsg starts, and to 2
     * when sendMsg ends, whether it succeeded or failed.
     */
    val refreshState = MutableLiveData<Int>()

    abstract fun <T> handleResponse(baseResponse: BaseResponse<T>): BaseResponse<T>
    fun getUnPayInfo2() {
        // Without a token no request is made, so unPayInfo keeps its previous value; a null data
        // field leaves it unchanged too.
        if(UserSession.token.isNullOrEmpty()){
          return
        }
        launch({
            val pageData = ApiRepository.fetchUnpaidOrders(true).checkData().data
            if (pageData != null) {
                unPayInfo.postValue(pageData)
            }
        })
    }
    /**
     * A plain list, not LiveData; observers learn of changes through refreshState rather than from
     * the list itself.
     */
    val chatList = mutableListOf<ChatMessage>()
    val historyChatList = MutableLiveData<List<ChatMessage>?>()

    // 追加一条本地消息到聊天列表
    fun addUserMessage(text: String) {
        // Added only locally; no request is sent, and the entry is wiped by the next
        // loadTalkMsgList.
        chatList.add(ChatMessage("msg", text, ""))
    }

    val sendMsgReplay: String
        get() = msgReplayBean?.reply ?: ""

    var userInput:Boolean = false
    
    val scriptTipList = MutableLiveData<List<String>?>()

    var scriptBean = MutableLiveData<ScriptBean?>()
    // 获取最简剧本信息
    var simpleScriptBean = MutableLiveData<ScriptBean?>()
    var scriptUserInfoBean = MutableLiveData<ScriptUserInfoBean?>()
    val rebuildBean = MutableLiveData<ChatMessage>()
    val roleContact = MutableLiveData<IntimacyStageBean?>()

    private var countDownJob: Job? = null
    fun getHistoryMsg(scriptId: String) {
        // The first message's id is the cursor for the older page. Every path that yields no
        // non-empty page posts null, including an empty list, a missing id and a failed request.
        // Pages are posted for the screen and are never merged into chatList.
        if (chatList.isEmpty()){
            historyChatList.postValue(null)
        }else{
            val first = chatList.first()
            if (!first.id.isNullOrEmpty()){
                launch({
                    val pageData = ApiRepository.fetchChatList(scriptId,first.id,isSy = getIsSy()).checkData().data
                    if (!pageData.isNullOrEmpty()){
                        historyChatList.postValue(pageData)
                    }else{
                        historyChatList.postValue(null)
                    }
                },{
                    historyChatList.postValue(null)
                })
            }else{
                historyChatList.postValue(null)
            }
        }
    }

    // 启动亲密度刷新倒计时任务
    fun startRoleContactCountDown(bean: IntimacyStageBean?,scriptId: String?){
        // 每次都取消之前的倒计时任务
        countDownJob?.cancel()
        // Cancelling the previous job leaves at most one pending refresh; the job runs in
        // viewModelScope, so it ends when the ViewModel is cleared.
        countDownJob = viewModelScope.launch {
            val remainTime = bean!!.remainTime
            if (remainTime>0){
                // delay takes milliseconds, so a remainTime of 30000 waits 30 seconds.
                // fetchRoleContact then schedules the next countdown, which keeps refreshes
                // chained while the stage reports positive remaining time.
                delay(remainTime)
                fetchRoleContact(scriptId,true)
            }
        }
    }

    // 获取亲密度
    fun fetchRoleContact(scriptId: String?, needRefresh:Boolean ?= false, action: ((IntimacyStageBean?) -> Unit)?=null) {
        // The cached value is reused unless a refresh is forced. postValue lands asynchronously,
        // so two quick calls can both fetch before value is set.
        if (needRefresh==true || roleContact.value==null){
            if (!scriptId.isNullOrEmpty()) {
                launch({
                    val pageData = ApiRepository.fetchMemberRole(scriptId).checkData().data
                    if (pageData!=null){
                        pageData.initBaseTime()
                        roleContact.postValue(pageData)
                        action?.invoke(pageData)
                       // 启动倒计时任务
                        startRoleContactCountDown(pageData,scriptId)
                    }
                },{
                    // Clearing the cache makes the next call fetch again; action is not invoked on
                    // failure.
                    roleContact.postValue(null)
                })
            } else {
                ToastUtil.show("请退出剧本后，重试")
            }
        }else{
            action?.invoke(roleContact.value)
        }
    }

    fun fetchScriptDetail(scriptId: String?, isSimple:Boolean?=false, needLoading:Boolean=true) {
        if (!scriptId.isNullOrEmpty()) {
            launch({
                var response = ApiRepository.fetchRoleDetail(scriptId).checkData()
                // authorId is taken from the response even when data is null, and a null data
                // field is posted as null.
                authorId = response.data?.uid
                if (isSimple==true){
                    simpleScriptBean.postValue(response.data)
                }else{
                    scriptBean.postValue(response.data)
                }
            },isShowLoading = needLoading, isShowError = true)
        } else {
            LogUtils.d("tag----------id 不存在")
        }
    }

    var payPackageId:String?=null
    var authorId:String?=null
    fun loadScriptTipList(msg: String?) {
        launch({
            val pageData = ApiRepository.fetchChatReplies(msg).checkData().data
            // CollectionUtils.isEmpty treats null and empty alike, so both post null.
            if (!CollectionUtils.isEmpty(pageData)){
                scriptTipList.postValue(pageData)
            }else{
                scriptTipList.postValue(null)
            }
        },{
            scriptTipList.postValue(null)
        })
    }

    fun loadScriptUserSetting(scriptId: String?) {
        if (!scriptId.isNullOrEmpty()) {
            launch({
                val pageData = ApiRepository.fetchRoleSetting(scriptId).checkData().data
                scriptUserInfoBean.postValue(pageData)
            })
        }

    }

    fun loadTalkMsgList(scriptId: String?,isRevoke:Boolean=false) {
        launch({
                val pageData = ApiRepository.fetchChatList(scriptId,null,isSy = getIsSy()).checkData().data
                // The list is cleared only after a successful fetch; when the page is empty it
                // stays empty and refreshState is not posted.
                chatList.clear()
                if (!pageData.isNullOrEmpty()) {
                    chatList.addAll(pageData)
                    refreshState.postValue(0)

                    if (isRevoke){
                        ToastUtil.show("消息撤回成功")
                    }
                }
        }, isShowLoading = isRevoke)
    }

    fun postMsgRebuild(scriptId: String?, id: String?, lastBean: ChatMessage) {
        launch({
            // The local list is left as it is; lastBean goes to observers so the screen can
            // rebuild from it.
            ApiRepository.deleteChatMessage(scriptId,id).checkData()
            rebuildBean.postValue(lastBean)
        })
    }

    fun postMsgRevoke(scriptId: String?, id: String?) {
        if (!scriptId.isNullOrEmpty() && !id.isNullOrEmpty()) {
            launch({
                ApiRepository.deleteChatMessage(scriptId,id).checkData()
                LiveEventBus.get<String>(EventKeys.script_msg_send).post("")
                // Reloading with isRevoke=true shows loading and the success toast once the list
                // returns.
                loadTalkMsgList(scriptId,true)
            })
        }
    }

    fun rewriteLastMsg(msg_id:String?,msg:String?){
        launch({
            rewriteState.postValue(0)
            handleResponse(ApiRepository.editChatMessage(msg_id, msg))
            rewriteState.postValue(1)
        },{
            // Code 40021 opens the coin purchase popup.
            if((it.cause as? ApiException)?.code==40021){
                LiveEventBus.get<Boolean>(EventKeys.pay_coin_pop_show).post(true)
            }
        })
    }
    fun sendMsg(scriptId: String?, msg: String?, userInput: Boolean?) {
        val model = UserSession.getUserInfo()?.modelCode
        // A null userInput defaults to true and is kept in the field that the request reads.
        this.userInput = userInput ?: true
        launch({
            refreshState.postValue(1)
            val response =
                handleResponse(ApiRepository.sendChatMessage(scriptId, model,msg, this@BaseScriptTalkViewModel.userInput,isSy = getIsSy()))
            val show_tip = ScriptCacheManager.getShowTip(scriptId)
            msgReplayBean = response.data
            UserSession.getUserInfo()?.let {
                // The reply's user_coin becomes the saved balance; if the reply is null the coin
                // is set to null.
                it.coin = msgReplayBean?.user_coin?.formatCoin()
                UserInfoManager.saveUserInfo(it)
            }
            msgReplayBean?.showTip = show_tip
            msgReplayBean?.msg = msg?:""
            refreshState.postValue(2)
        },{
            if((it.cause as? ApiException)?.code==40021){
                LiveEventBus.get<Boolean>(EventKeys.pay_coin_pop_show).post(true)
            }
            msgReplayBean = null
             refreshState.postValue(2)
        })
    }
    
    abstract fun getIsSy():Int

    fun loadHistoryMsg(scriptId: String?) {
        // A null scriptId skips the request and posts null at once.
        if (scriptId != null) getHistoryMsg(scriptId) else historyChatList.postValue(null)
    }

}
