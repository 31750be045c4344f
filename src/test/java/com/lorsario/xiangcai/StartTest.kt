/*
 * Walks the app from the launcher entry and the Mine tab of MainActivity. It covers splash routing
 * and privacy acceptance, the signed-in and signed-out Mine views, and opening a script's chat. It
 * also covers the create and AI entries, copying the id, the share poster with its QR code, and
 * the invite pop with its share entry. Activities are built with Robolectric and views are clicked
 * directly. Each result is read from the next started intent, the clipboard, the latest toast or
 * dialog, or the texts under a view.
 */
package com.lorsario.xiangcai

import android.content.ClipboardManager
import android.content.Intent
import android.graphics.drawable.BitmapDrawable
import android.view.View
import com.google.zxing.BinaryBitmap
import com.google.zxing.RGBLuminanceSource
import com.google.zxing.common.HybridBinarizer
import com.google.zxing.qrcode.QRCodeReader
import com.lorsario.xiangcai.utils.PrivacyManager
import com.lorsario.xiangcai.view.CustomScriptImageActivity
import com.lorsario.xiangcai.view.MainActivity
import com.lorsario.xiangcai.view.ScriptTalkActivity
import com.lorsario.xiangcai.view.ShareActivity
import com.lorsario.xiangcai.view.SplashActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

class StartTest : AppTest() {
    /**
     * setup() takes the activity through create, start and resume, so the tab's views are already
     * bound.
     */
    private fun openMine() = Robolectric.buildActivity(MainActivity::class.java).setup().get().mine
    /**
     * Returns the text of the first clipboard item, or null when nothing has been copied.
     */
    private fun clip() = RuntimeEnvironment.getApplication().getSystemService(ClipboardManager::class.java).primaryClip?.getItemAt(0)?.text

    @Test
    fun splashOpensMineTabWithTheUser() {
        val token = signIn("小明")
        backend.addScript(token, "林间少女")
        val launch = RuntimeEnvironment.getApplication().run { packageManager.getLaunchIntentForPackage(packageName)!! }
        // The launcher intent must point at the splash screen, not MainActivity.
        assertEquals(SplashActivity::class.java.name, launch.component?.className)
        val splash = Robolectric.buildActivity(SplashActivity::class.java, launch).setup().get()
        // The splash starts MainActivity only after its own work, so the test waits for a started
        // intent.
        waitFor { shadowOf(splash).peekNextStartedActivity() != null }
        val intent = shadowOf(splash).nextStartedActivity
        assertEquals(MainActivity::class.java.name, intent.component?.className)
        // MainActivity is built from the splash's intent, so any extras it set carry over.
        val main = Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()
        waitFor { "小明" in texts(main.window.decorView) && texts(main.window.decorView).any { "林间少女" in it } }
        // The counts reflect the single script added above.
        assertTrue(texts(main.window.decorView).containsAll(listOf("ID:${backend.user(token).id}", "智能体（1）", "免费创建(1/3)")))
    }

    @Test
    fun splashRecordsPrivacyOnFirstStartThenGoesStraightOn() {
        // A fresh install starts with privacy not yet accepted.
        assertFalse(PrivacyManager.isPrivacyAccepted())
        // The second round checks that once acceptance is recorded, the splash still moves
        // straight on to MainActivity.
        repeat(2) {
            val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
            waitFor { shadowOf(splash).peekNextStartedActivity() != null }
            assertEquals(MainActivity::class.java.name, shadowOf(splash).nextStartedActivity.component?.className)
            assertTrue(PrivacyManager.isPrivacyAccepted() && splash.isFinishing)
        }
    }

    @Test
    fun tapOnScriptOpensItsChat() {
        val token = signIn()
        val id = backend.addScript(token, "林间少女")
        val list = openMine().rvScript
        // The script list loads asynchronously, so row 0 may not exist until the request returns.
        waitFor { list.findViewHolderForAdapterPosition(0) != null }
        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        val intent = started()
        assertEquals(ScriptTalkActivity::class.java.name, intent.component?.className)
        // The chat receives the backend's script id under the "scriptId" extra.
        assertEquals(id, intent.getStringExtra("scriptId"))
    }

    @Test
    fun sharePosterShowsQrCodeOfTheShareUrlCopiesTheCodeAndSaves() {
        // The invite code is "XC" plus the signed-in user's id.
        val code = "XC" + backend.user(signIn()).id
        val mine = openMine()
        waitFor { mine.tvInviteCode.text.toString() == code }
        mine.ivSharePoster.performClick()
        // Builds the share screen from the intent the poster tap started.
        val share = Robolectric.buildActivity(ShareActivity::class.java, started()).setup().get()
        assertEquals(code, share.binding.tvCode.text.toString())
        val qr = (share.binding.ivQrCode.drawable as BitmapDrawable).bitmap
        // getPixels fills one ARGB int per pixel, row by row, which is the layout
        // RGBLuminanceSource expects.
        val pixels = IntArray(qr.width * qr.height).also { qr.getPixels(it, 0, qr.width, 0, 0, qr.width, qr.height) }
        // QRCodeReader throws if no code is found, so a missing or unreadable QR fails the test
        // here.
        val decoded = QRCodeReader().decode(BinaryBitmap(HybridBinarizer(RGBLuminanceSource(qr.width, qr.height, pixels))))
        // The encoded URL is the backend URL followed by "share?code=" and the code.
        assertEquals("${backend.url}share?code=$code", decoded.text)
        share.binding.ivCopy.performClick()
        assertEquals(code, clip())
        share.binding.tvSave.performClick()
        // Saving finishes asynchronously, after which the button text changes.
        waitFor { share.binding.tvSave.text.toString() == "图片已保存" }
        assertEquals("已保存到相册", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun signedOutTabShowsItsLoggedOutTexts() {
        val mine = openMine()
        waitFor { mine.tvScriptCount.text.toString() == "智能体（0）" }
        assertEquals("小伙伴，点我登录", mine.tvNickname.text.toString())
        assertEquals("登录后享受更多权益～", mine.tvChatLabel.text.toString())
        assertEquals("这个人很懒，什么也没留下～", mine.tvSign.text.toString())
        assertEquals(View.GONE, mine.layoutLoginInfo.visibility)
        assertEquals(View.VISIBLE, mine.layoutEmpty.visibility)
        // A signed-out start sends no backend requests at all.
        assertTrue(backend.requests.isEmpty())
    }

    @Test
    fun createCardAndTheAiButtonOpenTheImageStepAndIdTapCopiesTheId() {
        val id = backend.user(signIn()).id
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        waitFor { main.mine.tvUserId.text.toString() == "ID:$id" }
        main.mine.llCreateScript.performClick()
        val intent = shadowOf(main).nextStartedActivity
        assertEquals(CustomScriptImageActivity::class.java.name, intent.component?.className)
        // The create entry passes no scriptSaveModel, so the image step starts without a script.
        assertFalse(intent.hasExtra("scriptSaveModel"))
        main.findViewById<View>(R.id.iv_home_ai).performClick() // the tab bar's AI button
        assertEquals(CustomScriptImageActivity::class.java.name, shadowOf(main).nextStartedActivity.component?.className)
        main.mine.tvUserId.performClick()
        assertEquals(id, clip())
    }

    @Test
    fun inviteSharePopsOnceOnResumeAndTheShareEntrySendsCodeAndUrl() {
        val code = "XC" + backend.user(signIn()).id
        val screen = Robolectric.buildActivity(MainActivity::class.java).setup()
        val main = screen.get()
        waitFor { main.mine.tvInviteCode.text.toString() == code }
        // The invite pop appears on the resume that follows loading the code.
        screen.pause().resume()
        val pop = ShadowDialog.getLatestDialog()
        assertTrue(pop.isShowing && code in texts(pop.window!!.decorView))
        pop.dismiss()
        screen.pause().resume()
        // After dismissal, another pause and resume does not show it again; the latest dialog is
        // still the dismissed one.
        assertFalse(ShadowDialog.getLatestDialog().isShowing)
        main.mine.viewShareFriend.performClick()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.tv_share_send).performClick()
        // The share goes through a chooser, whose EXTRA_INTENT holds the actual send intent.
        val send = shadowOf(main).nextStartedActivity.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)
        // The sent text is the code, a newline, then the share URL.
        assertEquals("$code\n${backend.url}share?code=$code", send?.getStringExtra(Intent.EXTRA_TEXT))
    }
}
