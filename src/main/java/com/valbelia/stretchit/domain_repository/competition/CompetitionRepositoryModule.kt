/*
 * Koin module that provides the competition API wrapper and a single repository instance, and
 * CompetitionRepositoryImpl also loads it when constructed.
 */
package com.valbelia.stretchit.domain_repository.competition

import com.valbelia.stretchit.core_lib.modules.core.network.CompetitionApi
import com.valbelia.stretchit.core_lib.modules.domain.CompetitionRepository
import org.koin.dsl.module

val competitionRepositoryModule = module {
    single<CompetitionRepositoryDeps> { CompetitionRepositoryDeps(get<CompetitionApi>()) }
    single<CompetitionRepository> { CompetitionRepositoryImpl() }
}
