/*
 * Outcome of fetching the user's purchase info, either data or an error.
 */
package com.valbelia.stretchit.billing

import com.valbelia.stretchit.core_lib.dataset.purchases.PurchaseInfo

sealed class PurchaserInfoResult {
    data class Success(
        val info: List<PurchaseInfo>,
    ) : PurchaserInfoResult()

    data class Fail(
        val error: Throwable,
    ) : PurchaserInfoResult()

    /**
     * Throws for Fail and also for a Success with an empty list, so callers get a non-empty list
     * or an exception.
     */
    fun getData(): List<PurchaseInfo> {
        return when (this) {
            is Fail -> throw error
            is Success -> {
                if (info.isEmpty()) throw Exception("You don't have any active Play Store subscriptions.")
                info
            }
        }
    }
}
