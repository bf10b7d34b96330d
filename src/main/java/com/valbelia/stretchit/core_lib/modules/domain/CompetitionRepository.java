package com.valbelia.stretchit.core_lib.modules.domain;

import com.valbelia.stretchit.core_lib.dataset.competition.CompetitionV2;
import com.valbelia.stretchit.core_lib.dataset.competition.CreateCompetitionV2;
import com.valbelia.stretchit.core_lib.dataset.competition.InviteAcceptedResponse;
import com.valbelia.stretchit.core_lib.dataset.competition.InviteV2;
import com.valbelia.stretchit.core_lib.dataset.competition.LeaderBoardResponse;
import com.valbelia.stretchit.core_lib.services.remote.GenericApiError;
import com.valbelia.stretchit.core_lib.services.remote.NetworkResponse;

import hb.e_2;

import java.util.Date;
import java.util.List;

public interface CompetitionRepository {
    Object createCompetition(CreateCompetitionV2 createCompetition, e_2<? super NetworkResponse<CompetitionV2, GenericApiError>> continuation);

    Object getCompetitionInfo(String competitionId, e_2<? super NetworkResponse<CompetitionV2, GenericApiError>> continuation);

    /**
     * This overload takes a lower date bound; the overload below takes no date.
     */
    Object getMyCompetitionsWithInvites(Date dateFrom, e_2<? super NetworkResponse<? extends List<CompetitionV2>, GenericApiError>> continuation);

    Object getMyCompetitionsWithInvites(e_2<? super NetworkResponse<? extends List<CompetitionV2>, GenericApiError>> continuation);

    /**
     * Takes a full url, while the other invite calls take an inviteId.
     */
    Object registerInvite(String url, e_2<? super NetworkResponse<InviteV2, GenericApiError>> continuation);

    Object getInviteInfo(String inviteId, e_2<? super NetworkResponse<InviteV2, GenericApiError>> continuation);

    Object acceptInvite(String inviteId, e_2<? super NetworkResponse<InviteV2, GenericApiError>> continuation);

    Object declineInvite(String inviteId, e_2<? super NetworkResponse<InviteV2, GenericApiError>> continuation);

    /**
     * Both dates bound the window of accepted invites to fetch.
     */
    Object getAcceptedUsers(Date dateFrom, Date dateTo, e_2<? super NetworkResponse<? extends List<InviteAcceptedResponse>, GenericApiError>> continuation);

    Object getActiveLeaderBoards(e_2<? super NetworkResponse<LeaderBoardResponse, GenericApiError>> continuation);

    Object getHistoryLeaderBoardsPreview(e_2<? super NetworkResponse<LeaderBoardResponse, GenericApiError>> continuation);

    /**
     * offset and limit page through the history, while the preview call takes no paging.
     */
    Object getHistoryLeaderBoardsWithPaging(int offset, int limit, e_2<? super NetworkResponse<LeaderBoardResponse, GenericApiError>> continuation);

    /**
     * Unlike the rest, this answers a plain Boolean, not a NetworkResponse, so no GenericApiError
     * reaches the caller through the result.
     */
    Object isConnectedToCompetition(String competitionId, e_2<? super Boolean> continuation);
}
