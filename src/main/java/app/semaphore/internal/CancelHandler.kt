package app.semaphore.internal

import kotlin.jvm.internal.Lambda

/**
 * Cancellation callback for a waiter. Kind 0 only calls [CancellableWaiter.cancelWith];
 * every other kind first clears the owner's handler reference.
 */
class CancelHandler(
    @JvmField val owner: CancellableWaiter,
    @JvmField val waiter: FilterTrainersUpdateLambda,
    @JvmField val kind: Int,
) : Lambda<Unit>(1), (Throwable?) -> Unit {

    override fun invoke(cause: Throwable?) {
        when (kind) {
            0 -> {
                owner.cancelWith(null)
            }

            else -> {
                // Non-zero kinds clear the owner's handler reference before cancelling. Both paths
                // pass null to cancelWith, so cause is ignored.
                CancellableWaiter.handlerUpdater.set(owner, null)
                owner.cancelWith(null)
            }
        }
    }
}
