/*
 * Carries purchases as a plain list, with no Base64 encoding applied.
 */
package com.valbelia.stretchit.core_lib.dataset.purchases

class SendReceiptsRequest(
    val transactions: List<PurchaseInfo>,
)
