/*
 * Bundles the favourites API so Koin can inject it as one dependency.
 */
package com.valbelia.stretchit.domain_repository.favourite

import com.valbelia.stretchit.core_lib.modules.core.network.FavouriteApi

internal data class FavouriteRepositoryDeps(
    val api: FavouriteApi
)
