/*
 * Declares the types the competitions tab works with: a State snapshot, Event values for user
 * actions and Effect values for outcomes such as navigation and errors.
 */
package com.valbelia.stretchit.app.competitions_tab

import com.valbelia.stretchit.core_lib.dataset.competition.CompetitionV2
import com.valbelia.stretchit.core_lib.dataset.competition.InviteV2
import com.valbelia.stretchit.core_lib.dataset.competition.LeaderBoard

interface CompetitionsTabContract {
    /**
     * Only isLoading has a default, so callers must supply every list, meId and
     * scrollToCompetitionId; meId and scrollToCompetitionId may be null.
     */
    data class State(
        val isLoading: Boolean = false,
        val competitions: List<LeaderBoard>,
        val invites: List<CompetitionV2>,
        val history: List<LeaderBoard>,
        val meId: Int?,
        val scrollToCompetitionId: String?,
    )

    sealed class Event {
        data object OpenHistory: Event()
        data object OpenPoints: Event()
        data object CreateCompetition : Event()
        /**
         * These are plain classes rather than data classes, so two events with the same id are not
         * equal. The matching effects carry whole LeaderBoard or InviteV2 objects instead of ids.
         */
        class OpenCompetition(val competitionId: String) : Event()
        class OpenInvite(val inviteId: String) : Event()
        class ShareInvite(
            val inviteText: String,
            val inviteLink: String,
        ) : Event()
        class CopyInvite(
            val inviteLink: String,
        ) : Event()
    }

    sealed class Effect {
        /**
         * Unlike the CreateCompetition event, which takes no arguments, this effect carries a
         * login flag.
         */
        class CreateCompetition(val isLogged: Boolean) : Effect()
        class OpenCompetition(val competition: LeaderBoard) : Effect()
        class OpenInvite(val invite: InviteV2) : Effect()
        class ShowError(val error: Throwable) : Effect()
    }

}
