package com.valbelia.stretchit.billing

import Y4.a
import Y4.c_2
import Y4.f_2
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

class ConnectListener(
    private val cont: Continuation<a>,
    private val client: a,
    private val impl: BillingRepositoryImpl
): c_2 {
    override fun onBillingSetupFinished(billingResult: f_2) {
        // Only a 0 value resumes cont; any other value just clears the client, and the waiting
        // caller is not resumed.
        when (billingResult.a) {
            0 -> {
                cont.resume(client)
            }
            else -> {
                impl.billingClient = null
            }
        }
    }

    override fun onBillingServiceDisconnected() {
        impl.billingClient = null
    }
}
