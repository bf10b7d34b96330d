/*
 * Serves cached lessons, packages, challenges and activity data, backing the first three with
 * Room-style DAOs and the rest with shared preferences. Lessons and challenges are stored
 * unordered in their DAOs, so their display order is kept separately in preferences. insert writes
 * a package's lesson-id line, and getByPackage sorts by it. setChallengesQueue writes a
 * "name::id,id;name::id" string, which getAllChallenges parses to order challenges. Trainings
 * history, media and achievements skip the DAOs and are stored as sets of Moshi JSON strings under
 * fixed preference keys, each read back with the same key it was written with.
 */
package com.valbelia.stretchit.core_db.api

import com.valbelia.stretchit.core_db.dao.ChallengeDao
import com.valbelia.stretchit.core_db.dao.LessonsDao
import com.valbelia.stretchit.core_db.dao.PackagesDao
import com.valbelia.stretchit.core_lib.dataset.Achievement
import com.valbelia.stretchit.core_lib.dataset.Challenge
import com.valbelia.stretchit.core_lib.dataset.Lesson
import com.valbelia.stretchit.core_lib.dataset.LessonDb
import com.valbelia.stretchit.core_lib.dataset.Media
import com.valbelia.stretchit.core_lib.dataset.Package
import com.valbelia.stretchit.core_lib.dataset.ProgramsGroup
import com.valbelia.stretchit.core_lib.dataset.ScheduledEvent
import com.valbelia.stretchit.core_lib.modules.core.CoreSharedPref
import com.valbelia.stretchit.core_lib.modules.core.database.CacheRepository
import com.squareup.moshi.Moshi

internal class CacheRepositoryImpl(
    private val packagesDao: PackagesDao,
    private val challengeDao: ChallengeDao,
    private val lessonsDao: LessonsDao,
    private val prefs: CoreSharedPref,
    private val moshi: Moshi
) : CacheRepository {

    override suspend fun get(id: Int): Lesson? {
        // Converts the stored LessonDb row into the Lesson model, or returns null when no row has
        // this id.
        return lessonsDao.get(id)?.toLesson()
    }

    override suspend fun getAll(): List<Lesson> {
        return lessonsDao.getAll().map { it.toLesson() }
    }

    override suspend fun getByPackage(packId: Int): List<Lesson> {
        // Lessons missing from the stored line get index -1, so they sort before listed ones; the
        // sort is stable, so they keep DAO order among themselves.
        return lessonsDao.getByPackage(packId)
            .map { it.toLesson() }
            .let { lessons ->
                val lessonsLine = prefs.getPackageLessonsLine(packId)
                // Order lessons by their position in the stored package line
                if (lessonsLine.isNotEmpty()) lessons.sortedWith { o1, o2 ->
                    val idx1 = lessonsLine.indexOf(o1.id)
                    val idx2 = lessonsLine.indexOf(o2.id)
                    if (idx1 > idx2) 1 else if (idx1 < idx2) -1 else 0
                }
                else lessons
            }
    }

    override suspend fun insert(lessons: List<Lesson>) {
        // The order line is recorded only for lessons in the first lesson's package, e.g. packages
        // [4,4,7] store the ids of the two package-4 lessons under 4. Lessons from other packages
        // are still inserted but leave their own lines unchanged.
        if (lessons.isNotEmpty()) {
            val packageId = lessons.first().`package`

            lessons.filter { it.`package` == packageId }
                .map { it.id }
                .let { prefs.setPackageLessonsLine(packageId, it) }
        }
        // Runs even for an empty list, after the preference line has been written.
        lessonsDao.insert(lessons.map { LessonDb.create(it) })
    }

    override suspend fun deleteAll() {
        lessonsDao.deleteAll()
    }



    override suspend fun getPackage(id: Int): Package? {
        return packagesDao.get(id)
    }

    override suspend fun getAllPackages(): List<Package> {
        return packagesDao.getAll()
    }

    override suspend fun savePackages(packages: List<Package>) {
        packagesDao.insert(packages)
    }

    override suspend fun deleteAllPackages() {
        packagesDao.deleteAll()
    }



    /**
     * The id is looked up among the program ids parsed from the queue string, in stored order;
     * ids not found get -1 and come first.
     */
    override suspend fun getAllChallenges(): List<Challenge> {
        // Order challenges by where their id first appears among the stored queue's program ids
        return prefs.getChallengesQueue() ?.let { queue ->
            val challengesArr = queue.split(";").flatMap { it.substringAfterLast("::").split(",") }
            challengeDao.getAll().sortedWith { o1, o2 ->
                val idx1 = challengesArr.indexOf(o1.id.toString())
                val idx2 = challengesArr.indexOf(o2.id.toString())
                if (idx1 > idx2) 1 else if (idx1 < idx2) - 1 else 0
            }
        } ?: challengeDao.getAll()
    }

    override suspend fun saveChallenges(challenges: List<Challenge>) {
        challengeDao.insert(challenges)
    }

    override suspend fun deleteAllChallenges() {
        challengeDao.deleteAll()
    }

    override suspend fun getChallenge(id: Int): Challenge? {
        return challengeDao.get(id)
    }

    override suspend fun setChallengesQueue(queue: List<ProgramsGroup>) {
        // Builds the string that getAllChallenges splits on ";", "::" and ",", so the separators
        // here must match that parsing.
        queue.joinToString(";") {
            "${it.name}::${it.programs.map { it.id }.joinToString(",")}"
        }.also { prefs.setChallengesQueue(it) }
    }

    override suspend fun getChallengesQueue(): String? {
        return prefs.getChallengesQueue()
    }



    override suspend fun loadCachedTrainingsHistory(): List<ScheduledEvent> {
        return moshi.adapter(ScheduledEvent::class.java)
            .let { adapter ->
                prefs.getList("activity_events_cache1").mapNotNull { adapter.fromJson(it) }
            }
    }

    override suspend fun cacheTrainingsHistory(events: List<ScheduledEvent>) {
        moshi.adapter(ScheduledEvent::class.java)
            .let { adapter ->
                events.map { adapter.toJson(it) }.toSet()
            }
            .also { prefs.saveList("activity_events_cache1", it) }
    }

    override suspend fun loadCachedMedia(): List<Media> {
        return moshi.adapter(Media::class.java)
            .let { adapter ->
                prefs.getList("activity_media_cache1").mapNotNull { adapter.fromJson(it) }
            }
    }

    override suspend fun cacheMedia(data: List<Media>) {
        moshi.adapter(Media::class.java)
            .let { adapter ->
                data.map { adapter.toJson(it) }.toSet()
            }
            .also { prefs.saveList("activity_media_cache1", it) }
    }

    override suspend fun loadCachedAchievements(): List<Achievement> {
        return moshi.adapter(Achievement::class.java)
            .let { adapter ->
                prefs.getList("activity_achievements_cache1").mapNotNull { adapter.fromJson(it) }
            }
    }

    override suspend fun cacheAchievements(achievements: List<Achievement>) {
        moshi.adapter(Achievement::class.java)
            .let { adapter ->
                achievements.map { adapter.toJson(it) }.toSet()
            }
            .also { prefs.saveList("activity_achievements_cache1", it) }
    }
}
