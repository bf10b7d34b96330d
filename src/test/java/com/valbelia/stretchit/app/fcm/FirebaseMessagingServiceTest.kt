package com.valbelia.stretchit.app.fcm

import android.content.Intent
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import com.google.firebase.messaging.RemoteMessage
import com.valbelia.stretchit.app.StretchitApplication
import com.valbelia.stretchit.app.competition.invite.InviteCompetitionDialog
import com.valbelia.stretchit.app.host.HostActivity
import com.valbelia.stretchit.fcm.FirebaseMessagingService
import com.valbelia.stretchit.testing.Launcher
import java.util.Date
import kotlin.concurrent.thread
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

    init { // the app's pushes (StretchitApplication's alert) outlive it in this JVM: earlier tests' apps still observe them and would clear each before this app sees it
        @Suppress("UNCHECKED_CAST") val alert = StretchitApplication::class.java.getDeclaredField("alert").apply { isAccessible = true }.get(null) as LiveData<Any?>
        (LiveData::class.java.getDeclaredField("mObservers").apply { isAccessible = true }.get(alert) as Iterable<Map.Entry<Observer<Any?>, *>>).map { it.key }.forEach(alert::removeObserver)
    }

    @After
    fun tearDown() = launcher.stop()

    private fun until(what: String, done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 30_000
        while (!done()) { check(System.currentTimeMillis() < deadline) { "no $what; ${launcher.server.served.takeLast(8)}" }; launcher.idle() }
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

    @Test
    fun receivedMessageShowsANewInvite() {
        val host = launcher.launch(Intent(launcher.app, HostActivity::class.java)) { it is HostActivity } as FragmentActivity
        val t0 = System.currentTimeMillis()
        while (System.currentTimeMillis() - t0 < 4_000) launcher.idle() // the start's own invite checks (3 s) find none
        fun shown() = host.supportFragmentManager.fragments.filterIsInstance<InviteCompetitionDialog>()
        assertEquals(0, shown().size)
        val store = launcher.server.store()
        synchronized(store) { // the friend invites the user now
            val c = Store.Competition().apply {
                id = store.newKey(); ownerId = store.byToken(Store.FRIEND_TOKEN).id
                start = Date(); end = Date(System.currentTimeMillis() + 7 * 86_400_000L)
            }
            store.competitions[c.id] = c
            val i = Store.Invite().apply { id = store.newKey(); competitionId = c.id; userId = store.byToken(Store.SEED_TOKEN).id }
            store.invites[i.id] = i
        }
        fun checks() = launcher.server.served.count { it == "GET /api/v2/user/competitions/invited" }
        val before = checks()
        // the service passes the message on whole; no field of it is read. FCM calls it on its worker thread
        val service = Robolectric.buildService(FirebaseMessagingService::class.java).create().get()
        var crash: Throwable? = null
        thread { runCatching { service.onMessageReceived(RemoteMessage.Builder("app@fcm.googleapis.com").setMessageId("m1").addData("type", "competition_invite").build()) }.onFailure { crash = it } }.join()
        crash?.let { throw it }
        until("invite check") { checks() > before }
        until("invite dialog") { shown().isNotEmpty() }
    }
}
