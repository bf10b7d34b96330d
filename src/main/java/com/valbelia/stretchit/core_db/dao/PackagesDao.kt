package com.valbelia.stretchit.core_db.dao

/**
 * Storage contract for packages. Each method is a Kotlin suspend function; the Java implementation
 * sees it as taking a Continuation.
 */
interface PackagesDao {
    suspend fun deleteAll()

    suspend fun get(id: Int): com.valbelia.stretchit.core_lib.dataset.Package?

    suspend fun getAll(): List<com.valbelia.stretchit.core_lib.dataset.Package>

    suspend fun insert(list: List<com.valbelia.stretchit.core_lib.dataset.Package>)
}
