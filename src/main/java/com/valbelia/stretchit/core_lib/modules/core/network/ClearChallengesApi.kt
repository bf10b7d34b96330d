/*
 * Retrofit calls for challenges: a GET that lists them for a time zone and a POST that joins one
 * by id. Each suspend call returns the parsed body, or throws when the call fails.
 */
package com.valbelia.stretchit.core_lib.modules.core.network

import com.valbelia.stretchit.core_lib.dataset.Challenge
import com.valbelia.stretchit.core_lib.dataset.JoinChallengeResponse
import com.valbelia.stretchit.core_lib.dataset.JoinParams
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query
import java.util.TimeZone

interface ClearChallengesApi {

    @GET("api/challenges/")
    suspend fun challenges(
        @Query("time_zone") time_zone: String = TimeZone.getDefault().id
    ): List<Challenge>

    @POST("api/challenges/{id}/join")
    suspend fun join(
        @Path("id") id: Int,
        @Body params: JoinParams
    ): JoinChallengeResponse

}
