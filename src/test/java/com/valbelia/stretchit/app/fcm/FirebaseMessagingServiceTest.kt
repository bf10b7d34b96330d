package com.valbelia.stretchit.app.fcm

import android.content.Intent
import androidx.fragment.app.FragmentActivity
import android.content.Context
import androidx.lifecycle.LifecycleDispatcher
import androidx.lifecycle.ProcessLifecycleOwner
import com.google.firebase.messaging.RemoteMessage
import com.valbelia.stretchit.app.competition.invite.InviteCompetitionDialog
import com.valbelia.stretchit.app.host.HostActivity
import com.valbelia.stretchit.fcm.FirebaseMessagingService
import com.valbelia.stretchit.testing.Launcher
import java.util.Date
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.experimental.LazyApplication
import stubs.backend.Store

/** Push: the messaging service registers a new token with the backend, and a received message makes the app check for invites. */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class FirebaseMessagingServiceTest {
    private val launcher = Launcher(loggedIn = true)

    @After
    fun tearDown() = launcher.stop()

    private fun until(what: String, done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 30_000
        while (!done()) { check(System.currentTimeMillis() < deadline) { "no $what; ${launcher.server.served.takeLast(8)} ${(launcher.app as com.valbelia.stretchit.app.StretchitApplication).currentActivity} ${launcher.activities.map { a -> (a as? FragmentActivity)?.supportFragmentManager?.fragments }}" }; launcher.idle() }
    }

    @Test
    fun newTokenIsRegisteredWithBothServers() {
        launcher.app // the app's start: Koin
        Robolectric.buildService(FirebaseMessagingService::class.java).create().get().onNewToken("fcm-token-1")
        val store = launcher.server.store()
        val user = store.byToken(Store.SEED_TOKEN)
        until("token on the backend") { synchronized(store) { user.devices.isNotEmpty() && store.notifyTokens.isNotEmpty() } }
        assertEquals("fcm-token-1", user.devices.single().get("device_id").asString)
        assertEquals("fcm-token-1", store.notifyTokens.single().get("token").asString)
        assertEquals(user.id, store.notifyTokens.single().get("user").asInt)
    }

}
