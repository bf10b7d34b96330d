package com.valbelia.stretchit.app

import android.content.Intent
import android.net.Uri
import com.google.firebase.Firebase
import com.google.firebase.remoteconfig.remoteConfig
import com.valbelia.stretchit.app.host.HostActivity
import com.valbelia.stretchit.app.lessons.LessonsActivity
import com.valbelia.stretchit.app.maintenance.MaintenanceActivity
import com.valbelia.stretchit.core_lib.dataset.RemoteConfigKey
import com.valbelia.stretchit.core_lib.services.Environment
import com.valbelia.stretchit.app.lobby.LobbyActivity
import com.valbelia.stretchit.app.favourites.FavouritesActivity
import com.valbelia.stretchit.app.sign_module.SignActivity
import com.valbelia.stretchit.testing.Launcher
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.experimental.LazyApplication
import stubs.backend.Store

/** The app's start as a phone runs it: the launcher intent (or a link) → BootstrapActivity → the screen it routes to. Also the README's start command: it prints what the first screens show. */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class AppStartTest {
    private lateinit var launcher: Launcher

    private var configured = false

    @After
    fun tearDown() {
        if (configured) remoteConfig() // its values outlive the app in this process
        launcher.stop()
    }

    private fun show(activity: android.app.Activity) = Launcher.texts(activity).also { println("== ${activity.javaClass.simpleName}: $it") }

    @Test
    fun launchLoggedOutEndsOnTheLobbysWelcome() {
        launcher = Launcher(loggedIn = false)
        val lobby = launcher.launch { it is LobbyActivity && Launcher.texts(it).isNotEmpty() }
        show(lobby)
    }

    /** Remote config as Firebase would answer it (its defaults stand for the fetched values: no Firebase server here). */
    private fun remoteConfig(vararg values: Pair<String, Any>) {
        launcher.app // the start initialises Firebase
        configured = true
        val task = Firebase.remoteConfig.setDefaultsAsync(mapOf(*values))
        while (!task.isComplete) launcher.idle()
    }

    @Test
    fun aPackageLinkOpensThatPackage() {
        launcher = Launcher(loggedIn = false)
        val id = 2
        val name = launcher.server.store().packages.first { it.get("id").asInt == id }.get("name").asString
        val lessons = launcher.launch(Intent(Intent.ACTION_VIEW, Uri.parse("https://web.fitness.example/app/packages/$id"))) { it is LessonsActivity && name in Launcher.texts(it) }
        assertEquals(DeepLinkHandlerActivity::class.java, launcher.activities.first().javaClass)
        show(lessons)
    }

    /** A link marked for the web opens in the browser; the account's key goes along only to the app's own web site. */
    @Test
    fun aWebLinkCarriesTheKeyOnlyToTheAppsOwnSite() {
        launcher = Launcher(loggedIn = true)
        launcher.launch { it is HostActivity }
        val browsed = { launcher.outside.mapNotNull { it.dataString } } // the links handed to the browser
        val own = "https://web.fitness.example/app/profile/subscriptions?web=true"
        launcher.launch(Intent(Intent.ACTION_VIEW, Uri.parse(own))) { browsed().size == 1 }
        assertEquals("$own&ApiKey=${Store.SEED_TOKEN}", browsed().last())
        // a link another app hands over to the link handler
        val other = "https://blog.example.org/stretching-tips?web=true"
        launcher.launch(Intent(launcher.app, DeepLinkHandlerActivity::class.java).putExtra("url", other)) { browsed().size == 2 }
        assertEquals(other, browsed().last())
    }

    /** The sign-in gate uses Facebook's SDK, which its provider in the manifest starts when the process starts. */
    @Test
    fun aFavoritesLinkLoggedOutSignsInOnTheGate() {
        launcher = Launcher(loggedIn = false)
        val gate = launcher.launch(Intent(Intent.ACTION_VIEW, Uri.parse("https://web.fitness.example/app/favorites"))) { it is SignActivity && "LOG IN" in Launcher.texts(it) }
        Launcher.type(gate, "Mail Label", Store.SEED_EMAIL)
        Launcher.type(gate, "Password", Store.SEED_PASSWORD)
        Launcher.click(gate, "LOG IN")
        show(launcher.await { it is FavouritesActivity }) // what the Host opens for this link once signed in
    }

    @Test
    fun maintenanceModeInRemoteConfigOpensTheMaintenanceScreen() {
        launcher = Launcher(loggedIn = true)
        remoteConfig(RemoteConfigKey.maintenance_mode.getEnvKey(Environment.production) to true)
        show(launcher.launch { it is MaintenanceActivity })
    }

    @Test
    fun anAppBelowTheRequiredVersionOpensTheNewVersionScreen() {
        launcher = Launcher(loggedIn = true)
        remoteConfig(RemoteConfigKey.android_required.getEnvKey(Environment.production) to "3001036",
            RemoteConfigKey.android_current.getEnvKey(Environment.production) to "3001036")
        show(launcher.launch { it is NewVersionActivity })
    }

    @Test
    fun launchLoggedInEndsOnTheHostsHomeTab() {
        launcher = Launcher(loggedIn = true)
        val host = launcher.launch { it is HostActivity && Launcher.texts(it).isNotEmpty() }
        show(host)
    }
}
