package com.valbelia.stretchit.app.subscribe

import android.app.Activity
import android.os.Looper
import com.valbelia.stretchit.app.settings.subscriptions.dto.SubscriptionsAction
import com.valbelia.stretchit.core_lib.dataset.State
import com.valbelia.stretchit.testing.AppTestEnv
import com.valbelia.stretchit.testing.playBilling
import com.valbelia.stretchit.testing.subscribeOnPlay
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.time.Duration

/** The main paywall's view model: the paywall Remote Config serves and its Play products give the prices the screen shows, and
 *  a purchase goes to Google Play (its stand-in), which does not pay. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class SubscribeViewModelTest {
    private val env = AppTestEnv()

    @After
    fun tearDown() = env.stop()

    private fun idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); Thread.sleep(50)
    }

    private fun await(until: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 20_000
        while (!until()) {
            check(System.currentTimeMillis() < deadline) { "timed out" }
            idle()
        }
    }

    @Test
    fun thePaywallShowsItsPricesAndAPurchaseIsNotPaid() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val state = env.get<State>()
        val billing = env.playBilling(activity)
        val vm = SubscribeViewModel(billing, state, env.get(), env.get(), env.get(), env.get(), env.get())
        await { vm.stateScreen.value != null }

        val screen = vm.stateScreen.value!!
        assertFalse(screen.isTrial)
        assertEquals("$19.99", screen.firstPrice)
        assertEquals("$119.99", screen.secondPrice)
        assertEquals("#F2C94C", screen.badgeBackground) // the paywall's label
        // 119.99 a year is 10.00 a month, 49 % under twelve monthly payments of 19.99
        val paywall = runBlocking { billing.getPaywallWithProducts("android_default_paywall") }
        assertEquals("$10.00", paywall.getPerMonthPrice())
        assertEquals("49", paywall.getDiscount())

        val answer = GlobalScope.async(start = CoroutineStart.UNDISPATCHED) { vm.action.first() }
        vm.purchase()
        env.subscribeOnPlay(::idle)
        await { answer.isCompleted }
        // Play can't charge here (BILLING_UNAVAILABLE): the purchase is not paid, which the paywall shows as its error
        assertEquals("ProductNotPaid", (runBlocking { answer.await() } as SubscriptionsAction.ShowError).error.message)
        await { !vm.isLoading().value }
        assertNull(state.subs.value)
    }
}
