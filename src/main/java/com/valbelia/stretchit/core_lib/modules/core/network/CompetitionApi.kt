/*
 * Retrofit declarations for competitions on the account API, each addressed by an absolute @Url.
 * Fixed endpoints carry default URLs, while invite and single-competition calls need a
 * caller-built URL naming their target. Invited competitions are listed in two steps: the first
 * page comes without a cursor, and later pages come through getMyCompetitionsFrom with a from
 * value. Leaderboards are paged by page and limit, with a small default limit for finished
 * competitions and a large one for active ones.
 */
package com.valbelia.stretchit.core_lib.modules.core.network

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query
import retrofit2.http.Url

import com.valbelia.stretchit.core_lib.dataset.competition.CompetitionV2
import com.valbelia.stretchit.core_lib.dataset.competition.CreateCompetitionV2
import com.valbelia.stretchit.core_lib.dataset.competition.InviteAcceptedResponse
import com.valbelia.stretchit.core_lib.dataset.competition.InviteV2
import com.valbelia.stretchit.core_lib.dataset.competition.LeaderBoardResponse
import com.valbelia.stretchit.core_lib.services.remote.GenericApiError
import com.valbelia.stretchit.core_lib.services.remote.NetworkResponse

interface CompetitionApi {
    @POST
    suspend fun createCompetition(
        @Url url: String = "https://api.service.example/api/v2/user/competitions",
        @Body body: CreateCompetitionV2
    ): NetworkResponse<CompetitionV2, GenericApiError>

    @GET
    suspend fun getMyCompetitions(
        @Url url: String = "https://api.service.example/api/v2/user/competitions/invited"
    ): NetworkResponse<List<CompetitionV2>, GenericApiError>

    /**
     * This is the same endpoint as getMyCompetitions plus a caller-supplied from value, sent as
     * from=<paginationId>.
     */
    @GET
    suspend fun getMyCompetitionsFrom(
        @Url url: String = "https://api.service.example/api/v2/user/competitions/invited",
        @Query("from") paginationId: String
    ): NetworkResponse<List<CompetitionV2>, GenericApiError>

    /**
     * Register, decline and accept all POST with no body and return the resulting InviteV2. Which
     * action happens depends only on the URL.
     */
    @POST
    suspend fun registerInvite(
        @Url url: String
    ): NetworkResponse<InviteV2, GenericApiError>

    @POST
    suspend fun declineInvite(
        @Url url: String
    ): NetworkResponse<InviteV2, GenericApiError>

    @POST
    suspend fun acceptInvite(
        @Url url: String
    ): NetworkResponse<InviteV2, GenericApiError>

    @GET
    suspend fun getInviteInfo(
        @Url url: String
    ): NetworkResponse<InviteV2, GenericApiError>

    /**
     * Both bounds are required and passed through unchanged as the from and to query strings.
     */
    @GET
    suspend fun getAcceptedUsers(
        @Url url: String = "https://api.service.example/api/v2/user/competitions/invites/accepted",
        @Query("from") paginationFrom: String,
        @Query("to") paginationTo: String,
    ): NetworkResponse<List<InviteAcceptedResponse>, GenericApiError>

    /**
     * The URL names the competition, and the response decodes to one CompetitionV2.
     */
    @GET
    suspend fun getCompetitionInfo(
        @Url url:  String,
    ): NetworkResponse<CompetitionV2, GenericApiError>

    //limit = 4
    @GET
    suspend fun getHistoryLeaderBoards(
        @Url url: String = "https://api.service.example/api/v2/user/competition/leaderboard/competitions/finished/ranking",
        @Query("page") page: Int = 1,
        @Query("limit") limit: Int = 4,
    ): NetworkResponse<LeaderBoardResponse, GenericApiError>

    /**
     * Defaults are page 1 and limit 1000, unlike the finished board's 4, so a default call asks
     * for up to 1000 entries.
     */
    @GET
    suspend fun getActiveLeaderBoards(
        @Url url: String = "https://api.service.example/api/v2/user/competition/leaderboard/competitions/ranking",
        @Query("page") page: Int = 1,
        @Query("limit") limit: Int = 1000,
    ): NetworkResponse<LeaderBoardResponse, GenericApiError>
}
