/*
 * Drives the image-picking screens end to end under Robolectric: the custom role image screen, the
 * generated role image gallery, the chat background setting screen and the profile editor. Each
 * test opens a screen through MainActivity or an ARouter route. It answers the screen's picker and
 * crop requests with a real PNG from picture and pickAndCrop, then checks views, toasts and what
 * the fake backend recorded. Clicks go through tap, which first lets the screens' click guard
 * expire. The last four tests cover an unreadable picture, refused permissions, a repeat visit and
 * failed uploads, and check that nothing stored changes.
 */
package com.lorsario.xiangcai

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import androidx.core.content.FileProvider
import androidx.recyclerview.widget.RecyclerView
import app.event.EventKeys
import com.alibaba.android.arouter.launcher.ARouter
import com.jeremyliao.liveeventbus.LiveEventBus
import com.lorsario.xiangcai.model.ScriptBean
import com.lorsario.xiangcai.model.ScriptSaveModel
import com.lorsario.xiangcai.model.ScriptUserInfoBean
import com.lorsario.xiangcai.utils.ARouterUtils
import com.lorsario.xiangcai.utils.ImageUriCache
import com.lorsario.xiangcai.utils.UserInfoManager
import com.lorsario.xiangcai.utils.manager.ScriptBgManager
import com.lorsario.xiangcai.view.CustomScriptImageActivity
import com.lorsario.xiangcai.view.CustomScriptImageShowActivity
import com.lorsario.xiangcai.view.MainActivity
import com.lorsario.xiangcai.view.ScriptBgSettingActivity
import com.lorsario.xiangcai.view.ScriptTalkActivity
import com.lorsario.xiangcai.view.UserInfoSettingActivity
import com.lorsario.xiangcai.view.adapter.ScriptImgAdapter
import com.yalantis.ucrop.UCropActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.awt.image.BufferedImage
import java.io.File
import javax.imageio.ImageIO

class ImageTest : AppTest() {
    /**
     * A getter, so RuntimeEnvironment.getApplication() is read again on each use and always gives
     * the application of the test that is running.
     */
    private val context get() = RuntimeEnvironment.getApplication()

    /** A 60x40 PNG in the app's cache, as the picker would hand it over ([shared]: through the app's FileProvider, as a camera photo). */
    private fun picture(name: String = "pick${System.nanoTime()}.png", shared: Boolean = false): Uri {
        // The default name carries System.nanoTime(), so each call writes a new file and a picture
        // made earlier in the test is not overwritten.
        val file = File(context.cacheDir, name)
        // A freshly made BufferedImage has all-zero pixels, so this writes a black 60x40 image as
        // real PNG bytes that the crop screen can decode.
        ImageIO.write(BufferedImage(60, 40, BufferedImage.TYPE_INT_RGB), "png", file)
        return if (shared) FileProvider.getUriForFile(context, "com.lorsario.xiangcai.provider", file) else Uri.fromFile(file)
    }

    /** Answers the picker the screen launched with [uri], runs the crop screen it then starts and hands its result back. */
    private fun pickAndCrop(screen: Activity, uri: Uri) {
        // nextStartedActivityForResult takes the started intents in order, so the first one here
        // is the picker the screen launched.
        val pick = shadowOf(screen).nextStartedActivityForResult
        // The picker's own intent is passed back, so the shadow routes the result to the callback
        // that started it.
        shadowOf(screen).receiveResult(pick.intent, Activity.RESULT_OK, Intent().setData(uri))
        val crop = shadowOf(screen).nextStartedActivityForResult
        // The intent after the picker must be the crop request, under request code 69.
        assertEquals(69, crop.requestCode)
        // resolveActivity returns null when no manifest entry matches the intent, so a crop screen
        // that is not declared fails here with this message instead of later.
        assertNotNull("crop screen not registered", context.packageManager.resolveActivity(crop.intent, 0))
        // UCropActivity really runs with the crop intent, so an unreadable source picture leaves
        // an error result rather than a cropped one.
        val cropper = Robolectric.buildActivity(UCropActivity::class.java, crop.intent).setup().get()
        // The cropper's result code and intent go back unchanged, success or error, which is how
        // the crop-failure toast test gets its error.
        shadowOf(screen).receiveResult(crop.intent, shadowOf(cropper).resultCode, shadowOf(cropper).resultIntent)
    }

    /** A tap after the half second the screens' click guard (singleClick) waits between taps. */
    private fun tap(view: View) {
        // 600 ms clears the half-second guard by 100 ms, so taps that follow each other in a test
        // each get through.
        idle(600)
        // performClick returns true only when a click listener is set, so this also fails if the
        // view has nothing to do on a tap.
        assertTrue(view.performClick())
    }

    /**
     * With no from activity, the next intent is taken from app, as for screens started through
     * ARouter. Taking it consumes it, so successive calls open screens in the order they were
     * started.
     */
    private fun <T : Activity> open(from: Activity?, cls: Class<T>): T = screen(cls, (from?.let { shadowOf(it) } ?: app).nextStartedActivity).get()

    /**
     * Runs the whole flow: default gender, switch to girl, a refused Next without a picture, then
     * pick and crop, and finally Next saving the picture to role_img_cache.
     */
    @Test
    fun customScriptImageChoosesGenderPicksCropsAndOpensTheSaveStep() {
        signIn()
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // This first click needs no tap, because no earlier click has started the guard.
        main.findViewById<View>(R.id.ll_script_count).performClick()
        val screen = open(main, CustomScriptImageActivity::class.java)
        val b = screen.binding
        assertEquals(View.VISIBLE, b.boySelectedLayout.visibility)
        tap(b.girlUnselectedLayout)
        assertEquals(View.VISIBLE, b.girlSelectedLayout.visibility)
        assertEquals(View.GONE, b.boySelectedLayout.visibility)

        tap(b.nextText)
        assertEquals("请上传图片", ShadowToast.getTextOfLatestToast())

        // The media permissions are granted before the add tap, so the screen goes straight to its
        // picker and no request has to be answered.
        app.grantPermissions(Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO)
        tap(b.addScriptBgLayout)
        pickAndCrop(screen, picture(shared = true))
        assertNotNull(screen.newUri)
        assertEquals(View.VISIBLE, b.ivScriptBg.visibility)
        assertTrue(b.nextText.isEnabled)

        tap(b.nextText)
        // The step after saving is seen only through a toast that names the route
        // "/app/ScriptCreateActivity".
        waitFor { ShadowToast.getTextOfLatestToast()?.contains("/app/ScriptCreateActivity") == true }
        // single() fails unless exactly one file was stored, and the next line checks that the
        // file is not empty.
        val cached = File(context.filesDir, "role_img_cache").listFiles()!!.single()
        assertTrue(cached.length() > 0)
    }

    /** Drags [v] from its right edge leftwards and lets go, as a user pulls a list past its end. */
    private fun pullFromRight(v: View) {
        // The same time is used as down time and event time for every event of the gesture.
        val t = SystemClock.uptimeMillis()
        // x is a fraction of the view's width and y stays at its vertical middle.
        fun touch(action: Int, x: Float) = v.dispatchTouchEvent(MotionEvent.obtain(t, t, action, v.width * x, v.height / 2f, 0))
        touch(MotionEvent.ACTION_DOWN, 0.95f)
        // The finger goes from 95% of the width through 80%, 50% and 10%, a drag of 85% of the
        // width to the left.
        listOf(0.8f, 0.5f, 0.1f).forEach { touch(MotionEvent.ACTION_MOVE, it) }
        touch(MotionEvent.ACTION_UP, 0.1f)
    }

    /**
     * findViewHolderForAdapterPosition returns null for a position that is not laid out, so !!
     * fails when the row is off screen.
     */
    private fun slot(list: RecyclerView, index: Int, id: Int) = list.findViewHolderForAdapterPosition(index)!!.itemView.findViewById<View>(id)

    /**
     * The first generation sends the picture's uploaded URL, and a pull from the right asks for
     * one more image. A failed generation leaves an empty entry with a "get more" slot, and
     * pulling again retries it.
     */
    @Test
    fun generatedRoleImagesUploadGenerateShowWithProgressAndRetryAfterAFailure() {
        signIn()
        val pic = picture()
        // The screen is reached through its route, with the picture, style, prompt and gender as
        // extras.
        ARouter.getInstance().build("/app/CustomScriptImageShowActivity").withParcelable("imgUri", pic)
            .withString("style", "自定义").withString("prompt", "森林").withString("gender", "女").navigation()
        val b = open(null, CustomScriptImageShowActivity::class.java).binding
        val adapter = b.recyclerView.adapter as ScriptImgAdapter
        waitFor { adapter.data.size == 2 && b.nextText.visibility == View.VISIBLE }
        // getPath gives the upload's URL recorded for this Uri; !! fails if the picture was never
        // uploaded.
        val uploaded = ImageUriCache.getPath(pic)!!
        // single() also checks that exactly one generate request has been made at this point.
        val generate = backend.requests.filter { it.path == "ai/createRoleBg" }.single()
        assertEquals(mapOf("gender" to "女", "img_url" to uploaded), generate.params) // "自定义": no prompt or style
        assertEquals(View.VISIBLE, slot(b.recyclerView, 0, R.id.iv_script_style_bg).visibility)

        synchronized(backend) { // the backend answers once this block is left
            pullFromRight(b.refreshLayout)
            // Two idle seconds let the screen show its in-progress state while the backend is
            // held.
            idle(2000)
            assertEquals(View.VISIBLE, b.nextText2.visibility)
            // The newest entry is marked isUpdate and its slot at index 1 shows the progress view.
            assertTrue(adapter.data.last().isUpdate)
            assertEquals(View.VISIBLE, slot(b.recyclerView, 1, R.id.progress_view).visibility)
        }
        waitFor { adapter.data.size == 3 && b.nextText.visibility == View.VISIBLE }
        // mapNotNull skips entries without a URL, so this checks that the two generated images
        // differ.
        assertEquals(2, adapter.data.mapNotNull { it.url }.distinct().size)

        // Only the next createRoleBg request gets an HTTP 500.
        backend.failNext("ai/createRoleBg", 500)
        pullFromRight(b.refreshLayout)
        waitFor { ShadowToast.getTextOfLatestToast() == "加载失败，请重试" }
        // After the failure the last entry is marked isEmpty, and its slot at index 2 offers the
        // get-more text.
        assertTrue(adapter.data.last().isEmpty)
        assertEquals(View.VISIBLE, slot(b.recyclerView, 2, R.id.tv_get_more).visibility)
        // The retry pull waits one idle second after the failure.
        idle(1000)
        pullFromRight(b.refreshLayout)
        // After the retry, three entries hold a URL: two images from before and the one from the
        // retry.
        waitFor { adapter.data.count { it.url != null } == 3 }
    }

    /** Waits out the upload rule dialog's 5 s countdown and confirms it. */
    private fun confirmRuleDialog() {
        // The rule dialog is the newest dialog shown, opened by the tap that came before.
        val confirm = ShadowDialog.getLatestDialog().findViewById<View>(R.id.tv_confirm)
        // Confirm stays disabled while the countdown runs.
        assertFalse(confirm.isEnabled)
        idle(5000)
        // tap adds its own 600 ms on top of the 5 s countdown.
        tap(confirm)
    }

    /** Answers the media permission request the screen made with [granted]. */
    private fun answerPermissions(screen: Activity, granted: Boolean) {
        // Reads the request the screen made, so the answer uses its request code and permission
        // list.
        val asked = shadowOf(screen).lastRequestedPermission
        // Grants the permissions on the application as well, so later permission checks by the
        // screen agree with the result sent.
        if (granted) app.grantPermissions(*asked.requestedPermissions)
        val result = if (granted) PackageManager.PERMISSION_GRANTED else PackageManager.PERMISSION_DENIED
        // The callback is invoked directly, with one result per requested permission, all of them
        // the same.
        screen.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, IntArray(asked.requestedPermissions.size) { result })
    }

    /**
     * A background picked and cropped from the chat's identity entry is uploaded and then saved
     * both for the user's state on this role and in ScriptBgManager.
     */
    @Test
    fun chatBackgroundPicksCropsUploadsAndSavesToTheRoleAndTheChat() {
        val token = signIn()
        val roleId = backend.addScript(token, "林间少女")
        // The role's image URL points at the fake backend, so the chat loads it from there.
        ARouterUtils.jumpToScript(roleId, ScriptBean(id = roleId, name = "林间少女", img_url = backend.url + "img/r$roleId.png"))
        val chat = open(null, ScriptTalkActivity::class.java)
        // Waits until the chat's view model holds the user's state for this role.
        waitFor { chat.viewModel?.scriptUserInfoBean?.value != null }
        waitFor { chat.findViewById<View>(R.id.ll_user_identity)?.visibility == View.VISIBLE } // no identity yet
        tap(chat.findViewById(R.id.ll_user_identity))
        val screen = open(null, ScriptBgSettingActivity::class.java)
        val b = screen.binding
        // With no own background stored, the default background starts selected.
        assertEquals(View.VISIBLE, b.defaultSelectedFrame.visibility)
        tap(b.flAddBg)
        confirmRuleDialog()
        answerPermissions(screen, granted = true)
        pickAndCrop(screen, picture())
        assertEquals(View.VISIBLE, b.ivCustomBg.visibility)
        // A picked background is only shown; it becomes the selection after it is tapped.
        tap(b.ivCustomBg)
        assertEquals(View.VISIBLE, b.customSelectedFrame.visibility)
        tap(b.tvSave)
        waitFor { screen.isFinishing }
        assertEquals("对话背景设置成功", ShadowToast.getTextOfLatestToast())
        val saved = backend.user(token).state(roleId).userBg
        // saved also serves as the failure message, and the prefix shows that the file was
        // uploaded to the backend first.
        assertTrue(saved, saved.startsWith(backend.url + "files/"))
        // The local copy may update after the screen closes, so it is waited for.
        waitFor { ScriptBgManager.getBg(roleId) == saved }
    }

    /** The profile screen, opened from the Mine tab's edit button once the user shows there. */
    private fun openProfile(main: Activity): UserInfoSettingActivity {
        // The edit button is used only once the signed-in nickname is drawn on the Mine tab.
        waitFor { "小明" in texts(main.window.decorView) }
        main.findViewById<View>(R.id.tv_edit_info).performClick()
        return open(null, UserInfoSettingActivity::class.java)
    }

    /**
     * The nickname and sign counters and limits, the three tag boxes and a cropped avatar are all
     * saved to the backend and to UserInfoManager, then shown again on the Mine tab.
     */
    @Test
    fun profileEditsNicknameSignTagsAndAvatarAndSaves() {
        val token = signIn("小明")
        val mine = Robolectric.buildActivity(MainActivity::class.java).setup()
        val screen = openProfile(mine.get())
        val b = screen.binding
        assertEquals("小明", b.etUserNick.text.toString())
        // "小明" is 2 characters of the 10 allowed.
        assertEquals("2/10", b.tvNickCount.text.toString())
        assertEquals(listOf(true, true, true), listOf(b.cbGirl, b.cbBoy, b.cbOther).map { it.isChecked })
        b.etUserNick.setText("一个很长很长很长的新名字")
        // A 12-character name is cut to its first 10 characters, and the counter reads 10/10.
        assertEquals("一个很长很长很长的新", b.etUserNick.text.toString())
        assertEquals("10/10", b.tvNickCount.text.toString())
        b.etUserSign.setText("喜欢湘菜")
        // "喜欢湘菜" is 4 characters of the 200 allowed.
        assertEquals("4/200", b.tvSignCount.text.toString())
        // All three tags start checked, so this tap unchecks the boy tag.
        tap(b.cbBoy)
        tap(b.ivEditHead)
        confirmRuleDialog()
        pickAndCrop(screen, picture()) // no media permission: the system picker
        assertNotNull(screen.headImg)
        tap(b.tvSave)
        waitFor { screen.isFinishing }
        val user = backend.user(token)
        // The tags are stored as "1"/"0" strings in girl, boy, other order; only boy was
        // unchecked.
        assertEquals(listOf("一个很长很长很长的新", "喜欢湘菜", "1", "0", "1"), listOf(user.nick, user.sign, user.tjGirl, user.tjBoy, user.tjOther))
        assertTrue(user.avatar.startsWith(backend.url + "files/"))
        // The local user info takes the same avatar URL that the backend stored.
        assertEquals(user.avatar, UserInfoManager.getUserInfo()?.head_img)
        // Pausing and resuming the Mine screen makes it show the new nickname.
        mine.pause().resume()
        waitFor { "一个很长很长很长的新" in texts(mine.get().window.decorView) }
    }

    // ---- the rules and error paths the jobs rest on

    private fun handedBack(): MutableList<Any> = mutableListOf<Any>().also { got ->
        LiveEventBus.get<Any>(EventKeys.script_img_create_refresh).observeForever { got += it }
    }

    /**
     * With a ScriptSaveModel extra, Next posts the model on the script_img_create_refresh key and
     * closes, instead of going on to the next step; an unreadable picture is refused first.
     */
    @Test
    fun customScriptImageWithASaveModelRefusesAnUnreadablePictureThenHandsTheImageBackAndCloses() {
        signIn()
        ARouter.getInstance().build("/app/CustomScriptImageActivity").withParcelable("scriptSaveModel", ScriptSaveModel(gender = null)).navigation()
        val screen = open(null, CustomScriptImageActivity::class.java)
        val b = screen.binding
        assertEquals(View.VISIBLE, b.otherSelectedLayout.visibility) // no gender: "其他"
        // The observer is registered before picking, so the model posted on Next is collected.
        val got = handedBack()
        tap(b.addScriptBgLayout)
        answerPermissions(screen, granted = false) // refused: the system picker
        pickAndCrop(screen, Uri.fromFile(File(context.cacheDir, "gone.png"))) // a picture that cannot be read
        // The cropper's error result appears as a toast beginning "裁剪失败: ", and no picture is
        // kept.
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("裁剪失败: "))
        assertEquals(null, screen.newUri)
        tap(b.addScriptBgLayout)
        answerPermissions(screen, granted = false)
        pickAndCrop(screen, picture())
        tap(b.nextText)
        waitFor { screen.isFinishing }
        // single() checks that exactly one value was posted.
        val model = got.single() as ScriptSaveModel
        assertEquals("其他", model.gender)
        // The model carries the local path of the saved picture, and that file is not empty.
        assertTrue(File(model.imagePath!!).length() > 0)
    }

    /**
     * In edit mode the chosen image comes back as a local file in thumbnailUrl. Opening the
     * gallery again shows that image first and does not upload the picture a second time.
     */
    @Test
    fun generatedRoleImagesInEditModeHandTheChosenImageBackAsAFileAndOfferItAgainOnTheNextVisit() {
        signIn()
        val pic = picture()
        fun openShow(): CustomScriptImageShowActivity {
            ARouter.getInstance().build("/app/CustomScriptImageShowActivity").withParcelable("imgUri", pic).withString("style", "水彩")
                .withString("prompt", "森林").withString("gender", "男").withBoolean("isEdit", true).navigation()
            return open(null, CustomScriptImageShowActivity::class.java)
        }
        val got = handedBack()
        val first = openShow()
        waitFor { first.binding.nextText.visibility == View.VISIBLE }
        // Unlike "自定义", this style sends the prompt and the style to createRoleBg.
        assertEquals("森林" to "水彩", backend.requests.last { it.path == "ai/createRoleBg" }.params.let { it["prompt"] to it["style"] })
        tap(first.binding.nextText)
        waitFor { first.isFinishing }
        val model = got.single() as ScriptSaveModel
        assertEquals("男", model.gender)
        // thumbnailUrl is read as a local file path, and that file is not empty.
        assertTrue(File(model.thumbnailUrl!!).length() > 0)

        val again = synchronized(backend) { // the picture is not uploaded again; leaving is refused while it generates
            openShow().also {
                // Back is pressed while the backend is held, so the image is still being
                // generated.
                it.onBackPressedDispatcher.onBackPressed()
                assertFalse(it.isFinishing)
                assertEquals("图片生成中，请稍候", ShadowToast.getTextOfLatestToast())
            }
        }
        val list = again.binding.recyclerView.adapter as ScriptImgAdapter
        // The second visit ends with three entries.
        waitFor { list.data.size == 3 && again.binding.nextText.visibility == View.VISIBLE }
        assertEquals(model.thumbnailUrl, list.data[0].url) // the image shown before comes first
        // Counted over both visits, there is one upload in total.
        assertEquals(1, backend.requests.count { it.path == "feedback/upload" })
    }

    /**
     * When the avatar upload fails, the save stops before member/setInfo. Neither the backend nor
     * UserInfoManager changes, and the screen stays open.
     */
    @Test
    fun profileKeepsTheOldProfileWhenTheAvatarUploadFails() {
        val token = signIn("小明")
        val screen = openProfile(Robolectric.buildActivity(MainActivity::class.java).setup().get())
        val before = backend.user(token).avatar
        screen.binding.etUserNick.setText("小红")
        tap(screen.binding.ivEditHead)
        confirmRuleDialog()
        pickAndCrop(screen, picture())
        // Only the next upload fails, and it is the avatar upload that Save triggers.
        backend.failNext("feedback/upload", 500)
        tap(screen.binding.tvSave)
        waitFor { ShadowToast.getTextOfLatestToast() == "头像上传失败，请稍后重试" }
        // Waits one more second to check that the screen does not close after the failure toast.
        idle(1000)
        assertFalse(screen.isFinishing)
        // The nickname typed before saving never reaches the backend.
        assertEquals("小明" to before, backend.user(token).let { it.nick to it.avatar })
        assertEquals("小明", UserInfoManager.getUserInfo()?.nick)
        assertTrue(backend.requests.none { it.path == "member/setInfo" })
    }

    /**
     * A failed background upload keeps the stored own background and the open screen; saving with
     * the default selected clears the stored background to an empty string.
     */
    @Test
    fun chatBackgroundKeepsTheSettingWhenTheUploadFailsAndDefaultClearsIt() {
        val token = signIn()
        val roleId = backend.addScript(token, "林间少女")
        val own = backend.url + "img/own.png"
        backend.user(token).state(roleId).userBg = own
        // The screen opens directly with the role's current own background passed in.
        ARouterUtils.jumpToScriptBgSetting(roleId, ScriptUserInfoBean(roleId, own), ScriptBean(id = roleId, img_url = backend.url + "img/r.png"))
        val screen = open(null, ScriptBgSettingActivity::class.java)
        val b = screen.binding
        assertEquals(View.VISIBLE, b.customSelectedFrame.visibility) // an own background starts selected
        // ivReplace starts the same rule, permission, pick and crop sequence as adding a
        // background.
        tap(b.ivReplace)
        confirmRuleDialog()
        answerPermissions(screen, granted = false)
        pickAndCrop(screen, picture())
        backend.failNext("feedback/upload", 500)
        tap(b.tvSave)
        waitFor { ShadowToast.getTextOfLatestToast() == "背景上传失败，请稍后重试" }
        assertFalse(screen.isFinishing)
        assertEquals(own, backend.user(token).state(roleId).userBg)
        // The default background is chosen after the failure, on the same screen.
        tap(b.ivDefaultBg)
        tap(b.tvSave)
        waitFor { screen.isFinishing }
        assertEquals("", backend.user(token).state(roleId).userBg)
    }
}
