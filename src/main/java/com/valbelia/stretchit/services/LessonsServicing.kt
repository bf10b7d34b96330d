/*
 * Declares Retrofit calls for free lessons, one lesson by id, and a package's lessons; both lists
 * share one endpoint and differ only in query flags.
 */
package com.valbelia.stretchit.services

import com.valbelia.stretchit.core_lib.dataset.Lesson
import com.valbelia.stretchit.core_lib.dataset.LessonsResponse
import io.reactivex.Observable
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

interface LessonsServicing {

    @GET("/api/lessons.json")
    fun getFreeClasses(
        @Query("free") free: Int = 1,
        @Query("withOneFile") withOneFile: Int = 1,
    ): Observable<LessonsResponse>

    @GET("/api/lessons/{id}.json")
    fun lesson(@Path("id") id: Int): Observable<Lesson>

    /**
     * Sorts by position ascending unless the caller passes other sort strings.
     */
    @GET("/api/lessons.json")
    fun lessons(
        @Query("package") packageId: Int,
        @Query("sort") sort: String = "position",
        @Query("direction") direction: String = "asc",
        @Query("withOneFile") withOneFile: Int = 1,
    ): Observable<LessonsResponse>

}
