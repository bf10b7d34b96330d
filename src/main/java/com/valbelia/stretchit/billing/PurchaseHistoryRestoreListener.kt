/*
 * Resumes a waiting coroutine with a PurchaserInfoResult built from a purchases query response. On
 * a zero code, every purchase that has at least one product becomes a PurchaseInfo holding its
 * token and first product, in list order, whatever its purchase state. Any other code resumes with
 * Fail.
 */
package com.valbelia.stretchit.billing

import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.PurchasesResponseListener
import com.android.billingclient.api.Purchase
import com.valbelia.stretchit.core_lib.dataset.purchases.PurchaseInfo
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

internal class PurchaseHistoryRestoreListener(
    private val cont: Continuation<PurchaserInfoResult>
): PurchasesResponseListener {
    override fun onQueryPurchasesResponse(billingResult: BillingResult, purchasesList: List<Purchase>) {
        // Code 0 with an empty list, or with only product-less purchases, resumes with Success of
        // an empty list, not with Fail.
        if (billingResult.responseCode == 0) {
            cont.resume(
                PurchaserInfoResult.Success(
                    purchasesList
                        .filter {
                            // Drops purchases with an empty products list so first() below cannot
                            // throw; unlike PurchaseHistoryListener, pending entries are kept.
                            it.products.firstOrNull() != null
                        }
                        .map { purchase ->
                            PurchaseInfo(
                                purchase.purchaseToken, purchase.products.first()
                            )
                        }
                )
            )
        } else {
            // The failure carries only the response code as its message text.
            cont.resume(PurchaserInfoResult.Fail(Exception("${billingResult.responseCode}")))
        }
    }
}
