/*
 * Exercises the pay sheet PayPopActivity as opened through ARouterUtils. jumpToPay shows the
 * sheet, while jumpToPayPop with a preset pay type runs it hidden. Each test signs in and starts
 * the sheet with sheet(). It then taps views and counts backend requests by path to check pay-way
 * loading, order creation, the pay page, and the order/status polling that ends in a toast or tip.
 * Timing is checked by idling set spans and counting status calls between them.
 */
package com.lorsario.xiangcai

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.event.EventKeys
import com.jeremyliao.liveeventbus.LiveEventBus
import com.lorsario.xiangcai.model.PayTypeBean
import com.lorsario.xiangcai.net.ApiRepository
import com.lorsario.xiangcai.net.PayRepository
import com.lorsario.xiangcai.utils.ARouterUtils
import com.lorsario.xiangcai.utils.UserInfoManager
import com.lorsario.xiangcai.view.PayPopActivity
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowToast

class PayTest : AppTest() {
    /**
     * The preset pay type for hidden sheets; with it, the order is created with payType "1" and no
     * pay ways are fetched.
     */
    private val alipay = PayTypeBean("alipay", "1", true)

    /** The sheet as [open] starts it; [open] is one of ARouterUtils' calls. */
    private fun sheet(open: () -> Unit): ActivityController<PayPopActivity> {
        open()
        // open() must run first so that started() yields the intent it launched.
        return screen(PayPopActivity::class.java, started())
    }

    /**
     * Only rows currently attached as children are read, so callers wait until the list has laid
     * them out.
     */
    private fun rows(rv: RecyclerView) = (0 until rv.childCount).map { rv.getChildAt(it).findViewById<TextView>(R.id.tv_pay_name).text.toString() }
    /**
     * Counts every request to that path since the test began, including those from earlier sheets.
     */
    private fun count(path: String) = backend.requests.count { it.path == path }

    @Test
    fun sheetShowsThePriceAndTheBackendsPayWays() {
        signIn()
        runBlocking { ApiRepository.fetchMsgPackages() } // the memory packages with their prices, as their screen loads them
        val pop = sheet { ARouterUtils.jumpToPay("mem_basic", false, null) }.get()
        // Pay ways load after the sheet opens, so this waits for both the visible list and its two
        // rows.
        waitFor { pop.binding.rcv.visibility == View.VISIBLE && rows(pop.binding.rcv).size == 2 }
        assertEquals("12", pop.binding.priceText.text.toString())
        assertEquals(listOf("支付宝", "微信支付"), rows(pop.binding.rcv))
        // alipayLayout is the fallback row and stays hidden while the backend's ways are listed.
        assertEquals(View.GONE, pop.binding.alipayLayout.visibility)
    }

    @Test
    fun noPayWaysShowTheFallbackRowAndHideWechatPayDropsWechat() {
        signIn()
        // With true as the second argument, the WeChat row is left out and only Alipay remains.
        val hidden = sheet { ARouterUtils.jumpToPayPop("mem_basic", true, null, null) }.get()
        waitFor { rows(hidden.binding.rcv) == listOf("支付宝") }
        // Emptying payTypes makes the next sheet's order/payWay answer with no ways.
        backend.payTypes.clear()
        val none = sheet { ARouterUtils.jumpToPay("mem_basic", false, null) }.get()
        // The count reaches 2 because the first sheet also asked for pay ways.
        waitFor { count("order/payWay") == 2 }
        // Gives the empty answer time to be applied before the views are read.
        idle(200)
        assertEquals(View.VISIBLE, none.binding.alipayLayout.visibility)
        assertEquals(View.GONE, none.binding.rcv.visibility)
    }

    @Test
    fun payingOpensThePayPageThenPollsThreeTimesAndGivesUpWithTheWechatTip() {
        signIn()
        var tip: String? = null
        // Catches the tip posted once polling gives up.
        LiveEventBus.get<String>(EventKeys.pay_wechat_tip).observeForever { tip = it }
        val c = sheet { ARouterUtils.jumpToPay("mem_basic", false, null) }
        val pop = c.get()
        waitFor { rows(pop.binding.rcv).size == 2 }
        // Row 1 is WeChat, which the order records as payType "2".
        pop.binding.rcv.getChildAt(1).performClick() // 微信支付
        pop.binding.payText.performClick()
        payPage(c)
        assertEquals("2", backend.orders.single().payType)
        // After the nth status request, 1400 ms of idling sends no new one, so polls are spaced
        // further apart than that.
        for (n in 1..3) {
            waitFor { count("order/status") == n }
            idle(1400)
            assertEquals(n, count("order/status"))
        }
        waitFor { pop.isFinishing }
        assertEquals("支付存在延时，如已支付，可2分钟后在个人中心刷新或联系我们", tip)
        // No further polls after giving up: the count stays at 3.
        idle(5000)
        assertEquals(3, count("order/status"))
        assertFalse(backend.orders.single().paid)
    }

    @Test
    fun anUnpaidOrderAnswerShowsItsMessageAndClosesAHiddenSheet() {
        signIn()
        // An order already open makes the backend answer the sheet's request with the unpaid-order
        // code.
        runBlocking { PayRepository.createOrder("mem_basic", "1") }
        val shown = sheet { ARouterUtils.jumpToPay("mem_basic", false, null) }.get()
        waitFor { ShadowToast.getTextOfLatestToast() == "您有未支付的订单，请完成支付或稍后再试" }
        // The shown sheet stays open on that answer, while the hidden one below closes.
        assertFalse(shown.isFinishing)
        ShadowToast.reset()
        val hidden = sheet { ARouterUtils.jumpToPayPop("mem_plus", false, alipay, "7") }.get()
        waitFor { hidden.isFinishing }
        assertEquals("您有未支付的订单，请完成支付或稍后再试", ShadowToast.getTextOfLatestToast())
        // Neither sheet created a second order.
        assertEquals(1, backend.orders.size)
    }

    @Test
    fun hiddenSheetPaysAtOnceAndGivesUpWithTheFailureToast() {
        signIn()
        val c = sheet { ARouterUtils.jumpToPayPop("mem_plus", false, alipay, "7") }
        val pop = c.get()
        // A hidden sheet keeps its bottom layout invisible.
        assertEquals(View.INVISIBLE, pop.binding.mainBottomLayout.visibility)
        payPage(c)
        assertEquals("mem_plus" to "1", backend.orders.single().let { it.packageId to it.payType })
        // The hidden path skips both the unpaid total and the pay-way requests.
        assertEquals(0, count("order/unPayTotal2") + count("order/payWay"))
        waitFor { count("order/status") == 1 }
        // 3500 ms covers the two remaining polls, for three in all.
        idle(3500)
        waitFor { pop.isFinishing }
        assertEquals(3, count("order/status"))
        assertEquals("充值失败，如果已支付，请联系我们", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun aPaidOrderRefreshesTheUserAndSaysSo() {
        val token = signIn()
        val c = sheet { ARouterUtils.jumpToPay("mem_plus", false, null) }
        val pop = c.get()
        waitFor { rows(pop.binding.rcv).size == 2 }
        pop.binding.payText.performClick()
        // The order exists once the pay page has been asked for, so it can be marked paid before
        // returning from that page.
        waitFor { app.peekNextStartedActivity() != null }
        backend.markOrderPaid(backend.orders.single().rid)
        payPage(c)
        waitFor { pop.isFinishing }
        assertEquals("支付成功", ShadowToast.getTextOfLatestToast())
        // A paid order stops polling after the first status check.
        assertEquals(1, count("order/status"))
        // The refreshed user carries the coin balance and memoryAll of the paid package.
        assertEquals("200", UserInfoManager.getUserInfo()!!.coin)
        assertTrue(backend.user(token).memoryAll)
    }

    @Test
    fun failedRequestsLeaveTheSheetUsable() {
        signIn()
        backend.failNext("order/payWay", 500)
        val c = sheet { ARouterUtils.jumpToPay("mem_basic", false, null) }
        val pop = c.get()
        waitFor { count("order/payWay") == 1 }
        idle(200)
        // A failed pay-way request falls back to the Alipay row.
        assertEquals(View.VISIBLE, pop.binding.alipayLayout.visibility)
        backend.failNext("order/create", 500)
        pop.binding.payText.performClick()
        waitFor { count("order/create") == 1 }
        idle(200)
        // A failed create opens no pay page and leaves the sheet open for another tap.
        assertNull(app.peekNextStartedActivity())
        assertFalse(pop.isFinishing)
        idle(1000) // past the tap guard
        pop.binding.payText.performClick()
        payPage(c)
        // Paying through the fallback row sends no pay type.
        assertEquals(null, backend.orders.single().payType)
    }
}
