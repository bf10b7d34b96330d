/*
 * Fetches lessons in several ways: a recommendation for a complexity and challenge, a single
 * lesson by caller URL, lessons of a package, all lessons, and free, newest, popular and daily
 * lessons. Four of the list calls share the same absolute v2 lessons URL and differ only in their
 * query parameters, each defaulting withOneFile to 1. getRecommendationForHelpMe is the only call
 * that uses a root-relative path against the base URL, and it returns the Lesson type instead of
 * LessonFreeInt.
 */
package com.valbelia.stretchit.core_lib.modules.core.network

import com.valbelia.stretchit.core_lib.dataset.Lesson
import com.valbelia.stretchit.core_lib.dataset.LessonFreeInt
import com.valbelia.stretchit.core_lib.dataset.LessonsResponseFreeInt
import com.valbelia.stretchit.core_lib.services.remote.GenericApiError
import com.valbelia.stretchit.core_lib.services.remote.NetworkResponse
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Query
import retrofit2.http.Url

interface LessonsApi {
    @GET("/api/recommendations/class")
    suspend fun getRecommendationForHelpMe(
        @Query("complexity") complexity: String,
        @Query("challenge") challenge: Int
    ): NetworkResponse<Lesson, GenericApiError>

    @GET
    suspend fun lesson(
        @Url url: String
    ): NetworkResponse<LessonFreeInt, GenericApiError>

    /**
     * force is sent as an HTTP header named force, not as a query parameter. It has no default, so
     * every caller must choose its value. sort and direction default to position and asc.
     */
    @GET
    suspend fun lessons(
        @Url url: String = "https://api-m.service.example/api/v2/lessons",
        @Query("package") packageId: Int,
        @Header("force") force: String,
        @Query("sort") sort: String = "position",
        @Query("direction") direction: String = "asc",
        @Query("withOneFile") withOneFile: Int = 1
    ): NetworkResponse<LessonsResponseFreeInt, GenericApiError>

    @GET
    suspend fun allLessons(
        @Url url: String = "https://api-m.service.example/api/v2/lessons",
        @Query("withOneFile") withOneFile: Int = 1
    ): NetworkResponse<LessonsResponseFreeInt, GenericApiError>

    @GET
    suspend fun getFreeClasses(
        @Url url: String = "https://api-m.service.example/api/v2/lessons",
        @Query("free") free: Int = 1,
        @Query("withOneFile") withOneFile: Int = 1
    ): NetworkResponse<LessonsResponseFreeInt, GenericApiError>

    /**
     * The Boolean no_tutorial is sent through its text form. With every default left in place, the
     * query reads sort=id&direction=desc&withOneFile=1&limit=10&no_tutorial=true.
     */
    @GET
    suspend fun getNewLessons(
        @Url url: String = "https://api-m.service.example/api/v2/lessons",
        @Query("sort") sort: String = "id",
        @Query("direction") direction: String = "desc",
        @Query("withOneFile") withOneFile: Int = 1,
        @Query("limit") limit: Int = 10,
        @Query("no_tutorial") noTutorial: Boolean = true
    ): NetworkResponse<LessonsResponseFreeInt, GenericApiError>

    @GET
    suspend fun getPopularLessons(
        @Url url: String = "https://api-m.service.example/api/v2/lesson/popular"
    ): NetworkResponse<List<LessonFreeInt>, GenericApiError>

    @GET
    suspend fun getDailyLesson(
        @Url url: String = "https://api-m.service.example/api/v2/lesson/of/day"
    ): NetworkResponse<LessonFreeInt, GenericApiError>
}
