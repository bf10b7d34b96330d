/*
 * Holds the challenges API client that IChallengeRepositoryImpl reads through Koin.
 */
package com.valbelia.stretchit.domain_repository.challenges

import com.valbelia.stretchit.core_lib.modules.core.network.ClearChallengesApi

data class ChallengesDeps(
    val challengesApi: ClearChallengesApi,
)
