package com.lorsario.xiangcai

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.FileProvider
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.alibaba.android.arouter.launcher.ARouter
import com.lorsario.xiangcai.backend.Backend
import com.lorsario.xiangcai.utils.UserInfoManager
import com.lorsario.xiangcai.view.MainActivity
import com.lorsario.xiangcai.view.PayPopActivity
import com.lorsario.xiangcai.view.fragment.MineFragment
import com.orhanobut.hawk.Hawk
import kotlinx.coroutines.job
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

/** Runs the app under Robolectric against the backend stand-in; [signIn] puts a user in the session. */
@RunWith(RobolectricTestRunner::class)
abstract class AppTest {
    val backend = Backend()
    val app get() = shadowOf(RuntimeEnvironment.getApplication())

    @Before
    fun startApp() {
        backend.start()
        backend.pointAppHere()
        ARouter.openDebug()
        AppApplication.application.initModules()
        UserInfoManager.saveUserInfo(null) // a fresh start: no user from an earlier test in this JVM
        (FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }.get(null) as MutableMap<*, *>)
            .clear() // nor the FileProvider roots of its data folder
    }

    @After
    fun stopApp() {
        ARouter.getInstance().destroy()
        backend.shutdown()
    }

    fun signIn(nick: String = "小明"): String =
        backend.signIn(nick).also { Hawk.put(UserInfoManager.TOKEN_KEY, it) }

    /** Lets the main looper and the network threads run until [done] holds (at most 5 s). */
    fun waitFor(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 5000
        while (!done()) {
            check(System.currentTimeMillis() < end) { "timed out" }
            idle(20)
            Thread.sleep(10)
        }
    }

    /** Lets the view model's running requests finish. */
    fun settle(vm: ViewModel) = waitFor { vm.viewModelScope.coroutineContext.job.children.none() }

    /** A finger's tap on the middle of [v], as the screen delivers it. */
    fun touch(v: View) {
        waitFor { v.height > 0 }
        val t = SystemClock.uptimeMillis()
        listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP).forEach { v.dispatchTouchEvent(MotionEvent.obtain(t, t, it, v.width / 2f, v.height / 2f, 0)) }
    }

    /** Runs the main looper [ms] ahead. */
    fun idle(ms: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    /** The intent the program starts next from the app context (as ARouter does), once it is started. */
    fun started(): Intent {
        waitFor { app.peekNextStartedActivity() != null }
        return app.nextStartedActivity
    }

    /** The screen [intent] starts, checked to be [cls], created, started and resumed. */
    fun <A : Activity> screen(cls: Class<A>, intent: Intent?): ActivityController<A> {
        assertEquals(cls.name, intent?.component?.className)
        return Robolectric.buildActivity(cls, intent).setup()
    }

    /** The next screen the program starts from the app context, as [cls]. */
    fun <A : Activity> opened(cls: Class<A>): A = screen(cls, started()).get()

    /**
     * Back from the pay page the sheet [c] opened (checked to be its order's page): the sheet pauses while the page is
     * shown and resumes after; [paid]: the order is paid there first. Returns the order's rid.
     */
    fun payPage(c: ActivityController<PayPopActivity>, paid: Boolean = false): String {
        val page = started()
        assertEquals(Intent.ACTION_VIEW, page.action)
        val rid = backend.orders.last().rid
        assertEquals("${backend.url}pay/$rid", page.dataString)
        if (paid) backend.markOrderPaid(rid)
        c.pause().stop().restart().start().resume()
        return rid
    }

    /** The Mine tab's views on the main screen. */
    val MainActivity.mine get() = (supportFragmentManager.findFragmentByTag("mine") as MineFragment).binding!!

    fun dialogTexts() = texts(ShadowDialog.getLatestDialog().window!!.decorView)

    fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }
}
