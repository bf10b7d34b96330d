/*
 * Finds a subscription by billing period, comparing the first pricing phase of each product's
 * first offer with the period's ISO code.
 */
package com.valbelia.stretchit.billing

import com.android.billingclient.api.ProductDetails

fun Pair<*, List<ProductDetails>>.getSubscription(period: ProductPeriod): ProductDetails? {
    // Returns the first match; products without offers never match.
    return second.find {
        it.subscriptionOfferDetails
            ?.firstOrNull()
            ?.pricingPhases
            ?.pricingPhaseList
            ?.firstOrNull()
            ?.billingPeriod == period.iso
    }
}

fun Pair<*, List<ProductDetails>>.getSubsId(period: ProductPeriod): String? {
    return getSubscription(period)?.productId
}
