/*
 * Koin module that builds the packages repository deps from an injected PackagesApi and provides
 * one PackagesRepository.
 */
package com.valbelia.stretchit.domain_repository.packages

import com.valbelia.stretchit.core_lib.modules.domain.PackagesRepository
import org.koin.dsl.module

val packagesRepositoryModule = module {
    single {
        PackagesRepositoryDeps(
            packagesApi = get(),
        )
    }
    single<PackagesRepository> { PackagesRepositoryImpl() }
}
