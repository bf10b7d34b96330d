/*
 * Declares the suspend calls for building a custom program for a challenge and user: two lookups
 * of trainer and duration options, then creating a program or joining one. Only the two write
 * calls return a NetworkResponse, holding either SuccessResult or GenericApiError.
 */
package com.valbelia.stretchit.core_lib.modules.domain

import com.valbelia.stretchit.core_lib.dataset.SuccessResult
import com.valbelia.stretchit.core_lib.dataset.Trainer
import com.valbelia.stretchit.core_lib.services.remote.GenericApiError
import com.valbelia.stretchit.core_lib.services.remote.NetworkResponse

interface HelpMeRepository {
    suspend fun getAvailableTrainers(challengeId: Int, userId: Int, trainerIds: Set<Int>): List<List<Trainer>>
    suspend fun getAvailableDurations(challengeId: Int, userId: Int): List<List<Int>>
    /**
     * trainerIds and dayIds are Sets, so a repeated id reaches the call only once, while startDate
     * travels as a plain String.
     */
    suspend fun createCustomProgram(challengeId: Int, userId: Int, trainerIds: Set<Int>, dayIds: Set<Int>, sessionCount: Int, sessionDuration: Int, startDate: String, startBool: Boolean, wishesText: String, correlationId: String): NetworkResponse<SuccessResult, GenericApiError>
    suspend fun joinToProgram(challengeId: Int, userId: Int, startBool: Boolean, activationCode: String?): NetworkResponse<SuccessResult, GenericApiError>
}
