package com.valbelia.stretchit.app.localization_pt_popup

import android.Manifest
import android.content.Intent
import com.valbelia.stretchit.app.StretchitApplication
import com.valbelia.stretchit.app.home.async_loader.CacheConfigurator
import com.valbelia.stretchit.app.host.HostActivity
import com.valbelia.stretchit.core_lib.dataset.State
import com.valbelia.stretchit.testing.Launcher
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication
import stubs.backend.Store

/** On a Portuguese phone, a user whose app speaks English is offered Portuguese once; taking it switches the account on the stand-in. */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class LocalizationPopupTest {
    private val launcher = Launcher(loggedIn = true)
    private val user get() = launcher.server.store().byToken(Store.SEED_TOKEN).user

    @After
    fun tearDown() {
        StretchitApplication.setDeviceLocale(null) // the app keeps the phone's language for the process; later tests run on an English phone
        launcher.stop()
    }

    /** The user as the earlier run's State.setUser kept it (DataStore "settings", key user_store). */
    private fun savedUser() {
        fun varint(n: Int): ByteArray = if (n < 0x80) byteArrayOf(n.toByte()) else byteArrayOf(((n and 0x7F) or 0x80).toByte()) + varint(n ushr 7)
        fun field(tag: Int, body: ByteArray) = byteArrayOf(tag.toByte()) + varint(body.size) + body
        RuntimeEnvironment.getTempDirectory().createIfNotExists("com.valbelia.stretchit-dataDir").toFile().resolve("files/datastore")
            .apply { mkdirs() }.resolve("settings.preferences_pb")
            .writeBytes(field(0x0A, field(0x0A, "user_store".toByteArray()) + field(0x12, field(0x2A, user.toString().toByteArray()))))
    }

    @Test
    @Config(qualifiers = "pt")
    fun portuguesePhoneOffersPortugueseAndTheAccountSwitches() {
        savedUser()
        shadowOf(launcher.app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        repeat(100) { if (GlobalContext.get().get<State>().user == null) launcher.idle() } // State reads it back at the start
        CacheConfigurator.setStartFromLoggedUser(true) // as BootstrapActivity marks a logged-in start
        val popup = launcher.launch(Intent(launcher.app, HostActivity::class.java)) { it is NewFeatureLocalizationPopupActivity && "Olá!" in Launcher.texts(it) }
        Launcher.click(popup, "LOCALIZATION PT POPUP BUTTON TEXT")
        launcher.await { user.get("locale").asString == "pt" }
    }
}
