/*
 * Pairs a purchase token with its product id for receipt requests.
 */
package com.valbelia.stretchit.core_lib.dataset.purchases

data class PurchaseInfo(
    val purchaseToken: String,
    val productId: String
)
