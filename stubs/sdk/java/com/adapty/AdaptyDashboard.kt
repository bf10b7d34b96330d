// Stand-in for what the Adapty dashboard serves the SDK: the placements the app asks for (PaywallRepositoryImpl: the default,
// the active, the discount and the long A/B paywalls) and their products, priced as Google Play lists them (USD; Play's
// stand-in, stubs/play, has the same table), each with the Play product details the SDK hands on.
package com.adapty

import com.adapty.models.AdaptyPaywall
import com.adapty.models.AdaptyPaywallProduct
import com.adapty.models.AdaptyPeriodUnit
import com.adapty.models.AdaptyProductSubscriptionDetails
import com.adapty.models.AdaptyProductSubscriptionPeriod
import com.android.billingclient.api.ProductDetails
import java.math.BigDecimal
import java.util.Locale

internal object AdaptyDashboard {
    private val month = product("bundle5.1month.subscription.app", "Monthly", 19_990_000, AdaptyPeriodUnit.MONTH)
    private val year = product("bundle5.12months.subscription.app", "Yearly", 119_990_000, AdaptyPeriodUnit.YEAR)
    private val discountYear = product("bundle5.12months.s1.subscription.app2", "Yearly, limited-time price", 59_990_000, AdaptyPeriodUnit.YEAR)

    val products = listOf(month, year, discountYear).associateBy { it.vendorProductId }

    val paywalls = listOf(
        paywall("default_v2.paywall.valbelia", month, year),
        paywall("android_default_paywall", month, year), // the active paywall (remote config's active_paywall_android)
        paywall("discount_popup_new.paywall.valbelia", discountYear),
        paywall("long_paywall_like_web_2", month, year, abGroup = "a"),
    ).associateBy { it.placementId }

    private fun paywall(placement: String, vararg products: AdaptyPaywallProduct, abGroup: String? = null) = AdaptyPaywall(
        placement, placement, "default", "v1",
        abGroup?.let { AdaptyPaywall.RemoteConfig("en", """{"ab":"$it"}""", mapOf("ab" to it)) }, products.map { it.vendorProductId },
    )

    private fun product(id: String, title: String, micros: Long, unit: AdaptyPeriodUnit): AdaptyPaywallProduct {
        val amount = BigDecimal.valueOf(micros, 6)
        val local = "$" + String.format(Locale.US, "%.2f", amount)
        val (period, basePlan) = if (unit == AdaptyPeriodUnit.YEAR) "P1Y" to "annual" else "P1M" to "monthly"
        val details = ProductDetails::class.java.getDeclaredConstructor(String::class.java).apply { isAccessible = true }.newInstance(
            """{"productId":"$id","type":"subs","name":"$title","title":"$title","description":"$title subscription to every class",
            "subscriptionOfferDetails":[{"basePlanId":"$basePlan","offerIdToken":"$id:$basePlan:","offerTags":[],
            "pricingPhases":[{"priceAmountMicros":$micros,"priceCurrencyCode":"USD","formattedPrice":"$local","billingPeriod":"$period","recurrenceMode":1,"billingCycleCount":0}]}]}"""
        )
        return AdaptyPaywallProduct(id, title, "", "default", AdaptyPaywallProduct.Price(amount, local, "USD", "$"),
            AdaptyProductSubscriptionDetails(basePlan, null, AdaptyProductSubscriptionPeriod(unit, 1), emptyList()), details)
    }
}
