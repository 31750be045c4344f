package com.lorsario.xiangcai.net

import com.pelvezo.base.bean.SimpleBean

/** 支付接口封装: creating an order and asking the backend for its pay page. */
object PayRepository {
    /** Creates an order for the package, paid with the pay way whose code is payType. */
    suspend fun createOrder(packageId: String, payType: String?) =
        NetApiProvider.api.createOrder(SimpleBean(package_id = packageId, pay_type = payType))

    /** Asks for the pay page of order rid; the answer carries its payUrl. */
    suspend fun pay(rid: String?, payType: String?) =
        NetApiProvider.api.payThirdParty(SimpleBean(rid = rid, pay_type = payType))
}
