/*
 * Koin module that registers the achievement API holder and the repository implementation as
 * singletons.
 */
package com.valbelia.stretchit.domain_repository.achievements

import com.valbelia.stretchit.core_lib.modules.domain.AchievementRepository

import org.koin.dsl.module

val achievementRepositoryModule = module {
    single { AchievementRepositoryDeps(get()) }
    single<AchievementRepository> { AchievementRepositoryImpl() }
}
