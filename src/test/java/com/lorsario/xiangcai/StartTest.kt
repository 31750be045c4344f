package com.lorsario.xiangcai

import com.lorsario.xiangcai.view.MainActivity
import com.lorsario.xiangcai.view.SplashActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

class StartTest : AppTest() {
    @Test
    fun splashOpensMineTabWithTheUser() {
        val token = signIn("小明")
        backend.addScript(token, "林间少女")
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        waitFor { shadowOf(splash).peekNextStartedActivity() != null }
        val intent = shadowOf(splash).nextStartedActivity
        assertEquals(MainActivity::class.java.name, intent.component?.className)
        val main = Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()
        waitFor { "小明" in texts(main.window.decorView) && texts(main.window.decorView).any { "林间少女" in it } }
        println(texts(main.window.decorView).filter { it.isNotBlank() })
    }
}
