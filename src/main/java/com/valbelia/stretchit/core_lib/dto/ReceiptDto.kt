/*
 * Copies a Play Billing Purchase into a plain data record of its order, token, state, timestamp
 * and renewal flags. The product id comes from the caller, not from the purchase.
 */
package com.valbelia.stretchit.core_lib.dto

import com.android.billingclient.api.Purchase

data class ReceiptDto(
    val orderId: String?,
    val packageName: String,
    val purchaseTime: Long,
    val purchaseState: Int,
    val purchaseToken: String,
    val autoRenewing: Boolean,
    val acknowledged: Boolean,
    val productId: String
) {

    companion object {
        /**
         * The bundle argument becomes productId exactly as passed; no field of the purchase is
         * used for it.
         */
        fun from(purchase: Purchase, bundle: String): ReceiptDto {
            return ReceiptDto(
                purchase.orderId,
                purchase.packageName,
                purchase.purchaseTime,
                purchase.purchaseState,
                purchase.purchaseToken,
                purchase.isAutoRenewing,
                purchase.isAcknowledged,
                bundle
            )
        }
    }

}
