package com.valbelia.stretchit.billing

import Y4.f_2
import Y4.m_2
import com.android.billingclient.api.Purchase
import com.valbelia.stretchit.core_lib.dataset.purchases.PurchaseInfo
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

internal class PurchaseHistoryRestoreListener(
    private val cont: Continuation<PurchaserInfoResult>
): m_2 {
    override fun onQueryPurchasesResponse(billingResult: f_2, purchasesList: List<Purchase>) {
        if (billingResult.a == 0) {
            cont.resume(
                PurchaserInfoResult.Success(
                    purchasesList
                        .filter {
                            // Drops purchases with an empty a() list so first() below cannot
                            // throw; unlike PurchaseHistoryListener, state 4 entries are kept.
                            it.a().firstOrNull() != null
                        }
                        .map { purchase ->
                            PurchaseInfo(
                                purchase.b(), purchase.a().first()
                            )
                        }
                )
            )
        } else {
            // The failure is delivered as a value rather than thrown, and its message is just the
            // number.
            cont.resume(PurchaserInfoResult.Fail(Exception("${billingResult.a}")))
        }
    }
}
