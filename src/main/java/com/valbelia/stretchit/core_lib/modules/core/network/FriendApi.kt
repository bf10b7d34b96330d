/*
 * Declares the Retrofit HTTP endpoints for a user's friends: listing, fetching and deleting a
 * friend; reading the friend's statistics, paged achievements and history; and checking or ending
 * a competition with that friend. Every method is a suspend call that yields a NetworkResponse
 * holding either the decoded body or a GenericApiError. Where a method takes an id, it is
 * substituted into the {friend} path segment, so id 42 on getFriendInfo requests
 * api/friendship/42/info.json.
 */
package com.valbelia.stretchit.core_lib.modules.core.network

import com.valbelia.stretchit.core_lib.dataset.Achievement
import com.valbelia.stretchit.core_lib.dataset.Friend
import com.valbelia.stretchit.core_lib.dataset.ScheduledEvent
import com.valbelia.stretchit.core_lib.dataset.UserStatistics
import com.valbelia.stretchit.core_lib.services.remote.GenericApiError
import com.valbelia.stretchit.core_lib.services.remote.NetworkResponse

import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.Url

import java.util.TimeZone

@Suppress("unused")
interface FriendApi {

    @GET("api/friendship/")
    suspend fun getFriends(): NetworkResponse<List<Friend>, GenericApiError>

    @DELETE("api/friendship/{friend}")
    suspend fun deleteFriend(@Path("friend") id: Int): NetworkResponse<Unit, GenericApiError>

    @GET("api/friendship/{friend}")
    suspend fun getFriend(@Path("friend") id: Int): NetworkResponse<Friend, GenericApiError>

    @GET("api/friendship/{friend}/info.json")
    suspend fun getFriendInfo(@Path("friend") id: Int): NetworkResponse<UserStatistics, GenericApiError>

    @GET("api/friendship/{friend}/achievements.json")
    suspend fun getFriendAchievements(
        @Path("friend") id: Int,
        @Query("limit") limit: Int,
        @Query("page") page: Int,
    ): NetworkResponse<List<Achievement>, GenericApiError>

    @GET
    suspend fun getFriendHistory(
        @Url url: String,
        @Query("limit") limit: Int,
        @Query("page") page: Int,
        @Query("time_zone") time: String = TimeZone.getDefault().id,
    ): NetworkResponse<List<ScheduledEvent>, GenericApiError>

    @GET("api/competition/with/{friend}")
    suspend fun checkIsHaveCompetitionWithFriend(
        @Path("friend") id: Int
    ): NetworkResponse<Boolean, GenericApiError>

    @DELETE("api/competition/with/{friend}")
    suspend fun removeCompetitionWithFriend(@Path("friend") id: Int): NetworkResponse<Unit, GenericApiError>

}
