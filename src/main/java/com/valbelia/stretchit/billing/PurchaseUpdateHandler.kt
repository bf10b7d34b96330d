/*
 * Turns one purchase update into a PurchaseResult and emits it on the repository's purchaseResult
 * flow. Success needs both a zero code and a non-null list. Otherwise the code selects Cancelled
 * or ProductNotPaid. handle must be called from a coroutine, because emit suspends.
 */
package com.valbelia.stretchit.billing

import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.valbelia.stretchit.core_lib.dataset.purchases.PurchaseInfo

internal class PurchaseUpdateHandler(
    private val billingResult: BillingResult,
    private val purchases: List<Purchase>?,
    private val impl: BillingRepositoryImpl,
) {
    suspend fun handle() {

        // The only success path is a 0 value with a non-null list; each purchase needs a non-empty
        // products list or first() throws.
        if (billingResult.responseCode == 0 && purchases != null) {
            // No filtering happens here, so pending purchases are included. An empty list still
            // gives Success with no entries.
            impl.purchaseResult.emit(PurchaseResult.Success(
                purchases.map {
                    PurchaseInfo(
                        it.purchaseToken,
                        it.products.first()
                    )
                }
            ))
        } else {
            // Code 0 with a null list also lands here, and because 0 is not listed, it yields
            // ProductNotPaid.
            when (billingResult.responseCode) {
                1 -> {
                    //user cancelled
                    impl.purchaseResult.emit(PurchaseResult.Cancelled)
                }
                // Code 4 gives the same ProductNotPaid result as every unlisted code.
                4 -> {
                    impl.purchaseResult.emit(PurchaseResult.ProductNotPaid)
                }
                // Code 7 is reported exactly like code 1, as Cancelled.
                7 -> {
                    impl.purchaseResult.emit(PurchaseResult.Cancelled)
                }
                else -> {
                    impl.purchaseResult.emit(PurchaseResult.ProductNotPaid)
                }
            }
        }
    }
}
