/*
 * Koin module that provides the app account API holder, built with get(), and the repository as
 * singletons.
 */
package com.valbelia.stretchit.domain_repository.app_account_token

import com.valbelia.stretchit.core_lib.modules.domain.AppAccountRepository

import org.koin.dsl.module

val appAccountRepositoryModule = module {
	single { AppAccountRepositoryDeps(get()) }
	single<AppAccountRepository> { AppAccountRepositoryImpl() }
}
