/*
 * Retrofit declarations for challenge programs. Most calls take an absolute @Url: either a default
 * pointing at the programs service, or one the caller builds for a specific challenge action such
 * as update, joined lookup, upgrade, restart, downgrade or cancel. Only recommendations uses a
 * path relative to the client's base URL. Several list and lookup calls attach the device's
 * default time zone id, for example time_zone=Europe/Berlin. Every call suspends and returns a
 * NetworkResponse pairing the decoded model with GenericApiError.
 */
package com.valbelia.stretchit.core_lib.modules.core.network

import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Query
import retrofit2.http.Url

import com.valbelia.stretchit.core_lib.dataset.Challenge
import com.valbelia.stretchit.core_lib.dataset.JoinParams
import com.valbelia.stretchit.core_lib.dataset.JoinedChallengeWrapper
import com.valbelia.stretchit.core_lib.dataset.ProgramsGroup
import com.valbelia.stretchit.core_lib.dataset.RecommendationRequestResult
import com.valbelia.stretchit.core_lib.dataset.SuccessResult
import com.valbelia.stretchit.core_lib.services.remote.GenericApiError
import com.valbelia.stretchit.core_lib.services.remote.NetworkResponse

import java.util.TimeZone

interface ChallengesApi {
    /**
     * Kotlin evaluates default arguments at each call, so the current device time zone is sent on
     * every request.
     */
    @GET
    suspend fun challenges(
        @Url url: String = "https://programs.service.example/api/v2/challenges/groups",
        @Query("time_zone") timeZone: String = TimeZone.getDefault().id
    ): NetworkResponse<List<ProgramsGroup>, GenericApiError>

    @GET("api/recommendations")
    suspend fun recommendations(
        @Query("lesson") lessonId: Int,
        @Query("feedback") feedback: String,
        @Query("duration") duration: Int? = null,
        @Query("time_zone") timeZone: String = TimeZone.getDefault().id
    ): NetworkResponse<RecommendationRequestResult, GenericApiError>

    /**
     * The caller supplies the full URL of the challenge to change, and the JoinParams body is sent
     * with PUT.
     */
    @PUT
    suspend fun update(
        @Url url: String,
        @Body body: JoinParams
    ): NetworkResponse<com.valbelia.stretchit.core_lib.dataset.SuccessResult, GenericApiError>

    /**
     * Looks up one joined challenge at a caller-built URL and decodes a single
     * JoinedChallengeWrapper.
     */
    @GET
    suspend fun joinedChallenge(
        @Url url: String,
        @Query("time_zone") timeZone: String = TimeZone.getDefault().id
    ): NetworkResponse<JoinedChallengeWrapper, GenericApiError>

    @GET
    suspend fun joinedChallenges(
        @Url url: String = "https://programs.service.example/api/v2/challenges/joined",
        @Query("time_zone") timeZone: String = TimeZone.getDefault().id
    ): NetworkResponse<List<JoinedChallengeWrapper>, GenericApiError>

    /**
     * Upgrade, restart and downgrade all POST with no body. Which action runs depends only on the
     * URL the caller gives.
     */
    @POST
    suspend fun upgrade(
        @Url url: String,
    ): NetworkResponse<SuccessResult, GenericApiError>

    @POST
    suspend fun restart(
        @Url url: String,
    ): NetworkResponse<com.valbelia.stretchit.core_lib.dataset.SuccessResult, GenericApiError>

    @POST
    suspend fun downgrade(
        @Url url: String,
    ): NetworkResponse<SuccessResult, GenericApiError>

    /**
     * Cancels the single challenge addressed by the given URL, using DELETE.
     */
    @DELETE
    suspend fun cancel(
        @Url url: String,
    ): NetworkResponse<SuccessResult, GenericApiError>

    /**
     * Sends DELETE to the collection URL. The Unit success type means no result model is decoded.
     */
    @DELETE
    suspend fun cancelAllChallenges(
        @Url url: String = "https://programs.service.example/api/v2/challenges"
    ): NetworkResponse<Unit, GenericApiError>

    @GET
    suspend fun popularChallenges(
        @Url url: String = "https://programs.service.example/api/v2/challenges/popular"
    ): NetworkResponse<List<Challenge>, GenericApiError>

    /**
     * with_personal defaults to true, so personal programs are requested unless the caller passes
     * false.
     */
    @GET
    suspend fun programsForHelpMe(
        @Url url: String = "https://programs.service.example/api/v2/challenges",
        @Query("with_personal") withPersonal: Boolean = true,
        @Query("time_zone") timeZone: String = TimeZone.getDefault().id
    ): NetworkResponse<List<Challenge>, GenericApiError>
}
