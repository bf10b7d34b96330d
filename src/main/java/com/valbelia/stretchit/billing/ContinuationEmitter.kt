package com.valbelia.stretchit.billing

import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.FlowCollector
import kotlin.coroutines.resume

// Resumes the continuation with the emitted value, then cancels the collecting scope.
internal class ContinuationEmitter<T>(
    private val continuation: CancellableContinuation<T>,
    private val scope: CoroutineScope
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        continuation.resume(value)
        // Cancelling the scope ends the SharedFlow collection, which never completes otherwise;
        // resuming the same continuation twice would throw.
        scope.cancel(null)
    }
}
