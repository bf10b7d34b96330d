package com.valbelia.stretchit.core_lib.modules.core.database

import com.valbelia.stretchit.core_lib.dataset.Achievement
import com.valbelia.stretchit.core_lib.dataset.Challenge
import com.valbelia.stretchit.core_lib.dataset.Lesson
import com.valbelia.stretchit.core_lib.dataset.Media
import com.valbelia.stretchit.core_lib.dataset.ProgramsGroup
import com.valbelia.stretchit.core_lib.dataset.ScheduledEvent

/**
 * Every method is a suspending call: it takes a Continuation and returns Object.
 */
interface CacheRepository {
    suspend fun cacheAchievements(achievements: List<Achievement>)
    suspend fun cacheMedia(data: List<Media>)
    suspend fun cacheTrainingsHistory(events: List<ScheduledEvent>)
    suspend fun deleteAll()
    suspend fun deleteAllChallenges()
    suspend fun deleteAllPackages()
    suspend fun get(id: Int): Lesson?
    suspend fun getAll(): List<Lesson>
    suspend fun getAllChallenges(): List<Challenge>
    /**
     * Package is fully qualified because the simple name would resolve to java.lang.Package, which
     * is imported implicitly.
     */
    suspend fun getAllPackages(): List<com.valbelia.stretchit.core_lib.dataset.Package>
    suspend fun getByPackage(packId: Int): List<Lesson>
    suspend fun getChallenge(id: Int): Challenge?
    /**
     * Returns a String, while setChallengesQueue takes a List<ProgramsGroup>, so this getter gives
     * callers no typed list back.
     */
    suspend fun getChallengesQueue(): String?
    suspend fun getPackage(id: Int): com.valbelia.stretchit.core_lib.dataset.Package?
    suspend fun insert(lessons: List<Lesson>)
    suspend fun loadCachedAchievements(): List<Achievement>
    suspend fun loadCachedMedia(): List<Media>
    suspend fun loadCachedTrainingsHistory(): List<ScheduledEvent>
    suspend fun saveChallenges(challenges: List<Challenge>)
    /**
     * Fully qualified for the same reason as getAllPackages, to avoid java.lang.Package.
     */
    suspend fun savePackages(packages: List<com.valbelia.stretchit.core_lib.dataset.Package>)
    suspend fun setChallengesQueue(queue: List<ProgramsGroup>)
}
