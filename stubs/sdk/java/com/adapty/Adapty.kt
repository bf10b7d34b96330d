// Stand-in for the Adapty SDK entry point: paywalls and products held in memory, seeded as its dashboard serves them
// (AdaptyDashboard); it answers unpaid (no purchase succeeds).
package com.adapty

import android.app.Activity
import com.adapty.errors.AdaptyError
import com.adapty.errors.AdaptyErrorCode
import com.adapty.models.AdaptyPaywall
import com.adapty.models.AdaptyPaywallProduct
import com.adapty.models.AdaptyPurchasedInfo
import com.adapty.models.AdaptySubscriptionUpdateParameters
import com.adapty.utils.AdaptyResult
import com.adapty.utils.ResultCallback
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList

object Adapty {
    /** Paywalls by placement id, and products by vendor product id, as the dashboard would serve them. */
    val paywalls: MutableMap<String, AdaptyPaywall> = ConcurrentHashMap(AdaptyDashboard.paywalls)
    val products: MutableMap<String, AdaptyPaywallProduct> = ConcurrentHashMap(AdaptyDashboard.products)
    /** Paywalls reported as shown, in order. */
    val shownPaywalls: MutableList<AdaptyPaywall> = CopyOnWriteArrayList()

    fun getPaywall(placementId: String, locale: String? = null, callback: ResultCallback<AdaptyResult<AdaptyPaywall>>) {
        val paywall = paywalls[placementId]
        callback.onResult(
            if (paywall != null) AdaptyResult.Success(paywall)
            else AdaptyResult.Error(AdaptyError(message = "No paywall for placement $placementId", adaptyErrorCode = AdaptyErrorCode.BAD_REQUEST))
        )
    }

    fun getPaywallProducts(paywall: AdaptyPaywall, callback: ResultCallback<AdaptyResult<List<AdaptyPaywallProduct>>>) {
        val found = paywall.vendorProductIds.mapNotNull { products[it] }
        callback.onResult(
            if (found.isNotEmpty() || paywall.vendorProductIds.isEmpty()) AdaptyResult.Success(found)
            else AdaptyResult.Error(AdaptyError(message = "No products found for ${paywall.vendorProductIds}", adaptyErrorCode = AdaptyErrorCode.NO_PRODUCT_IDS_FOUND))
        )
    }

    fun logShowPaywall(paywall: AdaptyPaywall) {
        shownPaywalls.add(paywall)
    }

    /** Google Play can charge nothing here, so every purchase ends as the SDK reports Play's BILLING_UNAVAILABLE answer. */
    fun makePurchase(
        activity: Activity,
        product: AdaptyPaywallProduct,
        subscriptionUpdateParams: AdaptySubscriptionUpdateParameters? = null,
        callback: ResultCallback<AdaptyResult<AdaptyPurchasedInfo>>,
    ) {
        callback.onResult(AdaptyResult.Error(AdaptyError(
            message = "Google Play is unable to charge the user's payment method: ${product.vendorProductId} not purchased",
            adaptyErrorCode = AdaptyErrorCode.BILLING_UNAVAILABLE,
        )))
    }
}
