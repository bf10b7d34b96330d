/*
 * Tests SpecialOfferViewModel per offer type using the test environment's billing repository. That
 * repository is wrapped to record which placement each model asks for and, when a test passes
 * products, to replace Play's products while keeping the served paywall. Tests poll the view
 * model's state by idling the main looper and sleeping, since the billing work finishes off the
 * test thread. They cover the prices each type shows, month selection, prices staying null without
 * offers, and a purchase that ends in a ShowError effect with no subscription recorded.
 */
package com.valbelia.stretchit.app.special_offers

import android.app.Activity
import android.os.Looper
import com.android.billingclient.api.ProductDetails
import com.valbelia.stretchit.app.special_offers.SpecialOfferViewModel.Companion.YEAR_VENDOR_ID
import com.valbelia.stretchit.billing.BillingRepository
import com.valbelia.stretchit.billing.Paywall
import com.valbelia.stretchit.core_lib.dataset.State
import com.valbelia.stretchit.testing.AppTestEnv
import com.valbelia.stretchit.testing.playBilling
import com.valbelia.stretchit.testing.subscribeOnPlay
import com.valbelia.stretchit.testing.playProduct
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.time.Duration

/** Special-offer paywalls by type (`paywall?type=special1`...): each type reads its own offers of the paywall's Play products;
 *  a purchase goes to Google Play (its stand-in), which does not pay. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class SpecialOfferViewModelTest {
    private val env = AppTestEnv()

    @After
    fun tearDown() = env.stop()

    /**
     * Holds placement ids in the order getPaywallWithProducts was called. It is shared by every
     * model the test builds.
     */
    private val asked = mutableListOf<String>()

    /**
     * A plain set-up Activity, built on first use, that serves both the billing client and the
     * purchase event.
     */
    private val activity by lazy { Robolectric.buildActivity(Activity::class.java).setup().get() }

    /** The type's paywall as Remote Config serves it, with its products from Google Play (their stand-ins), or [products] when given. */
    private fun model(type: String, vararg products: ProductDetails): SpecialOfferViewModel {
        val play = env.playBilling(activity)
        // Every other BillingRepository call is delegated to play unchanged.
        val billing = object : BillingRepository by play {
            override suspend fun getPaywallWithProducts(placementId: String): Pair<Paywall, List<ProductDetails>> {
                asked += placementId
                val served = play.getPaywallWithProducts(placementId)
                // With an empty vararg, Play's products are used. Otherwise only the product list
                // is swapped and the served paywall stays.
                return if (products.isEmpty()) served else served.first to products.toList()
            }
        }
        return SpecialOfferViewModel(type, billing, env.get(), env.get(), env.get())
    }

    private fun idle() {
        // Runs 100 ms of main-looper tasks, then sleeps 50 ms so background work can post its
        // results before the next round.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); Thread.sleep(50)
    }

    private fun await(until: () -> Boolean) {
        // Gives up after 20 s with "timed out". The condition is checked before each idle, so one
        // that is already true returns at once.
        val deadline = System.currentTimeMillis() + 20_000
        while (!until()) {
            check(System.currentTimeMillis() < deadline) { "timed out" }
            idle()
        }
    }

    @Test
    fun special1ShowsTheFreeMonthOffersAndTheSavingThenAPurchaseIsNotPaid() {
        val vm = model("special1")
        await { (vm.state.value as SpecialOfferContract.State.Special1).yearPrice != null }
        val s = vm.state.value as SpecialOfferContract.State.Special1
        assertEquals(listOf("special_paywall_1"), asked)
        // the free month offers, then 119.99 a year or 19.99 a month
        assertEquals("$119.99", s.yearPrice)
        assertEquals("$19.99", s.monthPrice)
        // 119.99 / 12 is 9.999, shown rounded as $10.00.
        assertEquals("$10.00", s.perMonthPrice)
        // whole units: 119 / 12 a month against 19 is 52 %, so 48 % saved
        assertEquals(48, s.savePercent)
        assertEquals("", s.cover)

        // Started undispatched so the collector is already waiting before the purchase event, and
        // the first effect sent is not missed.
        val answer = GlobalScope.async(start = CoroutineStart.UNDISPATCHED) { vm.effect.first() }
        vm.event(SpecialOfferContract.Event.Purchase(activity))
        // Passes idle so the Play step can advance the looper while it waits.
        env.subscribeOnPlay(::idle)
        await { answer.isCompleted }
        // Play can't charge here (BILLING_UNAVAILABLE): the purchase is not paid, which the offer shows as its error
        assertEquals("ProductNotPaid", (runBlocking { answer.await() } as SpecialOfferContract.Effect.ShowError).error.message)
        await { !vm.isLoading.value }
        assertNull(env.get<State>().subs.value)
    }

    @Test
    fun special2ShowsTheFirstYearAndFirstMonthOffersAgainstTheBasePrices() {
        val vm = model("special2")
        await { (vm.state.value as SpecialOfferContract.State.Special2).yearPrice != null }
        val s = vm.state.value as SpecialOfferContract.State.Special2
        assertEquals(listOf("special_paywall_2"), asked)
        assertEquals("$79.99", s.yearPrice)
        assertEquals("$9.99", s.monthPrice)
        // 79.99 / 12 is 6.666, shown as $6.67.
        assertEquals("$6.67", s.perMonthPrice)
        assertEquals("$119.99", s.oldYearPrice)
        assertEquals("$19.99", s.monthOldPrice)
    }

    @Test
    fun pickingTheMonthOptionSelectsIt() {
        val vm = model("special1")
        await { (vm.state.value as SpecialOfferContract.State.Special1).yearPrice != null }
        vm.event(SpecialOfferContract.Event.PickMonth)
        // Read right after the event, with no idling.
        assertEquals(false, vm.state.value.isYear)
        assertEquals("$19.99", (vm.state.value as SpecialOfferContract.State.Special1).monthPrice) // the offer's prices stay
    }

    @Test
    fun withoutItsOffersTheTypeKeepsItsEmptyPrices() {
        // The only product is one under YEAR_VENDOR_ID, built from null and a single 79_990_000L /
        // "P1Y" pair, in place of Play's list.
        val vm = model("special1", playProduct(YEAR_VENDOR_ID, null to listOf(79_990_000L to "P1Y")))
        await { asked.isNotEmpty() }
        // Uses five fixed rounds of 100 ms rather than a condition, since the expected outcome is
        // a state that doesn't change.
        repeat(5) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)) }
        assertNull((vm.state.value as SpecialOfferContract.State.Special1).yearPrice)
    }
}
