/*
 * Builds DiscountViewModel over a hand-made PaywallRepository that exposes only discount and
 * not-sale paywalls, and reads its first screenState. Every other dependency is a proxy that
 * throws on any call. Products are assembled from Adapty model classes plus a Play ProductDetails,
 * built from JSON through its non-public constructor. The tests check old, new and per-month
 * prices both with paywalls and with none.
 */
package com.valbelia.stretchit.app.discount_offer

import com.adapty.models.AdaptyPaywall
import com.adapty.models.AdaptyPaywallProduct
import com.adapty.models.AdaptyPeriodUnit
import com.adapty.models.AdaptyProductDiscountPhase
import com.adapty.models.AdaptyProductDiscountPhase.PaymentMode
import com.adapty.models.AdaptyProductSubscriptionDetails
import com.adapty.models.AdaptyProductSubscriptionPeriod
import com.android.billingclient.api.ProductDetails
import com.google.gson.Gson
import com.valbelia.stretchit.app.app_help.PaywallRepository
import com.valbelia.stretchit.billing.PaywallWithProducts
import com.valbelia.stretchit.core_lib.dataset.State
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import java.lang.reflect.Proxy
import java.math.BigDecimal

/** The discount popup's prices, from PaywallRepository's discount and not-sale paywalls (Adapty products). */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class DiscountViewModelTest {
    /**
     * A dynamic proxy for interface T whose every call throws with the method's name, so a test
     * fails loudly if the view model touches a dependency it should not need.
     */
    private inline fun <reified T> unused(): T =
        Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, m, _ -> error("unused: ${m.name}") } as T

    // Play product whose first offer's first phase costs `micros`.
    private fun details(id: String, micros: Long) = ProductDetails::class.java.getDeclaredConstructor(String::class.java)
        .apply { isAccessible = true }.newInstance(
            """{"productId":"$id","type":"subs","title":"t","name":"n","description":"d","subscriptionOfferDetails":[{"offerIdToken":"tk","basePlanId":"b",
            "pricingPhases":[{"priceAmountMicros":$micros,"priceCurrencyCode":"USD","formattedPrice":"x","billingPeriod":"P1Y","recurrenceMode":2,"billingCycleCount":1}],"offerTags":[]}]}"""
        )

    /**
     * The price comes from micros / 1e6, e.g. 59_990_000 gives 59.99. The BigDecimal is built from
     * a double, so it may carry binary fraction digits.
     */
    private fun yearly(id: String, micros: Long, local: String, intro: PaymentMode?): AdaptyPaywallProduct {
        val price = AdaptyPaywallProduct.Price(BigDecimal(micros / 1e6), local, "USD", "$")
        val year = AdaptyProductSubscriptionPeriod(AdaptyPeriodUnit.YEAR, 1)
        // A non-null intro mode adds one discount phase at the same price lasting one year; null
        // leaves the phase list empty.
        val phases = listOfNotNull(intro?.let { AdaptyProductDiscountPhase(price, 1, it, year) })
        // The same micros go into the Play details, so both sources agree on the price.
        return AdaptyPaywallProduct(id, "t", "p", "ab", price, AdaptyProductSubscriptionDetails("b", null, year, phases), details(id, micros))
    }

    /**
     * Pairs a paywall listing the products' vendor ids with the products themselves.
     */
    private fun paywall(vararg p: AdaptyPaywallProduct): PaywallWithProducts =
        AdaptyPaywall("id", "n", "ab", "v", null, p.map { it.vendorProductId }) to p.toList()

    /**
     * Returns screenState.value right after construction, so only what the constructor sets up is
     * checked.
     */
    private fun model(discount: PaywallWithProducts?, notSale: PaywallWithProducts?): DiscountState {
        val repo = object : PaywallRepository {
            override val default: PaywallWithProducts? = null
            override val discount = discount
            override val longAbTest: PaywallWithProducts? = null
            override val notSale = notSale
            override val paywall: PaywallWithProducts? = null
            override val longAbTestGroup: String? = null
            // The main-paywall load fails if called, and update does nothing.
            override suspend fun loadAndSaveMainPaywall() = error("unused")
            override fun update() {}
        }
        // State gets the real Robolectric application and a Gson; its other arguments throw if
        // used.
        val state = State(unused(), RuntimeEnvironment.getApplication(), unused(), Gson(), unused())
        return DiscountViewModel(unused(), state, unused(), unused(), unused(), repo).screenState.value
    }

    @Test
    fun pricesComeFromTheDiscountAndNotSaleYearlyProducts() {
        // The discount product costs 59.99 with an upfront intro phase; the not-sale one costs
        // 159.99 with none.
        val s = model(paywall(yearly("disc", 59_990_000, "$59.99", PaymentMode.PAY_UPFRONT)), paywall(yearly("full", 159_990_000, "$159.99", null)))
        assertEquals("$159.99", s.oldPrice)
        // The old price is the not-sale product's localized string as given, while the new one is
        // formatted with a space after the symbol.
        assertEquals("$ 59.99", s.newPrice)
        // 59.99 / 12 is truncated to 4.
        assertEquals("$4", s.perMonth)
    }

    @Test
    fun withoutPaywallsTheOldPriceFallsBackAndTheRestIsEmpty() {
        // Even with no paywalls the old price is "$159.99", while the new and per-month prices
        // come out empty.
        val s = model(null, null)
        assertEquals("$159.99", s.oldPrice)
        assertEquals("", s.newPrice)
        assertEquals("", s.perMonth)
    }
}
