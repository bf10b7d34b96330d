package com.valbelia.stretchit.billing

import O6.A_2
import Y4.a
import Y4.k_2
import Y4.p_2
import kotlinx.coroutines.CompletableDeferred

internal class ProductDetailsQuery(
    private val client: a,
    private val request: p_2,
) {
    suspend fun query(): k_2 {
        val res = CompletableDeferred<k_2>()
        val listener = A_2(25, false)
        listener.b = res
        client.d(request, listener)
        // Suspends until the listener completes res; if it never does, query never returns.
        return res.await()
    }
}
