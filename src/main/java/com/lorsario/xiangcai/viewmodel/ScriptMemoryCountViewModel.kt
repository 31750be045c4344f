/*
 * Loads a role's memory books, memory home status, message packages and tips from ApiRepository
 * and publishes them through LiveData for observers. Each loader runs inside launchUI.
 * loadMemoryListAndHome and loadMemoryPackageList each start two requests concurrently inside
 * coroutineScope. Each loader except getUnPayInfo2 recomputes needPay from whichever purchase
 * status it received. loadMemoryListOnly refreshes the used count only when memoryHomeBean already
 * holds a value, and saveMemoryContent calls it after the save request returns.
 */
package com.lorsario.xiangcai.viewmodel

import androidx.lifecycle.MutableLiveData
import com.pelvezo.common.basic.BaseViewModel
import com.pelvezo.common.net.data.checkData
import com.lorsario.xiangcai.model.MemoryBookBean
import com.lorsario.xiangcai.model.MemoryHomeBean
import com.lorsario.xiangcai.model.MemoryTipResponseBean
import com.lorsario.xiangcai.model.OrdersInfoBean
import com.lorsario.xiangcai.model.PayTypeBean
import com.lorsario.xiangcai.model.ScriptPackageBean
import com.lorsario.xiangcai.net.ApiRepository
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import com.lorsario.xiangcai.utils.UserInfoManager as UserSession

class ScriptMemoryCountViewModel : BaseViewModel() {
    val memoryList = MutableLiveData<List<MemoryBookBean>>()
    val packageList = MutableLiveData<List<ScriptPackageBean>>()
    val memoryTipResponseBean = MutableLiveData<MemoryTipResponseBean>()
    var unPayInfo = MutableLiveData<OrdersInfoBean>()
    val memoryHomeBean = MutableLiveData<MemoryHomeBean>()
    var payPackageId: String? = null
    var payTypeBean: PayTypeBean? = null
    /**
     * Starts as true, so observers see payment as required until a purchase status arrives.
     */
    val needPay = MutableLiveData(true)

    fun loadMemoryListAndHome(roleId: String) {
        launchUI({
            // Both requests run in parallel; the list result is awaited first
            coroutineScope {
                val deferred1 = async { ApiRepository.fetchMemoryBooks(roleId).checkData() }
                val deferred2 = async { ApiRepository.fetchMemoryHome(roleId).checkData() }
                val memoryListResponse = deferred1.await()
                val memoryHomeResponse = deferred2.await()
                val memoryHomeBean = memoryHomeResponse.data
                // A missing home bean or a null buyStatus counts as not bought, so needPay becomes
                // true; buyStatus true gives needPay false.
                needPay.postValue(!(memoryHomeBean?.buyStatus ?: false))
                memoryHomeBean?.let {
                    this@ScriptMemoryCountViewModel.memoryHomeBean.postValue(it)
                }
                // Copying into a new list means observers get an empty list rather than null when
                // the response has no data.
                val memoryListBeans = mutableListOf<MemoryBookBean>()
                memoryListResponse.data?.let {
                    memoryListBeans.addAll(it)
                }
                memoryList.postValue(memoryListBeans)
            }
        }, isShowLoading = true)
    }

    fun loadMemoryListOnly(roleId: String) {
        launchUI({
            val memoryListResponse = ApiRepository.fetchMemoryBooks(roleId).checkData()
            val memoryListBeans = mutableListOf<MemoryBookBean>()
            memoryListResponse.data?.let {
                memoryListBeans.addAll(it)
            }
            // With no home bean held, needPay and memoryHomeBean stay as they are. Otherwise the
            // held bean gets the list size as its used count, so three books pass 3, and it is
            // posted again.
            memoryHomeBean.value?.let {
                needPay.postValue(!it.buyStatus)
                it.updateUsedCount(memoryListBeans.size)
                memoryHomeBean.postValue(it)
            }
            memoryList.postValue(memoryListBeans)
        }, isShowLoading = true)
    }

    fun loadMemoryPackageList(role_id: String?) {
        launchUI({
            // Both requests run in parallel; the package result is awaited first
            coroutineScope {
                val deferredPackage = async { ApiRepository.fetchMsgPackages().checkData() }
                val deferredTip = async { ApiRepository.fetchMessageListInfo(role_id).checkData() }
                val packageResponse = deferredPackage.await()
                val tipResponse = deferredTip.await()
                val packageList = arrayListOf<ScriptPackageBean>()
                packageResponse.data?.let { packageList.addAll(it) }
                tipResponse.data?.let {
                    // Here needPay comes from buySuccess() on the tip data rather than buyStatus;
                    // it is untouched when the tip response has no data.
                    needPay.postValue(!it.buySuccess())
                    memoryTipResponseBean.postValue(it)
                }
                // The qualifier is needed because the local packageList declared above shadows the
                // field.
                this@ScriptMemoryCountViewModel.packageList.postValue(packageList)
            }
        })
    }

    fun updateMemoryHome(bean: MemoryHomeBean) {
        memoryHomeBean.postValue(bean)
    }
    fun getUnPayInfo2() {
        // Without a non-empty token no request is made and unPayInfo keeps its previous value.
        if (UserSession.token?.isNotEmpty() == true) launchUI({
            val data = ApiRepository.fetchUnpaidOrders(true).checkData().data
            if (data != null) {
                unPayInfo.postValue(data!!)
            }
        })
    }
    fun saveMemoryContent(roleId:String,memoryContent: String?,id :String?) {
    launchUI({
        // The reload starts only after the save call returns, and it runs as its own launchUI call
        // with its own loading indicator.
        ApiRepository.saveMemoryContent(roleId,memoryContent,id).checkData().let {
            loadMemoryListOnly(roleId)
        }
    }, isShowLoading = true)
    }
}
