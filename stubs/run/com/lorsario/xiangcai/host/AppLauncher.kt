// Stand-in for the device that starts the app (its launcher and screen), for the README's start command:
// under Robolectric it starts the backend stand-in with a signed-in user, creates the Application, opens
// SplashActivity from the launcher intent as Android would, follows it to the next screen and prints what
// that screen then shows. Run: mvn -q test -Dtest=AppLauncher
package com.lorsario.xiangcai.host

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.lorsario.xiangcai.backend.Backend
import com.lorsario.xiangcai.utils.UserInfoManager
import com.orhanobut.hawk.Hawk
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class AppLauncher {

    @Test
    fun start() {
        val backend = Backend()
        backend.start()
        backend.pointAppHere()
        val token = backend.signIn("小明")
        backend.addScript(token, "林间少女")
        Hawk.init(RuntimeEnvironment.getApplication()).build()
        Hawk.put(UserInfoManager.TOKEN_KEY, token)

        val launch = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
            .setPackage(RuntimeEnvironment.getApplication().packageName)
        val component = RuntimeEnvironment.getApplication().packageManager.resolveActivity(launch, 0)!!.activityInfo
        var activity: Activity = Robolectric.buildActivity(
            Class.forName(component.name).asSubclass(Activity::class.java), launch.setClassName(component.packageName, component.name)
        ).setup().get()
        println("started ${activity.javaClass.simpleName}")
        run(3000) { shadowOf(activity).peekNextStartedActivity() != null }
        shadowOf(activity).nextStartedActivity?.let { next ->
            activity = Robolectric.buildActivity(Class.forName(next.component!!.className).asSubclass(Activity::class.java), next)
                .setup().get()
            println("then ${activity.javaClass.simpleName}")
        }
        run(3000) { false }
        println("the screen shows: " + texts(activity.window.decorView).filter { it.isNotBlank() })
        backend.shutdown()
    }

    private fun run(millis: Long, done: () -> Boolean) {
        val end = System.currentTimeMillis() + millis
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            Thread.sleep(10)
        }
    }

    private fun texts(view: View): List<String> = when {
        view.visibility != View.VISIBLE -> emptyList()
        view is TextView -> listOf(view.text.toString())
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }
}
