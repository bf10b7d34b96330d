/*
 * Sends forgot-password requests through ForgotPasswordViewModel and checks the server store's
 * passwordResets. A known e-mail succeeds and is recorded there. An unknown one fails and leaves
 * the list as it was.
 */
package com.valbelia.stretchit.app.lobby.forgot_password

import com.valbelia.stretchit.testing.AppTestEnv
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.parameter.parametersOf
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import stubs.backend.Store

/** Forgot password: the view model asks the backend stand-in for a reset of the typed e-mail. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class ForgotPasswordViewModelTest {
    /**
     * Made afresh in setUp before each test.
     */
    private lateinit var env: AppTestEnv
    private val server get() = env.server

    @Before
    fun setUp() { env = AppTestEnv() }

    @After
    fun tearDown() = env.stop()

    /**
     * Each call builds a new view model and returns the first Result that its sendResult emits.
     */
    private fun send(email: String) = runBlocking {
        // The view model starts with an empty e-mail; changeEmail then sets the address that
        // forgot() sends.
        val vm = env.koin.get<ForgotPasswordViewModel> { parametersOf("") }
        vm.changeEmail(email)
        // Subscribed before forgot(): sendResult keeps no replay.
        val result = async(Dispatchers.IO, CoroutineStart.UNDISPATCHED) { vm.sendResult.first() }
        vm.forgot()
        result.await()
    }

    @Test
    fun resetIsSentForAKnownEmailAndRefusedForAnUnknownOne() {
        assertTrue(send(Store.SEED_EMAIL).isSuccess)
        assertEquals(listOf(Store.SEED_EMAIL), server.store().passwordResets)
        // The same helper runs again with an address the store does not know.
        val unknown = send("nobody@example.com")
        assertFalse(unknown.isSuccess)
        // Still the one earlier entry: the refused request was not recorded.
        assertEquals(listOf(Store.SEED_EMAIL), server.store().passwordResets)
    }
}
