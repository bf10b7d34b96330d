package com.valbelia.stretchit.core_db.dao

import com.valbelia.stretchit.core_lib.dataset.LessonDb

/**
 * Lessons DAO with the same suspend shape as ChallengeDao, plus a lookup by package id.
 */
interface LessonsDao {
    suspend fun deleteAll()

    suspend fun get(id: Int): LessonDb?

    suspend fun getAll(): List<LessonDb>

    suspend fun getByPackage(packageId: Int): List<LessonDb>

    suspend fun insert(list: List<LessonDb>)
}
