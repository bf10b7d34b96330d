/*
 * Registers single instances of LessonsRepositoryDeps, built from the bound lessons API, and of
 * LessonsRepositoryImpl as LessonsRepository.
 */
@file:JvmName("LessonsRepositoryModuleKt")

package com.valbelia.stretchit.domain_repository.lessons

import com.valbelia.stretchit.core_lib.modules.domain.LessonsRepository
import org.koin.dsl.module

val lessonsRepositoryModule = module {
    single { LessonsRepositoryDeps(lessonsApi = get()) }
    single<LessonsRepository> { LessonsRepositoryImpl() }
}
