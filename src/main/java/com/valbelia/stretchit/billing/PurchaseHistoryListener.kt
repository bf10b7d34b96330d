package com.valbelia.stretchit.billing

import Y4.f_2
import Y4.m_2
import com.android.billingclient.api.Purchase
import com.valbelia.stretchit.core_lib.dataset.purchases.PurchaseInfo
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

internal class PurchaseHistoryListener(
    private val cont: Continuation<PurchaserInfoResult>
): m_2 {
    override fun onQueryPurchasesResponse(
        billingResult: f_2,
        purchasesList: List<Purchase>
    ) {
        if (billingResult.a == 0) {
            val purchaseInfo = purchasesList
                .filter {
                    // Purchases with an empty a() list are dropped because the mapping below calls
                    // first() on it.
                    it.a().isNotEmpty()
                }
                // skip pending purchases
                .filter {
                    // A purchase with no purchaseState reads as 1 and is kept.
                    it.c.optInt("purchaseState", 1) != 4
                }
                .map { purchase ->
                    PurchaseInfo(
                        purchase.b(), purchase.a().first()
                    )
                }
            cont.resume(PurchaserInfoResult.Success(purchaseInfo))
        } else {
            // The failure message carries only the numeric a value.
            cont.resume(PurchaserInfoResult.Fail(Exception("${billingResult.a}")))
        }
    }
}
