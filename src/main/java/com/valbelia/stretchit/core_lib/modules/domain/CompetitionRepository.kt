package com.valbelia.stretchit.core_lib.modules.domain

import com.valbelia.stretchit.core_lib.dataset.competition.CompetitionV2
import com.valbelia.stretchit.core_lib.dataset.competition.CreateCompetitionV2
import com.valbelia.stretchit.core_lib.dataset.competition.InviteAcceptedResponse
import com.valbelia.stretchit.core_lib.dataset.competition.InviteV2
import com.valbelia.stretchit.core_lib.dataset.competition.LeaderBoardResponse
import com.valbelia.stretchit.core_lib.services.remote.GenericApiError
import com.valbelia.stretchit.core_lib.services.remote.NetworkResponse
import java.util.Date

interface CompetitionRepository {
    suspend fun createCompetition(request: CreateCompetitionV2): NetworkResponse<CompetitionV2, GenericApiError>
    suspend fun getCompetitionInfo(competitionId: String): NetworkResponse<CompetitionV2, GenericApiError>
    /**
     * This overload takes a lower date bound; the overload below takes no date.
     */
    suspend fun getMyCompetitionsWithInvites(from: Date): NetworkResponse<List<CompetitionV2>, GenericApiError>
    suspend fun getMyCompetitionsWithInvites(): NetworkResponse<List<CompetitionV2>, GenericApiError>
    /**
     * Takes a full url, while the other invite calls take an inviteId.
     */
    suspend fun registerInvite(competitionId: String): NetworkResponse<InviteV2, GenericApiError>
    suspend fun getInviteInfo(inviteId: String): NetworkResponse<InviteV2, GenericApiError>
    suspend fun acceptInvite(inviteId: String): NetworkResponse<InviteV2, GenericApiError>
    suspend fun declineInvite(inviteId: String): NetworkResponse<InviteV2, GenericApiError>
    /**
     * Both dates bound the window of accepted invites to fetch.
     */
    suspend fun getAcceptedUsers(from: Date, to: Date): NetworkResponse<List<InviteAcceptedResponse>, GenericApiError>
    suspend fun getActiveLeaderBoards(): NetworkResponse<LeaderBoardResponse, GenericApiError>
    suspend fun getHistoryLeaderBoardsPreview(): NetworkResponse<LeaderBoardResponse, GenericApiError>
    /**
     * page and pageSize page through the history, while the preview call takes no paging.
     */
    suspend fun getHistoryLeaderBoardsWithPaging(page: Int, pageSize: Int): NetworkResponse<LeaderBoardResponse, GenericApiError>
    /**
     * Unlike the rest, this answers a plain Boolean, not a NetworkResponse, so no GenericApiError
     * reaches the caller through the result.
     */
    suspend fun isConnectedToCompetition(competitionId: String): Boolean
}
