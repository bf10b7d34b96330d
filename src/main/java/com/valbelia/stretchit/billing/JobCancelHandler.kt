/*
 * When invoked, cancels the job with no cause and ignores the throwable it receives.
 */
package com.valbelia.stretchit.billing

import kotlinx.coroutines.Job

internal class JobCancelHandler(private val job: Job) : (Throwable?) -> Unit {
    override fun invoke(cause: Throwable?) {
        job.cancel(null)
    }
}
