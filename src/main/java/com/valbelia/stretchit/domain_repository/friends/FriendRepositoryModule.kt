/*
 * Koin definitions for one shared FriendRepositoryDeps built from a resolved FriendApi and one
 * shared FriendRepositoryImpl.
 */
package com.valbelia.stretchit.domain_repository.friends

import com.valbelia.stretchit.core_lib.modules.domain.FriendRepository
import org.koin.dsl.module

val friendRepositoryModule = module {
    single<FriendRepositoryDeps> { FriendRepositoryDeps(api = get()) }
    single<FriendRepository> { FriendRepositoryImpl() }
}
