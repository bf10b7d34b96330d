package com.valbelia.stretchit.core_lib.modules.core.database


/**
 * Exposes only the cache repository, so database work here goes through getCache().
 */
interface DatabaseApi {
    val cache: CacheRepository
}
