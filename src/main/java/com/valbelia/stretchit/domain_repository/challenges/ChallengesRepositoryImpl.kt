/*
 * Implements ChallengesRepository by passing each call to ChallengesApi and returning its
 * NetworkResponse unchanged. Calls aimed at one challenge build the full request URL from the
 * challenge id and pass it in. List and bulk calls use the API's own endpoints. The API comes from
 * ChallengesRepositoryDeps, which the instance takes from Koin after registering
 * challengesRepositoryModule itself.
 */
package com.valbelia.stretchit.domain_repository.challenges

import com.valbelia.stretchit.core_lib.dataset.Challenge
import com.valbelia.stretchit.core_lib.dataset.JoinParams
import com.valbelia.stretchit.core_lib.dataset.JoinedChallengeWrapper
import com.valbelia.stretchit.core_lib.dataset.ProgramsGroup
import com.valbelia.stretchit.core_lib.dataset.RecommendationRequestResult
import com.valbelia.stretchit.core_lib.dataset.SuccessResult
import com.valbelia.stretchit.core_lib.modules.domain.ChallengesRepository
import com.valbelia.stretchit.core_lib.services.remote.GenericApiError
import com.valbelia.stretchit.core_lib.services.remote.NetworkResponse
import org.koin.core.context.loadKoinModules
import org.koin.java.KoinJavaComponent.inject

class ChallengesRepositoryImpl : ChallengesRepository {

    /**
     * Koin resolves this lazily on first use. That comes after init has loaded the module that
     * defines ChallengesRepositoryDeps, so the definition is registered before any call reads it.
     */
    private val deps: ChallengesRepositoryDeps by inject(ChallengesRepositoryDeps::class.java)

    init {
        // Loading the module here registers the deps definition even when the instance is built
        // directly rather than through the module.
        loadKoinModules(challengesRepositoryModule)
    }

    override suspend fun cancel(challengeId: Int): NetworkResponse<SuccessResult, GenericApiError> {
        // For challengeId 42, the id 42 becomes the last path segment of the cancel URL.
        return deps.challengesApi.cancel(url = "https://programs.service.example/api/v2/challenges/$challengeId")
    }

    override suspend fun cancelAllChallenges(): NetworkResponse<Unit, GenericApiError> {
        return deps.challengesApi.cancelAllChallenges()
    }

    override suspend fun challenges(): NetworkResponse<List<ProgramsGroup>, GenericApiError> {
        return deps.challengesApi.challenges()
    }

    override suspend fun downgrade(challengeId: Int): NetworkResponse<SuccessResult, GenericApiError> {
        // Uses the same per-challenge URL as cancel, with a downgrade segment added; restart and
        // upgrade follow the same pattern.
        return deps.challengesApi.downgrade(url = "https://programs.service.example/api/v2/challenges/$challengeId/downgrade")
    }

    override suspend fun getProgramsForHelpMe(): NetworkResponse<List<Challenge>, GenericApiError> {
        return deps.challengesApi.programsForHelpMe()
    }

    override suspend fun joinedChallenge(challengeId: Int): NetworkResponse<JoinedChallengeWrapper, GenericApiError> {
        // The id is appended to the joined path rather than the plain challenge path.
        return deps.challengesApi.joinedChallenge(url = "https://programs.service.example/api/v2/challenges/joined/$challengeId")
    }

    override suspend fun joinedChallenges(): NetworkResponse<List<JoinedChallengeWrapper>, GenericApiError> {
        return deps.challengesApi.joinedChallenges()
    }

    override suspend fun popularChallenges(): NetworkResponse<List<Challenge>, GenericApiError> {
        return deps.challengesApi.popularChallenges()
    }


    override suspend fun recommendations(
        progress: Int,
        source: String,
        duration: Int?,
        locale: String,
    ): NetworkResponse<RecommendationRequestResult, GenericApiError> {
        // Arguments are passed under the API's parameter names: progress as lessonId, source as
        // feedback, duration unchanged (null allowed), and locale as timeZone.
        return deps.challengesApi.recommendations(
            lessonId = progress,
            feedback = source,
            duration = duration,
            timeZone = locale
        )
    }


    override suspend fun restart(
        challengeId: Int,
    ): NetworkResponse<com.valbelia.stretchit.core_lib.dataset.SuccessResult, GenericApiError> {
        return deps.challengesApi.restart(url = "https://programs.service.example/api/v2/challenges/$challengeId/restart")
    }

    override suspend fun update(
        challengeId: Int,
        params: JoinParams,
    ): NetworkResponse<com.valbelia.stretchit.core_lib.dataset.SuccessResult, GenericApiError> {
        // Sends the JoinParams as the request body to the same URL that cancel uses.
        return deps.challengesApi.update(url = "https://programs.service.example/api/v2/challenges/$challengeId", body = params)
    }

    override suspend fun upgrade(challengeId: Int): NetworkResponse<SuccessResult, GenericApiError> {
        return deps.challengesApi.upgrade(url = "https://programs.service.example/api/v2/challenges/$challengeId/upgrade")
    }
}
