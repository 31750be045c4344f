/*
 * Drives a script chat screen's server-side state. It fetches the night-mode status, stamps it
 * with local time and runs a one-second ticker that posts the remaining seconds, then refetches
 * once the time runs out. It also keeps the gift list in a shared cache, toggles following a
 * script, and loads the memory home data. Avatar and background images are uploaded before the
 * profile or per-script settings are saved. Results reach the screen through LiveData fields,
 * event-bus posts and toasts; only one countdown job is held at a time.
 */
package com.lorsario.xiangcai.viewmodel

import android.net.Uri
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.pelvezo.base.AppHolder
import com.pelvezo.common.net.data.BaseResponse
import com.pelvezo.common.net.data.checkData
import com.pelvezo.common.net.data.checkDataNotPay
import com.lorsario.xiangcai.model.GiftBean
import com.lorsario.xiangcai.model.MemoryHomeBean
import com.lorsario.xiangcai.model.ScripLikeBean
import com.lorsario.xiangcai.model.ScriptUserInfoBean
import com.lorsario.xiangcai.model.SpecialModeBean
import com.lorsario.xiangcai.model.UserInfoUpdateBean
import com.lorsario.xiangcai.net.ApiRepository
import com.lorsario.xiangcai.utils.BgImageCache
import com.lorsario.xiangcai.utils.GiftCache
import com.lorsario.xiangcai.utils.UriFileUtils
import com.lorsario.xiangcai.utils.UserInfoManager
import com.lorsario.xiangcai.utils.DebugFlag
import com.jeremyliao.liveeventbus.LiveEventBus
import app.event.EventKeys
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import com.lorsario.xiangcai.utils.ToastUtil

/**
 * Night-mode state lives in specialModeBean plus the countdownStartTime and countdownTotalSeconds
 * copies taken from it; calcRemainingSeconds reads only the copies.
 */
class ScriptTalkViewModel: BaseScriptTalkViewModel() {

    //夜间模式状态
    val nightModeStatus = MutableLiveData<Int>()

    //剩余秒数,用于显示
    val nightModeCountdownSeconds = MutableLiveData<Int>()
    /**
     * When false, the ticker keeps running and still refetches at zero but stops posting the
     * remaining seconds; updateCountdownSeconds posts regardless of it.
     */
    var countdownUpdateEnabled = true
    /**
     * The single ticker coroutine, cancelled before each start or restore replaces it.
     */
    private var countdownJob: Job? = null
    /**
     * Set by getGiftList, either from the shared GiftCache or from a fresh fetch.
     */
    var giftBeanList: List<GiftBean>? = null
    /**
     * Last fetched status; its phoneTimber and inviteRemainingTime give the expiry used by
     * isNightModeExpired and restoreNightModeCountdown.
     */
    var specialModeBean: SpecialModeBean? = null
    private var countdownStartTime = 0L
    private var countdownTotalSeconds = 0
    /**
     * Read only when TEST_ENABLE is on. Its value modulo 5 picks an override in
     * fetchNightModeData, where 0 keeps the server data, and it is reset to 0 when a test
     * countdown ends.
     */
    val testType = MutableLiveData(0)
    val memoryHomeBean = MutableLiveData<MemoryHomeBean>()
    val scriptLike = MutableLiveData<Boolean>()
    /**
     * Returned by getIsSy.
     */
    var scriptType: Int = 0

    override fun getIsSy(): Int {
        return scriptType
    }

    /**
     * Responses passed through this hook are checked with checkDataNotPay rather than checkData.
     */
    override fun <T> handleResponse(response: BaseResponse<T>): BaseResponse<T> {
        return response.checkDataNotPay()
    }

    /**
     * Caches the status, starts a countdown when sy_status is non-zero or posts 0 seconds
     * otherwise, and posts the status itself. Returns the data or null.
     */
    private suspend fun fetchNightModeData(): SpecialModeBean? {
        var response = ApiRepository.fetchSpecialModeStatus()
            .checkData()
        response.data?.let { data->
            //记录获取时的本地时间，倒计时以此为起点
            data.phoneTimber = System.currentTimeMillis()
            specialModeBean = data
            //测试开关打开时，按 testType 模拟不同状态
            if(TEST_ENABLE){
                // Example: testType 7 gives 7 % 5 = 2, so status 1 with 10 seconds left; testType
                // 0 or 5 leaves the server values untouched.
                when((testType.value ?: 0) % 5){
                    1 ->{
                        data.sy_status = 1
                        data.inviteRemainingTime = 10000
                    }
                    2 ->{
                        data.sy_status = 1
                        data.inviteRemainingTime = 10
                    }
                    3 ->{
                        data.sy_status = 2
                        data.inviteRemainingTime = 10000
                    }
                    4 ->{
                        data.sy_status = 2
                        data.inviteRemainingTime = 10
                    }
                }
            }

            if (data.sy_status != 0) {
                startNightModeCountdown(data)
            }else{
                nightModeCountdownSeconds.postValue(0)
            }
        }

        // Posted even when data is null, as 0.
        nightModeStatus.postValue(response.data?.sy_status ?: 0)
        return response.data
    }

    fun updateIntimacy(intimacy: Int) {
        //更新亲密度
        roleContact?.value?.intimacy = intimacy
    }

    /**
     * Refetches when forced, when nothing is cached, or when the cached expiry has passed,
     * cancelling the ticker first because the fetch starts a new one. After a fetch, action runs
     * only if data came back; otherwise it runs at once with the cached bean.
     */
    fun getNightModeConfig(forceRefresh: Boolean = false,action: (SpecialModeBean) -> Unit = {}) {
        if (forceRefresh || specialModeBean == null || isNightModeExpired()) {
            countdownJob?.cancel()
            launch({
                val bean = fetchNightModeData()
                bean?.let {
                    action.invoke(it)
                }
            })
        } else {
            // Non-null here because the null case took the first branch.
            action.invoke(specialModeBean!!)
        }
    }

    /**
     * Restarts the ticker from the cached bean without a network call and does nothing when
     * nothing is cached or the status is 0. Unlike startNightModeCountdown, an already expired
     * bean only posts 0 and is not refetched.
     */
    fun restoreNightModeCountdown() {
        val bean = specialModeBean ?: return
        if (bean.sy_status == 0) return

        countdownJob?.cancel()
        countdownStartTime = bean.phoneTimber
        countdownTotalSeconds = bean.inviteRemainingTime.toInt()

        // Example: phoneTimber 1,000,000 and inviteRemainingTime 10 give an expiry at 1,010,000
        // ms; 1000L keeps the product in Long arithmetic.
        val expireMs = bean.phoneTimber + bean.inviteRemainingTime * 1000L
        if (expireMs - System.currentTimeMillis() > 0) {
            countdownJob = viewModelScope.launch {
                while (true) {
                    val remaining = calcRemainingSeconds()
                    if(countdownUpdateEnabled){
                        nightModeCountdownSeconds.postValue(remaining)
                    }
                    // At zero or below, the status is refetched once and this ticker ends; any new
                    // ticker comes from that fetch.
                    if (remaining <= 0) {
                        fetchNightModeData()
                        break
                    }
                    delay(1000)
                }
            }
        } else {
            nightModeCountdownSeconds.postValue(0)
        }
    }

    /**
     * Starts the ticker from a freshly fetched bean; when the bean has already expired, it posts 0
     * and refetches instead.
     */
    fun startNightModeCountdown(bean: SpecialModeBean) {
        countdownJob?.cancel()
        countdownStartTime = bean.phoneTimber
        countdownTotalSeconds = bean.inviteRemainingTime.toInt()

        val expireMs = bean.phoneTimber + bean.inviteRemainingTime * 1000L
        if (expireMs - System.currentTimeMillis() > 0) {
            countdownJob = viewModelScope.launch {
                while (true) {
                    val remaining = calcRemainingSeconds()
                    if(countdownUpdateEnabled){
                        nightModeCountdownSeconds.postValue(remaining)
                    }
                    if (remaining <= 0) {
                        // Resetting the selector makes the follow-up fetch keep the server's own
                        // values.
                        if (TEST_ENABLE) {
                            testType.postValue(0)
                        }
                        fetchNightModeData()
                        break
                    }
                    delay(1000)
                }
            }
        } else {
            nightModeCountdownSeconds.postValue(0)
            launch({
                fetchNightModeData()
            })
        }
    }


    /**
     * Posts one remaining-seconds value on demand, ignoring countdownUpdateEnabled; it stops early
     * only when the cached status is 0.
     */
    fun updateCountdownSeconds() {
        if (specialModeBean?.sy_status == 0) return
        val remaining = calcRemainingSeconds()
        nightModeCountdownSeconds.postValue(remaining)
    }

    private fun isNightModeExpired(): Boolean {
        val bean = specialModeBean ?: return true
        val expireMs = bean.phoneTimber + bean.inviteRemainingTime * 1000L
        return System.currentTimeMillis() > expireMs
    }

    /**
     * Seconds left are the total minus the whole seconds elapsed since the start. Example: total
     * 10 with 3.5 s elapsed gives 10 - 3 = 7. The result goes negative past expiry.
     */
    private fun calcRemainingSeconds(): Int {
        val elapsed = ((System.currentTimeMillis() - countdownStartTime) / 1000).toInt()
        return (countdownTotalSeconds - elapsed)
    }

    /**
     * The cached bean stays, so restoreNightModeCountdown can resume from it.
     */
    fun stopNightModeCountdown() {
        countdownJob?.cancel()
        countdownJob = null
    }


    fun getGiftList(needRefresh: Boolean? = false, invoke: (() -> Unit)? = null) {
        // Refetch when forced or when the shared cache is null or empty. Otherwise giftBeanList
        // takes the cached list and invoke runs at once.
        if (needRefresh == true || GiftCache.giftList.isNullOrEmpty()) {
            launch({
                ApiRepository.fetchGiftList()
                    .checkData()
                    .data?.let { list ->
                        GiftCache.giftList = list as MutableList<GiftBean>
                        giftBeanList = list
                        invoke?.invoke()
                    }
            })
        } else {
            giftBeanList = GiftCache.giftList
            invoke?.invoke()
        }
    }

    /** [getGiftList] with the callback under the name the chat screen passes it by. */
    @JvmName("getGiftListThen")
    fun getGiftList(needRefresh: Boolean? = false, callback: () -> Unit) = getGiftList(needRefresh, invoke = callback)

    /**
     * Does nothing for a null or empty id; posts the response data, which may be null.
     */
    fun getMemoryHome(roleId: String?) {
        if (roleId.isNullOrEmpty()) {
            return
        }
        launch({
            ApiRepository.fetchMemoryHome(roleId)
                .checkData()
                .apply {
                    // With the debug flag on, the memory home is forced visible.
                    if(DebugFlag.isOn()){
                        data?.home_is_show = 1
                    }
                    memoryHomeBean.postValue(data)
                }
        })
    }

    /**
     * Sends "1" to follow or "0" to unfollow. After the checked call, it broadcasts the change,
     * shows a toast, updates the follow field of the loaded scriptBean and posts scriptLike, with
     * the loading indicator requested.
     */
    fun likeScriptChange(scriptId:String?,isLike: Boolean){
        if(scriptId.isNullOrEmpty()){
            ToastUtil.show("id不存在，请退出后重进")
            return
        }
        launch({
            ApiRepository.followRole(scriptId,if(isLike) "1" else "0")
                .checkData()
                .run {
                    LiveEventBus.get<ScripLikeBean>(EventKeys.script_script_like_refresh).post(ScripLikeBean(scriptId, isLike))
                    if(isLike){
                        ToastUtil.show("关注成功")
                    }else{
                        ToastUtil.show("已取消关注")
                    }
                    scriptBean?.value?.follow = if(isLike) 1 else 0

                    scriptLike.postValue(isLike)
                }
        },isShowLoading = true)
    }
    /**
     * updateUserInfo posts its outcome here, and updateUserBgInfo also posts false here on a
     * failed upload.
     */
    var updateInfoSuccess: MutableLiveData<Boolean> = MutableLiveData()

    /**
     * Uploads the new avatar first when one is given, then saves the profile and stores the
     * returned user info locally. An empty upload result stops the update with false and a toast,
     * and a caught exception also posts false.
     */
    fun updateUserInfo(
        imgUri: Uri?,
        bean: UserInfoUpdateBean
    ) {
        launch({
            try {
                var imgNewUrl:String? = null
                imgUri?.let { uri ->
                    imgNewUrl = async {
                        val file = UriFileUtils.uriToFile(AppHolder.context,uri)
                        if(file == null || !file.exists()){
                            return@async null
                        }
                        return@async uploadFile(uri)
                    }.await()

                    if (imgNewUrl.isNullOrEmpty()) {
                        updateInfoSuccess.postValue(false)
                        ToastUtil.show("头像上传失败，请稍后重试")
                        return@launch
                    }
                    // Maps the uploaded URL to the local URI in the image cache.
                    BgImageCache.put(imgNewUrl, uri)
                    bean.head_img = imgNewUrl
                }

                val response = ApiRepository.updateUserInfo(bean)
                    .checkData()
                UserInfoManager.saveUserInfo(response.data)
                updateInfoSuccess.postValue(true)
            } catch (e: Exception) {
                updateInfoSuccess.postValue(false)
            }
        },{
            updateInfoSuccess.postValue(false)
        })
    }


    /**
     * Needs a bean with a role id, otherwise it toasts and returns. On success, it notifies
     * listeners through the event bus and posts the saved settings to scriptUserInfoBean.
     */
    fun saveScriptUserSetting(bean: ScriptUserInfoBean?) {
        val role_id = bean?.role_id
        if(bean == null || role_id.isNullOrEmpty()){
            ToastUtil.show("请退出剧本后，重试")
            return
        }
        launch({
            val info = ApiRepository.setRoleSetting(bean).checkData()
            LiveEventBus.get<Boolean>(EventKeys.script_user_info_refresh).post(true)
            scriptUserInfoBean.postValue(info.data)
        })
    }

    /**
     * selectIndex 0 clears the background with an empty string. Otherwise a picked image is
     * uploaded and its URL saved, or else a given userBg is saved; with none of them, nothing is
     * sent. Each save goes through saveScriptUserSetting, which starts its own request.
     */
    fun updateUserBgInfo(
        scriptId: String?,
        selectIndex: Int,
        imgUri: Uri?,
        userBg: String?,
    ) {
        if(scriptId.isNullOrEmpty()){
            ToastUtil.show("请退出剧本后，重试")
            return
        }
        launch({
            val scriptUserInfoBean = ScriptUserInfoBean()
            scriptUserInfoBean.role_id = scriptId
            if (selectIndex == 0) {
                scriptUserInfoBean.userBg = ""
                saveScriptUserSetting(scriptUserInfoBean)
            } else if (imgUri != null) {
                val file = UriFileUtils.uriToFile(AppHolder.context,imgUri)
                val bgUrl = if(file == null || !file.exists()){
                    null
                } else {
                    uploadFile(imgUri)
                }

                // Upload failure is reported through updateInfoSuccess, the same flag the profile
                // update uses.
                if (bgUrl.isNullOrEmpty()) {
                    updateInfoSuccess.postValue(false)
                    ToastUtil.show("背景上传失败，请稍后重试")
                    return@launch
                }

                BgImageCache.put(bgUrl, imgUri)
                scriptUserInfoBean.userBg = bgUrl
                saveScriptUserSetting(scriptUserInfoBean)
            }else if(userBg != null){
                scriptUserInfoBean.userBg = userBg
                saveScriptUserSetting(scriptUserInfoBean)
            }
        })
    }


    companion object{
        /**
         * Read once when the companion object is initialized; as a var it can be switched later,
         * which changes both the test overrides and the reset of testType.
         */
        var TEST_ENABLE = DebugFlag.isOn()
    }

}
