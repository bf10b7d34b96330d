/*
 * Resumes a waiting coroutine with an account id taken from a purchases query response, or with
 * null when the query fails.
 */
package com.valbelia.stretchit.billing

import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.PurchasesResponseListener
import com.android.billingclient.api.Purchase
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

internal class AccountIdListener(
    private val cont: Continuation<String?>
): PurchasesResponseListener {
    override fun onQueryPurchasesResponse(
        billingResult: BillingResult,
        purchasesList: List<Purchase>
    ) {
        if (billingResult.responseCode == 0) {
            val ac = purchasesList.map {
                it.accountIdentifiers?.obfuscatedAccountId
            }.firstOrNull { it != null }
            cont.resume(ac)
        } else {
            cont.resume(null)
        }
    }
}
