package com.valbelia.stretchit.app

import android.content.Intent
import android.net.Uri
import com.valbelia.stretchit.app.host.HostActivity
import com.valbelia.stretchit.app.lobby.LobbyActivity
import com.valbelia.stretchit.testing.Launcher
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.experimental.LazyApplication

/** The app's start as a phone runs it: the launcher intent (or a link) → BootstrapActivity → the screen it routes to. Also the README's start command: it prints what the first screens show. */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class AppStartTest {
    private lateinit var launcher: Launcher

    @After
    fun tearDown() = launcher.stop()

    private fun show(activity: android.app.Activity) = Launcher.texts(activity).also { println("== ${activity.javaClass.simpleName}: $it") }

    @Test
    fun launchLoggedOutEndsOnTheLobbysWelcome() {
        launcher = Launcher(loggedIn = false)
        val lobby = launcher.launch { it is LobbyActivity && Launcher.texts(it).isNotEmpty() }
        show(lobby)
    }

    @Test
    fun launchLoggedInEndsOnTheHostsHomeTab() {
        launcher = Launcher(loggedIn = true)
        val host = launcher.launch { it is HostActivity && Launcher.texts(it).isNotEmpty() }
        show(host)
    }
}
