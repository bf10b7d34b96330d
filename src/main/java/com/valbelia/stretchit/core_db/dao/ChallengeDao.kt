package com.valbelia.stretchit.core_db.dao

import com.valbelia.stretchit.core_lib.dataset.Challenge

/**
 * Suspend-style DAO for the challenges table. get delivers null when no row has the id.
 */
interface ChallengeDao {
    suspend fun deleteAll()

    suspend fun get(id: Int): Challenge?

    suspend fun getAll(): List<Challenge>

    suspend fun insert(list: List<Challenge>)
}
