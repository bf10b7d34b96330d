/*
 * Implements IChallengesRepository by passing each call unchanged to ClearChallengesApi, which it
 * gets lazily from Koin through ChallengesDeps.
 */
package com.valbelia.stretchit.domain_repository.challenges

import com.valbelia.stretchit.core_lib.dataset.Challenge
import com.valbelia.stretchit.core_lib.dataset.JoinChallengeResponse
import com.valbelia.stretchit.core_lib.dataset.JoinParams
import com.valbelia.stretchit.core_lib.modules.domain.IChallengesRepository
import org.koin.core.context.loadKoinModules
import org.koin.java.KoinJavaComponent

class IChallengeRepositoryImpl : IChallengesRepository {

    /**
     * Resolved on first access, so loading challengesRepositoryModule in init runs before this
     * lookup.
     */
    private val deps: ChallengesDeps by KoinJavaComponent.inject(ChallengesDeps::class.java)

    init {
        loadKoinModules(challengesRepositoryModule)
    }

    /**
     * Exceptions from the API call propagate to the caller.
     */
    override suspend fun challenges(): List<Challenge> {
        return deps.challengesApi.challenges()
    }

    override suspend fun join(id: Int, params: JoinParams): JoinChallengeResponse {
        return deps.challengesApi.join(id, params)
    }
}
