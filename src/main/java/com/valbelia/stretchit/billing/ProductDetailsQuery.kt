/*
 * Turns the callback-based product details query into a suspending call. A deferred is completed
 * from the callback with the billing result and the list together.
 */
package com.valbelia.stretchit.billing

import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.ProductDetailsResult
import com.android.billingclient.api.QueryProductDetailsParams
import kotlinx.coroutines.CompletableDeferred

internal class ProductDetailsQuery(
    private val client: BillingClient,
    private val request: QueryProductDetailsParams,
) {
    suspend fun query(): ProductDetailsResult {
        val res = CompletableDeferred<ProductDetailsResult>()
        client.queryProductDetailsAsync(request) { billingResult, list ->
            res.complete(ProductDetailsResult(billingResult, list))
        }
        // Suspends until the callback fires. If the callback never fires, the caller stays
        // suspended unless its coroutine is cancelled.
        return res.await()
    }
}
