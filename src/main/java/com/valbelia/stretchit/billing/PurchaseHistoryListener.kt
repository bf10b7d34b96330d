/*
 * Resumes a waiting coroutine with a PurchaserInfoResult built from a purchases query response. On
 * a zero response code, purchases with no products are dropped, then pending ones are dropped, and
 * each remaining purchase becomes a PurchaseInfo holding its token and first product, in list
 * order. Any other code resumes with Fail instead.
 */
package com.valbelia.stretchit.billing

import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.PurchasesResponseListener
import com.android.billingclient.api.Purchase
import com.valbelia.stretchit.core_lib.dataset.purchases.PurchaseInfo
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

internal class PurchaseHistoryListener(
    private val cont: Continuation<PurchaserInfoResult>
): PurchasesResponseListener {
    override fun onQueryPurchasesResponse(
        billingResult: BillingResult,
        purchasesList: List<Purchase>
    ) {
        if (billingResult.responseCode == 0) {
            val purchaseInfo = purchasesList
                .filter {
                    // Purchases with an empty products list are dropped because the mapping below calls
                    // first() on it.
                    it.products.isNotEmpty()
                }
                // skip pending purchases
                .filter {
                    // For example, three purchases where one is pending and one has no products
                    // yield exactly one PurchaseInfo.
                    it.purchaseState != Purchase.PurchaseState.PENDING
                }
                .map { purchase ->
                    PurchaseInfo(
                        purchase.purchaseToken, purchase.products.first()
                    )
                }
            // An empty input list still resumes with Success holding an empty list.
            cont.resume(PurchaserInfoResult.Success(purchaseInfo))
        } else {
            // The exception message is only the numeric code; for example, code 3 gives the
            // message "3".
            cont.resume(PurchaserInfoResult.Fail(Exception("${billingResult.responseCode}")))
        }
    }
}
