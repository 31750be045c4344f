package com.lorsario.xiangcai.view.web

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import com.lorsario.xiangcai.utils.ToastUtil
import com.pelvezo.base.AppHolder

/**
 * Opens the pay page the backend returns for an order in the system's browser (or the pay app
 * that handles its link). WeChat and other pay pages open the same way; the pay sheet checks the
 * order status when the user comes back.
 */
object WebPayLauncher {

    fun open(url: String, isWechatPay: Boolean) {
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        try {
            AppHolder.context.startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            ToastUtil.show(if (isWechatPay) "无法打开微信支付页面" else "无法打开支付页面")
        }
    }
}
