/*
 * Contract for browsing challenge programs, getting dated recommendations for a program, and
 * managing the challenges the user has joined: restart, cancel, downgrade, upgrade, change join
 * parameters, or cancel all at once. Results arrive as NetworkResponse, with SuccessResult for
 * most state changes and Unit for the bulk cancel.
 */
package com.valbelia.stretchit.core_lib.modules.domain

import com.valbelia.stretchit.core_lib.dataset.Challenge
import com.valbelia.stretchit.core_lib.dataset.JoinParams
import com.valbelia.stretchit.core_lib.dataset.JoinedChallengeWrapper
import com.valbelia.stretchit.core_lib.dataset.ProgramsGroup
import com.valbelia.stretchit.core_lib.dataset.RecommendationRequestResult
import com.valbelia.stretchit.core_lib.dataset.SuccessResult
import com.valbelia.stretchit.core_lib.services.remote.GenericApiError
import com.valbelia.stretchit.core_lib.services.remote.NetworkResponse
import java.util.TimeZone

interface ChallengesRepository {

    suspend fun challenges(): NetworkResponse<List<ProgramsGroup>, GenericApiError>
    suspend fun getProgramsForHelpMe(): NetworkResponse<List<Challenge>, GenericApiError>
    /**
     * timeZone defaults to the device zone ID, such as Europe/Berlin, read afresh at each call, so
     * the date string is interpreted in whatever zone is active when the call is made; a null
     * limit leaves the count unset.
     */
    suspend fun recommendations(
        programId: Int,
        date: String,
        limit: Int? = null,
        timeZone: String = TimeZone.getDefault().id
    ): NetworkResponse<RecommendationRequestResult, GenericApiError>

    suspend fun joinedChallenges(): NetworkResponse<List<JoinedChallengeWrapper>, GenericApiError>
    suspend fun joinedChallenge(id: Int): NetworkResponse<JoinedChallengeWrapper, GenericApiError>
    suspend fun restart(id: Int): NetworkResponse<com.valbelia.stretchit.core_lib.dataset.SuccessResult, GenericApiError>
    suspend fun cancel(id: Int): NetworkResponse<SuccessResult, GenericApiError>
    suspend fun downgrade(id: Int): NetworkResponse<SuccessResult, GenericApiError>
    suspend fun upgrade(id: Int): NetworkResponse<SuccessResult, GenericApiError>
    suspend fun update(id: Int, params: JoinParams): NetworkResponse<com.valbelia.stretchit.core_lib.dataset.SuccessResult, GenericApiError>
    suspend fun cancelAllChallenges(): NetworkResponse<Unit, GenericApiError>
    suspend fun popularChallenges(): NetworkResponse<List<Challenge>, GenericApiError>

}
