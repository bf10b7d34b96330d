/*
 * Wraps remote program calls and mirrors successful results into two local stores: CacheRepository
 * holds challenges plus a group queue string, and UserProgramsRepository holds joined-program
 * wrappers. Network calls go through ChallengesRepository and HelpMeRepository, and local writes
 * happen only after a Success response. Cached groups are rebuilt by matching the stored queue
 * string against cached challenges, so challenges() must have stored both before
 * getAllChallengesCache returns anything. Most methods wrap local writes in runCatching, so a
 * storage failure does not change the response handed back.
 */
package com.valbelia.stretchit.services.usecases

import com.valbelia.stretchit.core_lib.dataset.Challenge
import com.valbelia.stretchit.core_lib.dataset.JoinParams
import com.valbelia.stretchit.core_lib.dataset.JoinedChallengeWrapper
import com.valbelia.stretchit.core_lib.dataset.ProgramsGroup
import com.valbelia.stretchit.core_lib.dataset.UserProgramsRepository
import com.valbelia.stretchit.core_lib.dataset.SuccessResult
import com.valbelia.stretchit.core_lib.modules.core.database.CacheRepository
import com.valbelia.stretchit.core_lib.modules.domain.ChallengesRepository
import com.valbelia.stretchit.core_lib.modules.domain.HelpMeRepository
import com.valbelia.stretchit.core_lib.services.remote.GenericApiError
import com.valbelia.stretchit.core_lib.services.remote.NetworkResponse

class ProgramsUseCase(
    private val cacheRepository: CacheRepository,
    private val challengesRepository: ChallengesRepository,
    private val helpMeRepository: HelpMeRepository,
    private val userProgramsRepository: UserProgramsRepository
) {

    /**
     * Returns groups in the order of the stored queue; the list is empty when no queue has been
     * stored, even if challenges are cached.
     */
    suspend fun getAllChallengesCache(): List<ProgramsGroup> {
        return cacheRepository.getAllChallenges().sorted()
    }

    // Rebuilds the groups from the cached queue, stored as "name::id,id;name::id"
    private suspend fun List<Challenge>.sorted(): List<ProgramsGroup> {
        val tmpGroups = mutableListOf<ProgramsGroup>()
        // Without a queue there is no grouping to rebuild, so nothing is returned.
        val cacheQueue = cacheRepository.getChallengesQueue() ?: return emptyList()
        val queue = cacheQueue.split(";")
        queue.forEach {
            val key = it.split("::")
            val groupName = key[0]
            // Example: the segment "Popular::3,7" yields the group name "Popular" and the ids "3"
            // and "7".
            val ids = key[1].split(",")
            val programs = mutableListOf<Challenge>()
            // Ids are compared as strings with Challenge.id.toString(). An id missing from the
            // cache is skipped, so a group can be added with fewer programs than listed, or with
            // none.
            ids.forEach { id ->
                val program = this.firstOrNull { it.id.toString() == id }
                program?.let {
                    programs.add(it)
                }
            }
            val group = ProgramsGroup(groupName, programs)
            tmpGroups.add(group)
        }
        return tmpGroups
    }

    suspend fun join(
        programId: Int,
        params: JoinParams,
        userId: Int
    ): NetworkResponse<JoinedChallengeWrapper, GenericApiError> {
        // On success, the joined wrapper is fetched straight from challengesRepository for the
        // program id in the response body, so this path writes nothing to the local stores. Error
        // variants are returned unchanged.
        val join = helpMeRepository.joinToProgram(
            programId,
            userId,
            params.notify,
            params.start_time
        )
        return when (join) {
            is NetworkResponse.ApiError -> {
                join
            }
            is NetworkResponse.NetworkError -> {
                join
            }
            is NetworkResponse.Success -> {
                challengesRepository.joinedChallenge(join.body.programId)
            }
            is NetworkResponse.UnknownError -> {
                join
            }
        }
    }

    suspend fun joinedChallenge(programId: Int): NetworkResponse<JoinedChallengeWrapper, GenericApiError> {
        val join = challengesRepository.joinedChallenge(programId)
        when (join) {
            is NetworkResponse.ApiError -> {}
            is NetworkResponse.NetworkError -> {}
            is NetworkResponse.Success -> {
                // Any exception from these writes is swallowed. Setting is_joined mutates the
                // program inside the returned response, so the caller sees the flag if this step
                // is reached.
                runCatching {
                    userProgramsRepository.add(join.data)
                    join.data.program.is_joined = true
                    cacheRepository.saveChallenges(listOf(join.data.program))
                }
            }
            is NetworkResponse.UnknownError -> {}
        }
        return join
    }

    suspend fun challenges(): NetworkResponse<List<ProgramsGroup>, GenericApiError> {
        val res = challengesRepository.challenges()
        // A response without data is returned as is, and the cache is left untouched.
        val groups = res.dataSafely ?: return res
        runCatching {
            // The cache is emptied before saving. If this fails, nothing is rewritten. If the save
            // below fails, the cache stays empty and the queue is not updated.
            cacheRepository.deleteAllChallenges()
        }.onFailure {
            return res
        }
        runCatching {
            // A program can sit in several groups, so distinctBy saves one copy per id. The queue
            // still records its membership in every group.
            val programs = groups.flatMap { it.programs }.distinctBy { it.id }
            cacheRepository.saveChallenges(programs)
        }.onFailure {
            return res
        }
        runCatching {
            // A failure here is ignored, and the response is returned regardless.
            cacheRepository.setChallengesQueue(groups)
        }
        return res
    }

    suspend fun joinedChallenges(): NetworkResponse<List<JoinedChallengeWrapper>, GenericApiError> {
        val join = challengesRepository.joinedChallenges()
        when (join) {
            is NetworkResponse.ApiError -> {}
            is NetworkResponse.NetworkError -> {}
            is NetworkResponse.Success -> {
                runCatching {
                    // The whole local set of joined programs is replaced with the server's list.
                    userProgramsRepository.replaceAll(join.data)
                }
            }
            is NetworkResponse.UnknownError -> {}
        }
        return join
    }

    suspend fun cancelAllChallenges(): NetworkResponse<Unit, GenericApiError> {
        val res = challengesRepository.cancelAllChallenges()

        when (res) {
            is NetworkResponse.Success -> {
                // Clears joined programs and rewrites every cached challenge with is_joined false
                // through copy. Failures in either step are swallowed, and res is returned on
                // every path.
                runCatching {
                    userProgramsRepository.clearAll()
                    val challenges = cacheRepository.getAllChallenges()
                    runCatching {
                        cacheRepository.saveChallenges(challenges.map { it.copy(is_joined = false) })
                    }
                }.onFailure {
                    return res
                }
            }
            else -> {}
        }
        return res
    }

    suspend fun cancel(challenge: Challenge): NetworkResponse<SuccessResult, GenericApiError> {
        val res = challengesRepository.cancel(challenge.id)

        when (res) {
            is NetworkResponse.Success -> {
                runCatching {
                    userProgramsRepository.clearByProgramId(challenge.id)
                    // This mutates the caller's Challenge instance as well as the cached copy.
                    challenge.apply { is_joined = false }
                    cacheRepository.saveChallenges(listOf(challenge))
                }
            }
            else -> {}
        }
        return res
    }

    suspend fun update(programId: Int, params: JoinParams): NetworkResponse<JoinedChallengeWrapper, GenericApiError> {
        val r = challengesRepository.update(programId, params)
        return when(r) {
            is NetworkResponse.ApiError -> r
            is NetworkResponse.NetworkError -> r
            is NetworkResponse.Success -> joinedChallenge(r.body.programId)
            is NetworkResponse.UnknownError -> r
        }
    }

    suspend fun getChallengeCache(programId: Int): Challenge? = cacheRepository.getChallenge(programId)

    suspend fun restartProgram(programId: Int): NetworkResponse<JoinedChallengeWrapper, GenericApiError> {
        val restart = challengesRepository.restart(programId)
        when (restart) {
            is NetworkResponse.ApiError -> return restart
            is NetworkResponse.NetworkError -> return restart
            is NetworkResponse.UnknownError -> return restart
            is NetworkResponse.Success -> {}
        }
        // Only Success reaches this point, so restart is smart-cast and its data is read safely.
        val challenge = challengesRepository.joinedChallenge(restart.data.programId)
        when (challenge) {
            is NetworkResponse.ApiError -> {}
            is NetworkResponse.NetworkError -> {}
            is NetworkResponse.Success -> {
                // The cached program is marked joined, and any local wrapper for programId is
                // replaced with the fresh one. These writes are not in runCatching, so an
                // exception propagates to the caller.
                challenge.data.program.apply { is_joined = true }.let {
                    cacheRepository.saveChallenges(listOf(it))
                    userProgramsRepository.clearByProgramId(programId)
                    userProgramsRepository.add(challenge.data)
                }
            }
            is NetworkResponse.UnknownError -> {}
        }
        // The fetch response is returned, not the restart response.
        return challenge
    }

}
