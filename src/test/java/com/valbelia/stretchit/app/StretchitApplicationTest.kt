package com.valbelia.stretchit.app

import android.app.LocaleManager
import android.os.Looper
import com.google.firebase.Firebase
import com.google.firebase.FirebaseApp
import com.google.firebase.remoteconfig.internal.ConfigCacheClient
import com.google.firebase.remoteconfig.remoteConfig
import com.valbelia.stretchit.app.host.HostActivity
import com.valbelia.stretchit.app.maintenance.MaintenanceActivity
import com.valbelia.stretchit.core_lib.dataset.RemoteConfigKey
import com.valbelia.stretchit.core_lib.dataset.State
import com.valbelia.stretchit.core_lib.modules.core.database.CacheRepository
import com.valbelia.stretchit.core_lib.services.Environment
import com.valbelia.stretchit.services.utils.DataServicing
import com.valbelia.stretchit.testing.Launcher
import java.time.Duration
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowActivity
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.experimental.LazyApplication
import stubs.backend.BackendServer
import stubs.backend.Store

/** The app's start (the real StretchitApplication.onCreate) against the stand-in, logged in: after its 5 s delay the lessons of every package are in the Room cache; the chosen locale is applied. */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class StretchitApplicationTest {
    private val server = BackendServer.start(0)
    private var launcher: Launcher? = null

    @After
    fun tearDown() { // Koin stops in the app's onTerminate, which Robolectric calls after this
        launcher?.stop()
        ConfigCacheClient.clearInstancesForTest() // remote config defaults are kept in memory per process
        FirebaseApp.getApps(RuntimeEnvironment.getApplication()).forEach { it.delete() }
        System.clearProperty("stretchit.api")
        server.stop()
    }

    @Test
    fun startCachesEveryPackagesLessonsWhenLoggedIn() {
        System.setProperty("stretchit.api", server.baseUrl())
        // logged in, Portuguese chosen, on an earlier run: as CoreSharedPrefImpl keeps them (StretchIt_preferences), in the app's data dir before the start
        RuntimeEnvironment.getTempDirectory().createIfNotExists("com.valbelia.stretchit-dataDir").resolve("shared_prefs").toFile()
            .apply { mkdirs() }.resolve("StretchIt_preferences.xml").writeText("<map><string name=\"api_key\">${Store.SEED_TOKEN}</string><string name=\"LOCALE\">pt</string></map>")
        val app = RuntimeEnvironment.getApplication() as StretchitApplication // the start: onCreate
        assertEquals("pt", app.getSystemService(LocaleManager::class.java)!!.applicationLocales.toLanguageTags())
        val koin = GlobalContext.get()
        assertTrue(koin.get<State>().isLogged())
        val db = koin.get<CacheRepository>()
        val expected = server.store().lessons.values.groupBy({ it.get("package").asInt }, { it.get("id").asInt })
        val deadline = System.currentTimeMillis() + 60_000 // the delay runs on Dispatchers.Default: real time; room for a slow machine
        while (runBlocking { db.getAll() }.size < server.store().lessons.size && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); Thread.sleep(100)
        }
        val packages = server.store().packages.map { it.get("id").asInt }
        assertEquals(expected.keys.sorted(), packages.sorted())
        packages.forEach { id ->
            assertEquals(expected[id]!!.sorted(), runBlocking { db.getByPackage(id) }.map { it.id }.sorted())
            assertEquals(expected[id]!!.sorted(), koin.get<DataServicing>().getLessonsPackageQueue(id).sorted())
        }
    }

    /** Back in the foreground, the start's checks run again: the maintenance flag, switched on while the user was away, opens the maintenance screen. */
    @Test
    fun returningToTheForegroundRunsTheChecksAgain() {
        val launcher = Launcher(loggedIn = true).also { this.launcher = it }
        val host = launcher.launch { it is HostActivity && Launcher.texts(it).isNotEmpty() }
        repeat(20) { launcher.idle() } // the start's checks are done, maintenance off
        val task = Firebase.remoteConfig.setDefaultsAsync(mapOf(RemoteConfigKey.maintenance_mode.getEnvKey(Environment.production) to true))
        while (!task.isComplete) launcher.idle()
        assertTrue(launcher.current is HostActivity)
        // the user leaves and comes straight back (within the process lifecycle's 700 ms: only the activity count sees it)
        (ShadowActivity::class.java.getDeclaredField("controller").apply { isAccessible = true }.get(shadowOf(host)) as ActivityController<*>)
            .pause().stop().restart().resume()
        launcher.await(20_000) { it is MaintenanceActivity }
    }
}
