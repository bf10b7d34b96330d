package com.valbelia.stretchit.core_db.dao

import com.valbelia.stretchit.core_db.entity.MakesEventEntity

/**
 * Events are read and deleted either by userId (getAll, deleteAll) or by their own id or entity;
 * get takes only the String id.
 */
interface MakesEventsDao {
    suspend fun insert(event: MakesEventEntity)
    suspend fun delete(event: List<MakesEventEntity>)
    suspend fun delete(event: MakesEventEntity)
    suspend fun deleteAll(serverUserId: Int)
    suspend fun get(id: String): MakesEventEntity?
    suspend fun getAll(userId: Int): List<MakesEventEntity>
}
