/*
 * Declares Retrofit calls to list, join, cancel, downgrade and update challenges, together with
 * the request and response bodies they use. Listing, and the downgrade and join bodies, default to
 * the device's current time zone ID.
 */
package com.valbelia.stretchit.services

import com.valbelia.stretchit.core_lib.dataset.Challenge
import com.valbelia.stretchit.core_lib.dataset.SuccessResult
import io.reactivex.Observable
import java.util.TimeZone
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

interface ChallengesServicing {

    /**
     * The default is evaluated on each call.
     */
    @GET("api/challenges/")
    fun challenges(
        @Query("time_zone") timeZone: String = TimeZone.getDefault().id,
    ): Observable<List<Challenge>>

    @POST("api/challenges/{id}/join")
    fun join(
        @Path("id") id: Int,
        @Body params: JoinParams,
    ): Observable<JoinChallengeResponse>

    @DELETE("api/challenges/{id}")
    fun cancel(@Path("id") id: Int): Observable<SuccessResult>

    @POST("api/challenges/{challengeId}/downgrade")
    fun downgrade(
        @Path("challengeId") challengeId: Int,
        @Body params: DowngradeParams = DowngradeParams(),
    ): Observable<SuccessResult>

    /**
     * Takes the same body as join but targets the current challenge, so no id goes in the path.
     */
    @PUT("api/challenges/current")
    fun update(@Body params: JoinParams): Observable<JoinChallengeResponse>

    data class DowngradeParams(
        val time_zone: String = TimeZone.getDefault().id,
    )

    data class JoinParams(
        val complexity: String,
        val start_time: String,
        val time_zone: String = TimeZone.getDefault().id,
    )

    /**
     * Join and update replies carry the challenge in a program field.
     */
    data class JoinChallengeResponse(
        val program: Challenge,
    )

}
