package com.valbelia.stretchit.core_lib.modules.core.database

import com.valbelia.stretchit.core_lib.dto.MakesEventRecord

interface MakesEventsApi {
    suspend fun get(id: String): MakesEventRecord
    suspend fun getAll(userId: Int): List<MakesEventRecord>
    suspend fun insert(userId: Int, record: MakesEventRecord)
    /**
     * Unlike the DAO's delete, remove and insert take userId alongside the records, and removeAll
     * clears one user only.
     */
    suspend fun remove(userId: Int, remove: List<MakesEventRecord>)
    suspend fun removeAll(userId: Int)
}
