/*
 * Koin module that registers ChallengesRepositoryDeps, built from an injected ChallengesApi, and
 * ChallengesRepositoryImpl as the ChallengesRepository singleton.
 */
package com.valbelia.stretchit.domain_repository.challenges

import com.valbelia.stretchit.core_lib.modules.domain.ChallengesRepository
import org.koin.dsl.module

val challengesRepositoryModule = module {

    single<ChallengesRepositoryDeps> {
        ChallengesRepositoryDeps(
            challengesApi = get(),
        )
    }

    single<ChallengesRepository> {
        ChallengesRepositoryImpl()
    }

}
