/*
 * Implements DatabaseApi by wiring the database's package, challenge and lesson DAOs, plus
 * preferences and Moshi, into a single cache repository.
 */
package com.valbelia.stretchit.core_db

import com.valbelia.stretchit.core_db.api.CacheRepositoryImpl
import com.valbelia.stretchit.core_lib.modules.core.CoreSharedPref
import com.valbelia.stretchit.core_lib.modules.core.database.CacheRepository
import com.valbelia.stretchit.core_lib.modules.core.database.DatabaseApi
import com.squareup.moshi.Moshi

public class DatabaseClient(
    database: Database,
    pref: CoreSharedPref,
    moshi: Moshi
) : DatabaseApi {

    /**
     * Built once at construction, so every read of cache returns the same repository instance.
     */
    override val cache: CacheRepository = CacheRepositoryImpl(
            database.packagesDao(),
            database.challengesDao(),
            database.lessonsDao(),
            pref,
            moshi
        )

}
