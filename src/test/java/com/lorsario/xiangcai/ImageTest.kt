package com.lorsario.xiangcai

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import com.alibaba.android.arouter.launcher.ARouter
import com.lorsario.xiangcai.view.CustomScriptImageActivity
import com.lorsario.xiangcai.view.CustomScriptImageShowActivity
import com.lorsario.xiangcai.view.adapter.ScriptImgAdapter
import com.lorsario.xiangcai.utils.ImageUriCache
import androidx.recyclerview.widget.RecyclerView
import com.lorsario.xiangcai.view.MainActivity
import com.yalantis.ucrop.UCropActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.awt.image.BufferedImage
import java.io.File
import java.time.Duration
import javax.imageio.ImageIO

class ImageTest : AppTest() {
    private val app get() = RuntimeEnvironment.getApplication()

    /** A 60x40 PNG in the app's cache, as the picker would hand it over. */
    private fun picture(name: String = "pick.png"): Uri {
        val file = File(app.cacheDir, name)
        ImageIO.write(BufferedImage(60, 40, BufferedImage.TYPE_INT_RGB), "png", file)
        return Uri.fromFile(file)
    }

    /** Answers the picker the screen launched with [uri], runs the crop screen it then starts and hands its result back. */
    private fun pickAndCrop(screen: Activity, uri: Uri) {
        val pick = shadowOf(screen).nextStartedActivityForResult
        shadowOf(screen).receiveResult(pick.intent, Activity.RESULT_OK, Intent().setData(uri))
        val crop = shadowOf(screen).nextStartedActivityForResult
        assertEquals(69, crop.requestCode)
        assertNotNull("crop screen not registered", app.packageManager.resolveActivity(crop.intent, 0))
        val cropper = Robolectric.buildActivity(UCropActivity::class.java, crop.intent).setup().get()
        shadowOf(screen).receiveResult(crop.intent, shadowOf(cropper).resultCode, shadowOf(cropper).resultIntent)
    }

    /** A tap after the half second the screens' click guard (singleClick) waits between taps. */
    private fun tap(view: View) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600))
        assertTrue(view.performClick())
    }

    private fun <T : Activity> open(from: Activity?, cls: Class<T>): T {
        val intent = (from?.let { shadowOf(it) } ?: shadowOf(app)).nextStartedActivity
        assertEquals(cls.name, intent.component?.className)
        return Robolectric.buildActivity(cls, intent).setup().get()
    }

    @Test
    fun customScriptImageChoosesGenderPicksCropsAndOpensTheSaveStep() {
        signIn()
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        main.findViewById<View>(R.id.ll_script_count).performClick()
        val screen = open(main, CustomScriptImageActivity::class.java)
        val b = screen.binding
        assertEquals(View.VISIBLE, b.boySelectedLayout.visibility)
        tap(b.girlUnselectedLayout)
        assertEquals(View.VISIBLE, b.girlSelectedLayout.visibility)
        assertEquals(View.GONE, b.boySelectedLayout.visibility)

        tap(b.nextText)
        assertEquals("请上传图片", ShadowToast.getTextOfLatestToast())

        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO)
        tap(b.addScriptBgLayout)
        pickAndCrop(screen, picture())
        assertNotNull(screen.newUri)
        assertEquals(View.VISIBLE, b.scriptBgImage.visibility)
        assertTrue(b.nextText.isEnabled)

        tap(b.nextText)
        waitFor { ShadowToast.getTextOfLatestToast()?.contains("/app/ScriptCreateActivity") == true }
        val cached = File(app.filesDir, "role_img_cache").listFiles()!!.single()
        assertTrue(cached.length() > 0)
    }

    /** Drags [v] from its right edge leftwards and lets go, as a user pulls a list past its end. */
    private fun pullFromRight(v: View) {
        val t = SystemClock.uptimeMillis()
        fun touch(action: Int, x: Float) = v.dispatchTouchEvent(MotionEvent.obtain(t, t, action, v.width * x, v.height / 2f, 0))
        touch(MotionEvent.ACTION_DOWN, 0.95f)
        listOf(0.8f, 0.5f, 0.1f).forEach { touch(MotionEvent.ACTION_MOVE, it) }
        touch(MotionEvent.ACTION_UP, 0.1f)
    }

    private fun slot(list: RecyclerView, index: Int, id: Int) = list.findViewHolderForAdapterPosition(index)!!.itemView.findViewById<View>(id)

    @Test
    fun generatedRoleImagesUploadGenerateShowWithProgressAndRetryAfterAFailure() {
        signIn()
        val pic = picture()
        ARouter.getInstance().build("/app/CustomScriptImageShowActivity").withParcelable("imgUri", pic)
            .withString("style", "自定义").withString("prompt", "森林").withString("gender", "女").navigation()
        val b = open(null, CustomScriptImageShowActivity::class.java).binding
        val adapter = b.recyclerView.adapter as ScriptImgAdapter
        waitFor { adapter.data.size == 2 && b.nextText.visibility == View.VISIBLE }
        val uploaded = ImageUriCache.getPath(pic)!!
        val generate = backend.requests.filter { it.path == "ai/createRoleBg" }.single()
        assertEquals(mapOf("gender" to "女", "img_url" to uploaded), generate.params) // "自定义": no prompt or style
        assertEquals(View.VISIBLE, slot(b.recyclerView, 0, R.id.iv_script_style_bg).visibility)

        synchronized(backend) { // the backend answers once this block is left
            pullFromRight(b.refreshLayout)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
            assertEquals(View.VISIBLE, b.nextText2.visibility)
            assertTrue(adapter.data.last().isUpdate)
            assertEquals(View.VISIBLE, slot(b.recyclerView, 1, R.id.progress_view).visibility)
        }
        waitFor { adapter.data.size == 3 && b.nextText.visibility == View.VISIBLE }
        assertEquals(2, adapter.data.mapNotNull { it.url }.distinct().size)

        backend.failNext("ai/createRoleBg", 500)
        pullFromRight(b.refreshLayout)
        waitFor { ShadowToast.getTextOfLatestToast() == "加载失败，请重试" }
        assertTrue(adapter.data.last().isEmpty)
        assertEquals(View.VISIBLE, slot(b.recyclerView, 2, R.id.tv_get_more).visibility)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        pullFromRight(b.refreshLayout)
        waitFor { adapter.data.count { it.url != null } == 3 }
    }
}
