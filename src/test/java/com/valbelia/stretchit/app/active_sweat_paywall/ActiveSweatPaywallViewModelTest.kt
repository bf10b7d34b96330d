package com.valbelia.stretchit.app.active_sweat_paywall

import com.valbelia.stretchit.core_lib.viewModel.Data
import com.valbelia.stretchit.testing.Launcher
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.experimental.LazyApplication

/** The web upgrade paywall's "close-paywall-paid" link: the user, the programs and the subscriptions are read again from the
 *  backend, which alone says what the user has paid for. (Signed in, the refresh also ends in the error here: it sets the
 *  Crashlytics user id, and Crashlytics does not start without the build id its Gradle plugin writes.) */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class ActiveSweatPaywallViewModelTest {
    private var launcher: Launcher? = null

    @After
    fun tearDown() { launcher?.stop() }

    /** The app started (its real start), signed in or not; the view model as the screen gets it. */
    private fun model(loggedIn: Boolean): ActiveSweatPaywallViewModel {
        launcher = Launcher(loggedIn).also { it.app }
        return GlobalContext.get().get()
    }

    private fun answer(vm: ActiveSweatPaywallViewModel): Data<String> {
        val first: Deferred<Data<String>> = GlobalScope.async(start = CoroutineStart.UNDISPATCHED) { vm.action.first { !it.isLoading } }
        vm.updateInfo()
        val deadline = System.currentTimeMillis() + 20_000
        while (!first.isCompleted) {
            check(System.currentTimeMillis() < deadline) { "timed out" }
            launcher!!.idle()
        }
        return runBlocking { first.await() }
    }

    @Test
    fun signedOutTheRefreshFailsWithTheCodesMessage() {
        val vm = model(loggedIn = false)
        val data = answer(vm)
        assertTrue(data.isError)
        assertEquals(launcher!!.app.getString(2131952060), data.error?.message)
    }
}
