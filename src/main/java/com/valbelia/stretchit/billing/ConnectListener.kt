/*
 * Bridges billing client setup callbacks to a coroutine. A zero response code resumes the waiting
 * continuation with the client. Any other code, or a later disconnect, sets the repository's
 * billingClient field to null.
 */
package com.valbelia.stretchit.billing

import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingResult
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

class ConnectListener(
    private val cont: Continuation<BillingClient>,
    private val client: BillingClient,
    private val impl: BillingRepositoryImpl
): BillingClientStateListener {
    override fun onBillingSetupFinished(billingResult: BillingResult) {
        when (billingResult.responseCode) {
            0 -> {
                cont.resume(client)
            }
            else -> {
                impl.billingClient = null
            }
        }
    }

    /**
     * A disconnect can arrive after setup has already resumed the continuation. For that reason
     * this handler only clears the field and never resumes again, since a second resume would
     * throw.
     */
    override fun onBillingServiceDisconnected() {
        impl.billingClient = null
    }
}
