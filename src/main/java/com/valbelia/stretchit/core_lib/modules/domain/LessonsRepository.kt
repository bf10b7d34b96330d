/*
 * Declares the suspend lesson queries: a paged list, single lessons, curated lists and a favourite
 * toggle. Every call returns a NetworkResponse holding either the payload or a GenericApiError, so
 * callers must handle both branches.
 */
package com.valbelia.stretchit.core_lib.modules.domain

import com.valbelia.stretchit.core_lib.dataset.Lesson
import com.valbelia.stretchit.core_lib.dataset.LessonsResponse
import com.valbelia.stretchit.core_lib.services.remote.GenericApiError
import com.valbelia.stretchit.core_lib.services.remote.NetworkResponse

interface LessonsRepository {
    /**
     * page and allClasses together choose which slice of lessons comes back as a LessonsResponse.
     */
    suspend fun lessons(page: Int, allClasses: Boolean): NetworkResponse<LessonsResponse, GenericApiError>
    suspend fun getRecommendationForHelpMe(code: String, pageSize: Int): NetworkResponse<Lesson, GenericApiError>
    suspend fun lesson(lessonId: Int): NetworkResponse<Lesson, GenericApiError>
    /**
     * Unlike the other list calls, this returns a bare List of lessons rather than a
     * LessonsResponse.
     */
    suspend fun getPopularLessons(): NetworkResponse<List<Lesson>, GenericApiError>
    suspend fun getNewLessons(): NetworkResponse<LessonsResponse, GenericApiError>
    suspend fun getFreeClasses(): NetworkResponse<LessonsResponse, GenericApiError>
    suspend fun getAllLessons(): NetworkResponse<LessonsResponse, GenericApiError>
    suspend fun getDailyLesson(): NetworkResponse<Lesson, GenericApiError>
    suspend fun changeFavorite(lesson: Lesson): NetworkResponse<Lesson, GenericApiError>
}
