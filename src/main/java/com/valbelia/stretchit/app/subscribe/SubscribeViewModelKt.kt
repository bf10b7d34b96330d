/*
 * Extension helpers that derive price display values from Play Billing ProductDetails. getDiscount
 * and getPerMonthPrice read the monthly and annual subscriptions from a pair's product list. They
 * turn any failure, including a missing product or amount, into an empty string. getCurrencyInfo
 * builds a code/symbol pair list, using empty strings where data is absent.
 */
@file:JvmName("SubscribeViewModelKt")

package com.valbelia.stretchit.app.subscribe

import com.android.billingclient.api.ProductDetails
import com.valbelia.stretchit.billing.ProductPeriod
import com.valbelia.stretchit.billing.getSubscription
import com.valbelia.stretchit.utils.formattedLastPrice
import com.valbelia.stretchit.utils.getAmount
import com.valbelia.stretchit.utils.getCurrencySymbol

fun ProductDetails.getCurrencyInfo(): MutableList<Pair<String, String>> {
    return mutableListOf(
        Pair(
            "code",
            this.subscriptionOfferDetails?.firstOrNull()?.pricingPhases?.pricingPhaseList?.firstOrNull()?.priceCurrencyCode ?: "",
        ),
        Pair(
            "symbol",
            this.getCurrencySymbol() ?: "",
        )
    )
}

fun Pair<*, List<ProductDetails>>.getDiscount(): String {
    return try {
        val monthlySubs = this.getSubscription(ProductPeriod.Monthly)!!.getAmount()!!.toFloat()
        val annualSubs = this.getSubscription(ProductPeriod.Annual)!!.getAmount()!!
        // The monthly amount is truncated to a whole number before multiplying by 12. For example,
        // monthly 9.99 becomes 9, giving 108, and annual 59.99 gives (108 - 59.99) / 108 * 100 ≈
        // 44.4, truncated to 44.
        val annualSubscPrice = (monthlySubs.toLong() * 12).toDouble()

        val discount = (((annualSubscPrice - annualSubs) / annualSubscPrice) * 100).toInt()
        // Clamped to 0..100, so an annual price above twelve months yields 0; a zero monthly
        // amount makes the division non-finite and also ends up as 0.
        val minDiscount = if(discount < 0) 0 else discount
        val maxDiscount = if(minDiscount > 100) 100 else minDiscount
        maxDiscount.toString()
    } catch (e: Exception) {
        ""
    }
}

fun Pair<*, List<ProductDetails>>.getPerMonthPrice(): String {
    return try {
        // Annual price spread over 12 months; a null from either call throws and becomes "".
        this.getSubscription(ProductPeriod.Annual)!!.formattedLastPrice(divisor = 12)!!
    } catch (e: Exception) {
        ""
    }
}
