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
        // The fetch and cast run before deleteAll, so a failed request or a non-LessonsResponse
        // result leaves the old cache untouched.
        val lessonsResponse = runCatching {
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
        runCatching {
            programsUseCase.challenges()
        }
    }

    suspend fun updateUserProgramsCache() {
        runCatching {
            // Clearing happens before the fetch, so a failed fetch leaves user programs empty and
            // the error is dropped.
            userProgramsRepository.clearAll()
            programsUseCase.joinedChallenges().data
        }
    }

}
