/*
 * Builds LtoViewModel over a hand-made PaywallRepository and proxy fakes, with Play product
 * details from playProduct's base plans and offers of pricing phases. The price tests read the
 * first screen state. The purchase test starts Koin holding the State and fakes BillingRepository
 * to record its arguments and answer ProductNotPaid. It then collects the first action and checks
 * both the error text from the fake StringExtractorUtil and that state.subs stays null. Koin is
 * stopped after every test.
 */
package com.valbelia.stretchit.app.discount_offer

import com.adapty.models.AdaptyPaywall
import com.adapty.models.AdaptyPaywallProduct
import com.adapty.models.AdaptyPeriodUnit
import com.adapty.models.AdaptyProductSubscriptionDetails
import com.adapty.models.AdaptyProductSubscriptionPeriod
import com.android.billingclient.api.ProductDetails
import com.google.gson.Gson
import com.valbelia.stretchit.app.app_help.PaywallRepository
import com.valbelia.stretchit.app.settings.subscriptions.dto.SubscriptionsAction
import com.valbelia.stretchit.billing.BillingRepository
import com.valbelia.stretchit.billing.PaywallWithProducts
import com.valbelia.stretchit.billing.PurchaseResult
import com.valbelia.stretchit.core_lib.dataset.State
import com.valbelia.stretchit.core_lib.modules.domain.StringExtractorUtil
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import com.valbelia.stretchit.testing.playProduct
import java.lang.reflect.Proxy
import java.math.BigDecimal

/** The limited-time offer: prices from PaywallRepository's discount and not-sale paywalls (the Play products in the Adapty ones),
 *  and a purchase that billing does not pay. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class LtoViewModelTest {
    /**
     * Routes every call on the proxy to answer by method name and arguments; calls without
     * arguments get an empty array instead of null.
     */
    private inline fun <reified T> fake(crossinline answer: (String, Array<Any?>) -> Any?): T =
        Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, m, a -> answer(m.name, a ?: emptyArray()) } as T

    /**
     * A fake whose every call throws with the method name, so touching an unneeded dependency
     * fails the test.
     */
    private inline fun <reified T> unused(): T = fake { name, _ -> error("unused: $name") }

    /**
     * The Adapty price is fixed at 1 with the text "x", so the prices the tests expect can only
     * come from the Play phases; offerId names the offer to use.
     */
    private fun product(details: ProductDetails, offerId: String?): AdaptyPaywallProduct {
        val year = AdaptyProductSubscriptionPeriod(AdaptyPeriodUnit.YEAR, 1)
        return AdaptyPaywallProduct(details.productId, "t", "p", "ab", AdaptyPaywallProduct.Price(BigDecimal.ONE, "x", "USD", "$"),
            AdaptyProductSubscriptionDetails("b", offerId, year, emptyList()), details)
    }

    private fun paywall(vararg p: AdaptyPaywallProduct): PaywallWithProducts =
        AdaptyPaywall("id", "n", "ab", "v", null, p.map { it.vendorProductId }) to p.toList()

    /**
     * "disc" has a base plan at 59.99 a year and an "lto" offer of a free week followed by 29.99 a
     * year; the Adapty product names the "lto" offer.
     */
    private val discount = paywall(product(playProduct("disc",
        "base" to listOf(59_990_000L to "P1Y"),
        "lto" to listOf(0L to "P1W", 29_990_000L to "P1Y")), "lto"))
    /**
     * "full" has only a base plan at 159.99 a year and names no offer.
     */
    private val notSale = paywall(product(playProduct("full", "base" to listOf(159_990_000L to "P1Y")), null))

    /**
     * Lazy, so it is built inside the test once Robolectric has its application; the model and
     * Koin share this one instance.
     */
    private val state by lazy { State(unused(), RuntimeEnvironment.getApplication(), unused(), Gson(), unused()) }

    /**
     * Billing defaults to a throwing fake, so the price tests fail if they reach it.
     */
    private fun model(discount: PaywallWithProducts?, notSale: PaywallWithProducts?, billing: BillingRepository = unused()): LtoViewModel {
        val repo = object : PaywallRepository {
            override val default: PaywallWithProducts? = null
            override val discount = discount
            override val longAbTest: PaywallWithProducts? = null
            override val notSale = notSale
            override val paywall: PaywallWithProducts? = null
            override val longAbTestGroup: String? = null
            override suspend fun loadAndSaveMainPaywall() = error("unused")
            override fun update() {}
        }
        // Returns the same text for any call, which is the message the purchase test expects.
        val strings = fake<StringExtractorUtil> { _, _ -> "Payment rejected" }
        return LtoViewModel(state, repo, billing, unused(), strings, unused(), unused())
    }

    @Test
    fun pricesComeFromTheDiscountOfferAndTheNotSaleYearlyProduct() {
        val s = model(discount, notSale).screenState.value
        assertEquals("$159.99", s.oldPrice)
        // The offer named by the Adapty product, past its free phase: 29.99
        assertEquals("$29.99", s.newPrice)
        // 29.99 / 12 is truncated to 2.
        assertEquals("$2", s.perMonth)
        // Loading is already off right after construction.
        assertFalse(s.isLoading)
    }

    @Test
    fun withoutPaywallsThePricesAreEmpty() {
        val s = model(null, null).screenState.value
        assertEquals("", s.oldPrice)
        assertEquals("", s.newPrice)
        assertEquals("", s.perMonth)
    }

    /**
     * Ends the Koin context the purchase test starts, so a later test can start its own.
     */
    @After
    fun stop() = stopKoin()

    @Test
    fun anUnpaidPurchaseShowsTheRejectionAndLeavesTheUserUnpaid() = runBlocking {
        // The purchase reads the user from State through Koin, so State must be registered before
        // purchase().
        startKoin { modules(module { single { state } }) } // the tap's analytics event reads the user from State
        val bought = mutableListOf<Any?>()
        // Any method other than buyOrUpdateSubscription fails the check; the first two arguments
        // are recorded and the purchase comes back unpaid.
        val billing = fake<BillingRepository> { name, args ->
            check(name == "buyOrUpdateSubscription") { "unused: $name" }
            bought.addAll(args.take(2)); PurchaseResult.ProductNotPaid
        }
        val vm = model(discount, notSale, billing)
        // UNDISPATCHED starts collecting right away on this thread, so the collector is waiting
        // before purchase() is called.
        val answer = async(start = CoroutineStart.UNDISPATCHED) { vm.action.first() }
        vm.purchase()
        // The timeout fails the test instead of letting it hang if no action comes.
        val action = withTimeout(10_000) { answer.await() }
        // Billing was asked for the "discount_paywall" placement and the discount product "disc",
        // not the not-sale one.
        assertEquals(listOf("discount_paywall", "disc"), bought)
        assertEquals("Payment rejected", (action as SubscriptionsAction.ShowError).error.message)
        // An unpaid purchase leaves the user's subscription unset.
        assertNull(state.subs.value)
    }
}
