/*
 * Refreshes the local caches of lessons, packages and user programs, each in its own method that
 * drops fetch errors. The lessons and packages methods fetch first and return early on failure, so
 * their cache is cleared and refilled only once fresh data has arrived.
 */
package com.valbelia.stretchit.services.usecases

import com.valbelia.stretchit.core_lib.dataset.LessonsResponse
import com.valbelia.stretchit.core_lib.dataset.UserProgramsRepository
import com.valbelia.stretchit.core_lib.modules.core.database.CacheRepository
import com.valbelia.stretchit.core_lib.modules.domain.LessonsRepository
import com.valbelia.stretchit.core_lib.modules.domain.PackagesRepository

class CacheUseCase(
    private val lessonsRepository: LessonsRepository,
    private val cacheRepository: CacheRepository,
    private val programsUseCase: ProgramsUseCase,
    private val packagesRepository: PackagesRepository,
    private val userProgramsRepository: UserProgramsRepository,
) {

    suspend fun updateLessonsCache() {
        val lessonsResponse = runCatching {
            // If data is not a LessonsResponse, the cast throws. That is caught here and handled
            // like a failed fetch, so the method returns and the cache is left as it was.
            lessonsRepository.getAllLessons().data as LessonsResponse
        }.getOrElse { return }
        cacheRepository.deleteAll()
        cacheRepository.insert(lessonsResponse.items)
    }

    suspend fun updatePackagesCache() {
        val list = runCatching {
            packagesRepository.packagesAll().data
        }.getOrElse { return }
        cacheRepository.deleteAllPackages()
        cacheRepository.savePackages(list)
    }

    suspend fun updateProgramsCache() {
        // This only calls challenges() and drops both its result and any error; any caching it
        // causes happens inside ProgramsUseCase.
        runCatching {
            programsUseCase.challenges()
        }
    }

    suspend fun updateUserProgramsCache() {
        runCatching {
            // The fetch runs before clearing, so a failed fetch leaves the stored user programs as
            // they were and the error is dropped; on success they are the fetched ones.
            val joined = programsUseCase.joinedChallenges().data
            userProgramsRepository.clearAll()
            userProgramsRepository.replaceAll(joined)
        }
    }

}
