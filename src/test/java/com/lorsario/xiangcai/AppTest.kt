package com.lorsario.xiangcai

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.alibaba.android.arouter.launcher.ARouter
import com.lorsario.xiangcai.backend.Backend
import com.lorsario.xiangcai.utils.UserInfoManager
import com.orhanobut.hawk.Hawk
import org.junit.After
import org.junit.Before
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** Runs the app under Robolectric against the backend stand-in; [signIn] puts a user in the session. */
@RunWith(RobolectricTestRunner::class)
abstract class AppTest {
    val backend = Backend()

    @Before
    fun startApp() {
        backend.start()
        backend.pointAppHere()
        ARouter.openDebug()
        AppApplication.application.initModules()
        UserInfoManager.saveUserInfo(null) // a fresh start: no user from an earlier test in this JVM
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
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            Thread.sleep(10)
        }
    }

    fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }
}
