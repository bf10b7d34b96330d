/*
 * Koin module that registers the auth dependency bundle, built from an injected AuthApi, and the
 * AuthRepository implementation as singletons.
 */
package com.valbelia.stretchit.domain_repository.auth

import com.valbelia.stretchit.core_lib.modules.domain.AuthRepository
import org.koin.dsl.module

val authRepositoryModule = module {

    single<AuthRepositoryDeps> {
        AuthRepositoryDeps(
            api = get(),
        )
    }

    single<AuthRepository> {
        AuthRepositoryImpl()
    }

}
