/*
 * Extension helpers that read prices and billing periods from Play Billing ProductDetails and
 * render them as display text. The price lookups choose the subscription offer whose basePlanId
 * matches, or else the first offer; "first" and "last" mean that offer's first or last pricing
 * phase. Any missing piece throws inside try and the helper returns null. Prices arrive in micros,
 * and divisor spreads them across units, e.g. a yearly price shown per month.
 */
package com.valbelia.stretchit.utils

import com.android.billingclient.api.ProductDetails
import java.util.Currency
import java.util.Locale
import kotlin.math.ceil
import kotlin.math.floor

/**
 * Multi-character symbols get a trailing space: "US$" gives "US$ 9.99", while "$" gives "$9.99".
 */
fun String.addSpaceIfNotSymbol(): String {
    if (this.length > 1) return "$this "
    return this
}

/**
 * With the default null basePlanId no offer matches, so the first offer is used; the micros are
 * integer-divided, e.g. 9_990_000 / 12 = 832_500.
 */
fun ProductDetails.amountFirstPrice(basePlanId: String? = null, divisor: Int = 1): Long? {
    try {
        val price = this.subscriptionOfferDetails!!.firstOrNull { it.basePlanId == basePlanId } ?: this.subscriptionOfferDetails!!.firstOrNull()
        return price?.pricingPhases?.pricingPhaseList?.firstOrNull()?.priceAmountMicros!! / divisor
    } catch (_: Exception) {}
    return null
}

fun ProductDetails.amountLastPrice(basePlanId: String? = null, divisor: Int = 1): Long? {
    try {
        val price = this.subscriptionOfferDetails!!.firstOrNull { it.basePlanId == basePlanId } ?: this.subscriptionOfferDetails!!.firstOrNull()
        return price?.pricingPhases?.pricingPhaseList?.lastOrNull()?.priceAmountMicros!! / divisor
    } catch (_: Exception) {}
    return null
}

fun ProductDetails.formattedFirstPrice(basePlanId: String? = null, divisor: Int = 1): String? {
    try {
        val price = this.subscriptionOfferDetails!!.firstOrNull { it.basePlanId == basePlanId } ?: this.subscriptionOfferDetails!!.firstOrNull()
        return price?.pricingPhases?.pricingPhaseList?.firstOrNull()?.formattedPrice(divisor = divisor)
    } catch (_: Exception) {}
    return null
}

fun ProductDetails.formattedLastPrice(basePlanId: String? = null, divisor: Int = 1): String? {
    try {
        val price = this.subscriptionOfferDetails!!.firstOrNull { it.basePlanId == basePlanId } ?: this.subscriptionOfferDetails!!.firstOrNull()
        return price?.pricingPhases?.pricingPhaseList?.lastOrNull()?.formattedPrice(divisor = divisor)
    } catch (_: Exception) {}
    return null
}

fun ProductDetails.PricingPhase.formattedPrice(divisor: Int = 1): String? {
    try {
        // Converts micros to currency units: 59_990_000 with divisor 12 is 4.99916…, which
        // toFormat renders as "5.00".
        val price = this.priceAmountMicros.toDouble() / 1000000 / divisor
        val priceString = price.toFormat()
        val symbol = Currency.getInstance(this.priceCurrencyCode).symbol
        return "${symbol.addSpaceIfNotSymbol()}${priceString}"
    } catch (_: Exception) {}

    return null
}

/**
 * Unlike the basePlanId helpers, this reads the last offer's last phase and has no fallback.
 */
fun ProductDetails.getAmount(): Long? =
    subscriptionOfferDetails?.lastOrNull()?.pricingPhases?.pricingPhaseList?.lastOrNull()?.priceAmountMicros

fun ProductDetails.getCurrencySymbol(): String? {
    val code = subscriptionOfferDetails?.lastOrNull()?.pricingPhases?.pricingPhaseList?.lastOrNull()?.priceCurrencyCode ?: return null
    return Currency.getInstance(code).symbol
}

/**
 * Reads the first offer's last phase; an empty list or a null offer list gives null.
 */
fun ProductDetails.getLastBillingPeriod(): String? {
    return try {
        subscriptionOfferDetails!!.first().pricingPhases.pricingPhaseList.last().billingPeriod
    } catch (e: Exception) {
        null
    }
}

/**
 * Whole numbers get comma grouping by reversing and chunking, e.g. 1234.0 → "4321" → "432,1" →
 * "1,234"; fractional values are rounded to two decimals with no grouping, e.g. 1234.5 →
 * "1234.50".
 */
fun Double.toFormat(): String {
    return if (floor(this) == ceil(this)) {
        this.toInt().toString().reversed().chunked(3).joinToString(",").reversed()
    } else {
        val string = String.format(Locale.ENGLISH, "%.2f", this)
        val int = string.toDouble().toInt()
        // Takes the digits after the decimal point by skipping the integer part and the point.
        val rest = string.substring(int.toString().length + 1)
        "$int.$rest"
    }
}
