/*
 * Wraps the ChallengesApi so the challenges repository can resolve it from Koin.
 */
package com.valbelia.stretchit.domain_repository.challenges

import com.valbelia.stretchit.core_lib.modules.core.network.ChallengesApi

data class ChallengesRepositoryDeps(
    val challengesApi: ChallengesApi,
)
