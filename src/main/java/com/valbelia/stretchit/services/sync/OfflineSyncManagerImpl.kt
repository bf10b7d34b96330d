/*
 * Keeps watch events in local storage while offline and replays them to the event repository
 * later. saveOfflineWatch stores a record, and syncWatchVideo reads all stored records and sends
 * each one with its lesson id. A record that fails to send stays stored and is tried again on the
 * next sync.
 */
package com.valbelia.stretchit.services.sync

import com.valbelia.stretchit.core_lib.dto.MakesEventRecord
import com.valbelia.stretchit.core_lib.modules.domain.EventRepository
import com.valbelia.stretchit.services.utils.DataServicing

class OfflineSyncManagerImpl(
    private val eventRepository: EventRepository,
    private val localStorageRepository: DataServicing,
) : OfflineSyncManager {

    override suspend fun saveOfflineWatch(record: MakesEventRecord) {
        localStorageRepository.insert(record)
    }

    override suspend fun syncWatchVideo() {
        val all = localStorageRepository.getAll()
        all.forEach {
            // A record is removed locally only after it was sent; failures are skipped
            kotlin.runCatching {
                val id = it.lessonId
                eventRepository.makes(
                    id, it.eventDto
                )
                localStorageRepository.remove(it)
            }
        }
    }

}
