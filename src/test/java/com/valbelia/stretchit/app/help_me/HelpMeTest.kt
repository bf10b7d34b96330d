package com.valbelia.stretchit.app.help_me

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import com.valbelia.stretchit.app.host.HostActivity
import com.valbelia.stretchit.testing.Launcher
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.experimental.LazyApplication

@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class HelpMeTest {
    private val launcher = Launcher(loggedIn = true)

    @After
    fun tearDown() = launcher.stop()

    private fun shows(text: String) = { a: Activity -> Launcher.texts(a).any { it == text } }
    private fun dump(v: View, d: String = ""): String = "$d${v.javaClass.simpleName} ${v.width}x${v.height} vis=${v.visibility}\n" +
        ((v as? ViewGroup)?.let { g -> (0 until g.childCount).joinToString("") { dump(g.getChildAt(it), "$d  ") } } ?: "")

    @Test
    fun probe() {
        launcher.server.store().subscriptions[7] = com.google.gson.JsonObject().apply {
            addProperty("_user", 1); addProperty("id", 7); addProperty("payment_system", "stripe"); addProperty("status", "active")
            addProperty("expired", java.text.SimpleDateFormat("yyyyMMdd'T'HHmmss", java.util.Locale.US).format(java.util.Date(System.currentTimeMillis() + 20 * 86_400_000L)))
        }
        val host = launcher.launch { it is HostActivity && shows("HOME NEXT EVENT ACTION")(it) }
        launcher.idle(1000)
        Launcher.click(host, "HOME NEXT EVENT ACTION")
        repeat(20) { launcher.await { true } }
        for (step in 0 until 14) {
            val before = Launcher.texts(launcher.current)
            println("PROBE$step ${launcher.current.javaClass.simpleName} $before")
            var clicked = false
            for (t in before.drop(1)) {
                if (runCatching { Launcher.click(launcher.current, t) }.isFailure) continue
                repeat(15) { launcher.await { true } }
                println("PROBECLICK $t")
                clicked = true
                break
            }
            if (!clicked) break
        }
        println("PROBEJOINED " + launcher.server.store().joined.map { it.challengeId to it.custom })
    }
}
