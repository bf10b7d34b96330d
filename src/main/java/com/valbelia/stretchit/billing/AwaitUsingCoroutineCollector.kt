/*
 * Waits for a single value from a shared flow and hands it to a cancellable continuation.
 */
package com.valbelia.stretchit.billing

import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.SharedFlow

internal class AwaitUsingCoroutineCollector<T>(
    private val source: SharedFlow<T>,
    private val continuation: CancellableContinuation<T>
) {
    suspend fun collectInto(scope: CoroutineScope) {
        // Collecting a SharedFlow never completes on its own. It ends only when the emitter
        // cancels the scope after the first value.
        source.collect(ContinuationEmitter(continuation, scope))
    }
}
