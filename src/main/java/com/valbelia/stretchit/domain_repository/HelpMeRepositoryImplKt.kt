/*
 * Defines the Koin module that supplies single instances of the deps wrapper, built from the
 * graph's HelpMeApi, and of the HelpMeRepository implementation.
 */
@file:JvmName("HelpMeRepositoryImplKt")

package com.valbelia.stretchit.domain_repository

import com.valbelia.stretchit.core_lib.modules.core.network.HelpMeApi
import com.valbelia.stretchit.core_lib.modules.domain.HelpMeRepository

import org.koin.dsl.module

val helpMeRepositoryModule = module {
    single {
        HelpMeRepositoryDeps(
            api = get<HelpMeApi>()
        )
    }
    single<HelpMeRepository> {
        HelpMeRepositoryImpl()
    }
}
