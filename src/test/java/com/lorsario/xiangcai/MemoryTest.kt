/*
 * Tests the role memory book, the memory capacity screen and the memory pay screen against the
 * fake backend. setUp has to run first in every test, because it fills the lateinit token and
 * role. It signs in, adds a role, seeds its memories and, when asked, pays an order for all roles'
 * memory. Each test opens a screen by an ARouterUtils route and waits for the backend's answers.
 * It then reads the screen's window text, RecyclerView rows and dialogs. Paid and unpaid books,
 * the unpaid-order check, input limits and failed requests are each covered.
 */
package com.lorsario.xiangcai

import android.app.Activity
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.View
import app.event.EventKeys
import com.jeremyliao.liveeventbus.LiveEventBus
import com.lorsario.xiangcai.utils.UserInfoManager
import com.pelvezo.base.bean.UserInfo
import androidx.recyclerview.widget.RecyclerView
import com.lorsario.xiangcai.backend.Backend
import com.lorsario.xiangcai.model.MemberPackageBean
import com.lorsario.xiangcai.model.MemoryHomeBean
import com.lorsario.xiangcai.model.ScriptBean
import com.lorsario.xiangcai.net.PayRepository
import com.lorsario.xiangcai.utils.ARouterUtils
import com.lorsario.xiangcai.view.PayPopActivity
import com.lorsario.xiangcai.view.ScriptMemoryBookActivity
import com.lorsario.xiangcai.view.ScriptMemoryCountActivity
import com.lorsario.xiangcai.view.ScriptMemoryPayActivity
import com.lorsario.xiangcai.view.ScriptTalkActivity
import com.lorsario.xiangcai.view.adapter.MemoryPayPlanAdapter
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

class MemoryTest : AppTest() {
    /**
     * lateinit, so reading it before setUp throws.
     */
    private lateinit var token: String
    private lateinit var role: ScriptBean

    /** A signed-in user and a role holding [memories]; [bought] pays an order for all roles' memory. */
    private fun setUp(vararg memories: String, bought: Boolean = false, maxSize: Int = 4, name: String = "林间少女") {
        // Sets the number of slots the backend reports for the role, 4 unless given.
        backend.memoryMaxSize = maxSize
        token = signIn("小明")
        val id = backend.addScript(token, name)
        role = ScriptBean(id = id, name = name)
        // Seeded memories keep the given order, with ids counting up from 900.
        memories.forEachIndexed { i, m -> backend.user(token).state(id).memories += Backend.Memory(900 + i, m, "2024-05-0${i + 1} 10:00") }
        if (bought) backend.markOrderPaid(order("mem:all"))
    }

    /**
     * runBlocking waits for the order to be created; !! fails if the response carries no data.
     */
    private fun order(pkg: String) = runBlocking { PayRepository.createOrder(pkg, "1").data!!.rid }

    private fun openBook(home: MemoryHomeBean? = null): ScriptMemoryBookActivity {
        ARouterUtils.jumpToMemoryHome(role, home)
        return opened(ScriptMemoryBookActivity::class.java)
    }

    private fun Activity.text() = texts(window.decorView)
    private fun Activity.shows(s: String) = s in text()
    /**
     * Reads the memories stored on the backend rather than the ones on screen.
     */
    private fun memories() = backend.user(token).state(role.id!!).memories.map { it.text }

    /**
     * Only laid-out children are searched, and mapNotNull drops rows without the view, so this
     * gives, for example, just the empty slots.
     */
    private fun rows(rv: RecyclerView, id: Int) = (0 until rv.childCount).mapNotNull { rv.getChildAt(it).findViewById<View>(id) }

    private fun ScriptMemoryBookActivity.type(text: String) {
        binding.memoryInput.getEditText().setText(text)
        // The save button is clicked directly, without waiting out a click guard.
        binding.saveButton.performClick()
    }

    @Test
    fun bookShowsTheMemoriesAndEmptySlotsUpToMaxSize() {
        setUp("她喜欢雨天", "我们在车站初见", bought = true)
        val book = openBook()
        waitFor { book.shows("她喜欢雨天") && book.shows("我们在车站初见") }
        val rv = book.binding.memoryRecycler
        // 2 memories plus 2 empty slots make up the 4 rows of maxSize.
        assertEquals(4, rv.adapter!!.itemCount)
        assertEquals(2, rows(rv, R.id.cl_empty_slot).size)
        assertTrue(book.shows("2/4"))
        assertEquals(View.GONE, book.binding.unlockBar.visibility)
        // isShown is false when the view or any ancestor is not visible, so the plans entry is
        // hidden together with the bar.
        assertFalse(book.binding.scriptEntryLayout.isShown) // the plans entry goes with the bar
        rows(rv, R.id.cl_empty_slot).first().performClick()
        assertEquals(View.VISIBLE, book.binding.inputPanel.visibility)
    }

    @Test
    fun addingAMemoryStoresItAndUpdatesTheListAndCount() {
        setUp(bought = true)
        val book = openBook()
        // Waiting for "0/4" shows the memory home has loaded before the empty state is checked.
        waitFor { book.shows("0/4") }
        assertEquals(View.VISIBLE, book.binding.emptyLayout.visibility)
        book.binding.emptyWriteButton.performClick()
        // The saved text is stored, listed, counted as 1/4, and the input and empty layouts close.
        book.type("她怕黑，晚上要开着灯")
        waitFor { book.shows("她怕黑，晚上要开着灯") && book.shows("1/4") }
        assertEquals(listOf("她怕黑，晚上要开着灯"), memories())
        assertEquals(View.GONE, book.binding.inputPanel.visibility)
        assertEquals(View.GONE, book.binding.emptyLayout.visibility)
    }

    @Test
    fun anEmptyInputSavesNothing() {
        setUp(bought = true)
        val book = openBook()
        waitFor { book.shows("0/4") }
        book.binding.emptyWriteButton.performClick()
        // Input made only of spaces sends no save request; the panel still closes.
        book.type("   ")
        waitFor { book.binding.inputPanel.visibility == View.GONE }
        assertTrue(backend.requests.none { it.path == "ai/saveMemoryContent" })
        assertTrue(memories().isEmpty())
    }

    @Test
    fun editingAndDeletingAMemoryFromItsDialog() {
        setUp("她喜欢雨天", "我们在车站初见", bought = true)
        val book = openBook()
        waitFor { book.shows("我们在车站初见") }
        // Opens the more dialog of the given laid-out row and checks that it is showing.
        fun more(row: Int) {
            rows(book.binding.memoryRecycler, R.id.iv_more)[row].performClick()
            assertTrue(ShadowDialog.getLatestDialog().isShowing)
        }
        fun choose(id: Int) = ShadowDialog.getLatestDialog().findViewById<View>(id).performClick()
        more(0)
        choose(R.id.tv_edit)
        // Edit fills the input with the memory's current text.
        assertEquals("她喜欢雨天", book.binding.memoryInput.getPlainText())
        book.type("她喜欢晴天")
        waitFor { book.shows("她喜欢晴天") }
        // The edited memory is replaced in place, so the order is kept.
        assertEquals(listOf("她喜欢晴天", "我们在车站初见"), memories())
        more(1)
        choose(R.id.tv_delete)
        // Deleting the second row leaves one memory and the count 1/4.
        waitFor { !book.shows("我们在车站初见") && book.shows("1/4") }
        assertEquals(listOf("她喜欢晴天"), memories())
    }

    @Test
    fun editingAMemoryWhoseRoleNameHoldsTheUserTagKeepsItsText() {
        setUp("用户之友送用户回家", bought = true, name = "用户之友")
        UserInfoManager.saveUserInfo(UserInfo(nick = "小明"))
        val book = openBook()
        waitFor { book.shows("用户之友送用户回家") }
        rows(book.binding.memoryRecycler, R.id.iv_more)[0].performClick()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.tv_edit).performClick()
        // getContent gives one object replacement character per tag. Here the full role name
        // "用户之友" becomes one tag and the second "用户" the user tag, while the plain text keeps the
        // stored wording.
        assertEquals("\uFFFC送\uFFFC回家", book.binding.memoryInput.getContent())
        assertEquals("用户之友送用户回家", book.binding.memoryInput.getPlainText())
    }

    @Test
    fun unpaidBookShowsTheUnlockBarWithTheCountHighlighted() {
        setUp("她喜欢雨天", "我们在车站初见", maxSize = 5)
        // as the chat opens it, with the memory summary it already has
        val book = openBook(MemoryHomeBean(home_used_memory_count = "2/5", max_size = 5, buyStatus = false))
        waitFor { book.binding.unlockBar.visibility == View.VISIBLE }
        val text = book.binding.unlockText.text as Spanned
        // 3 is the 5 slots minus the 2 used.
        assertTrue(text.toString().startsWith("解锁 3 个额外记忆卡槽"))
        // single() checks that exactly one coloured span exists, and it covers only the number.
        val span = text.getSpans(0, text.length, ForegroundColorSpan::class.java).single()
        assertEquals("3", text.substring(text.getSpanStart(span), text.getSpanEnd(span)))
        // only the first memory is readable; the others and the slots are veiled
        assertTrue(book.shows("她喜欢雨天"))
        assertFalse(book.shows("我们在车站初见"))
        // While unpaid, no empty slots are offered.
        assertTrue(rows(book.binding.memoryRecycler, R.id.cl_empty_slot).isEmpty())
        touch(book.binding.unlockBar)
        // The pay screen receives the role's id.
        assertEquals(role.id, opened(ScriptMemoryPayActivity::class.java).scriptId)
    }

    @Test
    fun capacityBoughtFromTheChatShowsInTheBookOpenedNext() {
        setUp("她喜欢雨天", maxSize = 5)
        ARouterUtils.jumpToScript(role.id, role)
        // Keeps the controller, so the chat's lifecycle can be driven while another screen covers
        // it.
        val chatScreen = screen(ScriptTalkActivity::class.java, started())
        val chat = chatScreen.get()
        waitFor { chat.binding.tvMemoryCount.text.toString() == "1/5" }
        chat.binding.tvScriptInfo.performClick()
        // The chat is paused and stopped as if the capacity screen covered it.
        chatScreen.pause().stop()
        val count = opened(ScriptMemoryCountActivity::class.java)
        waitFor { count.shows("微信支付") }
        payRight(count)
        // The pay sheet is started from the application, so it is taken from app.
        val sheet = screen(PayPopActivity::class.java, app.nextStartedActivity)
        payPage(sheet, paid = true)
        waitFor { sheet.get().isFinishing }
        chatScreen.restart().start().resume() // back in the chat
        // On returning, the chat reloads the memory home and sees that the capacity is bought.
        waitFor { chat.viewModel?.memoryHomeBean?.value?.buyStatus == true }
        chat.binding.tvMemoryCount.performClick()
        val book = opened(ScriptMemoryBookActivity::class.java)
        waitFor { rows(book.binding.memoryRecycler, R.id.cl_empty_slot).isNotEmpty() } // slots, not veiled rows
        assertEquals(View.GONE, book.binding.unlockBar.visibility)
        book.binding.titleBar.getChildAt(2).performClick() // the about-memory tip shows what the memory home sent
        // Every line of the backend's about-memory text appears among the dialog texts.
        assertTrue(dialogTexts().containsAll(backend.aboutMemory.toList()))
    }

    @Test
    fun capacityScreenShowsOneOrTwoPackagesAndTheGridForTwoPayTypes() {
        setUp()
        ARouterUtils.jumpToMemoryCount(role)
        val two = opened(ScriptMemoryCountActivity::class.java)
        waitFor { two.shows("记忆扩容·加赠金币") }
        // With two packages, the right package and the grid are both visible.
        assertTrue(two.shows("什么是记忆扩容") && two.shows("记忆扩容") && two.shows("12") && two.shows("30"))
        assertEquals(View.VISIBLE, two.binding.memoryRight.visibility)
        assertEquals(View.VISIBLE, two.binding.recyclerView.visibility)
        waitFor { two.shows("支付宝") && two.shows("微信支付") }

        // Leaves one package and adds a third pay type, then opens a new capacity screen.
        backend.memoryPackages.removeAt(1)
        backend.payTypes += Backend.PayType("card", "3")
        ARouterUtils.jumpToMemoryCount(role)
        val one = opened(ScriptMemoryCountActivity::class.java)
        waitFor { one.shows("记忆扩容") && one.binding.memoryRight.visibility == View.GONE }
        // With one package the right package and the grid are hidden.
        assertEquals(View.GONE, one.binding.recyclerView.visibility)
    }

    /** Taps the right package and pays; waits until a screen is started or a new dialog shows. */
    private fun payRight(count: ScriptMemoryCountActivity) {
        idle(1000) // past the tap guard
        // Remembering the newest dialog lets the wait tell a new dialog from an old one.
        val before = ShadowDialog.getLatestDialog()
        count.binding.memoryRight.performClick()
        count.binding.ivPay.performClick()
        // Returns once either a screen has been started or a dialog other than the remembered one
        // is showing.
        waitFor { app.peekNextStartedActivity() != null || ShadowDialog.getLatestDialog().let { it != before && it.isShowing } }
    }

    /**
     * Before the sheet opens, the backend's count of unpaid orders decides the outcome: open at
     * once, ask first, or show only a message.
     */
    @Test
    fun payingAPackageRunsTheUnpaidOrderCheck() {
        setUp()
        ARouterUtils.jumpToMemoryCount(role)
        val count = opened(ScriptMemoryCountActivity::class.java)
        waitFor { count.shows("微信支付") }
        // no unpaid order ("0"): the sheet opens for the chosen package, paying with the checked way at once
        payRight(count)
        val sheet = app.nextStartedActivity!!
        assertEquals(PayPopActivity::class.java.name, sheet.component?.className)
        // The sheet gets the right package, whose id is mem_plus.
        assertEquals("mem_plus", sheet.getParcelableExtra<MemberPackageBean>("payPackageBean")!!.id)
        // showPayView is false, so the sheet pays with the checked pay type without showing its
        // own choice.
        assertFalse(sheet.getBooleanExtra("showPayView", true))
        // one unpaid order under the limit: asks first, then opens the sheet
        backend.unpaidOrderLimit = 2
        // Creates one unpaid order, which is below the limit of 2.
        order("mem_basic")
        payRight(count)
        // Nothing is started until the dialog is confirmed.
        assertNull(app.peekNextStartedActivity())
        assertTrue(dialogTexts().any { it.startsWith("您有 1 笔未支付的订单") })
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.tv_confirm).performClick()
        assertEquals("mem_plus", started().getParcelableExtra<MemberPackageBean>("payPackageBean")!!.id)
        // "40022": only its message
        backend.unpaidOrderLimit = 1
        payRight(count)
        // No sheet opens, only the dialog with the backend's message.
        assertNull(app.peekNextStartedActivity())
        assertTrue(dialogTexts().contains("您有未支付的订单，请完成支付或稍后再试"))
    }

    @Test
    fun payingWithNoPackageGivesItsToast() {
        setUp()
        // With no packages, paying stops at a toast before any unpaid-order request is made.
        backend.memoryPackages.clear()
        ARouterUtils.jumpToMemoryCount(role)
        val count = opened(ScriptMemoryCountActivity::class.java)
        waitFor { count.shows("什么是记忆扩容") }
        count.binding.ivPay.performClick()
        assertEquals("请选择会员套餐", ShadowToast.getTextOfLatestToast())
        assertTrue(backend.requests.none { it.path == "order/unPayTotal2" })
    }

    @Test
    fun memoryPayScreenPreselectsTheSecondPlan() {
        setUp()
        ARouterUtils.jumpToMemoryPay(role.id)
        val pay = opened(ScriptMemoryPayActivity::class.java)
        waitFor { pay.shows("全部角色记忆扩容") && pay.shows("立即解锁") }
        val plans = pay.binding.payTypeList.adapter as MemoryPayPlanAdapter
        // The second plan, for all roles, starts checked.
        assertEquals("mem:all", plans.checkedItem!!.package_id)
        // Only the checked row shows its selected background.
        assertEquals(listOf(View.GONE, View.VISIBLE), rows(pay.binding.payTypeList, R.id.bg_selected).map { it.visibility })
        pay.binding.payTypeList.getChildAt(0).performClick() // the role's own plan instead
        assertEquals(listOf(View.VISIBLE, View.GONE), rows(pay.binding.payTypeList, R.id.bg_selected).map { it.visibility })
        pay.binding.buyButton.performClick()
        // The role's own plan has the id mem:<roleId>.
        assertEquals("mem:${role.id}", started().getParcelableExtra<MemberPackageBean>("payPackageBean")!!.id)
    }
    @Test
    fun inputTurnsTheRoleTagIntoItsNameAndKeepsFiftyCharacters() {
        setUp(bought = true)
        UserInfoManager.saveUserInfo(UserInfo(nick = "小明"))
        val book = openBook()
        waitFor { book.shows("0/4") }
        book.binding.emptyWriteButton.performClick()
        val input = book.binding.memoryInput
        // Inserts the role tag into the input.
        book.findViewById<View>(R.id.ll_role).performClick()
        input.getEditText().text!!.append("喜欢雨天")
        // The tag is stored as one object replacement character, placed before the typed text.
        assertEquals("\uFFFC喜欢雨天", input.getContent())
        // The tag counts as the role name "林间少女", 4 characters, plus 4 typed characters: 8 of the
        // 50 allowed.
        assertTrue(book.shows("8/50"))
        book.binding.saveButton.performClick()
        waitFor { memories().isNotEmpty() }
        // The stored memory carries the role name in place of the tag.
        assertEquals(listOf("林间少女喜欢雨天"), memories())
        book.binding.emptyWriteButton.performClick()
        input.getEditText().setText("雨".repeat(60))
        // 60 characters are cut to 50, and a toast reports the limit.
        assertEquals(50, input.getPlainText().length)
        assertEquals("已达最大字数限制", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun failedRequestsLeaveTheBookAsItWas() {
        setUp("她喜欢雨天", bought = true)
        // Only the first memory list request fails.
        backend.failNext("ai/getMemoryList", 500)
        val book = openBook()
        waitFor { backend.requests.any { it.path == "ai/getMemoryList" } }
        // Lets the view model's pending work finish before checking that nothing changed.
        settle(book.viewModel!!)
        // No dialog is left showing after the failure.
        assertTrue(ShadowDialog.getShownDialogs().none { it.isShowing })
        // The title is drawn, but the seeded memory is not.
        assertTrue(book.shows("记忆簿") && !book.shows("她喜欢雨天"))
        // a refused save keeps the list as it was
        book.binding.emptyWriteButton.performClick()
        // The save is refused with an error and a message, and the stored list is unchanged.
        backend.failNext("ai/saveMemoryContent", Backend.ERROR, "记忆卡槽已满")
        book.type("我们在车站初见")
        waitFor { backend.requests.any { it.path == "ai/saveMemoryContent" } }
        settle(book.viewModel!!)
        assertEquals(listOf("她喜欢雨天"), memories())
        assertTrue(ShadowDialog.getShownDialogs().none { it.isShowing })
    }

    @Test
    fun bookShowsTheWechatPayTipAndReloadsOnConfirm() {
        setUp(bought = true)
        val book = openBook()
        waitFor { book.shows("0/4") }
        // The memory is added on the backend after the book has loaded, so it can only appear
        // through a reload.
        backend.user(token).state(role.id!!).memories += Backend.Memory(1, "她喜欢雨天", "2024-05-01 10:00")
        LiveEventBus.get<String>(EventKeys.pay_wechat_tip).post("支付存在延时")
        // Gives the tip dialog 600 ms to show.
        idle(600)
        assertTrue("支付存在延时" in dialogTexts())
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.tv_confirm).performClick()
        // Confirming the tip reloads the book, which then shows the new memory and 1/4.
        waitFor { book.shows("她喜欢雨天") && book.shows("1/4") }
    }

    @Test
    fun boughtCapacityScreenShowsTheMaximumInsteadOfPackages() {
        setUp(bought = true)
        ARouterUtils.jumpToMemoryCount(role)
        val count = opened(ScriptMemoryCountActivity::class.java)
        // When the capacity is already bought, the maximum group shows and the packages, grid and
        // pay button are all hidden.
        waitFor { count.binding.groupMemoryMax.visibility == View.VISIBLE }
        listOf(count.binding.memoryLeft, count.binding.memoryRight, count.binding.recyclerView, count.binding.ivPay)
            .forEach { assertEquals(View.GONE, it.visibility) }
    }
}
