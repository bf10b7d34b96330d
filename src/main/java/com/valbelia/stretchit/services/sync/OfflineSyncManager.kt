/*
 * Declares two suspend calls: one stores a MakesEventRecord, and the other takes no input and
 * syncs.
 */
package com.valbelia.stretchit.services.sync

import com.valbelia.stretchit.core_lib.dto.MakesEventRecord

interface OfflineSyncManager {
    suspend fun saveOfflineWatch(makesEventRecord: MakesEventRecord)

    suspend fun syncWatchVideo()
}
