/*
 * Implements the challenge-program repository by forwarding each call to the HelpMeApi held in
 * HelpMeRepositoryDeps. The deps object comes from Koin, and the module that defines it is loaded
 * in the constructor. Write calls return the raw NetworkResponse to the caller. The two list
 * queries turn an absent dataSafely into an empty list, so callers cannot tell a failure from an
 * empty result.
 */
package com.valbelia.stretchit.domain_repository

import com.valbelia.stretchit.core_lib.dataset.CreateProgram
import com.valbelia.stretchit.core_lib.dataset.JoinToProgram
import com.valbelia.stretchit.core_lib.dataset.SuccessResult
import com.valbelia.stretchit.core_lib.dataset.Trainer
import com.valbelia.stretchit.core_lib.modules.domain.HelpMeRepository
import com.valbelia.stretchit.core_lib.services.remote.GenericApiError
import com.valbelia.stretchit.core_lib.services.remote.NetworkResponse

import org.koin.core.context.loadKoinModules
import org.koin.java.KoinJavaComponent.inject

class HelpMeRepositoryImpl : HelpMeRepository {

    /**
     * Koin's inject is lazy, so deps is resolved on first use, after init has already loaded
     * helpMeRepositoryModule.
     */
    private val deps: HelpMeRepositoryDeps by inject(HelpMeRepositoryDeps::class.java)

    init {
        // registers the definitions that deps is resolved from
        loadKoinModules(helpMeRepositoryModule)
    }

    override suspend fun createCustomProgram(
        challengeId: Int,
        userId: Int,
        trainerIds: Set<Int>,
        dayIds: Set<Int>,
        sessionCount: Int,
        sessionDuration: Int,
        startDate: String,
        startBool: Boolean,
        wishesText: String,
        correlationId: String
    ): NetworkResponse<SuccessResult, GenericApiError> {
        // The challenge id is part of the URL. CreateProgram receives positional arguments, so
        // their order must match its constructor's parameters: startBool comes before wishesText,
        // and startDate comes after it.
        return deps.api.createProgram(
            "https://programs.fitness.example/api/v2/challenges/$challengeId/join",
            CreateProgram(
                userId,
                trainerIds,
                dayIds,
                sessionCount,
                sessionDuration,
                startBool,
                wishesText,
                startDate,
                correlationId
            )
        )
    }

    override suspend fun getAvailableDurations(
        challengeId: Int,
        userId: Int,
    ): List<List<Int>> {
        // userId goes in as the complexity argument and challengeId as challengeProgramsId. A null
        // dataSafely becomes an empty list.
        return deps.api.getAvailableDurations(complexity = userId, challengeProgramsId = challengeId).dataSafely
                ?: emptyList()
    }

    override suspend fun getAvailableTrainers(
        challengeId: Int,
        userId: Int,
        trainerIds: Set<Int>
    ): List<List<Trainer>> {
        // The trainer ids are sent through the duration parameter as a bracketed list. For
        // example, {3, 7} becomes "[3,7]", and an empty set becomes "[]".
        return deps.api.getAvailableTrainers(
            complexity = userId,
            challengeProgramsId = challengeId,
            duration = buildString {
                append("[")
                append(trainerIds.joinToString(","))
                append("]")
            }
        ).dataSafely ?: emptyList()
    }

    override suspend fun joinToProgram(
        challengeId: Int,
        userId: Int,
        startBool: Boolean,
        activationCode: String?
    ): NetworkResponse<SuccessResult, GenericApiError> {
        // Posts to the same join URL as createCustomProgram, with a smaller body. activationCode
        // is passed through even when it is null.
        return deps.api.joinToProgram(
            "https://programs.fitness.example/api/v2/challenges/$challengeId/join",
            JoinToProgram(
                userId,
                startBool,
                activationCode,
            )
        )
    }

}
