package com.valbelia.stretchit.app.settings

import android.os.Looper
import com.valbelia.stretchit.app.settings.notifications.NotificationsViewModel
import com.valbelia.stretchit.core_lib.dataset.State
import com.valbelia.stretchit.core_lib.modules.domain.UserRepository
import com.valbelia.stretchit.testing.AppTestEnv
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.java.KoinJavaComponent.get
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import stubs.backend.Store

/** The notification switches as NotificationsViewModel sends them: a flip goes to the backend stand-in, whose answer replaces the screen's flags and the shared user's. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class NotificationsViewModelTest {
    private lateinit var env: AppTestEnv
    private val server get() = env.server

    @Before
    fun setUp() { env = AppTestEnv(); env.signIn() }

    @After
    fun tearDown() = env.stop()

    private fun idleUntil(times: Int = 200, done: () -> Boolean) {
        repeat(times) { shadowOf(Looper.getMainLooper()).idle(); if (done()) return; Thread.sleep(20) }
    }

    @Test
    fun aFlippedSwitchIsSavedByTheBackendAndSharedWithTheApp() {
        val users = get<UserRepository>(UserRepository::class.java)
        val state = get<State>(State::class.java)
        state.setUser(runBlocking { users.selfUser().data })
        val account = server.store().accounts.values.first { it.email() == Store.SEED_EMAIL }
        val vm = env.get<NotificationsViewModel>()
        idleUntil(25) { false } // lets the first fetch of the flags land
        val before = vm.screenState.value.notifyParams.isNotifyForNews
        vm.changeNews()
        assertTrue(vm.screenState.value.isLoading)
        idleUntil { !vm.screenState.value.isLoading }
        assertFalse(vm.screenState.value.isLoading)
        assertEquals(!before, vm.screenState.value.notifyParams.isNotifyForNews)
        assertEquals(!before, account.user.get("notify_about_news").asBoolean)
        assertEquals(!before, state.user!!.isNotifyForNews)
    }
}
