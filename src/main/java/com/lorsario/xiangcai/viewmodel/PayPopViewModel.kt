/*
 * Runs a payment popup: it loads unpaid orders and the pay methods on offer, creates an order for
 * the selected package, asks for a pay URL and opens it, then polls the order status. On a paid
 * status it refreshes the stored member info. Results reach the UI through LiveData posted from
 * coroutines started by launch. Calls run in the order pay, then requestThirdPay, then openPayUrl,
 * which sets toThirdPay and isWechatPay. getOrderStatus needs the createOrderBean set by pay, and
 * reads isWechatPay to pick its failure message.
 */
package com.lorsario.xiangcai.viewmodel

import com.lorsario.xiangcai.utils.UserInfoManager as UserStore
import androidx.lifecycle.MutableLiveData
import com.jeremyliao.liveeventbus.LiveEventBus
import com.pelvezo.base.AppHolder
import com.pelvezo.common.basic.BaseViewModel
import com.pelvezo.common.net.RetrofitClient
import com.pelvezo.common.net.data.checkData
import com.pelvezo.common.net.data.checkDataNot40022
import com.lorsario.xiangcai.model.CreateOrderBean
import com.lorsario.xiangcai.model.MemberPackageBean
import com.lorsario.xiangcai.model.OrdersInfoBean
import com.lorsario.xiangcai.model.PayTypeBean
import com.lorsario.xiangcai.model.PayWechatBean
import com.lorsario.xiangcai.net.XiangcaiApi
import com.lorsario.xiangcai.net.PayRepository
import com.lorsario.xiangcai.utils.AppConfig
import com.lorsario.xiangcai.view.web.WebPayLauncher
import app.event.EventKeys
import kotlinx.coroutines.delay
import com.lorsario.xiangcai.utils.ToastUtil

class PayPopViewModel : BaseViewModel() {

    /**
     * Only a true value hides "wechat" entries in getPayWay; null and false keep them.
     */
    var hideWechatPay: Boolean? = null
    var selectPayPackageBean: MemberPackageBean? = null
    var createOrderBean: CreateOrderBean? = null
    private var wechatPayBean: PayWechatBean? = null

    var unPayInfo = MutableLiveData<OrdersInfoBean>()
    var payWayList = MutableLiveData<List<PayTypeBean>>()
    var paySuccess = MutableLiveData<Boolean>()
    /**
     * Counts status checks in the current polling run, and is reset to 0 when the order is paid or
     * polling gives up.
     */
    private var pollCount = 0
    var showError = MutableLiveData<String>()

    /**
     * Set to true when a pay page opens, and set back to false on each getOrderStatus call.
     */
    var toThirdPay = false
    var isWechatPay = false

    fun getUnPayInfo() {
        val token = UserStore.token
        if (token.isNullOrEmpty()) {
            return
        }
        // A successful token check also reloads the pay methods through this call, so one call
        // refreshes both lists.
        getWechatPayControl()
        launch({
            val response = RetrofitClient.getInstance(AppHolder.context)
                .getDefault(XiangcaiApi::class.java)
                .getUnpaidOrders(null)
                .checkData()
            unPayInfo.postValue(response.data)
        })
    }

    fun getWechatPayControl() {
        // The config is read only while the cached value is still null, so the first non-null
        // value is kept.
        if (wechatPayBean == null) {
            wechatPayBean = AppConfig.wechatControl
        }
        getPayWay()
    }

    fun getPayWay() {
        val token = UserStore.token
        if (token.isNullOrEmpty()) {
            return
        }
        launch({
            val response = RetrofitClient.getInstance(AppHolder.context)
                .getDefault(XiangcaiApi::class.java)
                .getPayTypes()
                .checkData()
            // With hideWechatPay true, types ["wechat", "x"] become ["x"]. A null list posts an
            // empty list.
            val payTypeList = response.data?.filter { item ->
                !(hideWechatPay == true && item.type == "wechat")
            } ?: emptyList()
            payWayList.postValue(payTypeList)
        })
    }

    /** Paying is creating the order (with the chosen pay way, if any) and opening its pay page. */
    fun pay(payTypeBean: PayTypeBean? = null) {
        launch({
            // With no package selected, an empty id is sent.
            val response = PayRepository.createOrder(
                selectPayPackageBean?.id.orEmpty(),
                payTypeBean?.code
            ).checkDataNot40022()
            // A 40022 response stops here: its message goes to showError, and no order is stored
            // or paid.
            if (40022 == response.code) {
                showError.postValue(response.msg)
                return@launch
            }
            // This is stored before the pay request because getOrderStatus later polls its rid.
            createOrderBean = response.data
            requestThirdPay(response.data?.rid, payTypeBean)
        }, isShowLoading = true)
    }

    fun requestThirdPay(orderNum: String?, payTypeBean: PayTypeBean?) {
        launch({
            val data = PayRepository.pay(orderNum, payTypeBean?.code).checkData().data
            if (data != null) {
                // A null payUrl becomes "". The WeChat flag is true only for type "wechat", and it
                // is false when no pay type was given.
                openPayUrl(data.payUrl ?: "", "wechat" == payTypeBean?.type)
            }
        })
    }

    fun openPayUrl(payUrl: String, isWechatPay: Boolean) {
        toThirdPay = true
        this.isWechatPay = isWechatPay
        WebPayLauncher.open(payUrl, isWechatPay)
    }

    // Polls the order status; gives up after three unpaid checks, 1.5 s apart.
    fun getOrderStatus() {
        toThirdPay = false
        // With no order there is nothing to poll, and pollCount is left unchanged.
        if (createOrderBean == null) {
            return
        }
        // The first call makes this 1, and a wait follows; the second makes it 2, and a wait
        // follows. The third makes it 3, so the pollCount < 3 check fails and polling gives up.
        pollCount++
        createOrderBean?.apply {
            launch({
                val data = RetrofitClient.getInstance(AppHolder.context)
                    .getDefault(XiangcaiApi::class.java)
                    .getOrderStatus(rid)
                    .checkData()
                    .data
                if (data == null) {
                    return@launch
                }
                // Only status "2" counts as paid.
                if ("2" == data.status) {
                    pollCount = 0
                    getUserInfo()
                    return@launch
                }
                if (pollCount < 3) {
                    delay(1500)
                    // This starts a new coroutine through a recursive call, carrying the raised
                    // pollCount.
                    getOrderStatus()
                } else {
                    pollCount = 0
                    // The flag comes from the most recent openPayUrl call.
                    if (isWechatPay) {
                        LiveEventBus.get<String>(EventKeys.pay_wechat_tip)
                            .post(
                                wechatPayBean?.wechat_pay_tip
                                    ?: "支付存在延时，如已支付，可2分钟后在个人中心刷新或联系我们"
                            )
                    } else {
                        ToastUtil.show("充值失败，如果已支付，请联系我们")
                    }
                    // False is posted only after polling gives up.
                    paySuccess.postValue(false)
                }
            }, isShowLoading = true)
        }
    }

    fun getUserInfo() {
        val token = UserStore.token
        if (token.isNullOrEmpty()) {
            return
        }
        launch({
            val data = RetrofitClient.getInstance(AppHolder.context)
                .getDefault(XiangcaiApi::class.java)
                .getMemberInfo()
                .checkData()
                .data
            // A null profile skips saving, but success is still posted because the order was
            // already confirmed paid.
            data?.let { userInfo ->
                UserStore.saveUserInfo(userInfo)
            }
            paySuccess.postValue(true)
        })
    }
}
