/*
 * Adapts the DAO to the MakesEventsApi interface. It turns stored rows into MakesEventRecord
 * values, and turns records into entities keyed by the user id plus the event, so that removal
 * finds rows by that same derived key.
 */
package com.valbelia.stretchit.core_db.api

import com.valbelia.stretchit.core_db.dao.MakesEventsDao
import com.valbelia.stretchit.core_db.entity.MakesEventEntity
import com.valbelia.stretchit.core_lib.dto.MakesEventRecord
import com.valbelia.stretchit.core_lib.modules.core.database.MakesEventsApi

class MakesEventsImpl(
    private val dao: MakesEventsDao,
) : MakesEventsApi {

  /**
   * Throws NullPointerException when createPrimaryKey returns null for this user and event.
   */
  private fun toEntity(userId: Int, record: MakesEventRecord) = MakesEventEntity(
      MakesEventEntity.createPrimaryKey(userId, record.eventDto)!!, record.lessonId,
      userId, record.eventDto
  )

  override suspend fun get(id: String): MakesEventRecord {
    // Throws, rather than returning null, when no row has this id.
    return dao.get(id)!!.let {
      MakesEventRecord(it.event, it.lessonId)
    }
  }

  override suspend fun getAll(userId: Int): List<MakesEventRecord> {
    return dao.getAll(userId).map {
      MakesEventRecord(it.event, it.lessonId)
    }
  }

  override suspend fun insert(userId: Int, record: MakesEventRecord) {
    dao.insert(toEntity(userId, record))
  }

  override suspend fun remove(userId: Int, remove: List<MakesEventRecord>) {
    // An empty list makes no database call at all.
    if (remove.isEmpty()) {
      return
    }
    val entities = remove.map { toEntity(userId, it) }
    dao.delete(entities)
  }

  override suspend fun removeAll(userId: Int) {
    dao.deleteAll(userId)
  }

}
