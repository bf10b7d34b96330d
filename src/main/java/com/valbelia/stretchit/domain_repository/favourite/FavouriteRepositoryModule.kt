/*
 * Registers the API holder and the repository as Koin singletons, with the API resolved from the
 * graph.
 */
package com.valbelia.stretchit.domain_repository.favourite

import com.valbelia.stretchit.core_lib.modules.domain.FavouriteRepository

import org.koin.dsl.module

val favouritesRepositoryModule =
    module {
        single { FavouriteRepositoryDeps(api = get()) }
        single<FavouriteRepository> { FavouriteRepositoryImpl() }
    }
