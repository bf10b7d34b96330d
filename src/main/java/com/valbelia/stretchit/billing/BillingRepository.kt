/*
 * Declares the app's billing operations: reading purchases, buying or replacing subscriptions,
 * loading paywalls and product details, and attaching or resetting an account token.
 */
package com.valbelia.stretchit.billing

import com.android.billingclient.api.ProductDetails
import com.valbelia.stretchit.core_lib.dataset.purchases.PurchaseInfo

interface BillingRepository {

    fun destroy()

    /**
     * Callers must handle failure, because the declaration allows any Exception.
     */
    @Throws(Exception::class)
    suspend fun getPurchaseInfo(): List<PurchaseInfo>

    /**
     * replaceExisting defaults to false when callers omit it.
     */
    suspend fun buyOrUpdateSubscription(
        productId: String,
        oldProductId: String,
        replaceExisting: Boolean = false,
    ): PurchaseResult

    suspend fun getPaywall(placementId: String): Paywall

    suspend fun getSubscription(productId: String): ProductDetails?

    suspend fun getPaywallWithProducts(placementId: String): Pair<Paywall, List<ProductDetails>>

    suspend fun attachAppAccountToken()

    fun resetAppAccountToken()

}
