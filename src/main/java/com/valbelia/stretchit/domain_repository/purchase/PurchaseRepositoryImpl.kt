/*
 * Implements the purchases repository by forwarding each call to the purchase API, reached through
 * an injected deps holder. Creating an instance loads the Koin module that provides that holder.
 * Sending a receipt also starts a second report on the given scope, and that report is not
 * awaited.
 */
package com.valbelia.stretchit.domain_repository.purchase

import com.valbelia.stretchit.core_lib.dataset.SubscriptionsWrapper
import com.valbelia.stretchit.core_lib.dataset.purchases.ReceiptRequest
import com.valbelia.stretchit.core_lib.dataset.purchases.SendReceiptsRequest
import com.valbelia.stretchit.core_lib.modules.domain.PurchasesRepository
import com.valbelia.stretchit.core_lib.services.remote.GenericApiError
import com.valbelia.stretchit.core_lib.services.remote.NetworkResponse
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody
import org.koin.core.context.loadKoinModules
import org.koin.java.KoinJavaComponent.inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeout

class PurchaseRepositoryImpl(
    private val globalScope: CoroutineScope,
): PurchasesRepository {

    /**
     * The `by inject` delegate is lazy, so the lookup runs on first use, after `init` has loaded
     * the module.
     */
    private val deps: PurchaseRepositoryDeps by inject(PurchaseRepositoryDeps::class.java)

    init {
        loadKoinModules(
            purchaseRepositoryModule
        )
    }

    override suspend fun getSubscriptions(): NetworkResponse<SubscriptionsWrapper, GenericApiError> = deps.purchaseApi.getSubscriptions()

    override suspend fun sendReceipt(receipt: ReceiptRequest): NetworkResponse<SubscriptionsWrapper, GenericApiError> {
        // Encodes the receipt as a Base64 string and wraps it as a `text/plain` body for the main
        // endpoint.
        val request = receipt.getAsBase64String().toRequestBody("text/plain".toMediaType())
        // Report the transactions to the new endpoint in the background; failures are ignored.
        globalScope.launch(Dispatchers.IO) {
            runCatching {
                // Limits the side call to 1000 ms; `runCatching` absorbs the timeout exception
                // along with any other failure.
                withTimeout(1000) {
                    deps.purchaseApi.receiptNewApi(
                        request = SendReceiptsRequest(receipt.transactions)
                    )
                }
            }
        }
        // The caller's result comes only from this call, so it can return before the launched
        // report finishes.
        return deps.purchaseApi.receipt(request)
    }

    override suspend fun cancel(id: Int): NetworkResponse<Unit, GenericApiError> = deps.purchaseApi.cancel(id)

    override suspend fun restore(id: Int): NetworkResponse<Unit, GenericApiError> = deps.purchaseApi.restore(id)

}
