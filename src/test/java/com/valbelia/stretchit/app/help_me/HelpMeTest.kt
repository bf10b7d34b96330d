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
        val host = launcher.launch { it is HostActivity }
        repeat(50) { launcher.idle(100) }
        println("PROBE0 " + Launcher.texts(host) + " frags=" + (host as FragmentActivity).supportFragmentManager.fragments)
        Launcher.click(host, "HOME NEXT EVENT ACTION")
        launcher.idle(1000)
        println("PROBE1 " + launcher.current.javaClass.simpleName + Launcher.texts(launcher.current))
        for (s in listOf("Rec yes of course", "Help me goal improve health", "", "", "", "", "", "", "", "")) {
            val t = Launcher.texts(launcher.current)
            val pick = if (s.isNotEmpty() && t.any { it.contains(s) }) s else t.firstOrNull { it.length > 3 && it != t.first() } ?: break
            println("PROBECLICK $pick")
            runCatching { Launcher.click(launcher.current, pick) }.onFailure { println("PROBEFAIL $it") }
            repeat(20) { launcher.idle(100) }
            println("PROBE ${launcher.current.javaClass.simpleName} " + Launcher.texts(launcher.current))
        }
    }
}
