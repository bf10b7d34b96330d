package com.valbelia.stretchit.app.subscribe

import android.app.Activity
import android.os.Looper
import com.valbelia.stretchit.app.settings.subscriptions.dto.SubscriptionsAction
import com.valbelia.stretchit.billing.BillingRepository
import com.valbelia.stretchit.billing.Label
import com.valbelia.stretchit.billing.Paywall
import com.valbelia.stretchit.core_lib.dataset.State
import com.valbelia.stretchit.testing.AppTestEnv
import com.valbelia.stretchit.testing.playBilling
import com.valbelia.stretchit.testing.playProduct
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

/** The main paywall's view model: the paywall and its Play products give the prices the screen shows, and a purchase goes to
 *  Play Billing as served here, which does not pay. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class SubscribeViewModelTest {
    private val env = AppTestEnv()

    @After
    fun tearDown() = env.stop()

    private val products = listOf(playProduct("month", null to listOf(9_990_000L to "P1M")), playProduct("year", null to listOf(59_990_000L to "P1Y")))
    private val paywall = Paywall("main_paywall", null, null, null, null, null, null, null, null, null, null, null, null, null, null,
        emptyList(), Label("#112233", "#FFFFFF"))

    /** The paywall and its products as the test gives them (remote config and Play's product query are not served here); the rest is [play]. */
    private fun billing(play: BillingRepository) = object : BillingRepository by play {
        override suspend fun getPaywallWithProducts(placementId: String) = paywall to products
    }

    private fun await(until: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 20_000
        while (!until()) {
            check(System.currentTimeMillis() < deadline) { "timed out" }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); Thread.sleep(50)
        }
    }

    @Test
    fun thePaywallShowsItsPricesAndAPurchaseIsNotPaid() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val state = env.get<State>()
        val vm = SubscribeViewModel(billing(env.playBilling(activity)), state, env.get(), env.get(), env.get(), env.get(), env.get())
        await { vm.stateScreen.value != null }

        val screen = vm.stateScreen.value!!
        assertFalse(screen.isTrial)
        assertEquals("$9.99", screen.firstPrice)
        assertEquals("$59.99", screen.secondPrice)
        assertEquals("#112233", screen.badgeBackground)
        // 59.99 a year is 5.00 a month, 49 % under twelve monthly payments of 9.99
        assertEquals("$5.00", (paywall to products).getPerMonthPrice())
        assertEquals("49", (paywall to products).getDiscount())

        val answer = GlobalScope.async(start = CoroutineStart.UNDISPATCHED) { vm.action.first() }
        vm.purchase()
        await { answer.isCompleted }
        // Play Billing can't be reached here: its answer is BILLING_UNAVAILABLE, which the purchase shows as an error
        assertEquals("Billing setup failed: 3", (runBlocking { answer.await() } as SubscriptionsAction.ShowError).error.message)
        await { !vm.isLoading().value }
        assertNull(state.subs.value)
    }
}
