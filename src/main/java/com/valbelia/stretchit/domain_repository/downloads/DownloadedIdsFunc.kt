/*
 * Fetch callback that resumes a coroutine with the group ids of downloads whose status is
 * COMPLETED.
 */
package com.valbelia.stretchit.domain_repository.downloads

import com.tonyodev.fetch2.Download
import com.tonyodev.fetch2.Status
import com.tonyodev.fetch2core.Func
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

internal class DownloadedIdsFunc(
    private val continuation: Continuation<List<Int>>
) : Func<List<Download>> {

    override fun call(downloads: List<Download>) {
        // Duplicates stay: two completed downloads in group 3 give [3, 3].
        continuation.resume(downloads.filter { it.status == Status.COMPLETED }
            .map { it.group })
    }

}
