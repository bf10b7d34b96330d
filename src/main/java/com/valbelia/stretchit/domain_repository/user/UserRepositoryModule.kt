/*
 * Koin module wiring the user repository: deps from an existing SelfUserApi, repository as
 * singleton.
 */
package com.valbelia.stretchit.domain_repository.user

import com.valbelia.stretchit.core_lib.modules.domain.UserRepository
import org.koin.dsl.module

val userRepositoryModule = module {
    // Create deps
    single { UserRepositoryDeps(get()) }

    // Create API
    single<UserRepository> {
        UserRepositoryImpl()
    }
}
