/*
 * Declares the subscription calls, each answering with a NetworkResponse that has GenericApiError
 * on its error side; the three reads and receipt sends return a SubscriptionsWrapper.
 */
package com.valbelia.stretchit.core_lib.modules.domain

import com.valbelia.stretchit.core_lib.dataset.SubscriptionsWrapper
import com.valbelia.stretchit.core_lib.dataset.purchases.PurchaseInfo
import com.valbelia.stretchit.core_lib.dataset.purchases.ReceiptRequest
import com.valbelia.stretchit.core_lib.services.remote.GenericApiError
import com.valbelia.stretchit.core_lib.services.remote.NetworkResponse

interface PurchasesRepository {

    suspend fun getSubscriptions(): NetworkResponse<SubscriptionsWrapper, GenericApiError>

    suspend fun sendReceipt(receipt: ReceiptRequest): NetworkResponse<SubscriptionsWrapper, GenericApiError>

    suspend fun cancel(id: Int): NetworkResponse<Unit, GenericApiError>

    suspend fun restore(id: Int): NetworkResponse<Unit, GenericApiError>

    /**
     * Wraps the purchases in a ReceiptRequest and delegates to the abstract overload, so
     * implementers supply only that one and both overloads return the same SubscriptionsWrapper.
     */
    suspend fun sendReceipt(purchaseList: List<PurchaseInfo>): NetworkResponse<SubscriptionsWrapper, GenericApiError> =
        sendReceipt(ReceiptRequest(purchaseList))
}
