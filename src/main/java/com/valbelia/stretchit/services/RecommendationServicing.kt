/*
 * Declares two queries to the recommendations endpoint: one keyed by lesson and feedback returning
 * an Observable, one by duration and complexity returning a Single; both default to the device
 * time zone.
 */
package com.valbelia.stretchit.services

import com.valbelia.stretchit.core_lib.dataset.RecommendationRequestResult
import io.reactivex.Observable
import io.reactivex.Single
import java.util.TimeZone
import retrofit2.http.GET
import retrofit2.http.Query

interface RecommendationServicing {

    /**
     * Retrofit omits a null duration from the query string, as it does a null package below.
     */
    @GET("api/recommendations")
    fun recommendations(
        @Query("lesson") lesson: Int,
        @Query("feedback") feedback: String,
        @Query("duration") duration: Int? = null,
        @Query("time_zone") time_zone: String = TimeZone.getDefault().id,
    ): Observable<RecommendationRequestResult>

    @GET("api/recommendations")
    fun classRecommendation(
        @Query("duration") duration: Int,
        @Query("complexity") complexity: String,
        @Query("package") packageName: String? = null,
        @Query("time_zone") time_zone: String = TimeZone.getDefault().id,
    ): Single<RecommendationRequestResult>

}
