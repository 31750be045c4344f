/*
 * Drives the chat screens end to end against the Backend. Before each test a user signs in and a
 * role is registered, then ScriptTalkActivity is opened from the intent the app itself fires. Each
 * test then acts through views, popup menus, dialogs and LiveEventBus events. It checks the rows
 * shown, the toasts and dialogs, and what the backend recorded: messages, requests, follows and
 * coins. Every screen opened through open is torn down after its test. The night chat
 * (ScriptTalkMemberActivity) is reached only after a special mode is set on the backend, by
 * tapping the chat's countdown.
 */
package com.lorsario.xiangcai

import android.app.Activity
import android.graphics.Color
import android.view.inputmethod.InputMethodManager
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.event.EventKeys
import com.jeremyliao.liveeventbus.LiveEventBus
import com.lorsario.xiangcai.model.MemberPackageBean
import com.lorsario.xiangcai.model.MemoryHomeBean
import com.lorsario.xiangcai.model.ScriptBean
import com.lorsario.xiangcai.utils.ARouterUtils
import com.lorsario.xiangcai.utils.UserInfoManager
import com.lorsario.xiangcai.view.BaseScriptTalkActivity
import com.lorsario.xiangcai.view.MainActivity
import com.lorsario.xiangcai.view.ScriptMemoryBookActivity
import com.lorsario.xiangcai.view.ScriptTalkActivity
import com.lorsario.xiangcai.view.ScriptTalkMemberActivity
import com.lorsario.xiangcai.view.PayPopActivity
import com.lorsario.xiangcai.view.ivTip
import com.lorsario.xiangcai.view.llContent3
import com.lorsario.xiangcai.view.rcv
import com.lorsario.xiangcai.view.tvTipContent3
import com.lorsario.xiangcai.widget.selection.SelectableTextView
import com.pelvezo.base.bean.UserInfo
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.libpag.PAGImageView
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowDisplay
import org.robolectric.shadows.ShadowPopupMenu
import org.robolectric.shadows.ShadowToast
import com.scwang.smart.refresh.layout.constant.RefreshState

/** The chat jobs, each from the chat screen opened as the program opens it, against the backend stand-in. */
@Config(qualifiers = "h2000dp")
class ChatTest : AppTest() {
    /**
     * Session token returned by signIn; every direct request through post sends it in the same
     * "token" header the app uses.
     */
    lateinit var token: String
    lateinit var roleId: String
    /**
     * Controllers of the screens opened through open, in opening order; tests index into it, and
     * close tears each one down.
     */
    private val opened = mutableListOf<ActivityController<*>>()

    @Before
    fun role() {
        token = signIn("小明")
        roleId = backend.addScript(token, "林间少女")
    }

    @After
    fun close() = opened.forEach { it.pause().stop().destroy() }

    /**
     * AppTest.screen asserts that the intent targets cls before the activity is set up; the
     * controller is then kept for close.
     */
    fun <A : Activity> open(cls: Class<A>, intent: android.content.Intent?): A = screen(cls, intent).also { opened += it }.get()

    /** The role's chat as the Mine tab opens it (ARouterUtils.jumpToScript), with its list loaded. */
    fun openChat(shown: String = "你好，我是林间少女。"): ScriptTalkActivity {
        // Fires the same route the Mine tab uses, so the intent under test is the one the app
        // builds, not one built here.
        ARouterUtils.jumpToScript(roleId, ScriptBean(id = roleId, name = "林间少女"))
        // Waits until shown is among the list's texts. Callers whose chat already has messages
        // pass the last row they expect, so the test starts after the first page has loaded.
        return open(ScriptTalkActivity::class.java, app.nextStartedActivity).also { c -> waitFor { shown in rows(c) } }
    }

    /** The night chat as the chat's countdown opens it (special mode running). */
    fun openNight(): ScriptTalkMemberActivity {
        // Sets the special mode on the backend before the chat opens, so the chat's own status
        // load makes the countdown visible.
        backend.setSpecialMode(token, 2, 3600)
        val chat = openChat()
        waitFor { chat.binding.talkModelCountDown.visibility == View.VISIBLE }
        // The night screen is started from the chat, so its intent comes from the chat's shadow.
        // The wait also requires the chat to be finishing, as the night screen replaces it.
        chat.binding.talkModelCountDown.performClick()
        return open(ScriptTalkMemberActivity::class.java, shadowOf(chat).nextStartedActivity)
            .also { m -> waitFor { "你好，我是林间少女。" in rows(m) && chat.isFinishing } }
    }

    /**
     * Both chat screens use the rcv id, so these helpers take either screen through their common
     * base.
     */
    fun rv(a: BaseScriptTalkActivity<*, *>): RecyclerView = a.findViewById(R.id.rcv)
    /**
     * All TextView texts under the list, blank ones included, in view order; only rows currently
     * attached as children are seen.
     */
    fun rows(a: BaseScriptTalkActivity<*, *>) = texts(rv(a))
    fun <V : View> v(a: Activity, id: Int): V = a.findViewById(id)

    /** A message said earlier through the backend, as another session of the user would. */
    fun say(text: String) = post("ai/chatV2", "role_id=$roleId&msg=$text&go=0", form)

    /**
     * Uses its own OkHttpClient, so the request skips the app's interceptor; it sets the token
     * header itself and closes the response unread.
     */
    fun post(path: String, body: String, type: String = "application/json") {
        OkHttpClient().newCall(Request.Builder().url(backend.url + path).header("token", token)
            .post(body.toRequestBody(type.toMediaType())).build()).execute().close()
    }

    /**
     * Declared after say, but say reads it only when called, and by then the instance is
     * initialised.
     */
    private val form = "application/x-www-form-urlencoded"
    /**
     * The error icon of the last attached row whose texts contain text, or null when no attached
     * row shows it.
     */
    fun errorIcon(a: BaseScriptTalkActivity<*, *>, text: String): View? = (0 until rv(a).childCount).map { rv(a).getChildAt(it) }
        .lastOrNull { text in texts(it) }?.findViewById(R.id.iv_error)

    fun reply(text: String) = "（林间少女看着你）你说“$text”，我记住了，然后呢？"

    /** Types [text] and taps send. */
    fun send(a: BaseScriptTalkActivity<*, *>, text: String) {
        // Sets the input's text directly rather than typing it, then clicks send.
        v<TextView>(a, R.id.et_content).text = text
        v<View>(a, R.id.iv_send).performClick()
    }

    /** Long-presses the bubble showing [text] and picks [action] in its menu. */
    fun menu(a: BaseScriptTalkActivity<*, *>, text: String, action: String) {
        // Throws a null error if no bubble shows exactly text. The popup is Robolectric's latest
        // one, so it is the one this long-press opened.
        bubble(rv(a), text)!!.performLongClick()
        val popup = ShadowPopupMenu.getLatestPopupMenu()
        val item = (0 until popup.menu.size()).map { popup.menu.getItem(it) }.first { it.title == action }
        // Calls the menu's item listener directly instead of clicking a view.
        shadowOf(popup).onMenuItemClickListener.onMenuItemClick(item)
    }

    /**
     * Depth-first search that returns the first SelectableTextView whose whole text equals text.
     */
    fun bubble(view: View, text: String): SelectableTextView? = when {
        view is SelectableTextView && view.text.toString() == text -> view
        view is android.view.ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { bubble(view.getChildAt(it), text) }
        else -> null
    }

    @Test
    fun messageListLoads() {
        // Said before the chat opens, so the first page holds it after the role's opening rows.
        say("早上好")
        val chat = openChat()
        // Blank texts are dropped. Expected order: the role's story line, its greeting, then each
        // message followed by its reply.
        assertEquals(listOf("林间少女 的故事。", "你好，我是林间少女。", "早上好", reply("早上好")),
            rows(chat).filter { it.isNotBlank() })
        assertEquals("林间少女", chat.binding.tvScriptRoleName.text.toString())
    }

    @Test
    fun sendShowsMessageThenReplyAndUpdatesCoins() {
        // Local coins start at 100, so one reply should leave "99" (100 − 1).
        UserInfoManager.saveUserInfo(UserInfo(id = "1", nick = "小明", coin = "100"))
        val chat = openChat()
        send(chat, "你好")
        // Right after the tap, the new row has the message with an empty reply and the input is
        // already cleared, before any answer arrives.
        assertEquals("你好" to "", chat.talkAdapter.data.last().let { it.msg to it.reply })
        assertEquals("", chat.binding.etContent.text.toString())
        waitFor { reply("你好") in rows(chat) }
        assertEquals("99", UserInfoManager.getUserInfo()?.coin)
        assertTrue(texts(chat.binding.viewIntimacyShow).any { it.startsWith("♥ 1") })
        // The send must reach the backend as exactly one msg-type message.
        assertEquals(listOf("你好"), backend.messages(token, roleId).filter { it.type == "msg" }.map { it.msg })
    }

    @Test
    fun emptyInputIsRefused() {
        val chat = openChat()
        chat.binding.ivSend.performClick()
        assertEquals("请输入内容", ShadowToast.getTextOfLatestToast())
        // An empty input makes no chat request at all.
        assertTrue(backend.requests.none { it.path == "ai/chatV2" })
    }

    @Test
    fun pullDownLoadsOlderMessages() {
        say("一"); say("二")
        // With two exchanges and a page size of 1, the first page holds only the second one, so
        // "一" is not shown yet.
        backend.pageSize = 1
        val chat = openChat(reply("二"))
        assertFalse("一" in rows(chat))
        chat.binding.refreshLayout.autoRefresh()
        waitFor { "一" in rows(chat) }
        // The older page is placed above the newer one.
        assertEquals(listOf("一", reply("一"), "二", reply("二")), rows(chat).filter { it.isNotBlank() })
        waitFor { chat.binding.refreshLayout.state == RefreshState.None }
        backend.pageSize = 20
        chat.binding.refreshLayout.autoRefresh()
        waitFor { "林间少女 的故事。" in rows(chat) }
        chat.binding.refreshLayout.autoRefresh()
        // Four chatList requests: the opening load plus the three pulls. The last pull must add
        // nothing, so "一" still appears exactly once.
        waitFor { backend.requests.count { it.path == "ai/chatList" } == 4 }
        waitFor { chat.binding.refreshLayout.state == RefreshState.None }
        assertEquals(1, rows(chat).count { it == "一" })
    }

    @Test
    fun tipsShowThreeSuggestionsToCopySendOrRead() {
        val chat = openChat()
        chat.binding.ivTip.performClick()
        assertEquals(View.VISIBLE, chat.binding.llBottom.visibility)
        val tips = listOf(chat.binding.tvTipContent1, chat.binding.tvTipContent2, chat.binding.tvTipContent3)
        waitFor { chat.binding.llContent3.visibility == View.VISIBLE }
        assertEquals(listOf("“你好”……然后呢？", "为什么会说“你好”？", "我明白了，你好。"), tips.map { it.text.toString() })
        fun top(v: View) = IntArray(2).also { v.getLocationOnScreen(it) }[1]
        val last = (0 until rv(chat).childCount).map { rv(chat).getChildAt(it) }.last { "你好，我是林间少女。" in texts(it) }
        // Compared in screen coordinates: the bottom of the last message must not pass the top of
        // the panel.
        assertTrue(top(last) + last.height <= top(chat.binding.llBottom)) // the last message stays above the panel
        assertEquals(View.GONE, chat.binding.llPagTip.visibility)

        chat.binding.ivTipCopy1.performClick()
        // Copy fills the input with the first tip. The second tip's detail opens it in a dialog,
        // and tapping the third tip hides the panel and sends that tip.
        assertEquals(tips[0].text.toString(), chat.binding.etContent.text.toString())
        chat.binding.ivTipDetail2.performClick()
        assertTrue(tips[1].text.toString() in dialogTexts())
        chat.binding.llContent3.performClick()
        assertEquals(View.GONE, chat.binding.llBottom.visibility)
        waitFor { reply("我明白了，你好。") in rows(chat) }
        idle(600)
        // Only the next tip request fails; tapping the tip icon must still end with the panel
        // hidden.
        backend.failNext("ai/chatReply", 500)
        chat.binding.ivTip.performClick()
        waitFor { chat.binding.llBottom.visibility == View.GONE }
    }

    /** The device's keyboard coming up over [a]: the visible part of the window ends [height] px above its bottom. */
    private fun keyboard(a: Activity, height: Int) {
        val root = a.window.decorView
        // Shrinks the display by height, so the window's visible part ends above the keyboard. A
        // layout is then requested and the looper run so the screen can react.
        shadowOf(ShadowDisplay.getDefaultDisplay()).setHeight(root.height - height)
        root.requestLayout()
        idle(100)
    }

    @Test
    fun tappingTheInputWithTheTipsOpenClosesThemAndKeepsTheKeyboard() {
        val chat = openChat()
        chat.binding.ivTip.performClick()
        idle(100)
        // A real touch rather than performClick, so the input's touch handling runs.
        touch(v<View>(chat, R.id.et_content))
        val ime = shadowOf(chat.getSystemService(InputMethodManager::class.java))
        assertTrue(ime.isSoftInputVisible)
        // A keyboard half the window's height.
        keyboard(chat, chat.window.decorView.height / 2)
        assertEquals(View.GONE, chat.binding.llBottom.visibility)
        assertTrue(ime.isSoftInputVisible)
    }

    @Test
    fun rewriteReplacesTheLastReply() {
        say("你好")
        val chat = openChat(reply("你好"))
        // Choosing rewrite opens the bar with the current reply in its edit box. Sending replaces
        // the reply both in the list and on the backend, and the bar becomes INVISIBLE.
        menu(chat, reply("你好"), "改写")
        assertEquals(View.VISIBLE, chat.binding.llRewrite.visibility)
        assertEquals(reply("你好"), chat.binding.etRewrite.text.toString())
        chat.binding.etRewrite.setText("（林间少女笑了）早啊。")
        chat.binding.ivRewriteSend.performClick()
        waitFor { "（林间少女笑了）早啊。" in rows(chat) }
        assertFalse(reply("你好") in rows(chat))
        assertEquals(View.INVISIBLE, chat.binding.llRewrite.visibility)
        assertEquals("（林间少女笑了）早啊。", backend.messages(token, roleId).last().reply)
    }

    @Test
    fun revokeRemovesTheMessageAndThoseAfter() {
        say("一"); say("二")
        val chat = openChat(reply("二"))
        menu(chat, "一", "撤回")
        // Cancelling the confirmation leaves both messages on the backend.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.tv_cancel).performClick()
        assertEquals(2, backend.messages(token, roleId).count { it.type == "msg" })
        menu(chat, "一", "撤回")
        assertTrue("撤回后，包括这条消息之后的所有内容都会被清除，请确认是否继续？" in dialogTexts())
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.tv_confirm).performClick()
        // Revoking the first message removes it and the later one, but keeps the role's greeting;
        // the backend keeps no msg-type messages.
        waitFor { "二" !in rows(chat) && "一" !in rows(chat) }
        assertTrue("你好，我是林间少女。" in rows(chat))
        assertEquals("消息撤回成功", ShadowToast.getTextOfLatestToast())
        assertTrue(backend.messages(token, roleId).none { it.type == "msg" })
    }

    @Test
    fun rebuildResendsTheLastMessage() {
        say("你好")
        val chat = openChat(reply("你好"))
        // The rebuilt exchange gets a new id but the same message. The chat still shows that
        // message once, and the backend holds a single msg-type message.
        val before = backend.messages(token, roleId).last().id
        menu(chat, reply("你好"), "重新生成")
        waitFor { backend.messages(token, roleId).last().let { it.id != before && it.msg == "你好" } }
        waitFor { reply("你好") in rows(chat) }
        assertEquals(1, rows(chat).count { it == "你好" })
        assertEquals(1, backend.messages(token, roleId).count { it.type == "msg" })
    }

    @Test
    fun likeAndUnlike() {
        val chat = openChat()
        assertEquals(View.VISIBLE, chat.binding.ivLike.visibility)
        chat.binding.ivLike.performClick()
        // Each tap waits for the other icon to appear. The follow list on the backend gains the
        // role and then is empty again.
        waitFor { chat.binding.ivLiked.visibility == View.VISIBLE }
        assertEquals("关注成功", ShadowToast.getTextOfLatestToast())
        assertTrue(roleId in backend.user(token).follows)
        chat.binding.ivLiked.performClick()
        waitFor { chat.binding.ivLike.visibility == View.VISIBLE }
        assertEquals("已取消关注", ShadowToast.getTextOfLatestToast())
        assertTrue(backend.user(token).follows.isEmpty())
    }

    @Test
    fun darkModeAndHalfScreenEventsChangeTheScreen() {
        val chat = openChat()
        LiveEventBus.get(EventKeys.dark_mode_refresh, Boolean::class.java).post(true)
        // Waits for the greeting bubble's text colour to change after the dark-mode event; the
        // mask shows and the light background is hidden.
        waitFor { bubble(rv(chat), "你好，我是林间少女。")?.currentTextColor == 0xFFD9D9D9.toInt() }
        assertEquals(View.VISIBLE, chat.binding.viewDarkMask.visibility)
        assertEquals(View.INVISIBLE, chat.binding.viewLightBg.visibility)
        LiveEventBus.get(EventKeys.half_screen_mode_refresh, Boolean::class.java).post(true)
        // The height check keeps the next assertion from passing as 0 == 0. Half-screen mode pads
        // the list's top by half its height, and turning it off removes the padding.
        assertTrue(chat.binding.rcv.height > 0)
        assertEquals(chat.binding.rcv.height / 2, chat.binding.rcv.paddingTop)
        LiveEventBus.get(EventKeys.half_screen_mode_refresh, Boolean::class.java).post(false)
        assertEquals(0, chat.binding.rcv.paddingTop)
    }

    @Test
    fun nightStatusShowsEntryOrCountdown() {
        // The mode lasts 1 second: the countdown first reads "00:00:01", then hides once it runs
        // out.
        backend.setSpecialMode(token, 2, 1)
        val chat = openChat()
        waitFor { chat.binding.talkModelCountDown.text == "00:00:01" }
        assertEquals(View.GONE, chat.binding.clNightEntry.visibility)
        waitFor { chat.binding.talkModelCountDown.visibility == View.GONE }
    }

    @Test
    fun specialModeDialogLeadsToUnpaidCheckAndPaySheetAndAPaidModeReachesTheOpenChat() {
        // This time the chat is reached by clicking the first row of the Mine tab's list on the
        // main screen.
        val mine = open(MainActivity::class.java, android.content.Intent(org.robolectric.RuntimeEnvironment.getApplication(), MainActivity::class.java))
            .mine.rvScript
        waitFor { mine.findViewHolderForAdapterPosition(0) != null }
        mine.findViewHolderForAdapterPosition(0)!!.itemView.performClick() // the chat as the Mine tab opens it
        // With no special mode, the night entry shows instead of the countdown, and its timer
        // reads under an hour.
        val chat = open(ScriptTalkActivity::class.java, started()).also { c -> waitFor { c.binding.clNightEntry.visibility == View.VISIBLE } }
        assertEquals(View.GONE, chat.binding.talkModelCountDown.visibility)
        waitFor { chat.binding.tvNightCountdown.text.startsWith("00:59:") }
        chat.binding.clNightEntry.performClick()
        assertTrue(listOf("今夜畅聊", "6", "永久夜间模式").all { it in dialogTexts() })
        // The second package in the dialog triggers the unpaid-order check and then the pay sheet
        // for "sy:tonight".
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.ll_second_package).performClick()
        val pay = started()
        assertEquals(PayPopActivity::class.java.name, pay.component?.className)
        assertEquals("sy:tonight", pay.getParcelableExtra<MemberPackageBean>("payPackageBean")?.id)
        assertTrue(backend.requests.any { it.path == "order/unPayTotal2" })
        // opened holds the main screen at 0 and the chat at 1. The chat is paused here because the
        // sheet now covers it, and resumed below as opened[1].
        opened.last().pause()
        val sheet = screen(PayPopActivity::class.java, pay).also { opened += it }
        assertEquals("6", sheet.get().binding.priceText.text.toString()) // the offer's price
        waitFor { sheet.get().binding.rcv.childCount == 2 }
        sheet.get().binding.payText.performClick()
        // payPage marks the order paid and takes the sheet through its pause and resume, after
        // which the sheet finishes itself.
        payPage(sheet, paid = true)
        waitFor { sheet.get().isFinishing }
        opened[1].resume()
        // Once resumed, the chat shows the now-paid mode, so the countdown replaces the entry.
        waitFor { chat.binding.talkModelCountDown.visibility == View.VISIBLE }
        assertEquals(View.GONE, chat.binding.clNightEntry.visibility)
    }

    @Test
    fun memoryCountOpensTheMemoryBook() {
        val chat = openChat()
        waitFor { chat.binding.tvMemoryCount.text.toString() == "0/10" }
        assertEquals(View.VISIBLE, chat.binding.layoutMemory.visibility)
        chat.binding.tvMemoryCount.performClick()
        val book = app.nextStartedActivity
        assertEquals(ScriptMemoryBookActivity::class.java.name, book.component?.className)
        // The memory book gets the role and the chat's current count as extras.
        assertEquals(roleId, book.getParcelableExtra<ScriptBean>("scriptBean")?.id)
        assertEquals("0/10", book.getParcelableExtra<MemoryHomeBean>("initialMemoryHomeBean")?.home_used_memory_count)
        // Saving a memory through the backend, then pausing and resuming the chat, must refresh
        // the count to "1/10".
        post("ai/saveMemoryContent", "role_id=$roleId&memory_content=喜欢下雨天", form)
        opened.last().pause().resume()
        waitFor { chat.binding.tvMemoryCount.text.toString() == "1/10" }
    }

    @Test
    fun countdownOpensTheNightChat() {
        val night = openNight()
        // All three tip animations are playing on the night screen.
        listOf(R.id.pag_tip1, R.id.pag_tip2, R.id.pag_tip3).forEach { assertTrue(v<PAGImageView>(night, it).isPlaying) }
        send(night, "晚安")
        waitFor { reply("晚安") in rows(night) }
        // The night bubble's text is dark, with a luminance under 0.5.
        assertTrue(Color.luminance(bubble(rv(night), "晚安")!!.currentTextColor) < 0.5f) // dark on its light bubble
        idle(600)
        send(night, "做个好梦")
        waitFor { reply("做个好梦") in rows(night) }
        // Night messages are stored separately and read with isSy = 1; both sends land there in
        // order.
        assertEquals(listOf("晚安", "做个好梦"), backend.messages(token, roleId, isSy = 1).filter { it.type == "msg" }.map { it.msg })
        night.binding.ivTip.performClick()
        waitFor { night.binding.llContent3.visibility == View.VISIBLE }
        assertTrue(night.binding.tvTipContent3.text.startsWith("我明白了，"))
    }

    @Test
    fun nightChatBackPressReturnsToTheChat() {
        val night = openNight()
        send(night, "晚安")
        waitFor { reply("晚安") in rows(night) }
        // Back starts the normal chat for the same role, passing scriptId. The night screen
        // finishes only later, not at once.
        night.onBackPressed()
        val back = shadowOf(night).nextStartedActivity
        assertEquals(ScriptTalkActivity::class.java.name, back.component?.className)
        assertEquals(roleId, back.getStringExtra("scriptId"))
        assertFalse(night.isFinishing)
        waitFor { night.isFinishing }
    }

    @Test
    fun nightChatExitDialog() {
        val night = openNight()
        // The exit event shows a dialog with its message, and confirming it goes to the main
        // screen.
        LiveEventBus.get(EventKeys.night_mode_exit, String::class.java).post("夜间模式已到期")
        assertTrue(listOf("温馨提示", "夜间模式已到期", "关闭", "查看详情").all { it in dialogTexts() })
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.tv_confirm).performClick()
        assertEquals(MainActivity::class.java.name, shadowOf(night).nextStartedActivity.component?.className)
    }

    // ---- the rules and error paths these jobs rest on

    @Test
    fun failedSendIsMarkedAndResentFromItsIcon() {
        val chat = openChat()
        // Only the next chatV2 request fails, so the resend from the icon succeeds.
        backend.failNext("ai/chatV2", 500)
        send(chat, "一")
        waitFor { errorIcon(chat, "一")?.visibility == View.VISIBLE }
        idle(300)
        errorIcon(chat, "一")!!.performClick()
        waitFor { reply("一") in rows(chat) }
        // The resend reuses the failed row: the message shows once, its icon is hidden, and the
        // backend holds it once.
        assertEquals(1, rows(chat).count { it == "一" })
        assertEquals(View.INVISIBLE, errorIcon(chat, "一")!!.visibility)
        assertEquals(listOf("一"), backend.messages(token, roleId).filter { it.type == "msg" }.map { it.msg })
    }

    @Test
    fun coinsRunningShortAskForTopUp() {
        say("你好")
        val asked = mutableListOf<Any>()
        // Records each top-up request posted on the bus. It is registered with observeForever, so
        // it is removed explicitly further down.
        val topUp = androidx.lifecycle.Observer<Any> { asked += it }
        LiveEventBus.get<Any>(EventKeys.pay_coin_pop_show).observeForever(topUp)
        UserInfoManager.saveUserInfo(UserInfo(id = "1", nick = "小明", coin = "1"))
        val chat = openChat(reply("你好"))
        // The backend now has 0 coins while the app still shows 1, so both the rewrite and the
        // send below are refused by the backend.
        backend.user(token).coins = 0
        menu(chat, reply("你好"), "改写")
        chat.binding.etRewrite.setText("改一改")
        chat.binding.ivRewriteSend.performClick()
        waitFor { asked.size == 1 }
        assertEquals(View.VISIBLE, chat.binding.llRewrite.visibility)
        chat.binding.ivRewriteClose.performClick()
        send(chat, "再见")
        waitFor { errorIcon(chat, "再见")?.visibility == View.VISIBLE }
        // One top-up request per refused call. The rewrite bar stayed open, the send was marked
        // failed, the local coins are unchanged and the stored reply was not rewritten.
        assertEquals(listOf<Any>(true, true), asked)
        assertEquals("1", UserInfoManager.getUserInfo()?.coin)
        LiveEventBus.get(EventKeys.pay_wechat_tip, String::class.java).post("请在微信中完成支付")
        assertTrue("请在微信中完成支付" in dialogTexts())
        LiveEventBus.get<Any>(EventKeys.pay_coin_pop_show).removeObserver(topUp)
        assertEquals(reply("你好"), backend.messages(token, roleId).last { it.type == "msg" }.reply)
    }

    @Test
    fun unpaidOrdersAreCheckedBeforeThePaySheet() {
        // An order created before the chat opens leaves the user with one unpaid order.
        post("order/create", """{"package_id":"sy:tonight"}""")
        val chat = openChat().also { c -> waitFor { c.binding.clNightEntry.visibility == View.VISIBLE } }
        fun choose() {
            chat.binding.clNightEntry.performClick()
            ShadowDialog.getLatestDialog().findViewById<View>(R.id.cl_first_package).performClick()
            waitFor { "温馨提示" in dialogTexts() }
        }
        // With the backend's default limit, the first package is refused outright, and after the
        // idle still nothing has been started.
        choose()
        assertTrue("您有未支付的订单，请完成支付或稍后再试" in dialogTexts())
        idle(1000)
        assertNull(app.nextStartedActivity)
        // With the limit raised to 2, the same choice asks whether to continue with 1 unpaid
        // order; confirming opens the pay sheet for "sy:permanent".
        backend.unpaidOrderLimit = 2
        choose()
        assertTrue("您有 1 笔未支付的订单，是否继续下单？" in dialogTexts())
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.tv_confirm).performClick()
        val pay = app.nextStartedActivity
        assertEquals(PayPopActivity::class.java.name, pay.component?.className)
        assertEquals("sy:permanent", pay.getParcelableExtra<MemberPackageBean>("payPackageBean")?.id)
    }

    @Test
    fun backClosesTheOpenPanelFirst() {
        say("你好")
        val chat = openChat(reply("你好"))
        // Back closes the tips panel first, then the rewrite bar; only the third press finishes
        // the screen.
        chat.binding.ivTip.performClick()
        chat.onBackPressed()
        assertEquals(View.GONE, chat.binding.llBottom.visibility)
        menu(chat, reply("你好"), "改写")
        chat.onBackPressed()
        assertEquals(View.INVISIBLE, chat.binding.llRewrite.visibility)
        assertFalse(chat.isFinishing)
        chat.onBackPressed()
        assertTrue(chat.isFinishing)
    }

    @Test
    fun nightChatSpecialModeDialogAndEndedMode() {
        val night = openNight()
        // The package dialog is opened by the bus event, and its second package leads to the pay
        // sheet for "sy:tonight".
        LiveEventBus.get<Any>(EventKeys.night_mode_pop_show).post(true)
        waitFor { ShadowDialog.getLatestDialog()?.findViewById<View>(R.id.ll_second_package) != null }
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.ll_second_package).performClick()
        assertEquals("sy:tonight", started().getParcelableExtra<MemberPackageBean>("payPackageBean")?.id)
        // After the backend switches to mode 1, a night send is marked failed and nothing is
        // stored under isSy = 1.
        backend.setSpecialMode(token, 1, 3600)
        send(night, "晚安")
        waitFor { errorIcon(night, "晚安")?.visibility == View.VISIBLE }
        assertTrue(backend.messages(token, roleId, isSy = 1).none { it.type == "msg" })
    }
}
