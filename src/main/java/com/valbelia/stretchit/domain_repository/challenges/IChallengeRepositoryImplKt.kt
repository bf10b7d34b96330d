/*
 * Declares a Koin module with one shared ChallengesDeps built from the graph's ClearChallengesApi,
 * and one IChallengeRepositoryImpl bound as IChallengesRepository.
 */
@file:JvmName("IChallengeRepositoryImplKt")

package com.valbelia.stretchit.domain_repository.challenges

import com.valbelia.stretchit.core_lib.modules.core.network.ClearChallengesApi
import com.valbelia.stretchit.core_lib.modules.domain.IChallengesRepository
import org.koin.dsl.module

val newChallengesRepositoryModule = module {
    single { ChallengesDeps(get<ClearChallengesApi>()) }
    single<IChallengesRepository> { IChallengeRepositoryImpl() }
}
