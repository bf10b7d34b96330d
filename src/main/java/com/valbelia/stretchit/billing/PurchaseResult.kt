/*
 * Outcome of a purchase attempt: success with purchase data, failure, missing or unpaid product,
 * or cancellation.
 */
package com.valbelia.stretchit.billing

import com.valbelia.stretchit.core_lib.dataset.purchases.PurchaseInfo

sealed class PurchaseResult {
    data class Success(
        val info: List<PurchaseInfo>,
    ) : PurchaseResult()

    data class Fail(
        val productId: String,
        val error: Throwable,
    ) : PurchaseResult()

    data object ProductNotFound : PurchaseResult()

    data object ProductNotPaid : PurchaseResult()

    data object Cancelled : PurchaseResult()

    /**
     * Success gives its list and Cancelled an empty list; every other case throws, with Fail
     * rethrowing its own error.
     */
    fun getData(): List<PurchaseInfo> {
        return when (this) {
            is Cancelled -> emptyList()
            is Success -> info
            is Fail -> throw error
            is ProductNotFound -> throw Exception("ProductNotFound")
            is ProductNotPaid -> throw Exception("ProductNotPaid")
        }
    }
}
