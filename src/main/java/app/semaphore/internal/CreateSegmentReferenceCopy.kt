/*
 * Provides a two-argument function that builds a new SemaphoreSegment from a Long and a possibly
 * null preceding segment, with the third constructor argument fixed at 0.
 */
package app.semaphore.internal

import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * Second function reference to `createSegment`, identical to [CreateSegmentReference].
 */
object CreateSegmentReferenceCopy :
    FunctionReferenceImpl(2, Semaphore::class.java, "createSegment", "createSegment(JLkotlinx/coroutines/sync/SemaphoreSegment;)Lkotlinx/coroutines/sync/SemaphoreSegment;", 1),
(Long, SemaphoreSegment?) -> SemaphoreSegment {
    override fun invoke(p0: Long, p1: SemaphoreSegment?): SemaphoreSegment {
        val segmentSize: Int = Semaphore.SEGMENT_SIZE
        // p0 and p1 go to the constructor unchanged, including a null p1, and the last argument is
        // always 0.
        return SemaphoreSegment(p0, p1, 0)
    }
}
