/*
 * Helpers over billing data that pick a subscription product by period and test purchases against
 * product ids.
 */
package com.valbelia.stretchit.billing

import com.adapty.models.AdaptyPaywall
import com.adapty.models.AdaptyPaywallProduct
import com.adapty.models.AdaptyPeriodUnit
import com.valbelia.stretchit.core_lib.dataset.purchases.PurchaseInfo

/** A paywall with its products, as getPaywallWithProducts answers. */
typealias PaywallWithProducts = Pair<AdaptyPaywall, List<AdaptyPaywallProduct>>

fun Pair<AdaptyPaywall, List<AdaptyPaywallProduct>>.getSubsId(period: AdaptyPeriodUnit): String? {
    // The first match wins; products without subscription details have a null unit and never
    // match, giving null when nothing fits.
    return second.find {
        val unit = it.subscriptionDetails?.subscriptionPeriod?.unit
        unit == period
    }?.vendorProductId
}

fun List<PurchaseInfo>.isContains(productIds: Set<String>) : Boolean {
    return any { productIds.contains(it.productId) }
}
