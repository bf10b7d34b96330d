/*
 * Koin module that builds the options repository deps from an injected OptionsApi and provides one
 * OptionsRepository.
 */
package com.valbelia.stretchit.domain_repository.options

import com.valbelia.stretchit.core_lib.modules.domain.OptionsRepository
import org.koin.dsl.module

val optionsRepositoryModule = module {
    single {
        OptionsRepositoryDeps(
            optionsApi = get(),
        )
    }
    single<OptionsRepository> { OptionsRepositoryImpl() }
}
