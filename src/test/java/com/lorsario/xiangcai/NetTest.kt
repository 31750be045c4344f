/*
 * Drives view models against the test backend to check two things: what a failed request leaves
 * behind, and which error codes each response check lets through. Each case arms backend.failNext
 * for one path and calls a view model method. It then waits with settle and reads the view model's
 * LiveData, UserInfoManager, the latest toast or backend.requests. The tests expect an armed
 * failure to hit only the next matching call, so the retry that follows succeeds.
 */
package com.lorsario.xiangcai

import com.lorsario.xiangcai.backend.Backend
import com.lorsario.xiangcai.model.MemberPackageBean
import com.lorsario.xiangcai.model.ScriptSaveModel
import com.lorsario.xiangcai.utils.UserInfoManager
import com.lorsario.xiangcai.viewmodel.MineViewModel
import com.lorsario.xiangcai.viewmodel.PayPopViewModel
import com.lorsario.xiangcai.viewmodel.ScriptModelViewModel
import com.lorsario.xiangcai.viewmodel.ScriptTalkViewModel
import com.pelvezo.common.net.data.CODE_MEMBER_LEVEL
import com.pelvezo.common.net.data.CODE_UNPAID_ORDER
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Test
import org.robolectric.shadows.ShadowToast

/** The view models against the backend stand-in, through the response checks. */
class NetTest : AppTest() {
    @Test
    fun mineViewModelKeepsWhatItHadWhenARequestFails() {
        val token = signIn("小明")
        val id = backend.addScript(token, "林间少女")
        val vm = MineViewModel()
        backend.failNext("member/info", 500)
        vm.getUserInfo(); settle(vm)
        // The failed member/info stores no user.
        assertNull(UserInfoManager.getUserInfo())
        // No member/getInvite request is sent either, so the invite load waits on user info
        // succeeding.
        assertFalse(backend.requests.any { it.path == "member/getInvite" })
        vm.getUserInfo(); settle(vm)
        assertEquals("小明", UserInfoManager.getUserInfo()?.nick)
        // The invite code is "XC" followed by the backend user's id; for example, id 7 gives
        // "XC7".
        assertEquals("XC" + backend.user(token).id, vm.inviteBean.value?.code)
        backend.failNext("home/getRoleDetail", 500)
        vm.getScriptDetail(ScriptSaveModel(id = id)); settle(vm)
        // A failed detail leaves scriptBean null and still turns loadingState back to false, and
        // the toast shows the HTTP status text.
        assertEquals(listOf(null, false), listOf(vm.scriptBean.value, vm.loadingState.value))
        assertEquals("HTTP 500 Server Error", ShadowToast.getTextOfLatestToast())
        vm.getScriptDetail(ScriptSaveModel(id = id)); settle(vm)
        assertEquals("林间少女", vm.scriptBean.value?.name)
    }

    @Test
    fun eachCheckLetsThroughOnlyTheCodeItsNameSays() {
        val token = signIn()
        val id = backend.addScript(token, "林间少女")
        // checkData: every error code is refused and its message shown.
        val mine = MineViewModel()
        // Both codes take the same path through checkData, so each must leave scriptBean null and
        // show its own message.
        for (code in listOf(Backend.NEED_MORE, CODE_UNPAID_ORDER)) {
            backend.failNext("home/getRoleDetail", code, "拒绝$code")
            mine.getScriptDetail(ScriptSaveModel(id = id)); settle(mine)
            assertEquals("拒绝$code", ShadowToast.getTextOfLatestToast())
            assertNull(mine.scriptBean.value)
        }
        // checkDataNot40022 refuses other codes (its 40022 reaching the pay sheet is PayTest's): no message, no pay page.
        val pay = PayPopViewModel().apply { selectPayPackageBean = MemberPackageBean(id = "coin:10") }
        // This code is refused silently: showError stays null and no third/pay request is made.
        backend.failNext("order/create", Backend.NEED_MORE, "拒绝")
        pay.pay(); settle(pay)
        assertNull(pay.showError.value)
        assertFalse(backend.requests.any { it.path == "third/pay" })
        // checkDataNotPay (the chat): 40022 passes; 40021 is refused, so the chat can open the top-up.
        val chat = ScriptTalkViewModel()
        backend.failNext("ai/editChatMsg", Backend.NEED_MORE)
        chat.rewriteLastMsg("1", "改写"); settle(chat)
        // The passed code leaves rewriteState at 0, while the refused one below sets it to 1.
        assertEquals(0, chat.rewriteState.value)
        backend.failNext("ai/editChatMsg", CODE_UNPAID_ORDER)
        chat.rewriteLastMsg("1", "改写"); settle(chat)
        assertEquals(1, chat.rewriteState.value)
        // checkDataNotMemberLevel: only the member-level answer (40023) passes.
        val model = ScriptModelViewModel()
        backend.failNext("member/setting", Backend.NEED_MORE)
        model.saveScriptModelType("m1", "模型一"); settle(model)
        // The refused code leaves saveModelSuccess unset rather than false.
        assertNull(model.saveModelSuccess.value)
        backend.failNext("member/setting", CODE_MEMBER_LEVEL)
        model.saveScriptModelType("m1", "模型一"); settle(model)
        // Only the member-level code yields true here.
        assertEquals(true, model.saveModelSuccess.value)
    }
}
