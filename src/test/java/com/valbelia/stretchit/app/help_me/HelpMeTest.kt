package com.valbelia.stretchit.app.help_me

import android.app.Activity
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

    @Test
    fun probe() {
        val host = launcher.launch { it is HostActivity && shows("Help me choose a class")(it) }
        Launcher.click(host, "Help me choose a class")
        val helpMe = launcher.await { it is HelpMeActivity && shows("What would you do")(it) }
        Launcher.click(helpMe, "Rec yes of course")
        launcher.idle(1000)
        println("PROBE1 " + Launcher.texts(launcher.current))
        val steps = System.getProperty("probe.steps", "").split("|").filter { it.isNotEmpty() }
        steps.forEachIndexed { i, s ->
            Launcher.click(launcher.current, s)
            launcher.idle(1500)
            println("PROBE${i + 2} ${launcher.current.javaClass.simpleName} " + Launcher.texts(launcher.current))
        }
    }
}
