/*
 * Loads the data for a memory-package payment screen and exposes it through LiveData. loadPayData
 * fetches the package for a role and publishes three things: the response, its plans with a
 * default selection, and its pay types after recording which one is checked. getUnPayInfo2 fetches
 * unpaid orders separately, and only when there is a session token.
 */
package com.lorsario.xiangcai.viewmodel

import androidx.lifecycle.MutableLiveData
import com.pelvezo.common.net.data.checkData
import com.lorsario.xiangcai.model.MemoryPayPlanBean
import com.lorsario.xiangcai.model.MemoryPayResponseBean
import com.lorsario.xiangcai.model.OrdersInfoBean
import com.lorsario.xiangcai.model.PayTypeBean
import com.lorsario.xiangcai.net.ApiRepository
import com.lorsario.xiangcai.utils.UserInfoManager as UserSession

class  ScriptMemoryPayViewModel: BaseEventUpViewModel(){

    val payResponse: MutableLiveData<MemoryPayResponseBean> = MutableLiveData()
    val planList = MutableLiveData<List<MemoryPayPlanBean>>()
    val payTypeList = MutableLiveData<List<PayTypeBean>>()
    val selectedPlanIndex = MutableLiveData<Int>()  // 选中的计划索引
    var unPayInfo  = MutableLiveData<OrdersInfoBean>()

    var payPackageId: String? = null                    // 支付包id

    var payTypeBean: PayTypeBean? = null // 支付方式


    /**
     * Holds the position of the pay type marked checked. If several are checked the last one wins,
     * and if none is, the value from an earlier load (0 at first) is kept.
     */
    var initialCheckedPosition:Int = 0
        private set


    fun loadPayData(roleId: String?) {
        launch {
            val response = ApiRepository.fetchMemoryPackage(roleId).checkData()
            response.data?.let { data ->
                payResponse.postValue(data)
                var index = 0
                // The second plan (index 1) is preselected when there are at least two plans; a
                // single plan or an empty list gives index 0.
                data.plans?.let{ plans->
                    planList.postValue(plans)
                    // 默认选中第二个计划
                    selectedPlanIndex.postValue(if (plans.size >= 2) 1 else 0)
                }
                // 加载支付方式列表
                data.pay_types?.let{ payTypes->
                    for (payType in payTypes) {
                        if (payType.checked == true) {
                            initialCheckedPosition = index
                        }
                        index++
                    }

                    // The list is posted after the scan, so initialCheckedPosition is already set
                    // when observers receive it.
                    payTypeList.postValue(payTypes)
                }

            }
        }
    }


    /**
     * 获取未支付信息2
     */
    fun getUnPayInfo2() {
        // 1. 检查 Token 是否存在
        val token = UserSession.token
        // A null or empty token skips the request, so unPayInfo keeps its previous value.
        if (token.isNullOrEmpty()) {
            // 如果没有 Token，直接返回，不调接口
            return
        }

        // 2. 如果 Token 存在，再调接口
        launch {
            val response = ApiRepository.fetchUnpaidOrders(true).checkData()
            response.data?.let {
                unPayInfo.postValue(it)
            }
        }
    }




}
