package com.valbelia.stretchit.billing

import Y4.f_2
import com.android.billingclient.api.Purchase
import com.valbelia.stretchit.core_lib.dataset.purchases.PurchaseInfo

internal class PurchaseUpdateHandler(
    private val billingResult: f_2,
    private val purchases: List<Purchase>?,
    private val impl: BillingRepositoryImpl,
) {
    suspend fun handle() {

        // The only success path is a 0 value with a non-null list; each purchase needs a non-empty
        // a() or first() throws.
        if (billingResult.a == 0 && purchases != null) {
            impl.purchaseResult.emit(PurchaseResult.Success(
                purchases.map {
                    PurchaseInfo(
                        it.b(),
                        it.a().first()
                    )
                }
            ))
        } else {
            // Every other case, including 0 with a null list, maps to ProductNotPaid unless the
            // value is 1 or 7.
            when (billingResult.a) {
                1 -> {
                    //user cancelled
                    impl.purchaseResult.emit(PurchaseResult.Cancelled)
                }
                4 -> {
                    impl.purchaseResult.emit(PurchaseResult.ProductNotPaid)
                }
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
