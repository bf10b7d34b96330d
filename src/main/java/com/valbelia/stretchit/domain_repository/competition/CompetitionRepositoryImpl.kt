/*
 * Implements the competition repository as a thin layer over the competition network API,
 * returning each NetworkResponse unchanged. Its dependencies come lazily from Koin, after the
 * constructor registers the module that provides them. Some methods build a full endpoint URL from
 * an id, the date queries format Date values as UTC strings, and only isConnectedToCompetition
 * interprets a response.
 */
package com.valbelia.stretchit.domain_repository.competition

import org.koin.core.context.loadKoinModules
import org.koin.java.KoinJavaComponent.inject
import com.valbelia.stretchit.core_lib.dataset.competition.CompetitionV2
import com.valbelia.stretchit.core_lib.dataset.competition.CreateCompetitionV2
import com.valbelia.stretchit.core_lib.dataset.competition.InviteAcceptedResponse
import com.valbelia.stretchit.core_lib.dataset.competition.InviteV2
import com.valbelia.stretchit.core_lib.dataset.competition.LeaderBoardResponse
import com.valbelia.stretchit.core_lib.modules.domain.CompetitionRepository
import com.valbelia.stretchit.core_lib.services.remote.GenericApiError
import com.valbelia.stretchit.core_lib.services.remote.NetworkResponse
import java.util.Date

class CompetitionRepositoryImpl : CompetitionRepository {
    /**
     * Resolved lazily on first access, so the init block below has already registered the module
     * that supplies it.
     */
    private val deps: CompetitionRepositoryDeps by inject(CompetitionRepositoryDeps::class.java)

    init {
        // Registers this repository's dependencies before first use
        loadKoinModules(competitionRepositoryModule)
    }

    /**
     * Lists the active leaderboards and checks for one whose id equals competitionId, so ids a and
     * b with competitionId b give true. Any exception while fetching or reading the items yields
     * false, the same answer as not being joined.
     */
    override suspend fun isConnectedToCompetition(competitionId: String): Boolean {
        return try {
            val response = getActiveLeaderBoards()
            response.data.items.any { it.id == competitionId }
        } catch (e: Exception) {
            false
        }
    }

    override suspend fun getActiveLeaderBoards(): NetworkResponse<LeaderBoardResponse, GenericApiError> =
        deps.api.getActiveLeaderBoards()

    /**
     * pageSize is sent as the API's limit, so the arguments are passed by name.
     */
    override suspend fun getHistoryLeaderBoardsWithPaging(
        pageSize: Int, page: Int,
    ): NetworkResponse<LeaderBoardResponse, GenericApiError> =
        deps.api.getHistoryLeaderBoards(page = page, limit = pageSize)

    /**
     * Uses the same endpoint as the paged call but passes no page or limit arguments.
     */
    override suspend fun getHistoryLeaderBoardsPreview(): NetworkResponse<LeaderBoardResponse, GenericApiError> =
        deps.api.getHistoryLeaderBoards()

    override suspend fun getMyCompetitionsWithInvites(): NetworkResponse<List<CompetitionV2>, GenericApiError> =
        deps.api.getMyCompetitions()

    /**
     * The API method takes a complete URL, so the id is appended to a fixed path here, and the
     * invite methods below follow the same pattern.
     */
    override suspend fun getCompetitionInfo(competitionId: String): NetworkResponse<CompetitionV2, GenericApiError> =
        deps.api.getCompetitionInfo("https://api-m.fitapp.example/api/v2/user/competition/$competitionId")

    override suspend fun acceptInvite(inviteId: String): NetworkResponse<InviteV2, GenericApiError> =
        deps.api.acceptInvite("https://api-m.fitapp.example/api/v2/user/competition/invite/$inviteId/accept")

    override suspend fun declineInvite(inviteId: String): NetworkResponse<InviteV2, GenericApiError> =
        deps.api.declineInvite("https://api-m.fitapp.example/api/v2/user/competition/invite/$inviteId/decline")

    override suspend fun getInviteInfo(inviteId: String): NetworkResponse<InviteV2, GenericApiError> =
        deps.api.getInviteInfo("https://api-m.fitapp.example/api/v2/user/competition/invite/$inviteId")

    override suspend fun registerInvite(competitionId: String): NetworkResponse<InviteV2, GenericApiError> =
        deps.api.registerInvite("https://api-m.fitapp.example/api/v2/user/competition/$competitionId/register")

    override suspend fun getAcceptedUsers(
        from: Date, to: Date,
    ): NetworkResponse<List<InviteAcceptedResponse>, GenericApiError> {
        // Both bounds are formatted in UTC to whole seconds, with the milliseconds written as
        // fixed zeros before the Z suffix.
        val sdf = java.text.SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.'000Z'", java.util.Locale.ENGLISH)
        sdf.timeZone = java.util.TimeZone.getTimeZone("UTC")
        return deps.api.getAcceptedUsers(paginationFrom = sdf.format(from), paginationTo = sdf.format(to))
    }

    override suspend fun createCompetition(
        request: CreateCompetitionV2,
    ): NetworkResponse<CompetitionV2, GenericApiError> =
        deps.api.createCompetition(body = request)

    override suspend fun getMyCompetitionsWithInvites(
        from: Date,
    ): NetworkResponse<List<CompetitionV2>, GenericApiError> {
        // Unlike getAcceptedUsers, this pattern keeps the real milliseconds, and the formatted UTC
        // time is sent as the pagination id.
        val sdf = java.text.SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", java.util.Locale.ENGLISH)
        sdf.timeZone = java.util.TimeZone.getTimeZone("UTC")
        return deps.api.getMyCompetitionsFrom(paginationId = sdf.format(from))
    }
}
